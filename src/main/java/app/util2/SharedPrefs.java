/*
 * Provides a typed key-value store over one private SharedPreferences file named by PREFS_NAME.
 * The overloads without a Context take the application context from the app's application class
 * and delegate to the Context versions. writeValue picks the editor method from the runtime type
 * of the value, and readValue picks the getter from the runtime type of the default, so the
 * default decides the type read back. Every write goes through EditorApplier.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrara.mydream11.CricBoss11ApplicationLike;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public class SharedPrefs {
    /**
     * Every method here opens this file in MODE_PRIVATE, so all keys share one namespace.
     */
    public static final String PREFS_NAME = "mydream11_data";

    /**
     * Callers must cast the result. The default's runtime type picks the getter, so getValue(k,
     * false) returns a Boolean and getValue(k, 0L) a Long.
     */
    public static Object getValue(String key, Object defValue) {
        Context context = CricBoss11ApplicationLike.getApplicationContext();
        return readValue(context, key, defValue);
    }

    public static void putValue(String key, Object value) {
        Context context = CricBoss11ApplicationLike.getApplicationContext();
        writeValue(context, key, value);
    }

    public static void clearAll() {
        Context context = CricBoss11ApplicationLike.getApplicationContext();
        clearAll(context);
    }

    public static void remove(String key) {
        Context context = CricBoss11ApplicationLike.getApplicationContext();
        remove(context, key);
    }

    public static Object getValue(Context context, String key, Object defValue) {
        return readValue(context, key, defValue);
    }

    public static void putValue(Context context, String key, Object value) {
        writeValue(context, key, value);
    }

    /**
     * The stored string, or defValue (which may be null) when the key is absent.
     */
    public static String get(Context context, String key, String defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getString(key, defValue);
    }

    /**
     * put, putString and putLong only forward to writeValue, so they follow its type rules.
     */
    public static void put(Context context, String key, Object value) {
        writeValue(context, key, value);
    }

    public static void put(String key, Object value) {
        putValue(key, value);
    }

    /**
     * The stored string, or null when the key is absent.
     */
    public static String getString(String key) {
        return get(CricBoss11ApplicationLike.getApplicationContext(), key, null);
    }

    public static void putString(String key, String value) {
        putValue(key, value);
    }

    /**
     * The stored long, or 0 when the key is absent.
     */
    public static long getLong(String key) {
        return (Long) getValue(key, 0L);
    }

    public static void putLong(String key, long value) {
        putValue(key, value);
    }

    /**
     * Same as contains, but using the application context.
     */
    public static boolean contains2(String key) {
        Context context = CricBoss11ApplicationLike.getApplicationContext();
        return contains(context, key);
    }


    /**
     * Picks the editor method from the runtime type of value; other types are stored as their
     * toString text. For example, a Double 1.5 becomes the string "1.5" and must be read back with
     * a String default. A null value falls to that last branch and throws NullPointerException.
     */
    public static void writeValue(Context context, String key, Object value) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();

        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value.toString());
        }

        EditorApplier.applyEditor(editor);
    }

    public static Object readValue(Context context, String key, Object defValue) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // The stored type must match the default's type: SharedPreferences throws
        // ClassCastException when, say, a key written as a String is read with a Boolean default.
        if (defValue instanceof String) {
            return (Object) settings.getString(key, (String) defValue);
        } else if (defValue instanceof Integer) {
            return (Object) settings.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return (Object) settings.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return (Object) settings.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return (Object) settings.getLong(key, (Long) defValue);
        }

        // A default of any other type, or a null default, returns null without reading the key.
        return null;
    }

    /**
     * Removes every key in this file, including the quiz guide flags.
     */
    public static void clearAll(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        EditorApplier.applyEditor(editor);
    }

    public static void remove(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        EditorApplier.applyEditor(editor);
    }

    public static boolean contains(Context context, String key) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.contains(key);
    }

    public static Map<String, ?> getAll(Context context) {
        SharedPreferences settings = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return settings.getAll();
    }


    // Calls Editor.apply() through reflection when available, otherwise falls back to commit()
    public static class EditorApplier {
        /**
         * Looked up once when the class loads, and null if Editor has no apply method.
         */
        public static final Method applyMethod = findApplyMethod();

        public static Method findApplyMethod() {
            try {
                Class cls = SharedPreferences.Editor.class;
                return cls.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                // fall through
            }
            return null;
        }

        public static void applyEditor(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
                // fall through
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                // fall through
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                // fall through
                e.printStackTrace();
            }
            // Reached when no apply method was found or the reflective call threw; commit writes
            // synchronously on the calling thread.
            editor.commit();
        }
    }

}
