package com.cricpanga.cricket.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.activity.SplashActivity;
import com.alrara.mydream11.activity.WebViewActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppSettings;
import app.util2.UserSession;
import java.util.Arrays;


/** The main screen's menus: drawer, More tab, web pages, WhatsApp support, deep links. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppHost.Harness {
    @Before
    public void fresh() throws Exception {
        AppHost.freshLogIn();
    }

    static String tap(MainActivity main, View row) {
        row.performClick();
        return Screens.next(main);
    }

    // The header opens the drawer with name and total balance; its rows open their screens
    @Test
    public void drawerShowsUserAndOpensScreens() throws Exception {
        MainActivity main = Screens.main(null);
        main.findViewById(R.id.iv_header).performClick();
        DrawerLayout d = main.findViewById(R.id.drawerLayout);
        for (int i = 0; i < 20; i++) { // the frames that slide the drawer in
            d.computeScroll();
            AppHost.runFor(50);
        }
        View menu = main.leftMenuFragment.getView();
        assertTrue(menu.isShown());
        // the total balance is deposited 500 + winnings 250 + bonus 75
        assertTrue(AppHost.visibleTexts(menu).containsAll(Arrays.asList("Ravi Sharma", "Level 1", "\u20b9825")));

        assertEquals("MyBalanceActivity", tap(main, menu.findViewById(R.id.ll_my_balance)));
        assertEquals("RewardsAndOffersActivity", tap(main, menu.findViewById(R.id.ll_my_rewards)));
        assertEquals("MyReferralsActivity", tap(main, menu.findViewById(R.id.ll_my_referrals)));
        assertEquals("WebViewActivity " + AppSettings.SYSTEM_POINT_URL, tap(main, menu.findViewById(R.id.ll_point_system)));
    }

    // The More tab shows the app's version; its rows open the enter-code, referral and help pages
    @Test
    public void moreTabRows() throws Exception {
        MainActivity main = Screens.main(null);
        main.mTlBottom.getTabAt(2).select();
        AppHost.runFor(500);
        View more = main.moreFragment.getView();
        assertTrue(more.isShown());
        assertTrue(AppHost.visibleTexts(more).contains("Version 1.0.0"));

        assertEquals("InviteCodeActivity", tap(main, more.findViewById(R.id.cl_enter_code)));
        assertEquals("MyReferralsActivity", tap(main, more.findViewById(R.id.cl_invite_friend)));
        assertEquals("WebViewActivity " + AppSettings.FAQ_URL, tap(main, more.findViewById(R.id.ll_helpdesk)));
        assertEquals("WebViewActivity " + AppSettings.TERMS_URL, tap(main, more.findViewById(R.id.ll_terms_and_conditions)));
    }

    // The web page viewer shows the title and loads the page; a download goes to the browser
    @Test
    public void webPageViewer() throws Exception {
        MainActivity main = Screens.main(null);
        main.moreFragment.getView().findViewById(R.id.ll_how_to_play).performClick();
        WebViewActivity web = AppHost.started(main, WebViewActivity.class);
        assertEquals(web.getString(R.string.title_how_to_play), Screens.text(web, R.id.tv_title));
        assertEquals(AppSettings.HOW_TO_PLAY_URL, shadowOf(web.webView).getLastLoadedUrl());

        shadowOf(web.webView).getDownloadListener().onDownloadStart("http://fantasyhub.example/rules.pdf", "", "", "application/pdf", 1);
        Intent browser = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://fantasyhub.example/rules.pdf", browser.getDataString());
    }

    // WhatsApp support opens a chat with the configured number, or asks to install WhatsApp
    @Test
    public void whatsAppSupport() throws Exception {
        MainActivity main = Screens.main(null);
        main.findViewById(R.id.iv_cs).performClick();
        assertTrue(Screens.shows(main, R.string.warning_install_whatsapp));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        AppHost.runFor(600);
        main.findViewById(R.id.iv_cs).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        assertEquals("https://api.whatsapp.com/send?phone=919800000000", chat.getDataString());
    }

    static Intent link(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }

    // The app's invite links open the main screen, which passes the code to its screen
    @Test
    public void deepLinks() throws Exception {
        String friend = "http://server.example/invite_friend?code=PLAYER1001";
        assertEquals(MainActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(link(friend), 0).activityInfo.name);
        assertEquals("MyReferralsActivity PLAYER1001", Screens.next(Screens.main(link(friend))));

        MainActivity quiz = Screens.main(link("http://server.example/invite_contest?code=123456"));
        assertEquals("InviteCodeActivity 123456", Screens.next(quiz));
        assertEquals(3, quiz.currentTabIndex); // quiz room codes start with 1
    }

    // Logged out, a link restarts the app at the start screen with the "log in first" hint
    @Test
    public void deepLinkLoggedOut() throws Exception {
        UserSession.logout();
        MainActivity main = Screens.main(link("http://server.example/invite_friend?code=PLAYER1001"));
        SplashActivity splash = AppHost.started(main, SplashActivity.class);
        assertTrue(Screens.shows(splash, R.string.share_unlogin_hint));
    }
}
