package com.cricpanga.cricket.entry;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrara.mydream11.activity.MainActivity;
import com.cricpanga.cricket.AppHost;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import api.ResponseObserver;

/** The entry tests' shared steps: open the main screen, follow to the screen an activity started, read it. */
final class Screens {
    private Screens() {
    }

    static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppHost.runFor(1000);
        return main;
    }

    /** The screen the activity started last, opened as the system would (checks its class). */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        AppHost.runFor(1000);
        return a;
    }

    /** The simple class name of the screen the activity started last, with its key_url or key_code extra. */
    static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        String extra = next.hasExtra("key_url") ? next.getStringExtra("key_url") : next.getStringExtra("key_code");
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + (extra != null ? " " + extra : "");
    }

    /** Runs one of the app's server calls and waits for its answer. */
    static <T> T call(Consumer<ResponseObserver<T>> request) {
        final List<T> answer = new ArrayList<>();
        request.accept(new ResponseObserver<T>(false) {
            @Override
            public void onSuccess(T response) {
                answer.add(response);
            }
        });
        AppHost.runUntil(() -> !answer.isEmpty());
        return answer.get(0);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String error(Activity a, int inputLayout) {
        return String.valueOf(((TextInputLayout) a.findViewById(inputLayout)).getError());
    }

    /** Whether the screen shows the string (as a text or in a top snack bar). */
    static boolean shows(Activity a, int string) {
        return AppHost.visibleTexts(a.getWindow().getDecorView()).contains(a.getString(string));
    }
}
