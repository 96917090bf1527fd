/*
 * Stores string settings in three places: shared preferences and two properties files on external
 * storage, one under the storage root and one under DCIM. A write goes to all three. A read
 * prefers the preference value, then the external file, then the DCIM file, and copies a value
 * found only in a file into the other stores. File access needs storage permission. initPaths must
 * have run before writes can reach the files, and putConfig does not call it. getConfigValueOr
 * does call it, so the file paths exist after the first read.
 */
package shareit.pay.config;

import android.os.Environment;
import android.text.TextUtils;

import app.tinker.AppContextHolder;
import app.pay.sdk.common.Logger;
import app.util2.SharedPrefs;
import com.talnero.common.utils.Utils;
import com.talnero.grant.PermissionsManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class SpConfigStore {
    /**
     * Written to every store when the DCIM path is first set up.
     */
    public static String configDataVersion = "1.0";
    public static String dcimConfigPath;
    public static String externalConfigPath;

    public static void initPaths() {
        try {
            if (externalConfigPath == null) {
                String packageName = AppContextHolder.get().getPackageName();
                // Dots in the package name become underscores, so "com.x.y" ends the file name as
                // "com_x_y". The path is computed only once per process.
                externalConfigPath = new File(Environment.getExternalStorageDirectory(), ".SHAREitPay" + File.separator + ".shareitpay_cfg_" + (!TextUtils.isEmpty(packageName) ? packageName.replace(".", "_") : packageName)).getAbsolutePath();
                Logger.d("SPConfigStore", "mExternalConfigPath=" + externalConfigPath);
            }
            if (dcimConfigPath == null) {
                String packageName = AppContextHolder.get().getPackageName();
                dcimConfigPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".shareitpay_cfg_" + (!TextUtils.isEmpty(packageName) ? packageName.replace(".", "_") : packageName)).getAbsolutePath();
                // The external path is set before this point, so the first putConfig reaches both
                // files if permission is granted.
                putConfig("configDataVersion", configDataVersion);
                Logger.d("SPConfigStore", "mDCIMConfigPath=" + dcimConfigPath);
            }
        } catch (Exception e) {
            Logger.e("SPConfigStore", "init config file path", e);
        }
    }

    /**
     * A null or empty value is stored as an empty string; an empty key writes nothing.
     */
    public static void putConfig(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(value)) {
                value = "";
            }
            saveToPreference(key, value);
            writeValueToFile(key, value, externalConfigPath);
            writeValueToFile(key, value, dcimConfigPath);
        }
    }

    /**
     * Without permission this returns "". A missing path or file, an empty value or a read error
     * returns null. Callers test with TextUtils.isEmpty, so both cases are treated the same.
     */
    public static String getValueFromFile(String key, String filePath) {
        if (lacksStoragePermission()) {
            return "";
        }
        if (filePath == null) {
            Logger.d("SPConfigStore", "getValFromFile filepath is empty");
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            Logger.d("SPConfigStore", "getValFromFile file is not exist key=" + key);
            return null;
        }
        try {
            String property = readProperties(file).getProperty(key);
            if (TextUtils.isEmpty(property)) {
                Logger.d("SPConfigStore", "getValFromFile val is empty! key=" + key);
                return null;
            }
            return property;
        } catch (Throwable e) {
            Logger.e("SPConfigStore", "getValFromFile failed, file path:" + filePath, e);
            return null;
        }
    }

    public static void saveToPreference(String key, String value) {
        SharedPrefs.putString(key, value);
    }

    public static String getFromPreference(String key) {
        return SharedPrefs.getString(key);
    }

    public static boolean lacksStoragePermission() {
        return !PermissionsManager.getInstance().hasStoragePermission(AppContextHolder.get());
    }

    /**
     * Rewrites the whole properties file to change one key. The file is read into Properties
     * first, because opening the FileOutputStream truncates it. A file that cannot be read yields
     * empty Properties, so in that case only the new key survives.
     */
    public static void writeValueToFile(String key, String value, String filePath) {
        if (!lacksStoragePermission()) {
            if (filePath == null) {
                Logger.d("SPConfigStore", "putValToFile filepath is empty");
                return;
            }
            FileOutputStream fileOutputStream = null;
            try {
                File file = new File(filePath);
                // A directory at the path is deleted so a file can be created there. File.delete
                // fails on a directory that is not empty, and the write then fails and is logged.
                if (!file.exists() || file.isDirectory()) {
                    Logger.d("SPConfigStore", "putValToFile file is not exist");
                    file.getParentFile().mkdirs();
                    if (file.isDirectory()) {
                        file.delete();
                    }
                    file.createNewFile();
                }
                Properties properties = readProperties(file);
                properties.put(key, value);
                fileOutputStream = new FileOutputStream(filePath);
                properties.store(fileOutputStream, "checkout_config");
            } catch (Throwable e) {
                Logger.e("SPConfigStore", "putValToFile failed, file path:" + filePath, e);
            } finally {
                Utils.closeQuietly(fileOutputStream);
            }
        }
    }

    /**
     * Never returns null; any read error gives an empty Properties object.
     */
    public static Properties readProperties(File file) {
        FileInputStream fileInputStream = null;
        try {
            Properties properties = new Properties();
            fileInputStream = new FileInputStream(file);
            properties.load(fileInputStream);
            return properties;
        } catch (Throwable e) {
            Logger.e("SPConfigStore", "getProperty failed, file path:" + file.getAbsolutePath(), e);
            return new Properties();
        } finally {
            Utils.closeQuietly(fileInputStream);
        }
    }

    public static String getConfigValue(String key) {
        return getConfigValueOr(key, null);
    }

    /**
     * A missing value makes parseInt throw, and so does text that is not a number, so both give
     * the default. For example, "1" gives 1.
     */
    public static int getConfigInt(String key, int defaultValue) {
        int value;
        try {
            value = Integer.parseInt(getConfigValue(key));
        } catch (Exception unused) {
            value = defaultValue;
        }
        return value;
    }

    // The preference value wins; a value found only in a file is copied to the other stores.
    public static String getConfigValueOr(String key, String defaultValue) {
        // Runs first so the file paths exist. Without storage permission both file reads return
        // "", and only the preference value counts.
        initPaths();
        String fromPreference = getFromPreference(key);
        String valueFromExternal = getValueFromFile(key, externalConfigPath);
        String valueFromDcim = getValueFromFile(key, dcimConfigPath);
        Logger.d("SPConfigStore", "key=" + key + " valInPref=" + fromPreference + " valInExternal=" + valueFromExternal + " valInDCIM=" + valueFromDcim);
        if (!TextUtils.isEmpty(fromPreference)) {
            return fromPreference;
        }
        if (!TextUtils.isEmpty(fromPreference)) {
            if (!TextUtils.equals(fromPreference, valueFromExternal)) {
                writeValueToFile(key, fromPreference, externalConfigPath);
            }
            if (!TextUtils.equals(fromPreference, valueFromDcim)) {
                writeValueToFile(key, fromPreference, dcimConfigPath);
            }
            return fromPreference;
        } else if (!TextUtils.isEmpty(valueFromExternal)) {
            if (!TextUtils.equals(valueFromExternal, fromPreference)) {
                saveToPreference(key, valueFromExternal);
            }
            if (!TextUtils.equals(valueFromExternal, valueFromDcim)) {
                writeValueToFile(key, valueFromExternal, dcimConfigPath);
            }
            return valueFromExternal;
        } else if (TextUtils.isEmpty(valueFromDcim)) {
            return defaultValue;
        } else {
            if (!TextUtils.equals(valueFromDcim, fromPreference)) {
                saveToPreference(key, valueFromDcim);
            }
            if (!TextUtils.equals(valueFromDcim, valueFromExternal)) {
                writeValueToFile(key, valueFromDcim, externalConfigPath);
            }
            return valueFromDcim;
        }
    }
}
