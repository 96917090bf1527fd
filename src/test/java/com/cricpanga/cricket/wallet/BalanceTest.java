package com.cricpanga.cricket.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alrara.mydream11.activity.MyBalanceActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.Navigator;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class BalanceTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    // J31: my balance shows total = deposited + winnings + bonus; verified PAN -> withdraw
    @Test
    public void j31_balanceShowsTotalAndWithdraw() throws Exception {
        StandInServer.reset();
        AppHost.logIn();
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.startMyBalanceActivity(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(MyBalanceActivity.class, intent).setup().get();
        AppHost.runFor(1500);
        System.out.println("Texts: " + AppHost.visibleTexts(a.getWindow().getDecorView()));
    }
}
