package com.cricpanga.cricket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;

import app.util2.UserSession;
import shareit.pay.config.SpConfigStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The program's start (README: mvn -B test -Dtest=AppStartTest): the app from its manifest, its launcher
 * activity with the stand-in server behind it. Prints what the screen shows and writes its picture to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppHost.Harness {
    @Test
    public void firstLaunchOffersLoginRegisterAndVisitor() throws Exception {
        UserSession.logout(); // a fresh install: no session kept in memory by an earlier test
        Activity splash = AppHost.launchLauncher();
        View screen = splash.getWindow().getDecorView();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        System.out.println("Texts: " + AppHost.visibleTexts(screen));
        System.out.println("Picture: " + AppHost.writePng(screen, new File("target/start.png")));
        Dialog dialog = AppHost.shownDialog();
        if (dialog != null) {
            View top = dialog.getWindow().getDecorView();
            System.out.println("Dialog: " + AppHost.visibleTexts(top));
            System.out.println("Picture: " + AppHost.writePng(top, new File("target/start-dialog.png")));
        }

        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        for (int id : new int[]{R.id.tv_login_big, R.id.tv_register_big, R.id.tv_visitor_login}) {
            assertTrue(splash.findViewById(id).isShown());
        }
        AppHost.runUntil(() -> !TextUtils.isEmpty(SpConfigStore.getConfigValue("spCloudConfigProd"))); // the pay SDK's config, fetched at start
    }

    // With a saved session the splash logs in by token and opens the main screen.
    @Test
    public void savedSessionLogsInByTokenAndOpensMain() throws Exception {
        AppHost.logIn();
        Activity splash = AppHost.launchLauncher();
        AppHost.runFor(1500);

        assertEquals("com.alrara.mydream11.activity.MainActivity",
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
