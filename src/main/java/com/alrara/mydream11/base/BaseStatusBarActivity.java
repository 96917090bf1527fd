/*
 * Base activity that inflates a subclass layout, colours the status bar, binds views with
 * ButterKnife, joins ActivityStack and calls initData, in that order, unless isSkipContentLayout
 * turns all of it off. Font scale is held at the default through getResources. No touch handling
 * is installed; isTouchOutsideEditText is a helper subclasses may call. The input method manager's
 * references to this activity's views are cleared on back press, in finish and again in onDestroy,
 * and removeRestoredPages lets a subclass drop fragments a recreated activity got back before it
 * adds its root page.
 */
package com.alrara.mydream11.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cricpanga.cricket.R;

import app.cache.ActivityStack;

import java.lang.reflect.Field;

public abstract class BaseStatusBarActivity extends AppCompatActivity {
    public Unbinder unbinder;
    public Activity activity;

    public abstract void initData();
    /**
     * Returning true makes onCreate stop right after super.onCreate: no layout, no status bar
     * colour, no binding, no ActivityStack entry and no initData.
     */
    public boolean isSkipContentLayout() {
        return false;
    }

    public abstract int getLayoutId();

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    @Override
    public Resources getResources() {
        //还原系统设置字体大小为默认大小
        Resources res = super.getResources();
        Configuration configuration = new Configuration();
        // Every call swaps the whole Resources configuration for defaults, so the font scale is 1
        // whatever the system setting.
        configuration.setToDefaults();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
        return res;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isSkipContentLayout()){
            return;
        }
        setContentView(getLayoutId());
        // Coloured after setContentView and before binding; the colour comes from
        // getStatusBarColor, not getStatusBarTint.
        applyStatusBarColor();
        unbinder = ButterKnife.bind(this);
        ActivityStack.getInstance().pushActivity(this);
        activity = this;
        initData();
    }

    /**
     * Only mirrors getStatusBarColor; overriding this alone does not change what
     * applyStatusBarColor sets.
     */
    public int getStatusBarTint() {
        return getStatusBarColor();
    }
    public int getStatusBarColor(){
        return getResources().getColor(R.color.color_FFD117);
    }

    /**
     * 改变StatusBar的颜色
     */
    public void applyStatusBarColor() {
        // Window.setStatusBarColor exists from API 21; older versions keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getStatusBarColor());
        }
    }

    public void onSoftInputHidden(View content) {
    }

    public boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean flag = false;
        // A null or non-EditText view gives false; the strict comparisons below make the edges of
        // the field count as outside.
        if (view != null && view instanceof EditText) {
            int[] location = { 0, 0 };
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                flag = false;
            } else {
                //点击位置在输入框之外
                flag = true;
            }
        }
        return flag;
    }
    @Override
    public void onDestroy() {
        // unbinder stays null when isSkipContentLayout skipped binding, hence the check.
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Also runs for activities that skipped onCreate's setup and so were never pushed.
        ActivityStack.getInstance().removeActivity(this);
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
        // Clearing happens here, in finish and in onDestroy; a field already set to null fails the
        // null check below and is passed over.
        clearInputMethodReferences(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        clearInputMethodReferences(this);
        super.finish();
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
        // Reflection on private InputMethodManager fields; a missing name prints its
        // NoSuchFieldException and the loop goes on to the next.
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
                    // Only a view whose context is this same object is released; the first view
                    // from another context returns from the method and leaves the remaining names
                    // unchecked.
                    if (mViewContext == context) {
                        viewField.set(inputMethodManager, null);
                    } else {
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

    /**
     * Removes, in the given transaction, the pages a recreated activity got back in
     * R.id.fl_content, so that the root page added after them is the only one.
     */
    protected void removeRestoredPages(FragmentTransaction transaction) {
        // Only fragments whose container id is fl_content are queued; nothing is removed until the
        // caller commits the transaction.
        for (Fragment restored : getSupportFragmentManager().getFragments()) {
            if (restored.getId() == R.id.fl_content) {
                transaction.remove(restored);
            }
        }
    }
}
