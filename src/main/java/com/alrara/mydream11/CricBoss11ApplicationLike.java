/*
 * Runs app startup as a Tinker application delegate rather than as an Application itself.
 * onBaseContextAttached installs MultiDex, and onCreate stores the Application in a static field,
 * sets up Tinker, and reads Walle channel info for the config version and Flurry. It then starts
 * the API, pay, network and notification layers, sends startup report dots and chains a crash
 * handler. The lifecycle callbacks share appCount and isRunInBackground to notice when every
 * activity has stopped and when one starts again. Order in onCreate matters: application is set
 * before the callbacks that read it are registered, and the crash handler is added after
 * initTinker.
 */
package com.alrara.mydream11;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.tencent.tinker.entry.DefaultApplicationLike;
import app.pay.bridge.PaySdk;
import com.alrara.mydream11.constants.Dot;

import org.network.core.NetworkConfig;
import org.network.core.NetworkManager;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;
import api.ApiClient;
import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.cache.TinkerUpdater;
import app.config.AppSettings;
import app.notification.NotificationStore;
import app.tinker.TinkerManager;
import com.cricket.app.tinker.listener.TinkerPatchListener;
import com.cricket.app.ui.ForegroundGuard;
import app.util2.SharedPrefs;
import app.util2.LocaleUtils;
import app.util2.UserSession;
import com.hotfix.sdk.core.patch.PatchInstaller;
import app.tinker.AppContextHolder;

import java.util.Locale;
import java.util.Map;
import com.flurry.android.FlurryAgent;

public class CricBoss11ApplicationLike extends DefaultApplicationLike {
    public static final String TAG = "Tinker.CricBoss11ApplicationLike";
    /**
     * Becomes true once every started activity has stopped, and the next onActivityStarted clears
     * it and reports a return to the foreground. It starts false, so the first launch is not
     * counted as a return.
     */
    public boolean isRunInBackground;
    /**
     * Counts activities that have been started and not yet stopped. Only the lifecycle callbacks
     * change it, and Android runs those on the main thread, so it is not locked.
     */
    public int appCount;
    /**
     * Assigned in onCreate and null until then, so static callers that run earlier get null from
     * getApplicationContext.
     */
    public static Application application;

    public static Application getApplicationContext() {
        return application;
    }

    /**
     * Runs from onCreate before any other service starts. TinkerManager is given this delegate
     * before Tinker is enabled and installed.
     */
    private void initTinker() {
        Log.i("devlog", "Tinker.CricBoss11ApplicationLike-----initTinker");
        TinkerManager.setApplicationLike(this);
        // addUnCatchException later installs its own default handler in front of this one and
        // passes each crash on to it.
        TinkerManager.installUncaughtHandler();
        TinkerManager.setTinkerEnabled(true);
        PatchInstaller.install(new TinkerPatchListener());
        TinkerManager.install(this);
    }

    /**
     * Tinker's shell Application builds this delegate, and these values go to the superclass
     * unchanged.
     */
    public CricBoss11ApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @TargetApi(14)
    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        Log.i("devlog", "Tinker.CricBoss11ApplicationLike-----onBaseContextAttached");

