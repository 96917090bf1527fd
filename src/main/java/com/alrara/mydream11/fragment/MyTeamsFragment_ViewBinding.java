/*
 * Binds MyTeamsFragment's view fields to views found by id under a given root view, and clears
 * them again on unbind. The constructor must run before the fragment uses those fields, and unbind
 * may run only once per binding object.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

public class MyTeamsFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; it becomes null after unbind, which is how a repeated
     * unbind is detected.
     */
    public com.alrara.mydream11.fragment.MyTeamsFragment target;

    @UiThread
    public MyTeamsFragment_ViewBinding(com.alrara.mydream11.fragment.MyTeamsFragment target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes the lookup fail
        // rather than leave the field null, and the quoted string names the field in that error.
        target.mRvContests = Utils.findRequiredViewAsType(source, R.id.rv_contests, "field 'mRvContests'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mTvCreateTeam = Utils.findRequiredViewAsType(source, R.id.tv_create_team, "field 'mTvCreateTeam'", Button.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.cvCreateTeam = Utils.findRequiredViewAsType(source, R.id.cv_create_team, "field 'cvCreateTeam'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        com.alrara.mydream11.fragment.MyTeamsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind call reaches the check above and throws.
        this.target = null;

        // Nulling the fields stops the fragment from holding its old views after they are torn
        // down.
        target.mRvContests = null;
        target.mSwipeRefreshLayout = null;
        target.mTvCreateTeam = null;
        target.llEmpty = null;
        target.cvCreateTeam = null;
    }
}
