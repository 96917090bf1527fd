package app.core.common.cache.result;

import android.content.Intent;

import app.core.common.cache.facebook.FacebookManager;

/**
 * Hands an activity result to the app-wide result consumers before the activity's fragments see
 * it. The Facebook callback manager is the only one: it ignores request codes it did not start.
 */
public class ActivityResultDispatcher {
    private static ActivityResultDispatcher instance;

    public static synchronized ActivityResultDispatcher getInstance() {
        if (instance == null) {
            instance = new ActivityResultDispatcher();
        }
        return instance;
    }

    public void dispatchResult(int requestCode, int resultCode, Intent data) {
        FacebookManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
