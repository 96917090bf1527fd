/*
 * Stores downloaded files in a size-bounded LRU cache under an .h5 cache directory, with one
 * stream per key. The constructor opens the cache on a background thread. Until that finishes, or
 * if opening fails, getStream returns null and put and remove do nothing. The three accessors
 * synchronize on the instance, so entry reads and writes do not interleave.
 */
package app.preload;

import android.content.Context;
import android.os.StatFs;
import android.text.TextUtils;

import app.pay.sdk.common.Logger;
import app.sdk.pay.util.storage.CacheDirUtils;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DiskCache {
    public DiskLruCache diskLruCache;

    public File cacheDir;

    public DiskCache(final Context context) {
         // Opening touches the disk, so it runs off the calling thread; an IOException leaves
         // diskLruCache null.
         new Thread(new Runnable() {
              @Override
              public void run() {
                  try {
                      cacheDir = CacheDirUtils.getCacheDir(context, ".h5/");
                      Logger.d("cache.SPAbsDiskCache" , "mDir=" + cacheDir);
                       if (cacheDir != null) {
                          long maxSize = calculateMaxSize(cacheDir, 5242880, 52428800);
                          // Uses app version 1 and one value per entry, which is why every read
                          // and write uses index 0.
                          diskLruCache = DiskLruCache.open(cacheDir, 1, 1, maxSize);
                       }
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
              }
         }).start();
    }

    /**
     * The returned stream belongs to the caller, who must close it.
     */
    public synchronized InputStream getStream(String key) throws IOException {
         if (this.diskLruCache == null || this.diskLruCache.isClosed()) {
              return null;
         }
         DiskLruCache.Snapshot snapshot = this.diskLruCache.get(key);
         if (snapshot != null) {
              return snapshot.getInputStream(0);
         }

        return null;

    }

    public synchronized void remove(String key) throws IOException {
         if (this.diskLruCache != null && !this.diskLruCache.isClosed() && !TextUtils.isEmpty(key)) {
              this.diskLruCache.remove(key);
         }

    }

    public synchronized void put(String key, InputStream inputStream) {
         if (this.diskLruCache != null && !this.diskLruCache.isClosed() && !TextUtils.isEmpty(key) && inputStream != null) {
              BufferedOutputStream writer = null;
              DiskLruCache.Editor editor = null;

              try {
                   // edit returns null while another edit of the same key is open; in that case
                   // nothing is written.
                   editor = this.diskLruCache.edit(key);
                   if (editor != null) {
                        OutputStream outputStream = editor.newOutputStream(0);
                        if (outputStream != null) {
                             writer =  new BufferedOutputStream(outputStream);
                             byte[] cache = new byte[1024];

                             int count;
                             while((count = inputStream.read(cache)) != -1) {
                                  writer.write(cache, 0, count);
                             }

                             writer.flush();
                        }

                        // Committing replaces any earlier entry for the key, and clearing editor
                        // keeps the catch block from aborting an entry that is already committed.
                        editor.commit();
                        editor = null;
                   }
              } catch (IOException e) {
                   Logger.e("cache.SPAbsDiskCache", "save e = ", e);
                   if (editor != null) {
                        try {
                             editor.abort();
                        } catch (IOException ignored) {
                        }
                   }
              } finally {
                   // The input stream is closed here even on success, so callers must not reuse
                   // it.
                   if (inputStream != null) {
                        try {
                             inputStream.close();
                        } catch (IOException e) {
                        }
                   }

                   if (writer != null) {
                        try {
                             writer.close();
                        } catch (IOException e) {
                        }
                   }
              }
         }

    }

    // 1/50 of the volume size, clamped between defaultSize and maxSize
    public static long calculateMaxSize(File path, long defaultSize, long maxSize) {
         // Example: a 1,000,000,000-byte volume gives 20,000,000 bytes, which lies inside the 5
         // MiB to 50 MiB bounds the constructor passes. A 10,000,000,000-byte volume gives
         // 200,000,000 and is clamped to 50 MiB. If StatFs rejects the path, the default is
         // returned.
         long size = defaultSize;


         long availableSpace;
         try {
              StatFs stat = new StatFs(path.getAbsolutePath());

              availableSpace = (long)stat.getBlockCount() * (long)stat.getBlockSize();
              size = availableSpace / 50L;
         } catch (IllegalArgumentException e) {
         }

         availableSpace = Math.min(size, maxSize);
         return Math.max(availableSpace, defaultSize);
    }
}
