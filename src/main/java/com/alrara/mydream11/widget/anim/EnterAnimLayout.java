/*
 * Draws its children normally, not at all, or behind a timed entrance effect. While animRunning is
 * set, each draw takes the elapsed share of the animation's duration since startTime. The
 * EnterAnim draws at that fraction, then the children are drawn. The layout invalidates until the
 * fraction reaches 1, after which the content stays shown. Callers set the animation, the start
 * time and the running flag before invalidating.
 */
package com.alrara.mydream11.widget.anim;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import app.R;
import app.filter.anim.EnterAnim;

public class EnterAnimLayout extends FrameLayout {
    public EnterAnim animation;
    public long startTime = 0;
    public boolean animRunning = false;
    public boolean contentShown = true;

    public EnterAnimLayout(Context context) {
        super(context);
        this.init();
    }

    public EnterAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnterAnimLayout);
        // Reads the first attribute of the EnterAnimLayout styleable, falling back to true here;
        // the three-argument constructor falls back to false.
        contentShown = typedArray.getBoolean(0, true);
        typedArray.recycle();
        this.init();
    }

    public EnterAnimLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EnterAnimLayout);
        contentShown = typedArray.getBoolean(0, false);
        typedArray.recycle();
        this.init();
    }

    public void init() {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (contentShown && !animRunning) {
            super.dispatchDraw(canvas);
            return;
        } else if (!contentShown && !animRunning) {
            // While hidden and not animating, nothing is drawn, children included.
            return;
        }
        //animRunning == true
        long cur = System.currentTimeMillis();
        float percent = (cur - startTime) / animation.duration;
        // Capped so a late frame draws the final state, e.g. 1200 ms elapsed of a 1000 ms duration
        // still gives 1.
        if (percent > 1)
            percent = 1;
        animation.draw(canvas, percent);
        super.dispatchDraw(canvas);
        if (percent < 1) {
            invalidate();
        } else {
            // Ends in the shown state, so later draws take the plain path at the top.
            animRunning = false;
            contentShown = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    public void setAnim(EnterAnim animation) {
        this.animation = animation;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isAnimRunning() {
        return animRunning;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setmIsAnimaionRun(boolean animRunning) {
        this.animRunning = animRunning;
    }

}
