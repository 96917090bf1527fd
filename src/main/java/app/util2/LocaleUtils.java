/*
 * Keeps a language/country pair in SharedPrefs under "sp_language" and "sp_country". It can also
 * apply a locale to a context's resources and to the JVM default locale. setLanguage saves a pair
 * and applies it at once. applySavedLocale reapplies the stored pair, and isLocaleSaved compares
 * it with the locale a context currently has. currentLocale reads a context's primary locale,
 * while getSystemLocales reads the device's own list.
 */
package app.util2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;

import com.alrara.mydream11.CricBoss11ApplicationLike;

import java.util.Locale;

/**
 * 多语言切换类
 *
 */

public class LocaleUtils {

    /**
     * 设置语言
     *
     * @param lang
     */
    public static void setLanguage(Context context, String lang, String count) {
        Locale tmpLocale;
        // The saved pair is cleared only when both parts are empty; if just one is empty, the else
        // branch saves and applies a locale with that part empty.
        if (TextUtils.isEmpty(lang) && TextUtils.isEmpty(count)) {
            SharedPrefs.putValue(context, "sp_language", "");
            SharedPrefs.putValue(context, "sp_country", "");
        } else {
            tmpLocale = new Locale(lang, count);
            LocaleUtils.saveLocale(context, tmpLocale);
            // The locale is applied to both the application context and the given one, so
            // resources reached through either reflect the choice.
            LocaleUtils.updateLocale(CricBoss11ApplicationLike.getApplicationContext(), new Locale(lang, count));
            LocaleUtils.updateLocale(context, tmpLocale);
        }
    }

    /**
     * 更新语言状况
     *
     * @param context
     * @param tmpLocale
     */
    public static Context updateLocale(Context context, Locale tmpLocale) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();

        // The given context's resources are changed in place, and the default locale with them
        // (resources set back to defaults take it on API 24 and up); there the returned context
        // carries the locale as well, below that it is the same context.
        Locale.setDefault(tmpLocale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocale(tmpLocale);
            config.setLocales(new LocaleList(tmpLocale));
            resources.updateConfiguration(config, dm);
            return context.createConfigurationContext(config);
        }else {
            config.setLocale(tmpLocale);
            resources.updateConfiguration(config, dm);
            return context;
        }
    }

    /**
     * 当前语言是否与已保存的语言一致
     *
     * @param context
     */
    public static boolean isLocaleSaved(Context context) {
        Locale current = LocaleUtils.currentLocale(context);
        String curLang = current.getLanguage();
        String curCount = current.getCountry();
        String spLang = (String) SharedPrefs.getValue(context, "sp_language", "");
        String spCount = (String) SharedPrefs.getValue(context, "sp_country", "");
        // After the pair has been cleared, this is true only if the current locale has an empty
        // language and an empty country.
        return curLang.equals(spLang) && curCount.equals(spCount);
    }

    /**
     * 使已保存的语言生效
     *
     * @param context
     */
    public static Context applySavedLocale(Context context) {
        String lang = (String) SharedPrefs.getValue(context, "sp_language", "");
        String count = (String) SharedPrefs.getValue(context, "sp_country", "");
        // Both parts must be non-empty, so a pair saved with an empty country by setLanguage is
        // stored but never applied here, and the context comes back unchanged.
        if (!TextUtils.isEmpty(lang) && !TextUtils.isEmpty(count)) {
            return LocaleUtils.updateLocale(context, new Locale(lang, count));
        }
        return context;
    }

    /**
     * 当前的语言
     *
     * @param context
     */
    public static Locale currentLocale(Context context) {
        Locale current;
        // On API 24 and up the first entry of the locale list is the primary locale; older
        // versions use the single locale field instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            current = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            current = context.getResources().getConfiguration().locale;
        }
        return current;
    }

    //保存语言设置
    public static void saveLocale(Context context, Locale locale) {
        // Locale normalizes case, so new Locale("EN", "in") is stored as "en" and "IN".
        SharedPrefs.putValue(context, "sp_language", locale.getLanguage());
        SharedPrefs.putValue(context, "sp_country", locale.getCountry());

    }

    public static LocaleListCompat getSystemLocales() {
        // Reads the system Resources rather than a context's, so it reports the device's locales
        // and is not affected by updateLocale.
        Resources resources = Resources.getSystem();
        Configuration config = resources.getConfiguration();
        return ConfigurationCompat.getLocales(config);
    }

}
