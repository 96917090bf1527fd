package com.cricpanga.cricket.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.activity.MyInfoSettingActivity;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.fragment.VerifyCodeFragment;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.util2.UserSession;
import stubserver.StandInServer;

/** Login and register with mobile + OTP, Facebook login, binding a mobile number. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppHost.Harness {
    @Before
    public void fresh() throws Exception {
        AppHost.freshInstall();
        AppHost.installProviders();
    }

    /** Clicks the splash button with the given id and opens the screen it started. */
    static LoginActivity fromSplash(int button) throws Exception {
        Activity splash = AppHost.launchLauncher();
        splash.findViewById(button).performClick();
        return AppHost.started(splash, LoginActivity.class);
    }

    /** Types the number and taps the button; waits for the code screen when expected. */
    static void sendOtp(LoginActivity login, String mobile, int button, boolean codeScreen) {
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        login.findViewById(button).performClick();
        if (codeScreen) {
            AppHost.runUntil(() -> login.fragmentStack.size() > 0); // the code screen
        } else {
            AppHost.runFor(500);
        }
    }

    /** Types the code into the code screen on top. */
    static void typeCode(LoginActivity login, String code) {
        VerifyCodeFragment verify = (VerifyCodeFragment) login.fragmentStack.get(login.fragmentStack.size() - 1);
        ((EditText) ((ViewGroup) verify.vcet).getChildAt(1)).setText(code);
    }

    // Log in with mobile + OTP from the splash: code screen, then the main screen with the session
    @Test
    public void loginWithMobileAndOtp() throws Exception {
        LoginActivity login = fromSplash(R.id.tv_login_big);
        assertFalse(login.tv_skip.isShown());
        sendOtp(login, "9876543210", R.id.btn_next, true);
        typeCode(login, StandInServer.otp(AppHost.PHONE));
        AppHost.runUntil(login::isFinishing);

        assertEquals("MainActivity", Screens.next(login));
        assertEquals(AppHost.PHONE, UserSession.getPhone2());
        assertTrue(UserSession.isLoggedIn());
    }

    // A number of other than 10 digits (or 11, sent with 86) shows the error and asks for no code
    @Test
    public void mobileMustBeTenDigits() throws Exception {
        LoginActivity login = fromSplash(R.id.tv_login_big);
        sendOtp(login, "98765", R.id.btn_next, false);
        assertEquals(login.getString(R.string.login_error_mobile), Screens.error(login, R.id.til_mobile));
        assertEquals(0, login.fragmentStack.size());

        sendOtp(login, "12345678901", R.id.btn_next, true);
        assertNotNull(StandInServer.otp("8612345678901"));
    }

    // A wrong 4-digit code is refused with its message; the user stays logged out on the code screen
    @Test
    public void wrongOtpKeepsUserOut() throws Exception {
        LoginActivity login = fromSplash(R.id.tv_login_big);
        sendOtp(login, "9876543210", R.id.btn_next, true);
        String right = StandInServer.otp(AppHost.PHONE);
        typeCode(login, right.equals("0000") ? "1111" : "0000");
        AppHost.runFor(1500);

        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
        assertTrue(Screens.shows(login, R.string.error_code_10002));
    }

    // Register a new number with an invite code: new-user bonus (invite variant), main screen, invite bonus paid
    @Test
    public void registerWithInviteCode() throws Exception {
        LoginActivity reg = fromSplash(R.id.tv_register_big);
        ((EditText) reg.findViewById(R.id.et_invite_code)).setText("PLAYER1001");
        sendOtp(reg, "9123456789", R.id.btn_register, true);
        typeCode(reg, StandInServer.otp("919123456789"));
        AppHost.runUntil(() -> AppHost.shownDialog() != null && AppHost.shownDialog().findViewById(R.id.tv_ok) != null);
        Dialog bonus = AppHost.shownDialog();
        assertTrue(AppHost.visibleTexts(bonus.getWindow().getDecorView())
                .containsAll(Arrays.asList("₹100", "Welcome bonus", "₹50", "Invite code bonus")));
        bonus.findViewById(R.id.tv_ok).performClick();

        assertEquals("MainActivity", Screens.next(reg));
        assertEquals("919123456789", UserSession.getPhone2());
        BalanceBean balance = AppHost.call(ApiRequests2::loadBalance);
        assertEquals(150, balance.getBonus(), 0.001); // 100 for a new user + 50 for the invite
    }

    // An invite code the server refuses shows its reason (until the code is edited) and sends no OTP
    @Test
    public void refusedInviteCodeBlocksRegister() throws Exception {
        LoginActivity reg = fromSplash(R.id.tv_register_big);
        EditText invite = reg.findViewById(R.id.et_invite_code);
        invite.setText("NOSUCHCODE");
        sendOtp(reg, "9123456789", R.id.btn_register, false);

        assertEquals("This invite code is not valid", Screens.error(reg, R.id.til_invite_code)); // result 1: no such code
        assertEquals(0, reg.fragmentStack.size());
        assertNull(StandInServer.otp("919123456789"));
        invite.setText("");
        assertEquals("null", Screens.error(reg, R.id.til_invite_code));
    }

    // Facebook login hands over to the SDK's login screen; offline it comes back cancelled: nobody logs in
    @Test
    public void facebookLoginOfflineComesBackCancelled() throws Exception {
        LoginActivity login = fromSplash(R.id.tv_login_big);
        View facebook = login.findViewById(R.id.ll_facebook);
        facebook.performClick();
        Intent sdk = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", sdk.getComponent().getClassName());
        assertFalse(facebook.isEnabled());

        shadowOf(login).receiveResult(sdk, Activity.RESULT_CANCELED, null);
        AppHost.runFor(1200);
        assertTrue(facebook.isEnabled());
        assertFalse(UserSession.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    // A user without a mobile binds one from settings: OTP, bindPhone, settings show the number locked
    @Test
    public void bindMobileFromSettings() throws Exception {
        LoginInfo fb = AppHost.call(o -> UserApiCalls.loginByFacebook("token", "fb-1", "Fb User", o)); // no mobile yet
        UserSession.setLoginInfo(fb);
        Activity settings = Robolectric.buildActivity(MyInfoSettingActivity.class).setup().get();
        AppHost.runFor(1000);
        EditText mobile = settings.findViewById(R.id.et_mobile);
        mobile.performClick();
        LoginActivity bind = AppHost.started(settings, LoginActivity.class);

        sendOtp(bind, "12345", R.id.btn_send_otp, false);
        assertEquals(bind.getString(R.string.login_error_mobile), Screens.error(bind, R.id.til_mobile));
        sendOtp(bind, "9000000001", R.id.btn_send_otp, true);
        typeCode(bind, StandInServer.otp("919000000001"));
        AppHost.runUntil(bind::isFinishing);

        assertEquals("919000000001", UserSession.getPhone2());
        assertEquals("9000000001", mobile.getText().toString());
        assertFalse(mobile.isEnabled());
    }
}
