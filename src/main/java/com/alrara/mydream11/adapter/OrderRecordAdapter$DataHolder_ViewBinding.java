/*
 * Looks up each required child view of an order record row by resource id and assigns it to the
 * matching public field of an OrderRecordAdapter.DataHolder, and unbind sets those fields back to
 * null. All lookups happen in the constructor, so a layout without one of these ids fails as soon
 * as the holder is built. The target reference is dropped on unbind, and because of that a second
 * unbind call throws instead of clearing twice. The same field set must stay in step with the
 * annotations in DataHolder.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class OrderRecordAdapter$DataHolder_ViewBinding implements Unbinder {
  public OrderRecordAdapter.DataHolder target;

  @UiThread
  public OrderRecordAdapter$DataHolder_ViewBinding(OrderRecordAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.ll_top_date = Utils.findRequiredViewAsType(source, R.id.ll_top_date, "field 'll_top_date'", LinearLayout.class);
    target.tv_title_date = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'tv_title_date'", TextView.class);
    target.tv_monney = Utils.findRequiredViewAsType(source, R.id.tv_monney, "field 'tv_monney'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.iv_show_status = Utils.findRequiredViewAsType(source, R.id.iv_show_status, "field 'iv_show_status'", ImageView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.ll_info = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'll_info'", LinearLayout.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.bottom_margin = Utils.findRequiredViewAsType(source, R.id.bottom_margin, "field 'bottom_margin'", RelativeLayout.class);
    // cv is the card whose click toggles the row open or closed in OrderRecordAdapter.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecordAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping target first is what lets the null check above catch a repeated unbind.
    this.target = null;

    target.ll_top_date = null;
    target.tv_title_date = null;
    target.tv_monney = null;
    target.tv_type = null;
    target.iv_show_status = null;
    target.tv_info = null;
    target.ll_info = null;
    target.tv_id = null;
    target.tv_date = null;
    target.tv_name = null;
    target.bottom_margin = null;
    target.cv = null;
  }
}
