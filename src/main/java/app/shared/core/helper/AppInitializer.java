package app.shared.core.helper;

import android.app.Application;
import android.content.Intent;

import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.service.NotificationService;

import app.main.core.push.PushTokenHelper;

/**
 * Start-up work of the main screen, which only a logged-in user reaches: starts the notification
 * polling service and sends the push token for this user.
 */
public class AppInitializer {

    public static void init() {
        Application application = CricBoss11ApplicationLike.getApplicationContext();
        // A started service: a second start while it runs only reaches onStartCommand.
        application.startService(new Intent(application, NotificationService.class));
        PushTokenHelper.refresh();
    }
}
