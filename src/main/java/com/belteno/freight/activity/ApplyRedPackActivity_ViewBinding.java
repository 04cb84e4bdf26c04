/*
 * Connects ApplyRedPackActivity's fields to the views in its layout and sends clicks on nine of
 * those views to its onClickB method. For each clickable view, the constructor looks it up by id,
 * casts it into the matching activity field, keeps the view in a field here, and attaches a
 * DebouncingOnClickListener that calls target.onClickB. Views that only need a field are looked up
 * and cast in one step. unbind undoes all of this: it nulls the activity's fields, removes each
 * stored view's listener and drops the references; a second call throws because target is already
 * null.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;
import com.belteno.freight.view.AuthView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyRedPackActivity_ViewBinding implements Unbinder {

    public ApplyRedPackActivity_ViewBinding(ApplyRedPackActivity target, View source) {
        this.target = target;

        // Reused for each lookup that also needs a click listener and a stored reference.
        View view;
        // Throws with a message naming the field and method if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back_toobar, "field 'ivBackToobar' and method 'onClickB'");
        // Checks the found view against the field's type before assigning it.
        target.ivBackToobar = Utils.castView(view, R.id.iv_back_toobar, "field 'ivBackToobar'", ImageView.class);
        // Kept so unbind can remove the listener attached next.
        backToolbarView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a quick double tap runs onClickB once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        // These three views receive no clicks, so they only need a typed lookup and no stored
        // reference.
        target.tvTitleToobar = Utils.findRequiredViewAsType(source, R.id.tv_title_toobar, "field 'tvTitleToobar'", TextView.class);
        target.rlToobar = Utils.findRequiredViewAsType(source, R.id.rl_toobar, "field 'rlToobar'", RelativeLayout.class);
        target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.av_tax_screen, "field 'avTaxScreen' and method 'onClickB'");
        target.avTaxScreen = Utils.castView(view, R.id.av_tax_screen, "field 'avTaxScreen'", AuthView.class);
        taxScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_layout, "field 'rlLayout' and method 'onClickB'");
        target.rlLayout = Utils.castView(view, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
        rlLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClickB'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.av_shenfen_view, "field 'avShenfenView' and method 'onClickB'");
        target.avShenfenView = Utils.castView(view, R.id.av_shenfen_view, "field 'avShenfenView'", AuthView.class);
        shenfenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.av_jiashi_view, "field 'avJiashiView' and method 'onClickB'");
        target.avJiashiView = Utils.castView(view, R.id.av_jiashi_view, "field 'avJiashiView'", AuthView.class);
        jiashiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.av_yinhang_view, "field 'avYinhangView' and method 'onClickB'");
        target.avYinhangView = Utils.castView(view, R.id.av_yinhang_view, "field 'avYinhangView'", AuthView.class);
        yinhangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.av_xingshi_view, "field 'avXingshiView' and method 'onClickB'");
        target.avXingshiView = Utils.castView(view, R.id.av_xingshi_view, "field 'avXingshiView'", AuthView.class);
        xingshiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.av_daolu_view, "field 'avDaoluView' and method 'onClickB'");
        target.avDaoluView = Utils.castView(view, R.id.av_daolu_view, "field 'avDaoluView'", AuthView.class);
        daoluView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickB(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ApplyRedPackActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeated unbind throw above.
        this.target = null;
        target.ivBackToobar = null;
        target.tvTitleToobar = null;
        target.rlToobar = null;
        target.ivBanner = null;
        target.avTaxScreen = null;
        target.rlLayout = null;
        target.tvSubmit = null;
        target.avShenfenView = null;
        target.avJiashiView = null;
        target.avYinhangView = null;
        target.avXingshiView = null;
        target.avDaoluView = null;

        // Each listener captured target, so removing it stops the views from keeping the activity
        // reachable after unbind.
        backToolbarView.setOnClickListener(null);
        backToolbarView = null;
        taxScreenView.setOnClickListener(null);
        taxScreenView = null;
        rlLayoutView.setOnClickListener(null);
        rlLayoutView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        shenfenView.setOnClickListener(null);
        shenfenView = null;
        jiashiView.setOnClickListener(null);
        jiashiView = null;
        yinhangView.setOnClickListener(null);
        yinhangView = null;
        xingshiView.setOnClickListener(null);
        xingshiView = null;
        daoluView.setOnClickListener(null);
        daoluView = null;
    }

    /**
     * Non-null from construction until unbind.
     */
    public ApplyRedPackActivity target;
    /**
     * These nine view references exist only so unbind can remove their click listeners.
     */
    public View backToolbarView;
    public View taxScreenView;
    public View rlLayoutView;
    public View submitView;
    public View shenfenView;
    public View jiashiView;
    public View yinhangView;
    public View xingshiView;
    public View daoluView;
}
