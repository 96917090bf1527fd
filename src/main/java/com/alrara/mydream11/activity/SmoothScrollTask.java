package com.alrara.mydream11.activity;

/**
 * Smooth-scrolls the activity's list to the position held by its parent ScrollToPositionTask,
 * covering the last row of the move that task started.
 */
public class SmoothScrollTask implements Runnable {
    public final ScrollToPositionTask parent;

    public SmoothScrollTask(ScrollToPositionTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.rv.smoothScrollToPosition(parent.position);
    }
}
