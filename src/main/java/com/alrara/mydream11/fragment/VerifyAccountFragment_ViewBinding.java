/*
 * Binds the tab strip, the pager and the mask view of a VerifyAccountFragment, and loads its two
 * tab titles from string resources. unbind() clears only the three view fields; the resolved
 * strings stay on the fragment.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class VerifyAccountFragment_ViewBinding implements Unbinder {
  public VerifyAccountFragment target;

  @UiThread
  public VerifyAccountFragment_ViewBinding(VerifyAccountFragment target, View source) {
    this.target = target;

    target.mTlTab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
    // The mask is bound as a plain View, with no type check.
    target.tab_mask = Utils.findRequiredView(source, R.id.tab_mask, "field 'tab_mask'");

    // Titles are resolved once, from the context of the inflated view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.tab_mobile = res.getString(R.string.tab_mobile);
    target.tab_pan = res.getString(R.string.tab_pan);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyAccountFragment target = this.target;
    // A second unbind() throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlTab = null;
    target.mVp = null;
    target.tab_mask = null;
  }
}
