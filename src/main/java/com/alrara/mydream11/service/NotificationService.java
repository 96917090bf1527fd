/*
 * Polls the server for new notifications while a user is signed in, using a repeating Handler task
 * that starts when the service is created and stops when it is destroyed. Each poll asks for
 * notifications after lastNotificationId and stores any that arrive in NotificationStore. It then
 * moves the cursor to the id of the last one received, sets the unread flag in SharedPrefs and
 * posts a NotificationRefreshEvent on EventBus. The cursor and user id are static, so they outlive
 * a single service instance.
 */
package com.alrara.mydream11.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.alrara.mydream11.bean.NotificationBean;
import com.alrara.mydream11.bean.NotificationList;
import com.alrara.mydream11.event.NotificationRefreshEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.config.AppSettings;
import app.notification.NotificationStore;
import app.util2.SharedPrefs;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;

public class NotificationService extends Service {

    public Handler handler = new Handler();

    /**
     * Cursor for the next request; it is reset to 0 when no user is signed in and reloaded from
     * NotificationStore whenever the signed-in user id changes.
     */
    public static long lastNotificationId = 0;
    public static long lastUserId = 0;

    public Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (UserSession.getUserId() > 0) {
                // A different user since the last poll restarts from the id NotificationStore
                // holds instead of continuing the previous cursor.
                if (lastUserId != UserSession.getUserId()) {
                    lastUserId = UserSession.getUserId();
                    lastNotificationId = NotificationStore.getInstance().getLastNotificationId();
                }
                ApiRequests2.loadNotifications(lastNotificationId, new ResponseObserver<NotificationList>(false) {
                    @Override
                    public void onSuccess(NotificationList response) {
                        // The response arrives later, so sign-in is checked again; if the user
                        // logged out in the meantime, nothing is saved or announced.
                        if (UserSession.getUserId() > 0 && response != null) {
                            if (response.getNoti() != null && response.getNoti().size() > 0) {
                                NotificationStore.getInstance().saveNotifications(response.getNoti());
                                // The cursor becomes the id of the list's final element, so the
                                // next request starts after it.
                                lastNotificationId = ((NotificationBean) response.getNoti().get(response.getNoti().size() - 1)).getId();
                                SharedPrefs.putValue("key_noti_unread", true);
                                EventBus.getDefault().post(new NotificationRefreshEvent());
                            }
                        }
                    }

                    @Override
                    public void showErrorMessage(long errorCode, String errorMessage) {

                    }
                });
            } else {
                lastUserId = 0;
                lastNotificationId = 0;
            }
            // Reschedules itself; onDestroy sets handler to null, which ends the chain even if a
            // run is already in progress.
            if (handler != null) {
                handler.postDelayed(this, AppSettings.PAGE_SIZE);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        if (handler == null) {
            handler = new Handler();
        }
        lastUserId = UserSession.getUserId();
        lastNotificationId = NotificationStore.getInstance().getLastNotificationId();
        // Clears anything already queued so two poll chains never run at once, then schedules the
        // first poll after half the usual interval.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(pollTask, AppSettings.PAGE_SIZE / 2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
