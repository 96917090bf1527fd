/*
 * Looks up the three views of an AnnouncesHolder in its item view by resource id and stores them
 * in the holder's fields, and unbind() sets them back to null; unbind() can succeed only once per
 * binding.
 */
package com.alrara.mydream11.widget.banner;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class CricBannerAdapter$AnnouncesHolder_ViewBinding implements Unbinder {
  public CricBannerAdapter.AnnouncesHolder target;

  @UiThread
  public CricBannerAdapter$AnnouncesHolder_ViewBinding(CricBannerAdapter.AnnouncesHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field in the quoted string, if source lacks the id or holds a
    // different view class under it.
    target.rv_announce = Utils.findRequiredViewAsType(source, R.id.rv_announce, "field 'rv_announce'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CricBannerAdapter.AnnouncesHolder target = this.target;
    // target is cleared before the fields, so a second unbind() throws here instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_announce = null;
    target.tv_more = null;
    target.iv_bg = null;
  }
}
