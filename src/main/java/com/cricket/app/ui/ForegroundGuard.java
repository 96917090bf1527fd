package com.cricket.app.ui;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alrara.mydream11.bean.LoginInfo;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.util2.UserSession;

/**
 * Checks the session again when the app comes back from the background. The login is confirmed
 * with the stored token (user/loginByToken); a session the server no longer accepts is ended by
 * ResponseObserver's logout code.
 */
public class ForegroundGuard {
    public static final String TAG = "ForegroundGuard";

    /**
     * elapsedRealtime at the last move to the background, 0 before the first one.
     */
    public static long backgroundAt;

    public static void onBackground(Activity activity) {
        backgroundAt = SystemClock.elapsedRealtime();
        Log.i(TAG, "background from " + activity.getClass().getSimpleName());
    }

    public static void onForeground(Activity activity) {
        if (backgroundAt > 0) {
            Log.i(TAG, "foreground in " + activity.getClass().getSimpleName() + " after "
                    + (SystemClock.elapsedRealtime() - backgroundAt) + " ms");
        }
        UserApiCalls.autoLogin(new ResponseObserver<LoginInfo>(false) {
            @Override
            public void onSuccess(LoginInfo data) {
                // Kept only with a token and an id, as on the splash screen.
                if (data != null && !TextUtils.isEmpty(data.getToken()) && data.getId() > 0) {
                    UserSession.setLoginInfo(data);
                }
            }

            @Override
            public void showErrorMessage(long errorCode, String errorMessage) {
            }
        });
    }
}
