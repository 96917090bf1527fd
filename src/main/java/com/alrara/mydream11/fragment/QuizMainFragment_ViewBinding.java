/*
 * Binds the main quiz fragment's tab strip, pager and divider to views found by id from a root
 * view, and fills its two tab-title strings. unbind clears the three view fields and the fragment
 * reference but leaves the strings in place. A second unbind throws, because the reference is
 * already null.
 */
package com.alrara.mydream11.fragment;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class QuizMainFragment_ViewBinding implements Unbinder {
  public QuizMainFragment target;

  @UiThread
  public QuizMainFragment_ViewBinding(QuizMainFragment target, View source) {
    this.target = target;

    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The strings are read from the source view's context resources, not from the fragment.
    Resources res = source.getContext().getResources();
    target.tab_tournaments = res.getString(R.string.tab_tournaments);
    target.tab_battles = res.getString(R.string.tab_battles);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuizMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_tab = null;
    target.vp = null;
    target.divider = null;
  }
}
