/*
 * Receives Firebase Cloud Messaging callbacks for this app. Of the five overridden callbacks,
 * three only call the superclass. An incoming message is only logged by its sender under the tag
 * zsg. A new registration token is logged, and then PushTokenHelper.refresh() is called without
 * the token being passed to it.
 */
package com.alrara.mydream11.service;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.main.core.push.PushTokenHelper;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d("zsg", "From: " + remoteMessage.getFrom());
    }

    @Override
    public void onMessageSent(@NonNull String s) {
        super.onMessageSent(s);
    }

    @Override
    public void onNewToken(@NonNull String s) {
        super.onNewToken(s);
        Log.e("zsg", "Refreshed token: " + s);

        PushTokenHelper.refresh();
    }

    @Override
    public void onSendError(@NonNull String s, @NonNull Exception e) {
        super.onSendError(s, e);
    }

    private void handleNotification(Context context, String title, String msg) {
    }
}
