package com.cricpanga.cricket.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cricpanga.cricket.AppHost;

import org.robolectric.Robolectric;

import java.util.List;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.config.AppSettings;
import app.util2.UserSession;
import com.alrara.mydream11.bean.UserInfo;

/** Small steps the wallet tests share: open what the app starts, tap a row by its text, read a screen. */
final class Screens {
    private Screens() {
    }

    interface Start {
        void from(Activity host) throws Exception;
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

    /** Runs the app's own call from a host activity and opens the activity it started. */
    static <T extends Activity> T open(Start start) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        start.from(host);
        return follow(host);
    }

    /** Opens the activity that from started last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        AppHost.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        T screen = (T) Robolectric.buildActivity(type, next).setup().get();
        AppHost.runFor(1500);
        return screen;
    }

    /** Where from's next started activity goes (its class name), or null. */
    static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    static List<String> texts(Activity a) {
        return AppHost.visibleTexts(a.getWindow().getDecorView());
    }

    /** Taps the shown view with this text (or the list row / clickable parent holding it). */
    static boolean tap(View v, String text) {
        if (!v.isShown()) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            while (!v.isClickable() && v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) {
                v = (View) v.getParent();
            }
            v.performClick();
            AppHost.runFor(1500);
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void tap(Activity a, String text) {
        if (!tap(a.getWindow().getDecorView(), text)) {
            throw new AssertionError("no \"" + text + "\" in " + texts(a));
        }
    }
}
