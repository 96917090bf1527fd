/*
 * Lets the user drag an activity's whole content down from the top edge to close it.
 * attachToActivity moves the window's existing content into this layout. ViewDragHelper then
 * tracks a gesture that starts at the top edge and moves the content vertically only. On release
 * it either finishes the activity with an exit animation or slides the content back to the top.
 */
package com.alrara.mydream11.widget;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

import com.cricpanga.cricket.R;

public class SwipeBackLayout extends FrameLayout {
    public ViewDragHelper dragHelper;
    public View contentView;
    public Activity activity;

    public SwipeBackLayout(@NonNull Context context) {
        super(context);
        initDragHelper();
    }

    @Override
    public void computeScroll() {
        // continueSettling advances the slide started by settleCapturedViewAt, and invalidating
        // keeps computeScroll being called until the settle reports done.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming here, so the helper sees every move
        // and the release.
        return true;
    }

    private void initDragHelper() {
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                // Refusing direct captures means a drag can only begin through onEdgeDragStarted,
                // from the top edge.
                return false;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return 0;
            }

            @Override
            public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
                // The content can move down but never above its resting top of 0.
                return Math.max(0, top);
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(contentView, pointerId);
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                // Past half the height closes the activity: with a height of 1000, a release at
                // top 600 finishes it, while a release at top 400 settles back.
                if (releasedChild.getTop() > getHeight() / 2) {
                    if (activity!=null){
                        activity.finish();
                        activity.overridePendingTransition(0,R.anim.bottom_out);
                    }
                } else {
                    dragHelper.settleCapturedViewAt(0, 0);
                }
                invalidate();
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_TOP);
    }

    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View decorChild = decor.getChildAt(0);
        // The child must leave the decor before addView, because a view can have only one parent.
        decor.removeView(decorChild);
        contentView = decorChild;
        addView(decorChild);
        decor.addView(this);
    }
}
