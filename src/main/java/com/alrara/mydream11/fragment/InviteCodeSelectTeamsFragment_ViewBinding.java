/*
 * Assigns the seven views of the team selection screen to an InviteCodeSelectTeamsFragment: list,
 * total and selected counters, join description, join button, select-all box and its row. unbind
 * nulls them again. Each lookup throws if its id is absent or its view has another type, leaving
 * the fields before it already assigned. After unbind, ll_select_all is null, which is the value
 * updateSelectionUi checks to skip drawing.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class InviteCodeSelectTeamsFragment_ViewBinding implements Unbinder {
  public InviteCodeSelectTeamsFragment target;

  @UiThread
  public InviteCodeSelectTeamsFragment_ViewBinding(InviteCodeSelectTeamsFragment target,
      View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTeamAllCount = Utils.findRequiredViewAsType(source, R.id.tv_team_all_count, "field 'tvTeamAllCount'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectCount'", TextView.class);
    target.tv_join_des = Utils.findRequiredViewAsType(source, R.id.tv_join_des, "field 'tv_join_des'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
  }

  /**
   * Nulls target first, so a second call throws IllegalStateException instead of clearing the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteCodeSelectTeamsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvTeamAllCount = null;
    target.tvSelectCount = null;
    target.tv_join_des = null;
    target.btnJoin = null;
    target.cbAll = null;
    target.ll_select_all = null;
  }
}
