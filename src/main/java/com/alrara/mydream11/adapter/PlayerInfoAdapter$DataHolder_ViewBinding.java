/*
 * Looks up every view a player card needs inside an inflated item view, stores each one on a
 * PlayerInfoAdapter.DataHolder, and later lets those references go again. The constructor does all
 * lookups in one pass, so the holder's fields are filled by the time it returns. Each lookup uses
 * a resource id and a view class; the quoted field name only labels the error if that lookup
 * fails. unbind() reverses the constructor by nulling the same fields and detaching the holder.
 * The two methods share only the target field, which the constructor sets and the first unbind()
 * clears.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

/**
 * Implements ButterKnife's Unbinder, which ButterKnife.bind returns, so the caller can later
 * release the holder's views through unbind().
 */
public class PlayerInfoAdapter$DataHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until the first unbind(); after that,
   * null marks this binding as spent.
   */
  public PlayerInfoAdapter.DataHolder target;

  /**
   * Runs on the main thread because it walks the view tree. Each required lookup throws if source
   * has no view with the id, or if the view is not of the given class. An incomplete item layout
   * therefore fails here, when the holder is created, rather than later during binding.
   */
  @UiThread
  public PlayerInfoAdapter$DataHolder_ViewBinding(PlayerInfoAdapter.DataHolder target,
      View source) {
    // Kept so unbind() knows which holder to clear.
    this.target = target;

    // Header views come first: picture, name, selection share, points, credits and the card root.
    // DataHolder's own constructor reads cv_root's layout params as soon as binding returns, so
    // cv_root must be among the fields set here.
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_selected_by = Utils.findRequiredViewAsType(source, R.id.tv_selected_by, "field 'tv_selected_by'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.tv_credits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tv_credits'", TextView.class);
    target.cv_root = Utils.findRequiredViewAsType(source, R.id.cv_root, "field 'cv_root'", CardView.class);
    // The scrolling container for the event rows. The adapter shows or hides it as a whole,
    // depending on whether the player has point details.
    target.sv_event_container = Utils.findRequiredViewAsType(source, R.id.sv_event_container, "field 'sv_event_container'", ScrollView.class);
    // Fourteen event rows follow, numbered 0 to 13. Each row is a LinearLayout plus three
    // TextViews for the title, the actual figure and the points. Row n is filled from the player's
    // point detail at index n.
    target.ll_event0 = Utils.findRequiredViewAsType(source, R.id.ll_event0, "field 'll_event0'", LinearLayout.class);
    target.tv_event0 = Utils.findRequiredViewAsType(source, R.id.tv_event0, "field 'tv_event0'", TextView.class);
    target.tv_actual0 = Utils.findRequiredViewAsType(source, R.id.tv_actual0, "field 'tv_actual0'", TextView.class);
    target.tv_points0 = Utils.findRequiredViewAsType(source, R.id.tv_points0, "field 'tv_points0'", TextView.class);
    target.ll_event1 = Utils.findRequiredViewAsType(source, R.id.ll_event1, "field 'll_event1'", LinearLayout.class);
    target.tv_event1 = Utils.findRequiredViewAsType(source, R.id.tv_event1, "field 'tv_event1'", TextView.class);
    target.tv_actual1 = Utils.findRequiredViewAsType(source, R.id.tv_actual1, "field 'tv_actual1'", TextView.class);
    target.tv_points1 = Utils.findRequiredViewAsType(source, R.id.tv_points1, "field 'tv_points1'", TextView.class);
    target.ll_event2 = Utils.findRequiredViewAsType(source, R.id.ll_event2, "field 'll_event2'", LinearLayout.class);
    target.tv_event2 = Utils.findRequiredViewAsType(source, R.id.tv_event2, "field 'tv_event2'", TextView.class);
    target.tv_actual2 = Utils.findRequiredViewAsType(source, R.id.tv_actual2, "field 'tv_actual2'", TextView.class);
    target.tv_points2 = Utils.findRequiredViewAsType(source, R.id.tv_points2, "field 'tv_points2'", TextView.class);
    target.ll_event3 = Utils.findRequiredViewAsType(source, R.id.ll_event3, "field 'll_event3'", LinearLayout.class);
    target.tv_event3 = Utils.findRequiredViewAsType(source, R.id.tv_event3, "field 'tv_event3'", TextView.class);
    target.tv_actual3 = Utils.findRequiredViewAsType(source, R.id.tv_actual3, "field 'tv_actual3'", TextView.class);
    target.tv_points3 = Utils.findRequiredViewAsType(source, R.id.tv_points3, "field 'tv_points3'", TextView.class);
    target.ll_event4 = Utils.findRequiredViewAsType(source, R.id.ll_event4, "field 'll_event4'", LinearLayout.class);
    target.tv_event4 = Utils.findRequiredViewAsType(source, R.id.tv_event4, "field 'tv_event4'", TextView.class);
    target.tv_actual4 = Utils.findRequiredViewAsType(source, R.id.tv_actual4, "field 'tv_actual4'", TextView.class);
    target.tv_points4 = Utils.findRequiredViewAsType(source, R.id.tv_points4, "field 'tv_points4'", TextView.class);
    target.ll_event5 = Utils.findRequiredViewAsType(source, R.id.ll_event5, "field 'll_event5'", LinearLayout.class);
    target.tv_event5 = Utils.findRequiredViewAsType(source, R.id.tv_event5, "field 'tv_event5'", TextView.class);
    target.tv_actual5 = Utils.findRequiredViewAsType(source, R.id.tv_actual5, "field 'tv_actual5'", TextView.class);
    target.tv_points5 = Utils.findRequiredViewAsType(source, R.id.tv_points5, "field 'tv_points5'", TextView.class);
    target.ll_event6 = Utils.findRequiredViewAsType(source, R.id.ll_event6, "field 'll_event6'", LinearLayout.class);
    target.tv_event6 = Utils.findRequiredViewAsType(source, R.id.tv_event6, "field 'tv_event6'", TextView.class);
    target.tv_actual6 = Utils.findRequiredViewAsType(source, R.id.tv_actual6, "field 'tv_actual6'", TextView.class);
    target.tv_points6 = Utils.findRequiredViewAsType(source, R.id.tv_points6, "field 'tv_points6'", TextView.class);
    target.ll_event7 = Utils.findRequiredViewAsType(source, R.id.ll_event7, "field 'll_event7'", LinearLayout.class);
    target.tv_event7 = Utils.findRequiredViewAsType(source, R.id.tv_event7, "field 'tv_event7'", TextView.class);
    target.tv_actual7 = Utils.findRequiredViewAsType(source, R.id.tv_actual7, "field 'tv_actual7'", TextView.class);
    target.tv_points7 = Utils.findRequiredViewAsType(source, R.id.tv_points7, "field 'tv_points7'", TextView.class);
    target.ll_event8 = Utils.findRequiredViewAsType(source, R.id.ll_event8, "field 'll_event8'", LinearLayout.class);
    target.tv_event8 = Utils.findRequiredViewAsType(source, R.id.tv_event8, "field 'tv_event8'", TextView.class);
    target.tv_actual8 = Utils.findRequiredViewAsType(source, R.id.tv_actual8, "field 'tv_actual8'", TextView.class);
    target.tv_points8 = Utils.findRequiredViewAsType(source, R.id.tv_points8, "field 'tv_points8'", TextView.class);
    target.ll_event9 = Utils.findRequiredViewAsType(source, R.id.ll_event9, "field 'll_event9'", LinearLayout.class);
    target.tv_event9 = Utils.findRequiredViewAsType(source, R.id.tv_event9, "field 'tv_event9'", TextView.class);
    target.tv_actual9 = Utils.findRequiredViewAsType(source, R.id.tv_actual9, "field 'tv_actual9'", TextView.class);
    target.tv_points9 = Utils.findRequiredViewAsType(source, R.id.tv_points9, "field 'tv_points9'", TextView.class);
    target.ll_event10 = Utils.findRequiredViewAsType(source, R.id.ll_event10, "field 'll_event10'", LinearLayout.class);
    target.tv_event10 = Utils.findRequiredViewAsType(source, R.id.tv_event10, "field 'tv_event10'", TextView.class);
    target.tv_actual10 = Utils.findRequiredViewAsType(source, R.id.tv_actual10, "field 'tv_actual10'", TextView.class);
    target.tv_points10 = Utils.findRequiredViewAsType(source, R.id.tv_points10, "field 'tv_points10'", TextView.class);
    target.ll_event11 = Utils.findRequiredViewAsType(source, R.id.ll_event11, "field 'll_event11'", LinearLayout.class);
    target.tv_event11 = Utils.findRequiredViewAsType(source, R.id.tv_event11, "field 'tv_event11'", TextView.class);
    target.tv_actual11 = Utils.findRequiredViewAsType(source, R.id.tv_actual11, "field 'tv_actual11'", TextView.class);
    target.tv_points11 = Utils.findRequiredViewAsType(source, R.id.tv_points11, "field 'tv_points11'", TextView.class);
    target.ll_event12 = Utils.findRequiredViewAsType(source, R.id.ll_event12, "field 'll_event12'", LinearLayout.class);
    target.tv_event12 = Utils.findRequiredViewAsType(source, R.id.tv_event12, "field 'tv_event12'", TextView.class);
    target.tv_actual12 = Utils.findRequiredViewAsType(source, R.id.tv_actual12, "field 'tv_actual12'", TextView.class);
    target.tv_points12 = Utils.findRequiredViewAsType(source, R.id.tv_points12, "field 'tv_points12'", TextView.class);
    // Row 13 is the highest index bound here, matching the last case in the adapter's
    // bindPointDetails switch.
    target.ll_event13 = Utils.findRequiredViewAsType(source, R.id.ll_event13, "field 'll_event13'", LinearLayout.class);
    target.tv_event13 = Utils.findRequiredViewAsType(source, R.id.tv_event13, "field 'tv_event13'", TextView.class);
    target.tv_actual13 = Utils.findRequiredViewAsType(source, R.id.tv_actual13, "field 'tv_actual13'", TextView.class);
    target.tv_points13 = Utils.findRequiredViewAsType(source, R.id.tv_points13, "field 'tv_points13'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is read into a local so the field can be cleared before its views are released.
    PlayerInfoAdapter.DataHolder target = this.target;
    // A second call finds null here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling below, so the binding counts as spent from this point on.
    this.target = null;

    // Nulls the same 63 fields the constructor set, in the same order, so the holder keeps no view
    // references after unbinding. Any field added to the constructor needs a matching line here.
    target.iv_header = null;
    target.tv_name = null;
    target.tv_selected_by = null;
    target.tv_point = null;
    target.tv_credits = null;
    target.cv_root = null;
    target.sv_event_container = null;
    // Event rows 0 to 13 are released with the same four fields per row as they were bound.
    target.ll_event0 = null;
    target.tv_event0 = null;
    target.tv_actual0 = null;
    target.tv_points0 = null;
    target.ll_event1 = null;
    target.tv_event1 = null;
    target.tv_actual1 = null;
    target.tv_points1 = null;
    target.ll_event2 = null;
    target.tv_event2 = null;
    target.tv_actual2 = null;
    target.tv_points2 = null;
    target.ll_event3 = null;
    target.tv_event3 = null;
    target.tv_actual3 = null;
    target.tv_points3 = null;
    target.ll_event4 = null;
    target.tv_event4 = null;
    target.tv_actual4 = null;
    target.tv_points4 = null;
    target.ll_event5 = null;
    target.tv_event5 = null;
    target.tv_actual5 = null;
    target.tv_points5 = null;
    target.ll_event6 = null;
    target.tv_event6 = null;
    target.tv_actual6 = null;
    target.tv_points6 = null;
    target.ll_event7 = null;
    target.tv_event7 = null;
    target.tv_actual7 = null;
    target.tv_points7 = null;
    target.ll_event8 = null;
    target.tv_event8 = null;
    target.tv_actual8 = null;
    target.tv_points8 = null;
    target.ll_event9 = null;
    target.tv_event9 = null;
    target.tv_actual9 = null;
    target.tv_points9 = null;
    target.ll_event10 = null;
    target.tv_event10 = null;
    target.tv_actual10 = null;
    target.tv_points10 = null;
    target.ll_event11 = null;
    target.tv_event11 = null;
    target.tv_actual11 = null;
    target.tv_points11 = null;
    target.ll_event12 = null;
    target.tv_event12 = null;
    target.tv_actual12 = null;
    target.tv_points12 = null;
    target.ll_event13 = null;
    target.tv_event13 = null;
    target.tv_actual13 = null;
    target.tv_points13 = null;
  }
}
