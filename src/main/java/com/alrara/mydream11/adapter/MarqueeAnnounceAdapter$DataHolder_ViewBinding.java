/*
 * Looks up the single text view of a MarqueeAnnounceAdapter.DataHolder row by id and nulls it
 * again on unbind; ButterKnife.bind in the holder's constructor creates this object. A missing
 * tv_content id makes the constructor throw, and a second unbind throws because target is already
 * null.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MarqueeAnnounceAdapter$DataHolder_ViewBinding implements Unbinder {
  public MarqueeAnnounceAdapter.DataHolder target;

  @UiThread
  public MarqueeAnnounceAdapter$DataHolder_ViewBinding(MarqueeAnnounceAdapter.DataHolder target,
      View source) {
    this.target = target;

    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarqueeAnnounceAdapter.DataHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
