/*
 * Turns AppBarLayout offset callbacks into two signals. The first is a state change to EXPANDED,
 * COLLAPSED or IDLE, reported only when the state differs from the last one. The second is a
 * collapse fraction, reported on every offset.
 */
package com.alrara.mydream11.widget;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    public static final String TAG = "AppBarStateChangeListen";

    /**
     * Starts at IDLE, so the first offset of 0 reports EXPANDED.
     */
    public State state = State.IDLE;

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public abstract void onPercentChanged(AppBarLayout appBarLayout, float percent);

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means fully expanded; an absolute offset that reaches the total scroll
        // range means collapsed.
        if (i == 0) {
            if (state != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            state = State.EXPANDED;
        } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
            if (state != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            state = State.COLLAPSED;
        } else {
            if (state != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            state = State.IDLE;
        }
        int range = appBarLayout.getTotalScrollRange();
        // Fraction collapsed: a range of 200 and an offset of -50 give 0.25. A zero range yields 0
        // instead of dividing by zero.
        onPercentChanged(appBarLayout, range == 0 ? 0f : Math.abs(i) * 1.0f / range);
    }
}
