package app.pay.sdk.common;

import android.util.Log;

/**
 * Log helper of the app and its payment SDK. Messages go to android.util.Log; those below the
 * level set with setLevel (an android.util.Log priority, VERBOSE by default) are dropped. Callers
 * either pass a LogTag object or a plain String tag.
 */
public class Logger {
    private static int level = Log.VERBOSE;
    /**
     * True while debug messages are written, that is while the level is DEBUG or lower.
     */
    public static boolean debug = true;

    /**
     * A named log tag, created once per class.
     */
    public static class LogTag {
        public final String tag;

        public LogTag(String tag) {
            this.tag = tag;
        }

        @Override
        public String toString() {
            return tag;
        }
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
        debug = newLevel <= Log.DEBUG;
    }

    public static boolean isDebugEnabled() {
        return debug;
    }

    public static boolean isEnabled() {
        return debug;
    }

    public static boolean isDebugMode() {
        return debug;
    }

    private static void write(int priority, String tag, String msg, Throwable tr) {
        if (priority < level) {
            return;
        }
        String text = msg == null ? "null" : msg;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag == null ? "Logger" : tag, text);
    }

    private static String tagOf(LogTag logTag) {
        return logTag == null ? null : logTag.tag;
    }

    public static void debug(LogTag logTag, String msg) {
        write(Log.DEBUG, tagOf(logTag), msg, null);
    }

    public static void info(LogTag logTag, String msg) {
        write(Log.INFO, tagOf(logTag), msg, null);
    }

    public static void warn(LogTag logTag, String msg) {
        write(Log.WARN, tagOf(logTag), msg, null);
    }

    public static void error(LogTag logTag, String msg) {
        write(Log.ERROR, tagOf(logTag), msg, null);
    }

    public static void log(LogTag logTag, String msg) {
        write(Log.DEBUG, tagOf(logTag), msg, null);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg, null);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg, null);
    }

    public static void error(String tag, String msg) {
        write(Log.ERROR, tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable tr) {
        write(Log.ERROR, tag, msg, tr);
    }

    public static void error(String tag, Throwable tr) {
        write(Log.ERROR, tag, tr == null ? null : tr.toString(), tr);
    }
}
