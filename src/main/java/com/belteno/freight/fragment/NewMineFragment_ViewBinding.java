/*
 * Binds the mine fragment's views to its fields and routes taps on fifteen views to the fragment's
 * onViewClicked, which switches on the view id. The constructor finds each id under source, stores
 * typed views on the target and keeps each clickable view in a field of its own so its listener
 * can be detached later. Fourteen views become fragment fields. Six clickable views have no
 * fragment field and are reached only through the listener. unbind clears the target, nulls the
 * fragment fields and removes every listener; calling it a second time throws.
 */
package com.belteno.freight.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import view.CircleImage;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. unbind nulls it, and that null marks the binding as released.
   */
  public NewMineFragment target;

  /**
   * Kept only for unbind, like every other View field here, so the listener can be removed from
   * the same view it was added to.
   */
  public View noticeView;

  public View infoView;

  public View carView;

  public View commentView;

  public View sourceView;

  public View contractView;

  public View adviseView;

  public View settingView;

  public View textView;

  public View bankListView;

  public View accountMsgView;

  public View qrView;

  public View redPacketView;

  public View motorcadeView;

  public View callMeView;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, makes construction throw
   * with the quoted description. The fragment_new_mine layout must contain all fifteen click ids
   * and the non-clickable ones.
   */
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // Views that are only displayed are found and cast in one step, and no listener is attached to
    // them.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImage.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // A view that is both a field and a click target is found once and then cast, so the field and
    // the listener share one object.
    View view = Utils.findRequiredView(source, R.id.iv_notice, "field 'ivNotice' and method 'onViewClicked'");
    target.ivNotice = Utils.castView(view, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    noticeView = view;
    // Every listener here calls the same onViewClicked. A new click id therefore needs a matching
    // case there, or the default case ignores it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onViewClicked'");
    target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
    infoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
    carView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    sourceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_packet, "field 'mTvContract' and method 'onViewClicked'");
    target.mTvContract = Utils.castView(view, R.id.tv_contract_packet, "field 'mTvContract'", TextView.class);
    contractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card view is bound as a field only. It has no click case.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.tv_advise, "field 'tvAdvise' and method 'onViewClicked'");
    target.tvAdvise = Utils.castView(view, R.id.tv_advise, "field 'tvAdvise'", TextView.class);
    adviseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This entry stays bound for clicks even though initView hides it with GONE.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", TextView.class);
    textView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivRedIcon = Utils.findRequiredViewAsType(source, R.id.iv_red_icon, "field 'ivRedIcon'", ImageView.class);
    // From here on, the views are bound only for clicks and have no fragment field. The fragment
    // tells them apart solely by id inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_bank_list, "method 'onViewClicked'");
    bankListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_msg, "method 'onViewClicked'");
    accountMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onViewClicked'");
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_red_packet, "method 'onViewClicked'");
    redPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_motorcade, "method 'onViewClicked'");
    motorcadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_me, "method 'onViewClicked'");
    callMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewMineFragment target = this.target;
    // Stops a second call, which would otherwise reach view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views that are being discarded.
    target.ivHeader = null;
    target.tvName = null;
    target.tvPhone = null;
    target.ivNotice = null;
    target.tvInfo = null;
    target.tvCar = null;
    target.tvComment = null;
    target.tvSource = null;
    target.mTvContract = null;
    target.cv = null;
    target.tvAdvise = null;
    target.tvSetting = null;
    target.mTvText = null;
    target.ivRedIcon = null;

    // Each anonymous listener captures target, so removing it keeps a retained view from holding
    // the fragment.
    noticeView.setOnClickListener(null);
    noticeView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    carView.setOnClickListener(null);
    carView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    sourceView.setOnClickListener(null);
    sourceView = null;
    contractView.setOnClickListener(null);
    contractView = null;
    adviseView.setOnClickListener(null);
    adviseView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    textView.setOnClickListener(null);
    textView = null;
    bankListView.setOnClickListener(null);
    bankListView = null;
    accountMsgView.setOnClickListener(null);
    accountMsgView = null;
    qrView.setOnClickListener(null);
    qrView = null;
    redPacketView.setOnClickListener(null);
    redPacketView = null;
    motorcadeView.setOnClickListener(null);
    motorcadeView = null;
    callMeView.setOnClickListener(null);
    callMeView = null;
  }
}
