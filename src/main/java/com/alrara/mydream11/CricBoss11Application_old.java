/*
 * Application subclass that runs app startup directly. attachBaseContext wraps the base context in
 * the saved locale and installs MultiDex. onCreate reads Walle channel info for the config version
 * and Flurry, stores the instance in a static field, and starts the API, Toolkit, network and
 * notification layers. It also tracks startup events and chains a crash handler. The lifecycle
 * callbacks share appCount and isRunInBackground to notice when every activity has stopped and
 * when one starts again. The static instance is assigned only after the Flurry step, so
 * getInstance returns null to anything that runs before it.
 */
package com.alrara.mydream11;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.alrara.mydream11.constants.Dot;

import org.network.core.NetworkConfig;
import org.network.core.NetworkManager;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import api.ApiClient;
import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.config.AppSettings;
import app.notification.NotificationStore;
import com.cricket.app.ui.ForegroundGuard;
import app.util2.SharedPrefs;
import app.util2.LocaleUtils;
import app.util2.UserSession;
import com.toolkit.core.Toolkit;

import java.util.Locale;
import java.util.Map;
import com.flurry.android.FlurryAgent;

public class CricBoss11Application_old extends Application {

    /**
     * Null until onCreate assigns it, after the channel and Flurry setup.
     */
    public static CricBoss11Application_old application;
    /**
     * Set when appCount drops to zero and cleared by the next onActivityStarted, which then tracks
     * the return. It starts false, so the first launch is not treated as a return.
     */
    public boolean isRunInBackground;
    /**
     * Counts activities started and not yet stopped. Only main-thread lifecycle callbacks change
     * it.
     */
    public int appCount;

    public static Application getInstance() {
        return application;
    }

    @Override
    public void attachBaseContext(Context base) {
        // The saved locale is applied to the base context before attaching it, so resources loaded
        // through this Application use that locale.
        super.attachBaseContext(LocaleUtils.applySavedLocale(base));
        // Runs after super, because MultiDex.install(this) needs this Application's base context
        // to be attached already.
        MultiDex.install(this);
    }



    @Override
    public void onCreate() {
        super.onCreate();
        // Walle returns null when the APK has no channel info, and that path still starts Flurry
        // with the fixed key.
        ChannelInfo config = WalleChannelReader.getChannelInfo(getApplicationContext());
        if (config != null) {
            String configVersion = config.getChannel();
            Map<String, String> map = config.getExtraInfo();
            if (configVersion != null) {
                // The channel must be a decimal integer: for example, "5" gives configVersion 5. A
                // non-numeric value throws out of onCreate, and a null channel skips Flurry.
                AppSettings.configVersion = Integer.parseInt(configVersion);
                new FlurryAgent.Builder()
                        .withLogEnabled(true)
                        .build(this, map.get("flurryKey"));
            }
        } else {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .build(this, "YOUR_FLURRY_API_KEY");
        }
        // From here on getInstance returns this object, which the lifecycle callbacks rely on.
        application = this;
        ApiClient.initServices();

        Toolkit.init(this);
        Toolkit.setDebug(false);

        NetworkConfig.Builder config21 = new NetworkConfig.Builder()
                .setTimeout(35000L)
                .setDebug(false);

        NetworkManager.getInstance().init(config21.build());
        // Registered before any activity starts, so appCount begins at zero.
        registerActiviyLifecycle();
        NotificationStore.getInstance().init(this);
        addDot();
        // Added last, so the handler it wraps is whichever default was set by the earlier init
        // steps or the runtime.
        addUnCatchException();

    }


    private void addUnCatchException() {
        // Captured when onCreate reaches this step. After each crash is logged it goes to that
        // handler, or is only logged if there was none.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("devlog", String.valueOf(ex.getMessage()));
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }

            }
        };
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void registerActiviyLifecycle() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both default to an empty string, so nothing changes unless a language and a
                // country are both saved and LocaleUtils says the locale is not yet saved.
                String language = (String) SharedPrefs.getValue(activity, "sp_language", "");
                String country = (String) SharedPrefs.getValue(activity, "sp_country", "");
                Log.e("devlog-language", language);
                if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country) && !LocaleUtils.isLocaleSaved(activity)) {
                    // update activity locale
                    Locale locale = new Locale(language, country);
                    // The same language and country go to the Application and to the activity.
                    LocaleUtils.updateLocale(getInstance(), new Locale(language, country));
                    LocaleUtils.updateLocale(activity, locale);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                if (isRunInBackground) {
                    isRunInBackground = false;
                    //进入后台重新打开app检查
                    UserApiCalls.trackEvent(Dot.OPEN_APP_FROM_BACKGOUND.getValue(), "", new ResponseObserver(false));
                    // ForegroundGuard hears about the return only for a logged-in user, while the
                    // event is tracked regardless.
                    if (UserSession.isLoggedIn()) {
                        ForegroundGuard.onForeground(activity);
                    }
                }

            }

            @Override
            public void onActivityResumed(Activity activity) {
            }


            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Example: A starts (1); B starts on top (2); A stops (1); the user leaves and B
                // stops (0), which marks the app as in the background.
                appCount--;
                if (appCount == 0) {
                    isRunInBackground = true;
                    // Receives the last activity to stop, with no login check.
                    ForegroundGuard.onBackground(activity);
                }

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    private void addDot() {
        // Tracks the open-app event, then the two language events, once per process start.
        UserApiCalls.trackEvent(Dot.OPEN_APP.getValue(), "", new ResponseObserver(false));

        // Takes the first system locale, so the list needs at least one entry. English with
        // country US gives "English(en) - United States(US)".
        Locale locale = LocaleUtils.getSystemLocales().get(0);
        String systemLanguage = locale.getDisplayLanguage() + "(" + locale.getLanguage() + ") - "
                + locale.getDisplayCountry() + "(" + locale.getCountry() + ")";
        String appLanguage = (String) SharedPrefs.getValue(this, "sp_language", "");
        if (TextUtils.isEmpty(appLanguage)) {
            // No saved app language is tracked as "Auto".
            appLanguage = "Auto";
        }

        Log.e("devlog", "system language : " + systemLanguage);
        Log.e("devlog", "app language : " + appLanguage);

        UserApiCalls.trackEvent(Dot.SYSTEM_LANGUAGE.getValue(), systemLanguage, new ResponseObserver(false));
        UserApiCalls.trackEvent(Dot.APP_LANGUAGE.getValue(), appLanguage, new ResponseObserver(false));

    }

}
