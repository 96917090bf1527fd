package com.cricpanga.cricket.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.activity.MyPersonalInfoActivity;
import com.alrara.mydream11.activity.SelectTeamNameActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.UserSession;

/** My profile, team name, personal info settings. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppHost.Harness {
    @Before
    public void fresh() throws Exception {
        AppHost.freshLogIn();
    }

    static MyPersonalInfoActivity profile() {
        MainActivity main = Screens.main(null);
        main.leftMenuFragment.getView().findViewById(R.id.ll_my_profile).performClick();
        return AppHost.started(main, MyPersonalInfoActivity.class);
    }

    // My profile (drawer row) shows the team name, level and playing history from the server
    @Test
    public void profileShowsNameLevelAndHistory() throws Exception {
        MyPersonalInfoActivity p = profile();
        assertEquals("Ravi Sharma", Screens.text(p, R.id.tv_name));
        assertEquals("Level 1", Screens.text(p, R.id.tv_level));
        assertEquals("4", Screens.text(p, R.id.tv_his_contest_count)); // the seeded user's 4 entries
        assertEquals("2", Screens.text(p, R.id.tv_his_matches_count));
    }

    // The team name must have 6 characters and differ from the current one; a new one is saved once
    @Test
    public void teamNameRules() throws Exception {
        MyPersonalInfoActivity p = profile();
        p.findViewById(R.id.iv_edit_name).performClick();
        SelectTeamNameActivity t = AppHost.started(p, SelectTeamNameActivity.class);
        assertEquals("Team name", Screens.text(t, R.id.tv_title));
        EditText name = t.findViewById(R.id.et_name);
        name.setText("Kings");
        t.findViewById(R.id.tv_save_name).performClick();
        assertTrue(Screens.shows(t, R.string.warning_name_minimum));
        name.setText("Ravi Sharma");
        t.findViewById(R.id.tv_save_name).performClick();
        assertTrue(Screens.shows(t, R.string.warning_name_same));
        assertFalse(t.isFinishing());
        name.setText("Kings XI");
        t.findViewById(R.id.tv_save_name).performClick();
        AppHost.runUntil(t::isFinishing);

        MyPersonalInfoActivity again = profile();
        assertEquals("Kings XI", Screens.text(again, R.id.tv_name));
        assertFalse(again.findViewById(R.id.iv_edit_name).isShown()); // the team name changes once
    }

    static MyInfoSettingActivity settings(MainActivity main) {
        main.leftMenuFragment.getView().findViewById(R.id.ll_my_info_setting).performClick();
        return AppHost.started(main, MyInfoSettingActivity.class);
    }

    // Settings (drawer row) show the profile; an edit is saved on the server; logout returns to the start
    @Test
    public void editInfoAndLogout() throws Exception {
        MainActivity main = Screens.main(null);
        MyInfoSettingActivity s = settings(main);
        assertEquals("My info", Screens.text(s, R.id.tv_title));
        assertEquals("PlayerOne", Screens.text(s, R.id.et_name));
        assertEquals("Pune", Screens.text(s, R.id.et_city));
        ((EditText) s.findViewById(R.id.et_city)).setText("Mumbai");
        s.findViewById(R.id.tv_update_profile).performClick();
        AppHost.runFor(1000);
        assertTrue(Screens.shows(s, R.string.setting_update_success));
        assertEquals("Mumbai", Screens.text(settings(main), R.id.et_city));

        s.findViewById(R.id.ll_logout).performClick();
        AppHost.runFor(1000);
        assertFalse(UserSession.isLoggedIn());
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    // Name, email and city are required (inline errors); nothing is sent until they are valid
    @Test
    public void requiredFields() throws Exception {
        MyInfoSettingActivity s = settings(Screens.main(null));
        ((EditText) s.findViewById(R.id.et_name)).setText("");
        ((EditText) s.findViewById(R.id.et_city)).setText("");
        ((EditText) s.findViewById(R.id.et_email)).setText("not-an-email");
        s.findViewById(R.id.tv_update_profile).performClick();
        AppHost.runFor(1000);

        assertEquals(s.getString(R.string.setting_error_name), Screens.error(s, R.id.til_name));
        assertEquals(s.getString(R.string.setting_error_city), Screens.error(s, R.id.til_city));
        assertEquals(s.getString(R.string.setting_error_email), Screens.error(s, R.id.til_email));
        assertFalse(Screens.shows(s, R.string.setting_update_success));
        assertEquals("Pune", Screens.text(settings(Screens.main(null)), R.id.et_city));
    }
}
