/*
 * Binds QuizFragment's four views by id from its inflated layout and nulls them again on unbind;
 * the ids match the fragment's @BindView fields.
 */
package com.alrara.mydream11.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;

public class QuizFragment_ViewBinding implements Unbinder {
    public QuizFragment target;

    /**
     * Throws at binding time if any of the four ids is missing from the layout or belongs to a
     * view of another type.
     */
    @UiThread
    public QuizFragment_ViewBinding(QuizFragment target, View source) {
        this.target = target;

        target.rv_tournament = Utils.findRequiredViewAsType(source, R.id.rv_tournament, "field 'rv_tournament'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.cv_enter_contest_code = Utils.findRequiredViewAsType(source, R.id.cv_enter_contest_code, "field 'cv_enter_contest_code'", CardView.class);
    }

    /**
     * A second call fails with IllegalStateException, because target is cleared before the fields
     * are reset.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuizFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_tournament = null;
        target.mSwipeRefreshLayout = null;
        target.appBarLayout = null;
        target.cv_enter_contest_code = null;
    }
}
