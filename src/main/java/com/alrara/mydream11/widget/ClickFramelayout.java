/*
 * Frame layout that intercepts every touch event passed down through it, so its children never
 * receive touches and all touch handling falls to the layout itself.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class ClickFramelayout extends FrameLayout {

    public ClickFramelayout(Context context) {
        super(context);
    }

    public ClickFramelayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickFramelayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
