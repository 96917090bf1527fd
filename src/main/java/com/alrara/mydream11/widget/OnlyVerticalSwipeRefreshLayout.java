/*
 * Extends SwipeRefreshLayout so that it stops intercepting a gesture once the finger has moved
 * sideways past the touch slop, leaving horizontal drags to its children.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class OnlyVerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    public float downX;
    public int touchSlop;
    /**
     * Once set, it stays true for the rest of the gesture and is cleared only by the next
     * ACTION_DOWN.
     */
    public boolean intercepting;

    public OnlyVerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = ev.getX();
                intercepting = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final float xDiff = Math.abs(ev.getX() - downX);
                // Example with a slop of 16 px: a move 20 px sideways from the down point returns
                // false, and so does every later move in that gesture, even after the finger
                // drifts back.
                if (intercepting || (xDiff > touchSlop)) {
                    intercepting = true;
                    // horizontal drag: don't intercept, so no refresh is triggered
                    return false;
                }
                break;
            }
        }
        // Down events and vertical moves fall through to the normal refresh interception.
        return super.onInterceptTouchEvent(ev);
    }
}
