package app.util2;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A string store kept in files, one directory per store under the app cache directory. Each value
 * is one file named by the MD5 of its key; a value saved with a lifetime is dropped once that
 * lifetime has passed.
 */
public class CacheStore {
    private static final String DEFAULT_NAME = "CacheStore";
    private static final String TEXT_KEY = "text";
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final Map<String, CacheStore> stores = new HashMap<>();

    private final File dir;

    private CacheStore(File dir) {
        this.dir = dir;
    }

    /**
     * The store in the cache subdirectory dirName (which may contain separators).
     */
    public static CacheStore get(Context context, String dirName) {
        File dir = new File(context.getApplicationContext().getCacheDir(), dirName);
        synchronized (stores) {
            String path = dir.getAbsolutePath();
            CacheStore store = stores.get(path);
            if (store == null) {
                store = new CacheStore(dir);
                stores.put(path, store);
            }
            return store;
        }
    }

    public static CacheStore getInstance(Context context) {
        return get(context, DEFAULT_NAME);
    }

    public static CacheStore getInstance(Context context, String name) {
        return get(context, name);
    }

    private File fileOf(String key) {
        return new File(dir, Md5Hash.hashHex(key));
    }

    /**
     * Keeps the value until it is replaced or removed.
     */
    public void put(String key, String value) {
        put(key, value, 0);
    }

    /**
     * Keeps the value for saveSeconds seconds; 0 or less keeps it without a time limit. A null
     * value removes the key.
     */
    public synchronized void put(String key, String value, int saveSeconds) {
        if (value == null) {
            remove(key);
            return;
        }
        long expiresAt = saveSeconds > 0 ? System.currentTimeMillis() + saveSeconds * 1000L : 0;
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(fileOf(key));
            out.write((expiresAt + "\n" + value).getBytes(UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            close(out);
        }
    }

    /**
     * The stored value, or null when there is none or its lifetime has passed.
     */
    public synchronized String get(String key) {
        File file = fileOf(key);
        if (!file.exists()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String text = new String(data, 0, read, UTF_8);
            int newline = text.indexOf('\n');
            if (newline < 0) {
                return null;
            }
            long expiresAt = Long.parseLong(text.substring(0, newline));
            if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
                close(in);
                in = null;
                file.delete();
                return null;
            }
            return text.substring(newline + 1);
        } catch (IOException | NumberFormatException e) {
            e.printStackTrace();
            return null;
        } finally {
            close(in);
        }
    }

    public String getString(String key) {
        return get(key);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    /**
     * Keeps one text for the whole store.
     */
    public void putText(String text) {
        put(TEXT_KEY, text);
    }

    public synchronized void remove(String key) {
        File file = fileOf(key);
        if (file.exists()) {
            file.delete();
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
