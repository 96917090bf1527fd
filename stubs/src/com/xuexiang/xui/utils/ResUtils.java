/*
 * Stand-in for XUI's com.xuexiang.xui.utils.ResUtils (XUI is not on Maven Central): resource
 * look-ups against the running application's Resources, without a context argument.
 */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class ResUtils {

    private ResUtils() {
    }

    /** The Resources of the running application. */
    public static Resources getResources() {
        return getContext().getResources();
    }

    /** A colour value from the application's resources. */
    public static int getColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * The application, taken from the framework's current activity thread (XUI keeps the context
     * passed to its init; nothing in this app calls that init).
     */
    private static Context getContext() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication")
                    .invoke(null);
            if (app instanceof Context) {
                return (Context) app;
            }
        } catch (Exception e) {
            throw new IllegalStateException("no application context", e);
        }
        throw new IllegalStateException("no application context");
    }
}
