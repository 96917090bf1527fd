package com.cricpanga.cricket.wallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.cricpanga.cricket.AppHost;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.Navigator;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    interface Go { void go(Activity host) throws Exception; }

    static void show(String name, Go go) {
        try {
            Activity host = Robolectric.setupActivity(Activity.class);
            go.go(host);
            Intent i = shadowOf(host).getNextStartedActivity();
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            AppHost.runFor(2000);
            System.out.println("=== " + name + ": " + AppHost.visibleTexts(a.getWindow().getDecorView()));
            System.out.println("    dialog: " + (AppHost.shownDialog() == null ? null : AppHost.visibleTexts(AppHost.shownDialog().getWindow().getDecorView())));
        } catch (Throwable t) {
            System.out.println("=== " + name + " FAILED: " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void explore() throws Exception {
        StandInServer.reset();
        AppHost.logIn();
        show("withdraw", h -> Navigator.startWithdrawActivity(h));
        show("verify", h -> Navigator.startVerifyAccountActivity(h));
        show("rewards", h -> Navigator.startRewardsAndOffersActivity(h));
        show("referrals", h -> Navigator.startMyReferralsActivity(h, null));
        show("pantip", h -> app.pay.bridge.PayManager.getInstance().openPanCardUploadUi(h, "M1"));
        show("weblogin", h -> app.pay.bridge.PayManager.getInstance().openVdmLoginUi(h, "M1", "no_vdm"));
    }
}
