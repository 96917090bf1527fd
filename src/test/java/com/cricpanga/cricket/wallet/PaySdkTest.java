package com.cricpanga.cricket.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.widget.EditText;

import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;
import com.lanreza.paysdk.login.WebLoginActivity;
import com.lanreza.paysdk.pay.model.PayOrder;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.pay.bridge.LoginListener;
import app.pay.bridge.PayManager;
import app.pay.bridge.PayResultListener;
import app.payment.model.PayError;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PaySdkTest extends AppHost.Harness {
    @BeforeClass
    public static void resetServer() throws Exception {
        StandInServer.reset();
    }

    @org.junit.Before
    public void freshClock() throws Exception {
        // the SDK's tap throttle keeps the last tap time in a static; each test's clock starts anew
        java.lang.reflect.Field last = app.pay.core.click.ClickThrottle.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    /** An order as the app's add-cash page builds it. */
    private static PayOrder order(String payType) {
        PayOrder o = new PayOrder();
        o.setMerchantId("YOUR_MERCHANT_ID");
        o.setMerchantOrderId("M" + System.nanoTime());
        o.setUserId("1001");
        o.setPayAmount("100");
        o.setPhoneNumber("+" + AppHost.PHONE);
        o.setCallbackUrl("http://pay.example/notify/vidmatePayCallback");
        o.setClientType("WAP");
        o.setPayType(payType);
        return o;
    }

    /** What the host's listener hears when the SDK screen's result comes back through PayManager. */
    private static String hostHears(PayOrder order, Activity sdkScreen) {
        List<String> heard = new ArrayList<>();
        PayManager.onActivityResult(order.getMerchantOrderId(), 101, shadowOf(sdkScreen).getResultCode(),
                shadowOf(sdkScreen).getResultIntent(), new PayResultListener() {
                    public void onPaySuccess(String id) { heard.add("success"); }
                    public void onPayError(String id, PayError e) { heard.add("error"); }
                    public void onPayCancel(String id) { heard.add("cancel"); }
                    public void onPayPending(String id, String m) { heard.add("pending"); }
                });
        return heard.toString();
    }

    private static Activity start(PayOrder order) throws Exception {
        Screens.logInWithConfig();
        return AppHost.open(h -> PayManager.getInstance().startPayTransaction(h, order, "no_vdm", null, 101));
    }

    /** Leaves the Cashfree stand-in's screen (it answers cancelled) back to the SDK screen that opened it. */
    private static void cashfreeAnswers(Activity pay) {
        AppHost.runUntil(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent cf = shadowOf(pay).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(com.dorlera.cashfreesdk.ui.web_checkout.CFPaymentActivity.class, cf).setup().get();
        shadowOf(pay).receiveResult(cf, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppHost.runFor(1500);
    }

    // An order goes to the native pay-option screen (cashfree from the server's pay types);
    // a wallet there pays through Cashfree, whose cancel ends the screen with "cancelled" for the host
    @Test
    public void nativePayScreenWalletCancelledReachesHost() throws Exception {
        PayOrder order = order(null);
        Activity pay = start(order);
        assertTrue(Screens.texts(pay).contains("Amount: ₹100"));
        AppHost.tap(pay, "PhonePe");
        cashfreeAnswers(pay);
        assertTrue(Screens.texts(pay).contains("Payment pending"));
        pay.onBackPressed();
        assertEquals("[cancel]", hostHears(order, pay));
    }

    // Turning the device while a wallet payment runs keeps the pay screen, so its answer still shows there
    @Test
    public void nativePayScreenKeepsRunningPaymentWhenTurned() throws Exception {
        Activity pay = start(order(null));
        AppHost.tap(pay, "PhonePe");
        Configuration turned = new Configuration(pay.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        ActivityController<? extends Activity> screen = AppHost.controller(pay);
        screen.configurationChange(turned);
        cashfreeAnswers(pay);
        assertTrue(Screens.texts(screen.get()).contains("Payment pending"));
    }

    // Rules: an order without merchant id, or outside India/Indonesia, opens no pay screen;
    // a paytm order opens the simple pay screen, whose Paytm cancel the host hears as an error
    @Test
    public void orderChecksAndPaytmRoute() throws Exception {
        Screens.logInWithConfig();
        Activity host = Robolectric.setupActivity(Activity.class);
        PayOrder noMid = order(null);
        noMid.setMerchantId("");
        PayOrder abroad = order(null);
        abroad.setCountry("us");
        for (PayOrder bad : new PayOrder[]{noMid, abroad}) {
            PayManager.getInstance().startPayTransaction(host, bad, "no_vdm", null, 101);
            AppHost.runFor(1000);
            assertNull(Screens.next(host));
        }
        PayOrder paytm = order("paytm");
        Activity simple = AppHost.open(h -> PayManager.getInstance().startPayTransaction(h, paytm, "no_vdm", null, 101));
        assertEquals("SimplePayActivity", simple.getClass().getSimpleName());
        assertTrue(simple.isFinishing());
        assertEquals("[error]", hostHears(paytm, simple));

        PayOrder noPhone = order("paytm"); // no phone: the SDK first looks the user's phone up by the token
        noPhone.setPhoneNumber("");
        simple = AppHost.open(h -> PayManager.getInstance().startPayTransaction(h, noPhone, "vdm", "tok", 101));
        PayOrder sent = ((com.lanreza.paysdk.pay.mvp.simple.SimplePayActivity) simple).payOrder;
        assertFalse(sent.getVdmPhoneNumber().isEmpty()); // the looked-up phone
        assertEquals("paytm", sent.getPayType()); // then on to Paytm, not Cashfree
        assertTrue(simple.isFinishing());
        assertEquals("[error]", hostHears(noPhone, simple));
    }

    // Rules: a card number shorter than 13 digits keeps Save off; a valid card goes to Cashfree, whose
    // cancel ends the pay screen with "cancelled" for the host
    @Test
    public void cardScreenChecksInputAndPays() throws Exception {
        PayOrder order = order(null);
        Activity pay = start(order);
        AppHost.tap(pay, "Credit / Debit Card");
        Activity options = AppHost.follow(pay);
        AppHost.tap(options, "Add new card");
        Activity card = AppHost.follow(options);
        ((EditText) card.findViewById(R.id.pay_et_card_name)).setText("Ravi Sharma");
        ((EditText) card.findViewById(R.id.pay_et_card_expiry)).setText("1240");
        ((EditText) card.findViewById(R.id.pay_et_card_cvv)).setText("123");
        ((EditText) card.findViewById(R.id.pay_et_card_number)).setText("411111111111");
        AppHost.runFor(300);
        assertFalse(card.findViewById(R.id.pay_btn_card_save).isEnabled());
        ((EditText) card.findViewById(R.id.pay_et_card_number)).setText("4111111111111111");
        AppHost.runFor(300);
        assertTrue(Screens.texts(card).containsAll(Arrays.asList("4111-1111-1111-1111", "Save")));
        card.findViewById(R.id.pay_btn_card_save).performClick();
        cashfreeAnswers(card);
        assertTrue(card.isFinishing());
        // the card's end goes on through the card list to the pay screen, and from it to the host
        shadowOf(options).receiveResult(card.getIntent(), shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertTrue(options.isFinishing());
        shadowOf(pay).receiveResult(options.getIntent(), shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        AppHost.runFor(1500);
        assertTrue(Screens.texts(pay).contains("Payment pending"));
        pay.onBackPressed();
        assertEquals("[cancel]", hostHears(order, pay));
    }

    // Net banking, wallets and UPI list what the pay config offers
    @Test
    public void netBankingWalletsAndUpiScreens() throws Exception {
        Activity pay = start(order(null));
        String[][] screens = {{"Net Banking", "Popular banks"}, {"Wallets", "Mobikwik"}, {"UPI", "No UPI apps found"}};
        for (String[] s : screens) {
            AppHost.tap(pay, s[0]);
            assertTrue(s[0], Screens.texts(AppHost.follow(pay)).contains(s[1]));
        }
    }

    // The SDK's other host entries: PAN card upload tips, and the web login whose page hands back uid and token
    @Test
    public void panCardUploadAndWebLogin() throws Exception {
        Screens.logInWithConfig();
        Activity tip = AppHost.open(h -> PayManager.getInstance().openPanCardUploadUi(h, "M1"));
        AppHost.tap(tip, "Continue");
        assertEquals("PanCardUploadActivity", AppHost.follow(tip).getClass().getSimpleName());

        List<String> heard = new ArrayList<>();
        PayManager.getInstance().registerLoginListener(new LoginListener() {
            public void onLoginSuccess(String uid, String token) { heard.add(uid + "/" + token); }
            public void onLoginFail() { heard.add("fail"); }
        });
        WebLoginActivity login = AppHost.open(h -> PayManager.getInstance().openVdmLoginUi(h, "M1", null));
        login.loginBridge.setUidAndToken("1001", "tok");
        AppHost.runFor(500);
        assertEquals("[1001/tok]", heard.toString());
        assertTrue(login.isFinishing());
    }
}
