/*
 * Looks up the six views QuizTypeFragment needs in the inflated layout, stores them in its public
 * fields, and clears them again on unbind.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;

public class QuizTypeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    public QuizTypeFragment target;

    @UiThread
    public QuizTypeFragment_ViewBinding(QuizTypeFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws when the id is missing from the layout or
        // has another view type, and the quoted field name appears in that error message.
        target.rv_tournament = Utils.findRequiredViewAsType(source, R.id.rv_tournament, "field 'rv_tournament'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.cv_enter_contest_code = Utils.findRequiredViewAsType(source, R.id.cv_enter_contest_code, "field 'cv_enter_contest_code'", CardView.class);
        target.cv_how_to_play = Utils.findRequiredViewAsType(source, R.id.cv_how_to_play, "field 'cv_how_to_play'", CardView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QuizTypeFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's null checks in refreshData, findItemView and the
        // server callback see that the views are gone.
        target.rv_tournament = null;
        target.mSwipeRefreshLayout = null;
        target.appBarLayout = null;
        target.cv_enter_contest_code = null;
        target.cv_how_to_play = null;
        target.tv_title = null;
    }
}