        // MultiDex is installed here, before onCreate, so the startup code can load classes in
        // secondary dex files.
        MultiDex.install(base);
    }
    @TargetApi(14)
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("devlog", "Tinker.CricBoss11ApplicationLike-----onCreate");
        // Stored before the lifecycle callbacks are registered, because onActivityCreated reaches
        // the Application through getApplicationContext.
        application = this.getApplication();
        initTinker();

        // Walle returns null when the APK carries no channel info. In that case Flurry is still
        // started, with the fixed key in the else branch.
        ChannelInfo config = WalleChannelReader.getChannelInfo(getApplication());
        if (config != null) {
            String configVersion = config.getChannel();
            Map<String, String> map = config.getExtraInfo();
            // The channel string must be a decimal integer: for example, "3" sets configVersion to
            // 3. A non-numeric channel throws NumberFormatException out of onCreate. A non-null
            // config with a null channel skips Flurry entirely.
            if (configVersion != null) {
                AppSettings.configVersion = Integer.parseInt(configVersion);
                new FlurryAgent.Builder()
                        .withLogEnabled(true)
                        .build(getApplication(), map.get("flurryKey"));
            }
        } else {
            new FlurryAgent.Builder()
                    .withLogEnabled(true)
                    .build(getApplication(), "YOUR_FLURRY_API_KEY");
        }

        ApiClient.initServices();

        AppContextHolder.init(getApplication());
        AppContextHolder.setDebug(false);
        PaySdk.init(getApplication());

        NetworkConfig.Builder config21 = new NetworkConfig.Builder()
                .setTimeout(35000L)
                .setDebug(false);

        NetworkManager.getInstance().init(config21.build());
        // Registered before any activity starts, so appCount counts up from zero.
        registerActiviyLifecycle();
        NotificationStore.getInstance().init(getApplication());
        // Sends the startup dots once per process start.
        addDot();
        addUnCatchException();
        // Started last, after Tinker and the network layer are set up.
        TinkerUpdater.getInstance().startPeriodicCheck();
    }

    /**
     * The delegate is not an Application, so registration is forwarded to the real Application it
     * wraps.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallbacks(Application.ActivityLifecycleCallbacks callback) {
        Log.i("devlog", "Tinker.CricBoss11ApplicationLike-----registerActivityLifecycleCallbacks");
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    private void addUnCatchException() {
        // Read at call time, so whichever handler is the default when onCreate reaches this step
        // becomes the next one in the chain.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler handler = new Thread.UncaughtExceptionHandler() {
            // Logs the message, then passes the exception to the earlier handler.
            public void uncaughtException(Thread thread, Throwable ex) {
                Log.e("devlog", String.valueOf(ex.getMessage()));
                // With no earlier handler, the exception is only logged here.
                if (previous != null) {
                    previous.uncaughtException(thread, ex);
                }
            }
        };
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }

    private void registerActiviyLifecycle() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Both values default to an empty string. The locale is applied only when both are
                // saved and LocaleUtils reports it as not yet saved, and the application context
                // and the activity then get the same language and country.
                String language = (String) SharedPrefs.getValue(activity, "sp_language", "");
                String country = (String) SharedPrefs.getValue(activity, "sp_country", "");
                Log.e("devlog-language", language);
                if (!TextUtils.isEmpty(language) && !TextUtils.isEmpty(country) && !LocaleUtils.isLocaleSaved(activity)) {
                    // update activity locale
                    Locale locale = new Locale(language, country);
                    LocaleUtils.updateLocale(getApplicationContext(), new Locale(language, country));
                    LocaleUtils.updateLocale(activity, locale);
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                appCount++;
                if (isRunInBackground) {
                    Log.i("devlog", "Tinker.CricBoss11ApplicationLike-----go to foreground");
                    isRunInBackground = false;
                    //进入后台重新打开app检查
                    UserApiCalls.reportDot(Dot.OPEN_APP_FROM_BACKGOUND.getValue(), "", new ResponseObserver(false));
                    // ForegroundGuard is told about the return only for a logged-in user, while
                    // the dot is sent either way.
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
                // Example: A starts (1); A opens B and B starts (2); A stops (1); the user leaves
                // and B stops (0), which sets isRunInBackground. The next start raises the count
                // to 1 and takes the foreground branch.
                appCount--;
                if (appCount == 0) {
                    isRunInBackground = true;
                    // Receives the last activity to stop, whether or not a user is logged in.
                    ForegroundGuard.onBackground(activity);
                    Log.i("devlog", "Tinker.CricBoss11ApplicationLike-----go to background");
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
        // Sends the plain open-app dot first, then the system-language and app-language dots.
        UserApiCalls.reportDot(Dot.OPEN_APP.getValue(), "", new ResponseObserver(false));

        // Takes the first system locale, so the list must not be empty. English with country US
        // gives "English(en) - United States(US)".
        Locale locale = LocaleUtils.getSystemLocales().get(0);
        String systemLanguage = locale.getDisplayLanguage() + "(" + locale.getLanguage() + ") - "
                + locale.getDisplayCountry() + "(" + locale.getCountry() + ")";
        String appLanguage = (String) SharedPrefs.getValue(getApplication(), "sp_language", "");
        if (TextUtils.isEmpty(appLanguage)) {
            // A missing saved app language is reported as "Auto".
            appLanguage = "Auto";
        }

        Log.e("devlog", "system language : " + systemLanguage);
        Log.e("devlog", "app language : " + appLanguage);

        UserApiCalls.reportDot(Dot.SYSTEM_LANGUAGE.getValue(), systemLanguage, new ResponseObserver(false));
        UserApiCalls.reportDot(Dot.APP_LANGUAGE.getValue(), appLanguage, new ResponseObserver(false));

    }

}
