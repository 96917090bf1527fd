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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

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

    /** A fresh install: the stand-in's data as in data.json, and no session kept in memory by an earlier test. */
    public static void freshInstall() throws IOException {
        StandInServer.reset();
        UserSession.logout();
    }

    /** The stand-in's data as in data.json, logged in as its user. */
    public static LoginInfo freshLogIn() throws IOException {
        StandInServer.reset();
        return logIn();
    }

    /** The user of the stand-in's data file. */
    public static final String PHONE = "919876543210";

    /** Logs in as the app does it (S:user/sms, then S:user/loginByCode with the code the stand-in sent). */
    public static LoginInfo logIn() throws IOException {
        return logIn(PHONE);
    }

    /** Logs in with the given phone as the app does it (a new phone is a new user). */
    public static LoginInfo logIn(String phone) throws IOException {
        final boolean[] sent = new boolean[1];
        UserApiCalls.sendSms(phone, new ResponseObserver<JsonResult>(false) {
            @Override
            public void onSuccess(JsonResult response) {
                sent[0] = true;
            }
        });
        runUntil(() -> sent[0]);
        final LoginInfo[] info = new LoginInfo[1];
        UserApiCalls.loginWithCode(phone, StandInServer.otp(phone), new ResponseObserver<LoginInfo>(false) {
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

    /** The screens the test opened, newest first: closeScreens() destroys them, so that none stays subscribed to events. */
    public static final List<ActivityController<? extends Activity>> OPENED = new ArrayList<>();

    /** Opens the activity with the intent as the system would, and keeps it for closeScreens(). */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        OPENED.add(0, controller);
        return controller.setup().visible().get();
    }

    /** Opens the activity the intent names (kept for closeScreens()) and lets it load for a moment. */
    public static Activity open(Intent intent) {
        try {
            Activity a = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
            runFor(300);
            return a;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The controller of a screen the test opened (to replay its life cycle). */
    public static ActivityController<? extends Activity> controller(Activity screen) {
        for (ActivityController<? extends Activity> controller : OPENED) {
            if (controller.get() == screen) {
                return controller;
            }
        }
        throw new AssertionError("not opened by the test: " + screen);
    }

    /** Destroys the test's screens, newest first (call it in @After), as the system would. */
    public static void closeScreens() {
        for (ActivityController<? extends Activity> controller : OPENED) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
        OPENED.clear();
    }

    /** One of the app's own calls made from a host activity. */
    public interface Start {
        void from(Activity host) throws Exception;
    }

    /** Runs the app's own call from a host activity and opens the activity it started. */
    public static <T extends Activity> T open(Start start) throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        start.from(host);
        return follow(host);
    }

    /** Opens the activity that from started last (waits for it), and lets it load. */
    public static <T extends Activity> T follow(Activity from) throws Exception {
        return started(from, null);
    }

    /** Opens the activity that from started last (waits for it; checks its class unless type is null), and lets it load. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (type != null) {
            org.junit.Assert.assertEquals(type.getName(), next.getComponent().getClassName());
        }
        T screen = (T) open(next);
        runFor(1200);
        return screen;
    }

    /** Runs one of the app's server calls and waits for its answer. */
    public static <T> T call(Consumer<ResponseObserver<T>> request) {
        final List<T> answer = new ArrayList<>();
        request.accept(new ResponseObserver<T>(false) {
            @Override
            public void onSuccess(T response) {
                answer.add(response);
            }
        });
        runUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The shown text view with this text under root, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the shown view with this text (or the clickable view or list row holding it), then lets the app answer. */
    public static void tap(View root, String text, long thenRunMillis) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + visibleTexts(root));
        }
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View
                && !(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        runFor(thenRunMillis);
    }

    /** Taps the view with this text on the screen, then lets the app answer for 1.5 s. */
    public static void tap(Activity a, String text) {
        tap(a.getWindow().getDecorView(), text, 1500);
    }

    /** What every job test class shares: the stand-in server started once, and the test's screens destroyed after each test. */
    public abstract static class Harness {
        @org.junit.BeforeClass
        public static void startServerOnce() {
            startServer();
        }

        /** Destroys the screens the test opened, so that none stays subscribed to the app's event bus. */
        @org.junit.After
        public void closeOpenedScreens() {
            closeScreens();
        }
    }
}
