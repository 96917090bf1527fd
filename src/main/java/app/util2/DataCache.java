/*
 * Stores strings in per-day bucket directories under "cache_device_data", and uses CacheStore for
 * the storage inside each bucket. Every read and write first rounds its timestamp with
 * roundToBucket, so all timestamps from the same local day map to one bucket. The bucket's
 * directory name is the rounded epoch milliseconds. clearOldData deletes buckets older than a
 * given number of days. One instance is shared through getInstance, and the context it uses sits
 * in a static field.
 */
package app.util2;

import android.content.Context;

import java.io.File;
import java.util.Date;

public class DataCache {

    public static final String cacheDirName = "cache_device_data";
    public static DataCache instance;
    public static Context appContext;

    public DataCache(Context context ){

        appContext = context;
    }
    /**
     * Double-checked locking: only the first call's context is stored, and the argument of later
     * calls is ignored.
     */
    public static DataCache getInstance(Context context){
        if(instance == null ){
            synchronized (DataCache.class){
                if(instance == null )
                    instance = new DataCache(context);
            }

        }
        return instance;
    }
    public void saveText(String data , long timestamp){
        long roundTS = roundToBucket(timestamp);
        CacheStore.get(appContext,cacheDirName + File.separator+roundTS).putText(data);
    }
    /**
     * Zeroing the hours, minutes and seconds leaves the milliseconds in place, so flooring to a
     * multiple of 100,000 ms drops them. For example, local midnight plus 456 ms rounds back to
     * midnight.
     */
    private long  roundToBucket(long timestamp ){
        Date d = new Date(timestamp);
        d.setHours(0);
        d.setMinutes(0);
        d.setSeconds(0);
        long dayTS = d.getTime();
        long roundTS = (dayTS / (1000*100)) * (1000*100);
        return roundTS;
    }
    public void saveValue(String key,String value,long timestamp ){
        long roundTS = roundToBucket(timestamp);
        CacheStore.get(appContext,cacheDirName + File.separator+roundTS).put(key,value);

    }
    public String loadValue( String key,long timestamp){
        long roundTS = roundToBucket(timestamp);
        return  CacheStore.get(appContext, cacheDirName + File.separator+roundTS).getString(key);
    }
    public void clearOldData(long now, int days) {
        // With days = 7 the boundary is 8 days before now, and only buckets strictly older than it
        // are removed.
        long boundaryTs = now - (days + 1) * 24L * 60 * 60 * 1000;
        File dir = new File(appContext.getCacheDir(), cacheDirName);

        if (!dir.exists())
            return;

        String[] filelist = dir.list();
        for (String name : filelist) {
            try {
                // An entry name that is not a number throws here, and that entry is skipped after
                // its stack trace is printed.
                long dataTs = Long.valueOf(name);
                if (dataTs < boundaryTs)
                    removeBucket(dataTs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void removeBucket(long timestamp) {
        long roundTS = roundToBucket(timestamp);
        // Rounding a value that is already a bucket value gives the same value, so this is the
        // directory that was just listed.
        File dir =new File(appContext.getCacheDir() + File.separator + cacheDirName, String.valueOf(roundTS));
        if(dir.exists()){
            deleteRecursive(dir);
        }


    }
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // Children are deleted first because File.delete does not remove a non-empty
            // directory.
            for (File child : fileOrDirectory.listFiles() ) {
                deleteRecursive(child);
            }
        }

        fileOrDirectory.delete();
    }
}
