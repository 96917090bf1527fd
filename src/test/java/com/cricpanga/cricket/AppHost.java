package com.cricpanga.cricket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.util2.UserSession;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import stubserver.StandInServer;

/**
 * The host's part of running the app under Robolectric, and no more: it starts the stand-in server,
 * delivers the launcher intent to the activity the manifest names, lets the main looper run while the
 * app's own background calls complete, and reads back what the screen shows.
 */
public final class AppHost {
    private AppHost() {
    }

    public static void startServer() {
        try {
            StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server", e);
        }
    }

    /** The user of the stand-in's data file. */
    public static final String PHONE = "919876543210";

    /** Logs in as the app does it (S:user/sms, then S:user/loginByCode with the code the stand-in sent). */
    public static LoginInfo logIn() throws IOException {
        final boolean[] sent = new boolean[1];
        UserApiCalls.applyCode(PHONE, new ResponseObserver<JsonResult>(false) {
            @Override
            public void onSuccess(JsonResult response) {
                sent[0] = true;
            }
        });
        runUntil(() -> sent[0]);
        final LoginInfo[] info = new LoginInfo[1];
        UserApiCalls.loginWithCode(PHONE, StandInServer.otp(PHONE), new ResponseObserver<LoginInfo>(false) {
            @Override
            public void onSuccess(LoginInfo response) {
                UserSession.setLoginInfo(response);
                info[0] = response;
            }
        });
        runUntil(() -> info[0] != null);
        return info[0];
    }

    /**
     * Creates the manifest's content providers, as Android does before the app starts and Robolectric
     * leaves out (FacebookInitProvider starts the Facebook SDK that LoginActivity uses).
     */
    public static void installProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (android.content.pm.ProviderInfo info : context.getPackageManager()
                .getPackageInfo(context.getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(android.content.ContentProvider.class))
                    .create(info);
        }
    }

    /** Lets the main looper run until the condition holds (at most 10 s). */
    public static void runUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            runFor(50);
        }
    }

    /** Launches the activity that the manifest marks as the launcher, as the system launcher would. */
    public static Activity launchLauncher() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        intent.setClassName(context, info.activityInfo.name);
        Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        runFor(1500);
        return activity;
    }

    /** Lets the main looper run for the given time, so that replies of background calls are delivered. */
    public static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The dialog on top, or null. */
    public static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Draws the view (its window's content) into a PNG file. */
    public static File writePng(View root, File file) throws IOException {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
