package app.main.core.push;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.bean.JsonResult;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.config.Constants;
import app.util2.SharedPrefs;
import app.util2.UserSession;

/**
 * Sends this device's push token to the server (user/fcm/updateToken). Runs when Firebase hands
 * out a new token and when a logged-in user opens the main screen.
 */
public class PushTokenHelper {
    public static final String TAG = "PushTokenHelper";

    public static void refresh() {
        Context context = CricBoss11ApplicationLike.getApplicationContext();
        // Without a Firebase configuration no app is set up and there is no token to ask for.
        if (FirebaseApp.getApps(context).isEmpty()) {
            Log.w(TAG, "Firebase is not set up, no push token");
            return;
        }
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {
                if (!task.isSuccessful() || task.getResult() == null) {
                    Log.w(TAG, "getting the push token failed", task.getException());
                    return;
                }
                sendToken(task.getResult().getToken());
            }
        });
    }

    /**
     * The token is kept under SP_FCM_TOKEN. The server ties it to the user of the request headers,
     * so it is sent only while someone is logged in.
     */
    public static void sendToken(String token) {
        SharedPrefs.putValue(Constants.SP_FCM_TOKEN, token);
        if (UserSession.isLoggedIn()) {
            ApiRequests2.updateFcmToken(token, new ResponseObserver<JsonResult>(false) {
                @Override
                public void showErrorMessage(long errorCode, String errorMessage) {
                }
            });
        }
    }
}
