package app.tinker;

import android.app.Application;
import android.content.Context;

/**
 * The application and its context for code that has no context of its own. init runs at
 * start-up (CricBoss11ApplicationLike.onCreate); both fields stay null until then.
 */
public class AppContextHolder {
    public static Context context;
    public static Application application;
    public static boolean debug;

    public static void init(Application app) {
        application = app;
        context = app.getApplicationContext();
    }

    /**
     * For code that only has a context (the payment SDK): keeps its application context.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static Context get() {
        return context;
    }

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }
}
