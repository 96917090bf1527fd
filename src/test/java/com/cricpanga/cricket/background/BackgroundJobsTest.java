package com.cricpanga.cricket.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.NotifyActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.service.MyFirebaseMessagingService;
import com.alrara.mydream11.service.NotificationService;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import app.cache.AppUpdater;
import app.cache.TinkerUpdater;
import com.alrara.mydream11.tinker.service.SampleResultService;
import com.tencent.tinker.lib.service.PatchResult;
import app.dialog.UploadApkDialog;
import app.util2.DeviceInfo;
import app.util2.SharedPrefs;
import app.util2.UserSession;
import stubserver.StandInServer;

/** The background jobs: notification poll, push token, app update, hot patch, analytics dots. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest extends AppHost.Harness {
    static final String APK = "http://server.example/files/update.apk";

    @Before
    public void fresh() throws Exception {
        AppHost.freshInstall();
        AppUpdater.getInstance().release(); // the updater is a singleton: forget the last test's screen
    }

    static Intent next(Activity from, Class<?> type) {
        for (Intent i = shadowOf(from).getNextStartedActivity(); i != null; i = shadowOf(from).getNextStartedActivity()) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return i;
            }
        }
        return null;
    }

    static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    static MainActivity main() throws Exception {
        AppHost.logIn();
        MainActivity main = AppHost.open(MainActivity.class, null);
        AppHost.runFor(1000);
        return main;
    }

    // The main screen starts the poll service; a poll stores the server's notifications, lights the
    // bell's red dot, and the bell opens them from the store with their texts and date headers.
    @Test
    public void pollStoresNotificationsAndBellShowsThem() throws Exception {
        MainActivity main = main();
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(NotificationService.class, service).create();
        AppHost.runUntil(() -> main.findViewById(R.id.red_dot_c).isShown());

        main.findViewById(R.id.iv_warning).performClick();
        NotifyActivity screen = AppHost.open(NotifyActivity.class, next(main, NotifyActivity.class));
        AppHost.runFor(1000);
        List<String> texts = AppHost.visibleTexts(screen.rv);
        int welcome = texts.indexOf("Welcome: Create your first team and join a contest.");
        int deposit = texts.indexOf("500 has been added to your balance");
        int withdraw = texts.indexOf("Your withdrawal of 200 was successful");
        assertTrue(texts.toString(), welcome >= 0 && welcome < deposit && deposit < withdraw); // newest first
        assertTrue(texts.indexOf("Older") < deposit);
        assertFalse((Boolean) SharedPrefs.getValue("key_noti_unread", true));
    }

    // Tapping a money notification opens the balance, a match notification closes the list.
    @Test
    public void tapMoneyOpensBalanceTapMatchCloses() throws Exception {
        AppHost.logIn();
        NotifyActivity screen = AppHost.open(NotifyActivity.class, null);
        AppHost.runUntil(() -> screen.notifications.size() >= 3);
        RecyclerView rv = screen.rv;
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 4000);
        int money = -1, match = -1;
        for (int i = 0; i < screen.notifications.size(); i++) {
            int type = screen.notifications.get(i).getType();
            money = type == 3 ? i : money;
            match = type == 7 ? i : match;
        }
        rv.findViewHolderForAdapterPosition(money).itemView.findViewById(R.id.ll_container).performClick();
        assertNotNull(next(screen, com.alrara.mydream11.activity.MyBalanceActivity.class));
        assertFalse(screen.isFinishing());
        rv.findViewHolderForAdapterPosition(match).itemView.findViewById(R.id.ll_container).performClick();
        assertTrue(screen.isFinishing());
    }

    // A new push token reaches the app's service; without a Firebase set-up (as here) it must not
    // crash the service, and a token the app holds goes to the server for the logged-in user only.
    @Test
    public void tokenGoesToServerOnlyForLoggedInUser() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-1");
        AppHost.runFor(500);
        app.main.core.push.PushTokenHelper.sendToken("token-2");
        AppHost.runFor(500);
        assertTrue(StandInServer.received("user/fcm/updateToken").isEmpty());

        AppHost.logIn();
        app.main.core.push.PushTokenHelper.sendToken("token-3");
        AppHost.runFor(2000);
        Map sent = StandInServer.received("user/fcm/updateToken").get(0);
        assertEquals("token-3", sent.get("fcmToken"));
        assertEquals(DeviceInfo.getDeviceId(), sent.get("imei"));
    }

    // A newer version offered by the server shows the update notes; "update now" downloads the APK
    // and hands it to the installer through the app's FileProvider.
    @Test
    public void newerVersionDownloadsAndOpensInstaller() throws Exception {
        StandInServer.offerVersion(99999, 1, APK);
        MainActivity main = main();
        AppHost.runUntil(() -> shown(UploadApkDialog.class) != null);
        Dialog dialog = shown(UploadApkDialog.class);
        List<String> texts = AppHost.visibleTexts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Faster team creation") && texts.contains("New quiz rooms"));
        assertTrue(dialog.findViewById(R.id.iv_close).isShown());

        dialog.findViewById(R.id.tv_update_now).performClick();
        Intent[] install = new Intent[1];
        AppHost.runUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals("content", install[0].getData().getScheme());
        assertEquals(main.getPackageName() + ".fileProvider", install[0].getData().getAuthority());
        File apk = new File(main.getCacheDir(), AppUpdater.APK_PATH);
        assertEquals("stand-in update update.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
    }

    // A forced update (state 2) has no close button; an offer that is not newer or has no http(s)
    // address shows nothing.
    @Test
    public void forcedHasNoCloseOldOrBadOffersShowNothing() throws Exception {
        StandInServer.offerVersion(99999, 2, APK);
        Activity main = main();
        AppHost.runUntil(() -> shown(UploadApkDialog.class) != null);
        assertFalse(shown(UploadApkDialog.class).findViewById(R.id.iv_close).isShown());
        AppUpdater.getInstance().release();

        int current = DeviceInfo.getVersionCode(main);
        for (String[] offer : new String[][]{{String.valueOf(current), APK}, {"99999", "ftp://server.example/update.apk"}}) {
            StandInServer.offerVersion(Integer.parseInt(offer[0]), 1, offer[1]);
            AppUpdater.getInstance().checkUpdate(main);
            AppHost.runFor(1000);
            assertNull(offer[1], shown(UploadApkDialog.class));
        }
    }

    static final String PATCH = "http://server.example/files/patch.apk";
    static final String PATCH_MD5 = md5("stand-in update patch.apk");

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String patchHandedToTinker() { // Tinker's patch service, started with the patch file
        Intent service;
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (service != null && !service.hasExtra("patch_path_extra"));
        return service == null ? null : service.getStringExtra("patch_path_extra");
    }

    // The start-up check finds a new patch for this build: it is downloaded, its md5 checked and
    // handed to Tinker; once Tinker reports it applied, later checks leave it alone.
    @Test
    public void newPatchDownloadedCheckedAppliedOnce() throws Exception {
        StandInServer.offerPatch("1.0.0", 1, PATCH, PATCH_MD5);
        String[] path = new String[1];
        AppHost.runUntil(() -> (path[0] = patchHandedToTinker()) != null);
        File patch = new File(RuntimeEnvironment.getApplication().getCacheDir(), TinkerUpdater.PATCH_PATH);
        assertEquals(patch.getAbsolutePath(), path[0]);

        PatchResult result = new PatchResult();
        result.isSuccess = true;
        result.patchVersion = PATCH_MD5;
        result.rawPatchFilePath = path[0];
        Robolectric.buildService(SampleResultService.class).create().get().onPatchResult(result);
        patch.delete();
        TinkerUpdater.getInstance().startPeriodicCheck();
        AppHost.runFor(2000);
        assertFalse(patch.exists());
        assertNull(patchHandedToTinker());
    }

    // A patch whose md5 does not match is dropped; a rollback (state 2) or a patch for another build
    // forgets the applied patch, so it would be fetched again.
    @Test
    public void badMd5DroppedRollbackForgetsPatch() throws Exception {
        StandInServer.offerPatch("1.0.0", 1, PATCH, md5("something else"));
        AppHost.runFor(3000);
        assertNull(patchHandedToTinker());
        assertFalse(new File(RuntimeEnvironment.getApplication().getCacheDir(), TinkerUpdater.PATCH_PATH).exists());

        for (String[] offer : new String[][]{{"1.0.0", "2"}, {"1.0.1", "1"}}) {
            TinkerUpdater.getInstance().saveMd5(PATCH_MD5);
            StandInServer.offerPatch(offer[0], Integer.parseInt(offer[1]), PATCH, PATCH_MD5);
            TinkerUpdater.getInstance().startPeriodicCheck();
            AppHost.runUntil(() -> TinkerUpdater.getInstance().getSavedMd5().isEmpty());
        }
    }

    // A screen's button sends its analytics dot to the operation log with the device and user.
    @Test
    public void buttonSendsDotWithDeviceAndUser() throws Exception {
        SharedPrefs.putValue("sp_language", "en");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_visitor_login).performClick();
        AppHost.runUntil(() -> dots(Dot.VISITOR_LOGIN) != null);
        Map dot = dots(Dot.VISITOR_LOGIN);
        assertEquals(DeviceInfo.getUuid(), dot.get("device_id"));
        assertEquals("0", dot.get("user_id"));
    }

    // A logged-in user's dot carries the user's id and the event's extra value (here the match).
    @Test
    public void loggedInDotCarriesUserAndExtra() throws Exception {
        MainActivity main = main();
        RecyclerView matches = main.findViewById(R.id.rv_matches);
        AppHost.runUntil(() -> matches.getChildCount() > 0);
        matches.getChildAt(0).findViewById(R.id.cv).performClick();
        AppHost.runUntil(() -> dots(Dot.HOME_MATCH_CLICK) != null);
        Map dot = dots(Dot.HOME_MATCH_CLICK);
        assertEquals(String.valueOf(UserSession.getUserId()), dot.get("user_id"));
        assertEquals("501", dot.get("ext_params"));
    }

    static Map dots(Dot dot) {
        try {
            for (Map m : StandInServer.received("log/user_op/add")) {
                if (String.valueOf(dot.getValue()).equals(m.get("op_type"))) {
                    return m;
                }
            }
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
