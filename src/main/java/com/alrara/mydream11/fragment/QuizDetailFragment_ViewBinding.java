/*
 * Connects a QuizDetailFragment to its inflated layout. The constructor looks up each view by id
 * inside the given root, casts it to the field's type and stores it in the fragment's fields. It
 * then reads two tab title strings from resources. unbind nulls each view field the constructor
 * set and drops the fragment reference, so it can be called only once; the two strings are left in
 * place.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class QuizDetailFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; unbind sets it to null and uses that null to
     * detect a second call.
     */
    public QuizDetailFragment target;

    /**
     * Must run on the main thread. Each lookup uses ButterKnife's required-view helper, which
     * throws if the id is not under source or the view is not of the requested class. A layout
     * edit that drops or retypes one of these ids therefore fails here at binding time, not later
     * as a null field. The quoted field name only appears in that error message.
     */
    @UiThread
    public QuizDetailFragment_ViewBinding(QuizDetailFragment target, View source) {
        this.target = target;

        target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
        target.tv_title_attemps = Utils.findRequiredViewAsType(source, R.id.tv_title_attemps, "field 'tv_title_attemps'", TextView.class);
        target.tv_total_prize = Utils.findRequiredViewAsType(source, R.id.tv_total_prize, "field 'tv_total_prize'", TextView.class);
        target.tv_total_des = Utils.findRequiredViewAsType(source, R.id.tv_total_des, "field 'tv_total_des'", TextView.class);
        target.tv_time_hour = Utils.findRequiredViewAsType(source, R.id.tv_time_hour, "field 'tv_time_hour'", TextView.class);
        target.tv_time_day = Utils.findRequiredViewAsType(source, R.id.tv_time_day, "field 'tv_time_day'", TextView.class);
        target.tv_peoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tv_peoples'", TextView.class);
        target.tv_attemps = Utils.findRequiredViewAsType(source, R.id.tv_attemps, "field 'tv_attemps'", TextView.class);
        target.tv_ended = Utils.findRequiredViewAsType(source, R.id.tv_ended, "field 'tv_ended'", TextView.class);
        target.cl_bottom_content = Utils.findRequiredViewAsType(source, R.id.cl_bottom_content, "field 'cl_bottom_content'", ConstraintLayout.class);
        target.tv_attempts_left = Utils.findRequiredViewAsType(source, R.id.tv_attempts_left, "field 'tv_attempts_left'", TextView.class);
        target.rv_attempts = Utils.findRequiredViewAsType(source, R.id.rv_attempts, "field 'rv_attempts'", RecyclerView.class);
        target.tv_play_again = Utils.findRequiredViewAsType(source, R.id.tv_play_again, "field 'tv_play_again'", TextView.class);
        target.iv_bonus = Utils.findRequiredViewAsType(source, R.id.iv_bonus, "field 'iv_bonus'", ImageView.class);
        target.tv_bonus = Utils.findRequiredViewAsType(source, R.id.tv_bonus, "field 'tv_bonus'", TextView.class);
        target.tv_bonus_des = Utils.findRequiredViewAsType(source, R.id.tv_bonus_des, "field 'tv_bonus_des'", TextView.class);
        target.tv_end_in = Utils.findRequiredViewAsType(source, R.id.tv_end_in, "field 'tv_end_in'", TextView.class);
        target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
        target.cl_des = Utils.findRequiredViewAsType(source, R.id.cl_des, "field 'cl_des'", ConstraintLayout.class);
        target.ll_quiz_pay_bottom = Utils.findRequiredViewAsType(source, R.id.ll_quiz_pay_bottom, "field 'll_quiz_pay_bottom'", LinearLayout.class);
        // The tab titles come from the resources of the root view's context, so they follow that
        // context's configuration at the moment of binding.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tabPrizeBreakup = res.getString(R.string.tab_prize_breakup);
        target.tabLeaderboard = res.getString(R.string.tab_leaderboard);
    }

    /**
     * Releases the fragment's references to the view tree. A second call throws
     * IllegalStateException because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local before this.target is cleared so the resets below still have a fragment
        // to write to.
        QuizDetailFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlTab = null;
        target.mVp = null;
        target.mSwipeRefreshLayout = null;
        target.appBarLayout = null;
        target.iv_header = null;
        target.tv_title_attemps = null;
        target.tv_total_prize = null;
        target.tv_total_des = null;
        target.tv_time_hour = null;
        target.tv_time_day = null;
        target.tv_peoples = null;
        target.tv_attemps = null;
        target.tv_ended = null;
        target.cl_bottom_content = null;
        target.tv_attempts_left = null;
        target.rv_attempts = null;
        target.tv_play_again = null;
        target.iv_bonus = null;
        target.tv_bonus = null;
        target.tv_bonus_des = null;
        target.tv_end_in = null;
        target.tv_end_time = null;
        target.cl_des = null;
        target.ll_quiz_pay_bottom = null;
    }
}
