package com.cricpanga.cricket.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.widget.EditText;

import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.dialog.LotteryDialog;
import app.util2.Navigator;
import app.util2.UserSession;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest extends AppHost.Harness {
    @Before
    public void freshUser() throws Exception {
        StandInServer.reset();
        UserSession.setUserInfo(null);
        Screens.logInWithConfig();
    }


    // Verify account shows the PAN panel by its review state: verified with its number, or under review
    @Test
    public void panPanelFollowsReviewState() throws Exception {
        Activity verify = AppHost.open(Navigator::startVerifyAccountActivity);
        AppHost.tap(verify, "PAN");
        assertTrue(verify.findViewById(R.id.ll_verified_root).isShown());
        assertTrue(Screens.texts(verify).contains("ABCDE1234F"));
        StandInServer.setPanStatus(AppHost.PHONE, 0);
        verify = AppHost.open(Navigator::startVerifyAccountActivity);
        AppHost.tap(verify, "PAN");
        assertTrue(verify.findViewById(R.id.ll_under_review_root).isShown());
    }

    // Rules: without a PAN the form checks the PAN number and the first and last name before sending
    @Test
    public void panFormChecksFields() throws Exception {
        AppHost.logIn("919811112222");
        Activity verify = AppHost.open(Navigator::startVerifyAccountActivity);
        AppHost.tap(verify, "PAN");
        ((EditText) verify.findViewById(R.id.et_pan_no)).setText("abcde12345");
        ((EditText) verify.findViewById(R.id.et_first_name)).setText("Asha");
        verify.findViewById(R.id.btn_submit).performClick();
        AppHost.runFor(300);
        assertTrue(verify.findViewById(R.id.tv_error_pan_no).isShown());
        assertFalse(verify.findViewById(R.id.tv_error_first_name).isShown());
        assertTrue(verify.findViewById(R.id.tv_error_last_name).isShown());
        assertTrue(verify.findViewById(R.id.sv_unverify_root).isShown());
    }

    // Rewards & offers: claiming the 25 cash coupon credits the bonus; the percent coupon opens add cash with it
    @Test
    public void claimCouponsFromOffers() throws Exception {
        Activity offers = AppHost.open(Navigator::startRewardsAndOffersActivity);
        AppHost.tap(offers, "Claim now");
        assertTrue(Screens.texts(offers).contains("Coupon claimed"));
        assertFalse(Screens.texts(offers).contains("Claim now"));
        AppHost.tap(offers, "Add cash");
        Intent next = shadowOf(offers).getNextStartedActivity();
        assertEquals(2, next.getIntExtra("key_type", -1));
        assertTrue(next.getLongExtra("key_bonus_id", 0) > 0);
        assertTrue(Screens.texts(AppHost.open(Navigator::startMyBalanceActivity)).contains("₹100"));
    }

    // Rules: a coupon code is applied once; unknown and repeated codes get their own messages
    @Test
    public void applyCouponCode() throws Exception {
        Activity offers = AppHost.open(Navigator::startRewardsAndOffersActivity);
        String[][] cases = {{"NOPE", "This coupon does not exist"}, {"BONUS25", "Coupon applied"}, {"BONUS25", "This coupon has already been used"}};
        for (String[] c : cases) {
            ((EditText) offers.findViewById(R.id.et_coupon_code)).setText(c[0]);
            offers.findViewById(R.id.tv_apply_code).performClick();
            AppHost.runFor(1000);
            assertTrue(c[1], Screens.texts(offers).contains(c[1]));
        }
    }

    // A new user enters a friend's invite code: both get the invite bonus and the code box goes away
    @Test
    public void inviteCodeRewardsBoth() throws Exception {
        AppHost.logIn("919833334444");
        Activity referrals = AppHost.open(h -> Navigator.startMyReferralsActivity(h, null));
        assertTrue(Screens.texts(referrals).contains("Get 50 for each friend who joins"));
        ((EditText) referrals.findViewById(R.id.et_invite_code)).setText("PLAYER1001");
        AppHost.tap(referrals, "Next");
        assertFalse(referrals.findViewById(R.id.ll_get_rewards).isShown());
        AppHost.logIn();
        referrals = AppHost.open(h -> Navigator.startMyReferralsActivity(h, null));
        assertTrue(Screens.texts(referrals).contains("1 friends joined"));
    }

    // Daily sign-in from the main screen: the icon checks in and the reward dialog's claim opens the offers;
    // with a spin owed, the icon then opens the wheel, each slot drawn with its prize and value
    @Test
    public void dailySignInReward() throws Exception {
        AppHost.call((ResponseObserver<JsonResult> h) -> ApiRequests2.applyCode("SPINFREE", h));
        Activity main = AppHost.follow(AppHost.launchLauncher());
        AppHost.runFor(1500);
        main.findViewById(R.id.iv_sign_in).performClick();
        AppHost.runFor(1500);
        android.app.Dialog reward = AppHost.shownDialog();
        assertTrue(AppHost.visibleTexts(reward.getWindow().getDecorView()).contains("₹5")); // day 1: 5 cash
        reward.findViewById(R.id.tv_join).performClick();
        assertEquals("com.alrara.mydream11.activity.RewardsAndOffersActivity", Screens.next(main));
        AppHost.runFor(500);
        main.findViewById(R.id.iv_sign_in).performClick();
        AppHost.runUntil(() -> AppHost.shownDialog() instanceof LotteryDialog);
        List<String> labels = new ArrayList<>();
        AppHost.shownDialog().findViewById(R.id.lp_pan).draw(new Canvas(Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawTextOnPath(String text, Path path, float hOffset, float vOffset, Paint paint) {
                labels.add(text);
            }
        });
        assertEquals(labels.toString(), 16, labels.size()); // a name and a value on each of the 8 slots
    }
}
