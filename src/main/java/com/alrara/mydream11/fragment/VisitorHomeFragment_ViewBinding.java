/*
 * Binds the visitor home fragment's tab layout and guide anchor by id, and loads the four sport
 * labels from the view's resources into the fragment. unbind() nulls only the two view fields; the
 * label strings stay set, and a second unbind() throws.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;

public class VisitorHomeFragment_ViewBinding implements Unbinder {
    public VisitorHomeFragment fragment;

    @UiThread
    public VisitorHomeFragment_ViewBinding(VisitorHomeFragment fragment, View view) {
        this.fragment = fragment;
        // Fails with an exception naming mTlBall if the id is missing or the view is not a
        // TabLayout.
        fragment.mTlBall = Utils.findRequiredViewAsType(view,
                R.id.tl_ball, "field 'mTlBall'", TabLayout.class);
        fragment.view_guide = Utils.findRequiredView(view, R.id.view_guide, "field 'view_guide'");
        Context context = view.getContext();
        Resources res = context.getResources();
        fragment.textCricket = res.getString(R.string.cricket);
        fragment.textFootball = res.getString(R.string.football);
        fragment.textBasketball = res.getString(R.string.basketbal);
        fragment.textVolleyball = res.getString(R.string.volleyBall);
    }

    @Override
    @CallSuper
    public void unbind() {
        VisitorHomeFragment target = this.fragment;
        // The binding's own reference is cleared on the first call, so any repeated call fails
        // here.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;
        target.mTlBall = null;
        target.view_guide = null;
    }
}
