/*
 * Binds MainActivity's seventeen views and ten strings (tab labels and page titles) from a root
 * view, defaulting to the decor view. Each view is a required lookup that throws if the id is
 * absent or has another type. unbind nulls the seventeen view fields and leaves the strings, and
 * it throws if called a second time. The target reference is cleared first, so a used binder keeps
 * no hold on the activity.
 */
package com.alrara.mydream11.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Searching from the decor view finds views anywhere in the window, including inside the
        // drawer layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawerLayout'", DrawerLayout.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.iv_warning = Utils.findRequiredViewAsType(source, R.id.iv_warning, "field 'iv_warning'", ImageView.class);
        target.mTlBall = Utils.findRequiredViewAsType(source, R.id.tl_ball, "field 'mTlBall'", TabLayout.class);
        target.mTlBottom = Utils.findRequiredViewAsType(source, R.id.tl_bottom, "field 'mTlBottom'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        target.ll_data_content = Utils.findRequiredViewAsType(source, R.id.ll_data_content, "field 'll_data_content'", LinearLayout.class);
        target.fl_more = Utils.findRequiredViewAsType(source, R.id.fl_more, "field 'fl_more'", FrameLayout.class);
        target.fl_left_menu = Utils.findRequiredViewAsType(source, R.id.fl_left_menu, "field 'fl_left_menu'", FrameLayout.class);
        // Looked up as a plain View with no cast, so any view type in the layout with this id is
        // accepted.
        target.red_dot_c = Utils.findRequiredView(source, R.id.red_dot_c, "field 'red_dot_c'");
        target.rl_warning = Utils.findRequiredViewAsType(source, R.id.rl_warning, "field 'rl_warning'", RelativeLayout.class);
        target.iv_cs = Utils.findRequiredViewAsType(source, R.id.iv_cs, "field 'iv_cs'", ImageView.class);
        target.iv_quiz_history = Utils.findRequiredViewAsType(source, R.id.iv_quiz_history, "field 'iv_quiz_history'", ImageView.class);
        target.rl_header = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
        target.iv_sign_in = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'iv_sign_in'", ImageView.class);


        // These strings are loaded once at bind time; later locale changes need a new binding.
        Resources resources = source.getContext().getResources();
        target.textCricket = resources.getString(R.string.cricket);
        target.textFootball = resources.getString(R.string.football);
        target.textBasketball = resources.getString(R.string.basketbal);
        target.textVolleyball = resources.getString(R.string.volleyBall);
        target.textHome = resources.getString(R.string.home);
        target.textQuiz = resources.getString(R.string.QUIZ);
        target.textMyMatches = resources.getString(R.string.mymatches);
        target.textMore = resources.getString(R.string.more);

        // Page titles are kept apart from the matching tab labels above, so each can be set on its
        // own.
        target.titleMyMatches = resources.getString(R.string.title_my_matches);
        target.titleMore = resources.getString(R.string.title_more);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against double unbinding, which would otherwise reach fields of an activity that
        // was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDrawerLayout = null;
        target.mIvHeader = null;
        target.iv_logo = null;
        target.tv_title = null;
        target.iv_warning = null;
        target.mTlBall = null;
        target.mTlBottom = null;
        target.mViewPager = null;
        target.ll_data_content = null;
        target.fl_more = null;
        target.fl_left_menu = null;
        target.red_dot_c = null;
        target.rl_warning = null;
        target.iv_cs = null;
        target.iv_quiz_history = null;
        target.rl_header = null;
        target.iv_sign_in = null;
    }
}
