/*
 * Looks up the fragment's five view fields in the inflated layout by id and type, and on unbind
 * sets them back to null.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class LeaderboardFragment_ViewBinding implements Unbinder {
  private LeaderboardFragment fragment;

  @UiThread
  public LeaderboardFragment_ViewBinding(LeaderboardFragment fragment, View source) {
    this.fragment = fragment;
    fragment.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    fragment.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    fragment.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    fragment.tv_all_team = Utils.findRequiredViewAsType(source, R.id.tv_all_team, "field 'tv_all_team'", TextView.class);
    fragment.ll_download = Utils.findRequiredViewAsType(source, R.id.ll_download, "field 'll_download'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. Clearing the fields lets the fragment's null checks in resetState
    // and replaceBoards skip view updates afterwards.
    LeaderboardFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    fragment.rv = null;
    fragment.tvPoint = null;
    fragment.tvRank = null;
    fragment.tv_all_team = null;
    fragment.ll_download = null;
  }
}
