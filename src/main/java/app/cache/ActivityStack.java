/*
 * Keeps a process-wide stack of live activities in a static Stack, with the newest at the end, and
 * closes them in several patterns. Callers push each activity as it starts; lookups and finish
 * calls then read that shared stack, and every finish path removes the entry before calling
 * finish(). Several loops treat one activity class, recognised by a fixed fully qualified name, as
 * the home screen they stop at. It also answers whether the app's process is currently in the
 * foreground.
 */
package app.cache;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class ActivityStack {

    // 实例
    public static ActivityStack instance = new ActivityStack();

    // 获取实例
    public  static ActivityStack getInstance() {
        return instance;
    }

    //activity作为类对象的堆栈
    public static Stack<Activity> activities = new Stack<>();

    /**
     * 将Activity加入堆栈
     *
     * @param activity 要加入的Activity对象
     */
    public void pushActivity(Activity activity) {
        // Null and an activity already present are ignored, so each instance appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 取出栈顶元素
     */
    public Activity getTopActivity() {
        try {
            // An empty stack makes lastElement throw, which is turned into null.
            return (Activity)activities.lastElement();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 找到指定的Activity
     */
    public Activity getActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Exact class match, so a subclass of cls does not match; the oldest matching entry
            // wins.
            if (activity.getClass() == cls) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 获取前一个activity
     */
    public Activity getPreviousActivity() {
        try {
            // With fewer than two entries the index is out of range and null is returned.
            return (Activity)activities.get(activities.size() - 2);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 判断是否为MainActivity
     */
    private boolean isMainActivity(Activity activity) {
        return activity.getClass().getName().equals("com.alrara.mydream11.activity.MainActivity");
    }

    /**
     * 关闭指定的Activity
     */
    public void finishActivity(Activity activity) {
        try {
            // Skips activities already finishing or not tracked, so a second call for the same
            // activity does nothing.
            if (activity != null && !activity.isFinishing() && activities.contains(activity)) {
                activities.remove(activity);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断ActivityStack中是否存在某个activity
     */
    public boolean hasActivity(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭前n个activity,不包含首页activity
     *
     * @param n 要关闭的activity的个数
     */
    public void finishActivities(int n) {
        // Each pass closes the activity just under the top, keeping the top one and stopping at
        // the home screen or when only two remain. Example: [Main, A, B, C] with n = 2 closes B,
        // then A, leaving [Main, C].
        for (int i = 0; i < n && activities.size() > 2; i++) {
            Activity activity = activities.get(activities.size() - 2);
            if (isMainActivity(activity)) {
                break;
            }
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭所有activity
     */
    public void finishAll() {
        for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext();) {
            Activity activity = iterator.next();
            // Removing through the iterator lets the stack shrink while it is walked.
            iterator.remove();
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 移除指定的activity
     *
     * @param activity 要移除的Activity对象
     */
    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivityOfClass(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass().equals(cls)) {
                // The break ends the loop right after finishActivity removes the entry, so the
                // for-each iterator never advances over the changed stack.
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * 关闭除首页外的所有Activity
     */
    public void finishToMain() {
        for (; ;) {
            // Closes from the top down until the top is the home screen; the home screen itself
            // stays open.
            Activity activity = activities.get(activities.size() - 1);
            if (isMainActivity(activity)) {
                break;
            }
            activities.remove(activity);
            activity.finish();
        }
    }

    /** 结束指定activity外的所有activity */
    public void finishOthers(Activity activity) {
        for (Iterator<Activity> iterator = activities.iterator(); iterator.hasNext();) {
            Activity temp = iterator.next();
            // Identity comparison: only that exact instance survives, even if others share its
            // class.
            if (activity == temp) {
                continue;
            }
            iterator.remove();
            temp.finish();
        }
    }

    /** 根据activitiy的名字找到指定的activity，并结束它 */
    public void finishActivityByName(String name) {
        for (Activity activity : activities) {
            if (activity.getClass().getName().equals(name)) {
                finishActivity(activity);
                break;
            }
        }
    }
    /**
     * 不停的结束某个class的activity直到该Class
     */
    public void finishUntilClass(Class c) {
        for (;;) {
            Activity activity1 = activities.get(activities.size() - 1);
            // Compares by class name, so the matching activity stays on top and everything above
            // it is closed.
            if (activity1.getClass().getName().equals(c.getName())) {
                break;
            }
            activities.remove(activity1);
            activity1.finish();
        }
    }

    /**
     * 不停的结束某个activity的名称直到该Class
     */
    public void finishUntilName(String name) {
        for (;;) {
            Activity activity1 = activities.get(activities.size() - 1);
            if (activity1.getClass().getName().equals(name)) {
                break;
            }
            activities.remove(activity1);
            activity1.finish();
        }
    }

    /**
     * 判断程序是否在前台运行
     *
     * @return true 是，false 不是
     */
    public boolean isAppInForeground(Context context) {
        // Looks for a running process whose name equals the package name and whose importance is
        // foreground; a null process list counts as background.
        ActivityManager am = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = context.getApplicationContext().getPackageName();

        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        if (appProcesses == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(packageName)) {
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }
}
