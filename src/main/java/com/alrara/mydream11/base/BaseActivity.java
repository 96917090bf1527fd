/*
 * Base activity that inflates the layout a subclass names, binds its views with ButterKnife,
 * records itself in ActivityStack and then hands over to initData. It hides the soft keyboard when
 * a finger lands outside the focused EditText and pins the font scale to the default through
 * getResources. When a subclass opts in, a global layout listener pushes the content view up by
 * the keyboard's height. onDestroy undoes the setup in order: unbind the views, drop the listener,
 * leave the stack and clear the input method manager's references to this activity's views.
 */
package com.alrara.mydream11.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.cache.ActivityStack;
import app.util2.DensityUtil;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Set in onCreate once the layout exists; onDestroy checks it for null before unbinding.
     */
    public Unbinder unbinder;
    public Activity activity;
    /**
     * This field and decorView below are set only by adjustLayoutForKeyboard, so both stay null
     * unless a subclass enables keyboard adjustment; removeGlobalLayoutListener relies on that
     * null check.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public View decorView;

    /**
     * Returns null until adjustLayoutForKeyboard has run for this activity.
     */
    public static View getDecorView(BaseActivity activity) {
        return activity.decorView;
    }

    public abstract int getLayoutId();

    public abstract void initData();

    /**
     * Subclasses return true to have onCreate install the keyboard listener (API 19 and up) and
     * onDestroy remove it.
     */
    public boolean isAdjustKeyboardEnabled() {
        return false;
    }

    public void adjustLayoutForKeyboard() {
        // The first child of the window's content frame is the view whose bottom margin is moved,
        // so this must run after setContentView.
        final View content = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        decorView = this.getWindow().getDecorView();

        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();

                // r will be populated with the coordinates of your view that area still visible.
                getDecorView(BaseActivity.this).getWindowVisibleDisplayFrame(r);

                // 软键盘高度 = 根布局高度 - 导航栏高度 - 可见区域底部
                int screenHeight = getDecorView(BaseActivity.this).getRootView().getHeight();
                // Example: root height 2340, navigation bar 130 and visible bottom 1400 give 2340
                // - 130 - 1400 = 810 px of keyboard; with the keyboard closed and visible bottom
                // 2210 the result is 0.
                int softInputHeight = screenHeight - DensityUtil.getNavigationBarHeight(BaseActivity.this) - r.bottom;

                // The cast assumes the content frame lays its child out with FrameLayout
                // parameters; a bottom margin equal to the keyboard height keeps the content above
                // it.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                layoutParams.setMargins(0, 0, 0, softInputHeight);
                content.requestLayout();
            }
        };

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    }

    public void onSoftInputHidden(View content) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            // Only a finger-down is checked, so moves and lifts never close the keyboard.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                //获取当前获得焦点的View
                View v = getCurrentFocus();
                // Decided against the view that had focus before this event, so a tap on a second
                // EditText still counts as outside the first one and hides the keyboard.
                if (isTouchOutsideEditText(v, ev)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null && v != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                //必不可少，否则所有的组件都不会有TouchEvent了
                return super.dispatchTouchEvent(ev);
            }

            // Other actions follow the framework's own order: the window's views get the event
            // first, and the activity's onTouchEvent runs only if none consumed it.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an exception. The event is reported as not consumed and is not
        // dispatched a second time.
        return false;
    }

    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean flag = false;
        // Returns false when nothing is focused or the focus is not an EditText, so the keyboard
        // is left alone.
        if (view != null && view instanceof EditText) {
            int[] location = { 0, 0 };

            // Window coordinates line up with the event's x and y because the activity receives
            // touch positions relative to its window.
            view.getLocationInWindow(location);
            int left = location[ 0 ];
            int top = location[ 1 ];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Strict comparisons make the edges count as outside: with left 100 and width 200, x
            // of 100 or 300 is outside and x of 150 is inside.
            if (event.getX() > left && event.getX() < right && event.getY() > top&& event.getY() < bottom) {
                flag = false;
            } else {
                //点击位置在输入框之外
                flag = true;
            }
        }

        return flag;
    }

    @Override
    public Resources getResources() {
        //还原系统设置字体大小为默认大小
        Resources res = super.getResources();
        // A fresh default Configuration replaces the whole Resources configuration on every call,
        // not just the font scale.
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks views up in it, and
        // before adjustLayoutForKeyboard reads the content child.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        activity = this;
        // Below KITKAT the listener is never added, even when isAdjustKeyboardEnabled returns
        // true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (isAdjustKeyboardEnabled()) {
                adjustLayoutForKeyboard();
            }
        }
        // Runs last, so subclasses see bound views and an existing stack entry.
        initData();
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }

        // Mirrors the opt-in check in onCreate; when nothing was added both fields are null and
        // removal is skipped.
        if (isAdjustKeyboardEnabled()) {
            removeGlobalLayoutListener();
        }

        ActivityStack.getInstance().removeActivity(this);
        // Runs before super.onDestroy so the input method manager stops holding this activity's
        // views as it goes away.
        clearInputMethodReferences(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * removeOnGlobalLayoutListener exists from API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void removeGlobalLayoutListener() {
        if (decorView != null && globalLayoutListener != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * 清除InputMethodManager 对该页面上的View的引用
     *
     * @param context 要清除的页面上下文
     */
    public void clearInputMethodReferences(Context context) {
        if (null == context) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null == inputMethodManager) {
            return;
        }

        Field viewField = null;
        View mView;
        Context mViewContext;
        // Private InputMethodManager fields read by reflection; a name absent on the running
        // Android version throws NoSuchFieldException, which is printed, and the loop moves to the
        // next name.
        String tempViewArray[] = new String[] { "mCurRootView", "mServedView", "mNextServedView" };
        for (String view : tempViewArray) {
            try {
                viewField = inputMethodManager.getClass().getDeclaredField(view);
                if (!viewField.isAccessible()) {
                    viewField.setAccessible(true);
                }
                Object mViewObj = viewField.get(inputMethodManager);
                if (null != mViewObj && mViewObj instanceof View) {
                    mView = (View)mViewObj;
                    // 检测该View是否在被清除的Activity中，如果是，则清除
                    mViewContext = mView.getContext();
                    // Identity comparison: a field is set to null only when its view's context is
                    // this very object.
                    if (mViewContext == context) {
                        viewField.set(inputMethodManager, null);
                    } else {
                        // The first view owned by another context ends the whole method, so the
                        // names after it are not checked.
                        return;
                    }
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }
}
