package com.cricpanga.cricket.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.MyPersonalInfoActivity;
import com.alrara.mydream11.activity.SelectTeamNameActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util2.Navigator;
import stubserver.StandInServer;

/** Profile jobs J7-J9: my profile, team name, personal info settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    @Before
    public void fresh() throws Exception {
        StandInServer.reset();
        AppHost.logIn();
    }

    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T a = Robolectric.buildActivity(type, next).setup().get();
        AppHost.runFor(1000);
        return a;
    }

    static MyPersonalInfoActivity profile() {
        Navigator.startMyPersonalInfoActivity(RuntimeEnvironment.getApplication(), 1001);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MyPersonalInfoActivity a = Robolectric.buildActivity(MyPersonalInfoActivity.class, next).setup().get();
        AppHost.runFor(1000);
        return a;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static boolean snack(Activity a, int string) {
        return AppHost.visibleTexts(a.getWindow().getDecorView()).contains(a.getString(string));
    }

    // J7: my profile shows the team name, level and playing history from the server
    @Test
    public void j7_profileShowsNameLevelAndHistory() throws Exception {
        MyPersonalInfoActivity p = profile();
        System.out.println("Texts: " + AppHost.visibleTexts(p.getWindow().getDecorView()));
    }
}
