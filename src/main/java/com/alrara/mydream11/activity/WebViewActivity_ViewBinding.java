/*
 * Binds the four views of a WebViewActivity (back button, title, progress bar and WebView
 * container) to its fields by id from a source view. unbind nulls those fields and the back
 * reference. A second unbind throws. The WebView itself is created by the activity, not here.
 */
package com.alrara.mydream11.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  public WebViewActivity activity;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity activity, View source) {
    this.activity = activity;

    activity.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    activity.fl_wb_container = Utils.findRequiredViewAsType(source, R.id.fl_wb_container, "field 'fl_wb_container'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind reaches the exception above instead of re-clearing
    // fields.
    this.activity = null;

    activity.ivBack = null;
    activity.tv_title = null;
    activity.pb = null;
    activity.fl_wb_container = null;
  }
}
