package com.cricpanga.cricket.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.util2.SharedPrefs;
import stubserver.StandInServer;

/** Choosing the app language, on the first launch and from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest extends AppHost.Harness {
    @Before
    public void fresh() throws Exception {
        AppHost.freshInstall();
    }

    /** Taps the language with the given name in the shown language dialog. */
    static Dialog pick(String language) {
        AppHost.runFor(300);
        Dialog dialog = AppHost.shownDialog();
        RecyclerView list = dialog.findViewById(R.id.rv);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (language.equals(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString())) {
                list.getChildAt(i).findViewById(R.id.iv_bg).performClick();
            }
        }
        AppHost.runFor(500);
        return dialog;
    }

    static String lastDot() throws Exception {
        List<Map> dots = StandInServer.received("log/user_op/add");
        Map last = dots.get(dots.size() - 1);
        return last.get("op_type") + " " + last.get("ext_params");
    }

    // On the first launch a tap on a language applies it at once and restarts the start screen in it
    @Test
    public void firstLaunchPicksLanguage() throws Exception {
        Activity splash = AppHost.launchLauncher();
        pick("Telugu");

        assertEquals("te", SharedPrefs.getValue("sp_language", ""));
        assertEquals("50003 Telugu", lastDot());
        assertTrue(splash.isFinishing());
        Activity restarted = AppHost.started(splash, SplashActivity.class);
        assertEquals("లాగిన్", Screens.text(restarted, R.id.tv_login_big));
    }

    // Skip keeps the device language, reports "Auto" and stays on the start screen
    @Test
    public void skipKeepsLanguage() throws Exception {
        Activity splash = AppHost.launchLauncher();
        AppHost.shownDialog().findViewById(R.id.tv_skip).performClick();
        AppHost.runFor(500);

        assertEquals("", SharedPrefs.getValue("sp_language", ""));
        assertEquals("50003 Auto", lastDot());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(AppHost.shownDialog());
    }

    // The drawer's Language row picks a language that applies only on Save, restarting the main screen in it;
    // clearing the pick (Auto) and Save bring the device language back
    @Test
    public void drawerLanguageNeedsSave() throws Exception {
        AppHost.logIn();
        MainActivity main = Screens.main(null);
        main.leftMenuFragment.getView().findViewById(R.id.ll_switch_language).performClick();
        Dialog dialog = pick("Hindi");
        assertEquals("", SharedPrefs.getValue("sp_language", ""));
        dialog.findViewById(R.id.tv_save).performClick();
        AppHost.runFor(500);

        assertEquals("hi", SharedPrefs.getValue("sp_language", ""));
        assertTrue(main.isFinishing());
        MainActivity hindi = AppHost.started(main, MainActivity.class);
        assertTrue(AppHost.visibleTexts(hindi.mTlBottom).contains("मेरे मैच"));

        hindi.leftMenuFragment.getView().findViewById(R.id.ll_switch_language).performClick();
        pick(hindi.getString(R.string.language_hindi)).findViewById(R.id.tv_save).performClick();
        AppHost.runFor(500);
        assertEquals("", SharedPrefs.getValue("sp_language", ""));
        assertEquals("50003 Auto", lastDot());
        MainActivity auto = AppHost.started(hindi, MainActivity.class);
        assertTrue(AppHost.visibleTexts(auto.mTlBottom).contains("My Matches"));
    }
}
