/*
 * Binds the header row's clickable cards, its filter row and the card container into a
 * HeaderHolder, and clears them on unbind. The constructor fills all six fields and throws if any
 * id is missing. unbind nulls the target and then the fields, and throws if it is called a second
 * time.
 */
package com.alrara.mydream11.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class ContestsAdapterNew$HeaderHolder_ViewBinding implements Unbinder {
  public ContestsAdapterNew.HeaderHolder target;

  @UiThread
  public ContestsAdapterNew$HeaderHolder_ViewBinding(ContestsAdapterNew.HeaderHolder target,
      View source) {
    this.target = target;

    // All four cards are cast to CardView, because the adapter sets a click listener on each of
    // them.
    target.cv_enter_contest_code = Utils.findRequiredViewAsType(source, R.id.cv_enter_contest_code, "field 'cv_enter_contest_code'", CardView.class);
    target.cv_create_contest = Utils.findRequiredViewAsType(source, R.id.cv_create_contest, "field 'cv_create_contest'", CardView.class);
    target.cv_entry_fee = Utils.findRequiredViewAsType(source, R.id.cv_entry_fee, "field 'cv_entry_fee'", CardView.class);
    target.cv_contest_size = Utils.findRequiredViewAsType(source, R.id.cv_contest_size, "field 'cv_contest_size'", CardView.class);
    target.ll_filter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'll_filter'", LinearLayout.class);
    target.ll_card_container = Utils.findRequiredViewAsType(source, R.id.ll_card_container, "field 'll_card_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContestsAdapterNew.HeaderHolder target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv_enter_contest_code = null;
    target.cv_create_contest = null;
    target.cv_entry_fee = null;
    target.cv_contest_size = null;
    target.ll_filter = null;
    target.ll_card_container = null;
  }
}
