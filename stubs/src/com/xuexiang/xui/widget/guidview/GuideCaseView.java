/*
 * Stand-in for XUI's com.xuexiang.xui.widget.guidview.GuideCaseView and its Builder (XUI is not
 * on Maven Central): a full-window overlay in the background colour with a clear hole (circle or
 * rounded rectangle) around the view it points at, and a custom layout on top. It takes every
 * touch; a tap outside the custom views hides it only when closeOnTouch is set.
 */
package com.xuexiang.xui.widget.guidview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GuideCaseView extends FrameLayout {

    private final Activity activity;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF focusRect = new RectF();
    private final int[] location = new int[2];
    private View focusView;
    private FocusShape focusShape = FocusShape.CIRCLE;
    private int roundRectRadius;
    private double focusCircleRadiusFactor = 1.0;
    private boolean closeOnTouch = true;
    private DismissListener dismissListener;
    private GuideCaseQueue queue;

    GuideCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
        setWillNotDraw(false);
        setClickable(true);
        backgroundPaint.setColor(Color.argb(0xBB, 0, 0, 0));
        path.setFillType(Path.FillType.EVEN_ODD);
    }

    void setQueue(GuideCaseQueue queue) {
        this.queue = queue;
    }

    /** Puts the overlay over the activity's window. */
    public void show() {
        if (getParent() != null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Takes the overlay away and tells the dismiss listener and the queue. */
    public void hide() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }
        parent.removeView(this);
        if (dismissListener != null) {
            dismissListener.onDismiss(null);
        }
        GuideCaseQueue owner = queue;
        queue = null;
        if (owner != null) {
            owner.onGuideDismissed(this);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (closeOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (focusView != null && focusView.getWidth() > 0) {
            getLocationInWindow(location);
            int ownX = location[0];
            int ownY = location[1];
            focusView.getLocationInWindow(location);
            float left = location[0] - ownX;
            float top = location[1] - ownY;
            focusRect.set(left, top, left + focusView.getWidth(), top + focusView.getHeight());
            if (focusShape == FocusShape.ROUNDED_RECTANGLE) {
                path.addRoundRect(focusRect, roundRectRadius, roundRectRadius, Path.Direction.CCW);
            } else {
                float radius = (float) (Math.hypot(focusRect.width(), focusRect.height()) / 2 * focusCircleRadiusFactor);
                path.addCircle(focusRect.centerX(), focusRect.centerY(), radius, Path.Direction.CCW);
            }
        }
        canvas.drawPath(path, backgroundPaint);
        super.dispatchDraw(canvas);
    }

    /** Builds a GuideCaseView for one activity. */
    public static class Builder {
        private final Activity activity;
        private Integer backgroundColor;
        private View focusView;
        private FocusShape focusShape = FocusShape.CIRCLE;
        private int roundRectRadius;
        private double focusCircleRadiusFactor = 1.0;
        private boolean closeOnTouch = true;
        private int customViewRes;
        private OnViewInflateListener viewInflateListener;
        private DismissListener dismissListener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder focusOn(View focusView) {
            this.focusView = focusView;
            return this;
        }

        public Builder focusShape(FocusShape focusShape) {
            this.focusShape = focusShape;
            return this;
        }

        public Builder roundRectRadius(int roundRectRadius) {
            this.roundRectRadius = roundRectRadius;
            return this;
        }

        public Builder focusCircleRadiusFactor(double focusCircleRadiusFactor) {
            this.focusCircleRadiusFactor = focusCircleRadiusFactor;
            return this;
        }

        public Builder closeOnTouch(boolean closeOnTouch) {
            this.closeOnTouch = closeOnTouch;
            return this;
        }

        public Builder customView(int layoutResource, OnViewInflateListener listener) {
            this.customViewRes = layoutResource;
            this.viewInflateListener = listener;
            return this;
        }

        public Builder dismissListener(DismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public GuideCaseView build() {
            GuideCaseView view = new GuideCaseView(activity);
            if (backgroundColor != null) {
                view.backgroundPaint.setColor(backgroundColor);
            }
            view.focusView = focusView;
            view.focusShape = focusShape;
            view.roundRectRadius = roundRectRadius;
            view.focusCircleRadiusFactor = focusCircleRadiusFactor;
            view.closeOnTouch = closeOnTouch;
            view.dismissListener = dismissListener;
            if (customViewRes != 0) {
                View custom = LayoutInflater.from(activity).inflate(customViewRes, view, false);
                view.addView(custom);
                if (viewInflateListener != null) {
                    viewInflateListener.onViewInflated(custom);
                }
            }
            return view;
        }
    }
}
