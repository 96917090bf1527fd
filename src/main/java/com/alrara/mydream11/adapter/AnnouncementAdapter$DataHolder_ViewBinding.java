/*
 * Attaches the three row views of AnnouncementAdapter.DataHolder to its public fields and clears
 * them again. ButterKnife.bind in the holder's constructor finds this class by name and runs the
 * constructor. unbind nulls both the holder's fields and this object's own reference.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class AnnouncementAdapter$DataHolder_ViewBinding implements Unbinder {
  public AnnouncementAdapter.DataHolder target;

  @UiThread
  public AnnouncementAdapter$DataHolder_ViewBinding(AnnouncementAdapter.DataHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type, so a
    // layout mismatch fails when the holder is created.
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementAdapter.DataHolder target = this.target;
    // A second unbind call fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.ll_content = null;
    target.cv = null;
  }
}
