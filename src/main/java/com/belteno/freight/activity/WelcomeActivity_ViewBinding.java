/*
 * Assigns the skip label to WelcomeActivity's jump field and forwards its clicks to onClick
 * through a debouncing listener. unbind() clears the field and removes the listener once; a second
 * call throws IllegalStateException.
 */
package com.belteno.freight.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WelcomeActivity_ViewBinding implements Unbinder {
  public WelcomeActivity target;

  /**
   * Kept separately from the activity field so unbind can still reach the view after clearing
   * target.jump.
   */
  public View jumpView;

  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if tv_jump is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_jump, "field 'jump' and method 'onClick'");
    target.jump = Utils.castView(view, R.id.tv_jump, "field 'jump'", TextView.class);
    jumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind fails on the check above.
    this.target = null;

    target.jump = null;

    // Removing the listener breaks the view's link back to the activity.
    jumpView.setOnClickListener(null);
    jumpView = null;
  }
}
