package com.cricpanga.cricket.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.cricpanga.cricket.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.config.AppSettings;
import app.dialog.ServerUpgradeDialog;
import app.util2.UserSession;
import stubserver.StandInServer;

/** The server's app config and the global handling of error codes (api.ResponseObserver). */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest extends AppHost.Harness {
    @Before
    public void fresh() throws Exception {
        AppHost.freshInstall();
        AppSettings.appConfig = null; // nothing fetched in this process yet
    }

    static MainActivity main() throws Exception {
        AppHost.logIn();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // The main screen fetches the config when none is cached; the limits follow the server's values,
    // and after a restart (nothing in memory) they come from the cached copy.
    @Test
    public void mainFetchesConfigLimitsFollowItAndSurviveRestart() throws Exception {
        assertEquals(50, AppSettings.getMinWithdrawAmount(), 0); // built-in value before any fetch
        main();
        AppHost.runUntil(() -> AppSettings.appConfig != null);
        assertEquals(100, AppSettings.getMinWithdrawAmount(), 0);
        assertEquals(10000, AppSettings.getMaxDepositedAmount(), 0);
        AppSettings.appConfig = null;
        assertEquals(100, AppSettings.getMinWithdrawAmount(), 0);
    }

    // A session the server no longer knows (10001) logs the user out and relaunches the app.
    @Test
    public void expiredSessionLogsOutAndRelaunches() throws Exception {
        AppHost.logIn();
        StandInServer.reset(); // the server forgets every session
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.runUntil(() -> !UserSession.isLoggedIn());
        Intent[] next = new Intent[1];
        AppHost.runUntil(() -> (next[0] = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()) != null
                && SplashActivity.class.getName().equals(next[0].getComponent().getClassName()));
        assertTrue(main.isFinishing());
    }

    // While the server is in maintenance (999) the app shows the maintenance notice; another error
    // code shows its message on the screen on top.
    @Test
    public void maintenanceShowsNoticeOtherCodesShowMessage() throws Exception {
        Activity main = main();
        AppHost.runFor(1000);
        ApiRequests2.applyCode("NO-SUCH-COUPON", new ResponseObserver<JsonResult>(false));
        AppHost.runUntil(() -> AppHost.visibleTexts(main.getWindow().getDecorView())
                .contains(main.getString(com.cricpanga.cricket.R.string.coupons_error_code_not_exist)));
        assertFalse(AppHost.shownDialog() instanceof ServerUpgradeDialog);

        StandInServer.maintenance(true);
        ApiRequests2.loadUserInfo(new ResponseObserver<>(false));
        AppHost.runUntil(() -> AppHost.shownDialog() instanceof ServerUpgradeDialog);
        assertNotNull(AppHost.shownDialog().findViewById(com.cricpanga.cricket.R.id.tv_ok));
    }
}
