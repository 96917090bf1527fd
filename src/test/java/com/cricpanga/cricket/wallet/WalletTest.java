package com.cricpanga.cricket.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alrara.mydream11.activity.MyBalanceActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.mvp.main.PayNativeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.Navigator;
import app.util2.UserSession;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends AppHost.Harness {
    @Before
    public void freshUser() throws Exception {
        StandInServer.reset();
        UserSession.setPanStats(null);
        UserSession.setUserInfo(null);
        Screens.logInWithConfig();
    }

    private static MyBalanceActivity balance() throws Exception {
        return AppHost.open(Navigator::startMyBalanceActivity);
    }

    /** Types an amount on the add-cash page over the balance root and taps its Add cash button. */
    private static void addCash(MyBalanceActivity a, String amount) {
        View page = a.fragmentStack.get(a.fragmentStack.size() - 1).getView();
        ((EditText) page.findViewById(R.id.et_pay_result)).setText(amount);
        page.findViewById(R.id.tv_add_cash).performClick();
        AppHost.runFor(300);
    }

    private static PayOrder orderSent(MyBalanceActivity a) {
        AppHost.runUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).peekNextStartedActivity().getParcelableExtra("payOrder");
    }

    /** The pay screen the order went to; leaving it hands its result back to the balance screen. */
    private static PayOrder payAndLeave(MyBalanceActivity a) throws Exception {
        orderSent(a);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PayNativeActivity.class.getName(), started.getComponent().getClassName());
        PayNativeActivity pay = Robolectric.buildActivity(PayNativeActivity.class, started).setup().get();
        AppHost.runFor(1000);
        pay.onBackPressed();
        shadowOf(a).receiveResult(started, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        return started.getParcelableExtra("payOrder");
    }

    // My balance: total of deposited + winnings + bonus; with a verified PAN the button withdraws
    @Test
    public void balanceTotalAndWithdrawWhenPanVerified() throws Exception {
        MyBalanceActivity a = balance();
        assertTrue(Screens.texts(a).containsAll(java.util.Arrays.asList("₹825", "₹500", "₹250", "₹75")));
        AppHost.tap(a, "Withdraw");
        assertEquals("com.alrara.mydream11.activity.WithdrawActivity", Screens.next(a));
        UserSession.logout(); // another user, without a PAN, logs in
        AppHost.logIn("919811115555");
        assertTrue(Screens.texts(balance()).contains("Verify now"));
    }

    // Rule: a PAN under review shows "Verify now", which opens verify account
    @Test
    public void unverifiedPanOffersVerifyNow() throws Exception {
        StandInServer.setPanStatus(AppHost.PHONE, 0);
        MyBalanceActivity a = balance();
        AppHost.tap(a, "Verify now");
        assertEquals("com.alrara.mydream11.activity.VerifyAccountActivity", Screens.next(a));
    }

    // Add cash with the preselected 50% coupon (on deposits 100..200): 500 -> 500 - 200 + 100 = 400
    @Test
    public void addCashWithCouponHandsDiscountedOrderToPaySdk() throws Exception {
        MyBalanceActivity a = balance();
        AppHost.tap(a, "Add cash");
        addCash(a, "500");
        PayOrder order = payAndLeave(a);
        assertEquals("400", order.getPayAmount());
        assertEquals("+" + AppHost.PHONE, order.getPhoneNumber());
    }

    // Rules: coupon math by range and rounded up; deposits outside min 10 / max 10000 are refused
    @Test
    public void couponRangesRoundingAndDepositLimits() throws Exception {
        MyBalanceActivity a = balance();
        AppHost.tap(a, "Add cash");
        String[][] cases = {{"151", "76"}, {"99", "99"}, {"201", "101"}};
        for (String[] c : cases) {
            addCash(a, c[0]);
            assertEquals(c[0], c[1], orderSent(a).getPayAmount());
            shadowOf(a).getNextStartedActivity();
            AppHost.controller(a).pause().stop().restart().start().resume(); // back from the pay screen
        }
        addCash(a, "5");
        assertTrue(Screens.texts(a).contains("The minimum deposit is ₹10"));
        addCash(a, "20000");
        assertTrue(Screens.texts(a).contains("The maximum deposit is 10,000"));
        assertNull(Screens.next(a));
    }

    // Rule: after the pay screen the order is polled; it stays pending until the server has it paid
    @Test
    public void orderStatusPolledUntilPaid() throws Exception {
        MyBalanceActivity a = balance();
        AppHost.tap(a, "Add cash");
        addCash(a, "50");
        PayOrder order = payAndLeave(a);
        Dialog dialog = ((com.alrara.mydream11.fragment.AddCashFragment) a.fragmentStack.get(0)).payDialog;
        AppHost.runFor(3000);
        assertTrue(dialog.isShowing() && dialog.findViewById(R.id.pb).isShown());
        StandInServer.markPaid(order.getMerchantOrderId());
        AppHost.runUntil(() -> dialog.findViewById(R.id.ll_success).isShown());
        dialog.findViewById(R.id.tv_ok).performClick();
        AppHost.runFor(1500);
        assertTrue(Screens.texts(a).contains("₹875"));
    }

    // Rule: without a valid phone the deposit goes to the login screen (type 2) first
    @Test
    public void noPhoneGoesToLogin() throws Exception {
        UserSession.getLoginInfo().phone = ""; // an account without a bound phone
        MyBalanceActivity a = balance();
        AppHost.tap(a, "Add cash");
        addCash(a, "500");
        AppHost.runFor(1000);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("com.alrara.mydream11.activity.LoginActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("key_type", -1));
    }

    // The wallet popup of a contest/quiz screen shows the balance; add cash opens the add-cash page
    @Test
    public void walletPopupShowsBalanceAndAddsCash() throws Exception {
        Activity quiz = AppHost.open(h -> Navigator.startQuizActivity(h, new com.alrara.mydream11.bean.QuizeTournamentBean(), 0));
        quiz.findViewById(R.id.iv_wallet).performClick();
        AppHost.runFor(1500);
        View popup = quiz.findViewById(R.id.cashPopupView);
        // no PAN state cached yet (my balance not visited): the popup offers verification
        assertTrue(AppHost.visibleTexts(popup).containsAll(java.util.Arrays.asList("₹825", "Verify now")));
        AppHost.tap(popup, "Add cash", 1500);
        Intent next = shadowOf(quiz).getNextStartedActivity();
        assertEquals(MyBalanceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MyBalanceActivity.TYPE_ADD_CASH, next.getIntExtra("key_type", -1));
        assertFalse(popup.isShown());
    }

    // Withdraw 100 of the 250 winnings: confirm dialog with the phone, then the success panel
    @Test
    public void withdrawWithinLimitsShowsSuccess() throws Exception {
        Activity w = AppHost.open(Navigator::startWithdrawActivity);
        ((EditText) w.findViewById(R.id.et_money)).setText("100");
        w.findViewById(R.id.tv_withdraw).performClick();
        Dialog confirm = AppHost.shownDialog();
        assertTrue(AppHost.visibleTexts(confirm.getWindow().getDecorView()).contains("9876543210"));
        confirm.findViewById(R.id.tv_ok).performClick();
        AppHost.runFor(1500);
        assertTrue(w.findViewById(R.id.rl_withdraw_success_root).isShown());
        assertTrue(Screens.texts(balance()).contains("₹150"));
    }

    // Rules: below the minimum 100 and above the maximum 20000 warn; more than the winnings opens nothing
    @Test
    public void withdrawLimits() throws Exception {
        Activity w = AppHost.open(Navigator::startWithdrawActivity);
        String[][] cases = {{"50", "The minimum withdrawal is ₹100"}, {"30000", "The maximum withdrawal is 20,000"}, {"300", null},
                {"", "You can withdraw between 100 and 20,000"}}; // empty: the range, as under the field
        for (String[] c : cases) {
            int shown = java.util.Collections.frequency(Screens.texts(w), c[1]);
            ((EditText) w.findViewById(R.id.et_money)).setText(c[0]);
            w.findViewById(R.id.tv_withdraw).performClick();
            AppHost.runFor(200);
            assertTrue(c[0], c[1] == null || java.util.Collections.frequency(Screens.texts(w), c[1]) > shown);
            assertNull(c[0], AppHost.shownDialog());
        }
    }

    // Recent transactions list the ledger; the e-mail icon (only there) leads to the statement;
    // an invalid address is refused; back from the success page returns to the balance root
    @Test
    public void transactionsAndEmailStatement() throws Exception {
        MyBalanceActivity a = balance();
        assertFalse(a.iv_email.isShown());
        AppHost.tap(a, "Recent transactions");
        assertTrue(Screens.texts(a).containsAll(java.util.Arrays.asList("Deposit", "+ ₹500")));
        a.iv_email.performClick();
        AppHost.runFor(1000);
        View page = a.fragmentStack.get(a.fragmentStack.size() - 1).getView();
        ((EditText) page.findViewById(R.id.et_email)).setText("not-an-address");
        page.findViewById(R.id.btn_next).performClick();
        AppHost.runFor(200);
        assertTrue(Screens.texts(a).contains("Please enter a valid email address"));
        assertEquals(2, a.fragmentStack.size());
        ((EditText) page.findViewById(R.id.et_email)).setText("ravi@mail.example");
        page.findViewById(R.id.btn_next).performClick();
        AppHost.runFor(1500);
        assertTrue(a.fragmentStack.get(2) instanceof com.alrara.mydream11.fragment.EmailSuccessFragment);
        assertTrue(AppHost.visibleTexts(a.fragmentStack.get(2).getView()).contains("ravi@mail.example"));
        a.onBackPressed();
        AppHost.runFor(500);
        assertEquals(0, a.fragmentStack.size());
    }
}
