package app.tinker;

import android.app.Application;
import android.content.Context;

/**
 * Plain static fields with no setter logic. Both stay null until something assigns them.
 */
public class AppContextHolder {
    public static Context context;
    public static Application application;
}
