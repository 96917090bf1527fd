package com.cricpanga.cricket.entry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.alrara.mydream11.activity.MainActivity;
import com.cricpanga.cricket.AppHost;
import com.google.android.material.textfield.TextInputLayout;

import org.robolectric.Robolectric;

/** The entry tests' shared steps: open the main screen, read it and where it went. */
final class Screens {
    private Screens() {
    }

    static MainActivity main(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        AppHost.runFor(1000);
        return main;
    }

    /** The simple class name of the screen the activity started last, with its key_url or key_code extra. */
    static String next(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        String extra = next.hasExtra("key_url") ? next.getStringExtra("key_url") : next.getStringExtra("key_code");
        String name = next.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1) + (extra != null ? " " + extra : "");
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
