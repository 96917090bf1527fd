/*
 * Jumps PlayerInfoActivity's list to the row before a target position, then after 300 ms passes to
 * SmoothScrollTask, which finishes with a short smooth scroll.
 */
package com.alrara.mydream11.activity;

public class ScrollToPositionTask implements Runnable {
    public final PlayerInfoActivity activity;
    public final int position;

    public ScrollToPositionTask(PlayerInfoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.rv.scrollToPosition(position - 1);
        activity.rv.postDelayed(new SmoothScrollTask(this), 300L);
    }
}
