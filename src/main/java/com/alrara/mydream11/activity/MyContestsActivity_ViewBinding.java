/*
 * Copies views and string resources from an inflated layout into the public fields of a
 * MyContestsActivity, and clears the view fields again when unbound. The constructor fills every
 * field in one pass. unbind() may be called only once per binding. The string fields stay in place
 * after unbinding.
 */
package com.alrara.mydream11.activity;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyContestsActivity_ViewBinding implements Unbinder {
  public MyContestsActivity target;

  @UiThread
  public MyContestsActivity_ViewBinding(MyContestsActivity target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's layout
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContestsActivity_ViewBinding(MyContestsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong class, and the quoted
    // field description appears in the error message; for example, tvBack takes the ImageView with
    // id iv_back.
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'tvBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.tvInprogress = Utils.findRequiredViewAsType(source, R.id.tv_inprogress, "field 'tvInprogress'", TextView.class);
    target.tvAbandoned = Utils.findRequiredViewAsType(source, R.id.tv_abandoned, "field 'tvAbandoned'", TextView.class);
    target.tv_left_match_name = Utils.findRequiredViewAsType(source, R.id.tv_left_match_name, "field 'tv_left_match_name'", TextView.class);
    target.tv_right_match_name = Utils.findRequiredViewAsType(source, R.id.tv_right_match_name, "field 'tv_right_match_name'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.iv_pts = Utils.findRequiredViewAsType(source, R.id.iv_pts, "field 'iv_pts'", ImageView.class);
    target.iv_left_img = Utils.findRequiredViewAsType(source, R.id.iv_left_img, "field 'iv_left_img'", ImageView.class);
    target.iv_right_img = Utils.findRequiredViewAsType(source, R.id.iv_right_img, "field 'iv_right_img'", ImageView.class);
    target.iv_match_bg = Utils.findRequiredViewAsType(source, R.id.iv_match_bg, "field 'iv_match_bg'", ImageView.class);

    // The strings come from the source view's context resources, so they follow that context's
    // current configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.titleContests = res.getString(R.string.title_contests);
    target.titleContest = res.getString(R.string.title_contest);
    target.titlePrivateContest = res.getString(R.string.title_private_contest);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContestsActivity target = this.target;
    // A second call to unbind throws instead of doing nothing, because target is already null
    // after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the activity before it clears the fields; only the view
    // fields below are nulled.
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvCompleted = null;
    target.tvInprogress = null;
    target.tvAbandoned = null;
    target.tv_left_match_name = null;
    target.tv_right_match_name = null;
    target.fl_content = null;
    target.iv_pts = null;
    target.iv_left_img = null;
    target.iv_right_img = null;
    target.iv_match_bg = null;
  }
}
