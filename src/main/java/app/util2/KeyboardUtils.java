/*
 * Static helpers that show, hide or toggle the soft keyboard through the system
 * InputMethodManager. They differ in which window token or view they pass to it. The hide variants
 * take the token from the decor view, the focused view, a given EditText or a given View, and the
 * first two do nothing when that view is null. A last helper uses reflection on
 * InputMethodManager's private view fields to clear those that still point at views of a given
 * context.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.lang.reflect.Field;

public class KeyboardUtils {


    /***
     * 隐藏键盘 (使用DecorView)
     * @param activity
     */
    public static void hideKeyboard(Activity activity) {
        // peekDecorView does not force the decor to be created. For a window not yet set up it
        // yields null, and the call does nothing instead of building a view just to hide a
        // keyboard.
        View view = activity.getWindow().peekDecorView();
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏键盘 (自动判断输入键盘当前所在焦点的View)
     * @param activity
     */
    public static void hideKeyboardFromFocus(Activity activity) {
        // Only a focused view supplies a token here. With nothing focused, the method returns
        // without effect.
        View view = activity.getCurrentFocus();
        if (null != view) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // Two requests are made in order: showSoftInput on the focused view, then a forced toggle
        // whose hide flag is HIDE_IMPLICIT_ONLY.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getApplicationContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY);
    }


    /**
     * 隐藏键盘 (设置窗口软键盘状态为始终隐藏)
     * @param activity
     */
    public static void hideKeyboardForced(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The always-hidden soft input mode stays set on this window, so later focus changes in
        // the same activity don't bring the keyboard back until the mode is changed. The hide call
        // then closes any keyboard already open.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * 切换键盘显示与否状态
     * @param activity
     */
    public static void toggleKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A toggle opens the keyboard if closed and closes it if open. With HIDE_NOT_ALWAYS, a
        // keyboard that was forced open is not closed by this call.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 切换键盘显示与否状态(隐式)
     * @param activity
     */
    public static void toggleKeyboardImplicit(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT marks a keyboard opened here as implicitly shown, so a later toggle or
        // hide using HIDE_IMPLICIT_ONLY can close it.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }


    public static void hideKeyboardFromEditText(EditText et, Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context
                .getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }


    /**
     * 修复 InputMethodManager 持有 View 的内存泄露问题
     */
    public static void fixInputMethodLeak(final Context context) {
        // A null context or a missing input method service leaves nothing to inspect, so both
        // cases return early.
        if (context == null) {
            return;
        }

        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }

        // We have to use reflection
        String[] viewArray = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        // Each name is tried in turn. A name that doesn't exist on this platform's
        // InputMethodManager throws NoSuchFieldException, which is printed, and the loop goes on
        // to the next name.
        for (String view : viewArray) {
            try {
                Field field = inputMethodManager.getClass().getDeclaredField(view);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                Object obj = field.get(inputMethodManager);
                if (obj != null && obj instanceof View) {
                    View v = (View) obj;
                    // Only a view whose context is this exact object, compared by reference, is
                    // cleared. Views belonging to other contexts stay referenced.
                    if (v.getContext() == context) {
                        field.set(inputMethodManager, null);
                    } else {
                        // A view owned by another context stops the whole scan, so later names in
                        // the list are not checked. A field holding null or a non-View value just
                        // moves on to the next name.
                        break;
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
     * 隐藏软键盘(传入上下文、目标View)
     * @param context 上下文
     * @param view 目标View
     */
    public static void hideKeyboardFromView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 切换键盘显示与否状态(传入上下文)
     * @param context 上下文
     */
    public static void toggleSoftInputFromContext(Context context) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With HIDE_IMPLICIT_ONLY, a keyboard that was shown explicitly is not closed by this
        // toggle.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
}
