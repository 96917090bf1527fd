package com.cricpanga.cricket.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cricpanga.cricket.AppHost;

import java.util.List;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.config.AppSettings;
import app.util2.UserSession;
import com.alrara.mydream11.bean.UserInfo;

/** Small steps the wallet tests share: log in with the config loaded, read a screen. */
final class Screens {
    private Screens() {
    }

    /** Logs in and loads the app config and the user's profile, as the main screen does on start. */
    static void logInWithConfig() throws Exception {
        AppHost.logIn();
        AppSettings.fetchAppConfig();
        ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>(false) {
            @Override
            public void onSuccess(UserInfo result) {
                UserSession.setUserInfo(result);
            }
        });
        AppHost.runUntil(() -> AppSettings.getAppConfig() != null && UserSession.getUserInfo() != null);
    }

    /** Where from's next started activity goes (its class name), or null. */
    static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }
}
