/*
 * Looks up the seven views by id in the given root and stores them in the fragment's annotated
 * fields; findRequiredViewAsType fails if any view is missing or has the wrong type. unbind nulls
 * those fields so that later callbacks see them unbound, and it can run only once.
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

public class SelectTeamsFragment_ViewBinding implements Unbinder {
  public SelectTeamsFragment target;

  @UiThread
  public SelectTeamsFragment_ViewBinding(SelectTeamsFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvTeamAllCount = Utils.findRequiredViewAsType(source, R.id.tv_team_all_count, "field 'tvTeamAllCount'", TextView.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_selected_count, "field 'tvSelectCount'", TextView.class);
    target.tv_join_des = Utils.findRequiredViewAsType(source, R.id.tv_join_des, "field 'tv_join_des'", TextView.class);
    target.btnJoin = Utils.findRequiredViewAsType(source, R.id.btn_join, "field 'btnJoin'", Button.class);
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.ll_select_all = Utils.findRequiredViewAsType(source, R.id.ll_select_all, "field 'll_select_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTeamsFragment target = this.target;
    // A second unbind call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields makes updateViews and reset in the fragment skip their view work after
    // unbinding.
    target.rv = null;
    target.tvTeamAllCount = null;
    target.tvSelectCount = null;
    target.tv_join_des = null;
    target.btnJoin = null;
    target.cbAll = null;
    target.ll_select_all = null;
  }
}
