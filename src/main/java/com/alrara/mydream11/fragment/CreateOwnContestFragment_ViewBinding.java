/*
 * Binds the eight view fields of CreateOwnContestFragment to views found by id in the given root
 * view, and clears them again in unbind. The constructor runs on the UI thread with the inflated
 * layout. unbind works once, after which the fragment's view fields are null.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class CreateOwnContestFragment_ViewBinding implements Unbinder {
  public CreateOwnContestFragment target;

  @UiThread
  public CreateOwnContestFragment_ViewBinding(CreateOwnContestFragment target, View source) {
    this.target = target;

    // Each lookup fails if source has no view with that id or the view is of another type. The
    // quoted field name is used in that error.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etWinningAmount = Utils.findRequiredViewAsType(source, R.id.et_winning_amount, "field 'etWinningAmount'", EditText.class);
    target.etContestSize = Utils.findRequiredViewAsType(source, R.id.et_contest_size, "field 'etContestSize'", EditText.class);
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb1, "field 'tb'", ToggleButton.class);
    target.tvEntryPerTeam = Utils.findRequiredViewAsType(source, R.id.tv_entry_per_team, "field 'tvEntryPerTeam'", TextView.class);
    target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
    target.btnCreateContest = Utils.findRequiredViewAsType(source, R.id.btn_create_contest, "field 'btnCreateContest'", Button.class);
    target.tvEntryInfo = Utils.findRequiredViewAsType(source, R.id.tv_entry_info, "field 'tvEntryInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateOwnContestFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only these bound view fields are reset; the fragment's other state is left as it is.
    target.etName = null;
    target.etWinningAmount = null;
    target.etContestSize = null;
    target.tb = null;
    target.tvEntryPerTeam = null;
    target.pb = null;
    target.btnCreateContest = null;
    target.tvEntryInfo = null;
  }
}
