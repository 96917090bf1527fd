/*
 * A RecyclerView that controls the nearest SwipeRefreshLayout above it during each touch. While
 * the motion is mostly horizontal, it disables that layout and stops it from intercepting, and it
 * hands control back once a move looks vertical. On ACTION_DOWN it saves the layout's enabled
 * state, and up or cancel restore that state.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshLayoutChildRecyclerView extends RecyclerView {
    public float lastX;
    public float lastY;
    /**
     * The refresh layout's enabled state at ACTION_DOWN, written back whenever control is
     * returned.
     */
    public boolean wasEnabled;
    /**
     * True from ACTION_DOWN until a move is judged vertical, and false again after up or cancel.
     */
    public boolean horizontalScroll;

    public RefreshLayoutChildRecyclerView(@NonNull Context context) {
        super(context);
    }

    public RefreshLayoutChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayoutChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Walks up the parent chain recursively and returns null when no SwipeRefreshLayout is found;
     * in that case events pass through untouched.
     */
    private SwipeRefreshLayout findRefreshLayout(View view) {
        if (view == null) return null;
        if (view.getParent() instanceof SwipeRefreshLayout) {
            return (SwipeRefreshLayout) view.getParent();
        } else if (view.getParent() instanceof View) {
            return findRefreshLayout((View) view.getParent());
        }
        return null;
    }

    public boolean isHorizontalScroll() {
        return horizontalScroll;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        SwipeRefreshLayout layout = findRefreshLayout(this);
        if (layout != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each gesture starts as horizontal, so pull-to-refresh stays blocked until a
                    // move proves vertical.
                    horizontalScroll = true;
                    layout.requestDisallowInterceptTouchEvent(true);
                    wasEnabled = layout.isEnabled();
                    layout.setEnabled(false);
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    //  check vertical rate
                    float angle = Math.abs(event.getX() - lastX) / Math.abs(event.getY() - lastY);
                    // Ratio of sideways to vertical movement since the previous event. For
                    // example, dx 3 and dy 20 give 0.15, counted as vertical; dx 10 and dy 20 give
                    // 0.5, counted as horizontal. With dy 0 the float division gives Infinity,
                    // counted as horizontal, and with no movement at all it gives NaN, which fails
                    // the test and counts as vertical.
                    if (angle > 0.3f) {
                        horizontalScroll = true;
                        layout.requestDisallowInterceptTouchEvent(true);
                        layout.setEnabled(false);
                    } else {
                        horizontalScroll = false;
                        layout.requestDisallowInterceptTouchEvent(false);
                        layout.setEnabled(wasEnabled);
                    }
                    // Each move is compared with the previous event, not with the down point.
                    lastX = event.getX();
                    lastY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    horizontalScroll = false;
                    layout.requestDisallowInterceptTouchEvent(false);
                    layout.setEnabled(wasEnabled);
                    break;

                case MotionEvent.ACTION_CANCEL:
                    horizontalScroll = false;
                    layout.requestDisallowInterceptTouchEvent(false);
                    layout.setEnabled(wasEnabled);
                    break;
            }
        }
        // The event is always passed on, so the list still scrolls normally.
        return super.dispatchTouchEvent(event);
    }
}
