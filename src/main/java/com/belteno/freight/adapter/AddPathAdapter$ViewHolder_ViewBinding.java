package com.belteno.freight.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.belteno.freight.R;

import d.a.b_2;

/**
 * Assigns all six views of a route row. Every field set here is nulled again on unbind.
 */
public class AddPathAdapter$ViewHolder_ViewBinding implements Unbinder {
  public AddPathAdapter.ViewHolder target;

  public AddPathAdapter$ViewHolder_ViewBinding(AddPathAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvTitle = b_2.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvStartPath = b_2.b(source, R.id.tv_start_path, "field 'tvStartPath'", TextView.class);
    target.ivPathIcon = b_2.b(source, R.id.iv_path_icon, "field 'ivPathIcon'", ImageView.class);
    target.tvEndPath = b_2.b(source, R.id.tv_end_path, "field 'tvEndPath'", TextView.class);
    target.rlAddLayout = b_2.b(source, R.id.rl_add_layout, "field 'rlAddLayout'", RelativeLayout.class);
    target.tvDel = b_2.b(source, R.id.tv_del, "field 'tvDel'", TextView.class);
  }

  @Override
  public void a() {
    AddPathAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clear every bound field so the holder no longer references the item's views.
    target.tvTitle = null;
    target.tvStartPath = null;
    target.ivPathIcon = null;
    target.tvEndPath = null;
    target.rlAddLayout = null;
    target.tvDel = null;
  }
}
