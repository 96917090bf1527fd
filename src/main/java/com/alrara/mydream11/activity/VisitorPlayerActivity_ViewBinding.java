/*
 * Binds a VisitorPlayerActivity's views to its fields by looking up each id inside a source view,
 * and copies four string resources into its title fields. The one-argument constructor passes the
 * window's decor view as the source, and the two-argument constructor does the lookups. unbind
 * clears the view fields and the back reference, and a second call throws. The string fields are
 * set once and unbind leaves them in place.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class VisitorPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Back reference to the bound activity; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  public VisitorPlayerActivity activity;

  @UiThread
  public VisitorPlayerActivity_ViewBinding(VisitorPlayerActivity activity) {
    // Searches the whole window, so the activity's layout must already be set, otherwise the
    // required lookups below fail.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VisitorPlayerActivity_ViewBinding(VisitorPlayerActivity activity, View source) {
    this.activity = activity;

    activity.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    activity.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    activity.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
    activity.view_line_one = Utils.findRequiredView(source, R.id.view_line_one, "field 'view_line_one'");
    activity.view_line_two = Utils.findRequiredView(source, R.id.view_line_two, "field 'view_line_two'");
    activity.iv_circle_one = Utils.findRequiredViewAsType(source, R.id.iv_circle_one, "field 'iv_circle_one'", ImageView.class);
    activity.iv_circle_two = Utils.findRequiredViewAsType(source, R.id.iv_circle_two, "field 'iv_circle_two'", ImageView.class);
    activity.iv_circle_three = Utils.findRequiredViewAsType(source, R.id.iv_circle_three, "field 'iv_circle_three'", ImageView.class);

    // Resources come from the source view's context; the four strings below are not cleared by
    // unbind and stay on the activity afterwards.
    Resources res = source.getContext().getResources();
    activity.title_log_in = res.getString(R.string.title_log_in);
    activity.title_register = res.getString(R.string.title_register);
    activity.title_contests = res.getString(R.string.title_contests);
    activity.title_contest = res.getString(R.string.title_contest);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorPlayerActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so any later unbind hits the exception above.
    this.activity = null;

    activity.iv_back = null;
    activity.tv_title = null;
    activity.iv_logo = null;
    activity.view_line_one = null;
    activity.view_line_two = null;
    activity.iv_circle_one = null;
    activity.iv_circle_two = null;
    activity.iv_circle_three = null;
  }
}
