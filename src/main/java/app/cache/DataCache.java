/*
 * Wraps a named CacheStore as a shared key-value store and adds JSON storage of objects through
 * Gson on top of its string methods. Every read and write goes through prefs, so if setup fails,
 * writes do nothing and reads return null.
 */
package app.cache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrara.mydream11.CricBoss11ApplicationLike;

import app.util2.CacheStore;

public class DataCache {
    public CacheStore prefs;
    public static final String CACHE_NAME = "match_data";

    /**
     * Static holder: INSTANCE is built on first use of the holder class, which getInstance
     * triggers.
     */
    public static class DataCacheHolder{
        public static DataCache INSTANCE = new DataCache();

        public static DataCache getInstance() {
            return INSTANCE;
        }
    }

    public static DataCache getInstance() {
        return DataCacheHolder.getInstance() ;
    }

    public DataCache() {
        try {
            prefs = CacheStore.getInstance(CricBoss11ApplicationLike.getApplicationContext(), CACHE_NAME);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void remove(String key) {
        if (prefs != null) {
            prefs.remove(key);
        }
    }
    public void putString(String key, String value) {
        if (prefs != null) {
            prefs.putString(key, value);
        }

    }

    public String getString(String key) {
        if (prefs != null) {
            return prefs.getString(key);
        }
        return null;
    }

    public void putObject(String key, Object object) {
        // A null object or an empty key is ignored rather than stored.
        if (object == null || TextUtils.isEmpty(key)) return;
        try {
            Gson gson = new Gson();
            // Serialised with the runtime class, so fields of a subclass are kept.
            String cache = gson.toJson(object, object.getClass());
            putString(key, cache);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Object getObject(String key, Class cls) {
        Object obj = null;
        try {
            String cache = getString(key);
            // A missing or empty entry yields null, and JSON that fails to parse is logged and
            // also yields null.
            if (!TextUtils.isEmpty(cache)) {
                Gson gson = new Gson();
                obj = gson.fromJson(cache, cls);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return obj;
    }

}
