/*
 * Binds the list and the two buttons of the switch-teams fragment to its public fields by id and
 * clears them again on unbind. A missing view or one of the wrong type throws during binding, and
 * a second unbind throws as well.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class SwitchTeamsFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so the fields are cleared only once.
   */
  public SwitchTeamsFragment target;

  @UiThread
  public SwitchTeamsFragment_ViewBinding(SwitchTeamsFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.btnCreateNewTeam = Utils.findRequiredViewAsType(source, R.id.btn_create_new_team, "field 'btnCreateNewTeam'", Button.class);
    target.btnSwitchTeams = Utils.findRequiredViewAsType(source, R.id.btn_switch_teams, "field 'btnSwitchTeams'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchTeamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnCreateNewTeam = null;
    target.btnSwitchTeams = null;
  }
}
