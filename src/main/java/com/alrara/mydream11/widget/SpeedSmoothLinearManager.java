/*
 * A LinearLayoutManager whose smooth scrolls run at a settable speed and whose scrolling can be
 * switched off. The speed setters store a value multiplied by densityDpi, and
 * calculateSpeedPerPixel divides it back by the scroller's densityDpi, so each pixel takes a fixed
 * time on any screen density. For example, setFastSpeed on a 480 dpi screen stores 96, and 96 /
 * 480 gives 0.2 ms per pixel.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedSmoothLinearManager extends LinearLayoutManager {
    public Context context;
    /**
     * Divided by densityDpi in calculateSpeedPerPixel. The constructors set it through
     * setDefaultSpeed, so the result starts at 0.03 ms per pixel.
     */
    public float speed = 0.03f;
    /**
     * When false, both canScroll methods return false and user drags no longer move the list.
     */
    public boolean scrollEnabled = true;


    public SpeedSmoothLinearManager(Context context) {
        super(context);
        this.context = context;
        setDefaultSpeed();
    }

    public SpeedSmoothLinearManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
        setDefaultSpeed();
    }

    public SpeedSmoothLinearManager(Context context, AttributeSet attrs, int defStyleAttr,
                                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        setDefaultSpeed();
    }

    public SpeedSmoothLinearManager setFastSpeed() {
        // Stores 0.2 × densityDpi, which gives 0.2 ms per pixel, about 200 ms for a 1000 px
        // scroll. It returns this so calls can be chained.
        speed = 0.2f * context.getResources().getDisplayMetrics().densityDpi;
        return this;
    }

    public SpeedSmoothLinearManager setDefaultSpeed() {
        // Stores 0.03 × densityDpi, which gives about 30 ms for a 1000 px scroll.
        speed = 0.03f * context.getResources().getDisplayMetrics().densityDpi;
        return this;
    }

    public SpeedSmoothLinearManager setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
        return this;
    }

    @Override
    public boolean canScrollHorizontally() {
        // Scrolling needs both the flag and the orientation check inherited from
        // LinearLayoutManager.
        return scrollEnabled && super.canScrollHorizontally();
    }

    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView,
                                       RecyclerView.State state, int position) {
        //  time per pixel, derived from the configured speed and the screen density
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return speed / displayMetrics.densityDpi;
            }
        };
        // A new scroller is made for each call, and startSmoothScroll replaces any scroll still
        // running.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
