package app.core.common.cache.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import java.util.Collections;

/**
 * The app's one entry to Facebook login. The login screen registers its callback and forwards
 * its activity results here; the login and register pages start the login.
 */
public class FacebookManager {
    private static FacebookManager instance;

    private final CallbackManager callbackManager = CallbackManager.Factory.create();

    public static synchronized FacebookManager getInstance() {
        if (instance == null) {
            instance = new FacebookManager();
        }
        return instance;
    }

    public void registerCallback(FacebookLoginCallback callback) {
        LoginManager.getInstance().registerCallback(callbackManager, callback);
    }

    /**
     * Opens the Facebook login for the public profile; the outcome reaches the registered
     * callback through onActivityResult.
     */
    public void login(Activity activity) {
        LoginManager.getInstance().logInWithReadPermissions(activity, Collections.singletonList("public_profile"));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The login screen is closing: its callback no longer hears login results.
     */
    public void stopTracking() {
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }
}
