package com.cricpanga.cricket.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alrara.mydream11.activity.MyBalanceActivity;
import com.cricpanga.cricket.AppHost;
import com.cricpanga.cricket.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util2.Navigator;
import stubserver.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AddCashTest {
    @BeforeClass
    public static void server() {
        AppHost.startServer();
    }

    static boolean click(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView) && !v.hasOnClickListeners()) {
                v = (View) v.getParent();
            }
            return v.performClick();
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    // J32: add cash with the preselected percent coupon: order for the discounted amount goes to the pay SDK
    @Test
    public void j32_addCashWithCouponHandsOrderToPaySdk() throws Exception {
        StandInServer.reset();
        AppHost.logIn();
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.startMyBalanceActivity(host);
        MyBalanceActivity a = Robolectric.buildActivity(MyBalanceActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        AppHost.runFor(1000);
        a.findViewById(R.id.tv_add_cash).performClick();
        AppHost.runFor(1500);
        View page = a.fragmentStack.get(0).getView();
        System.out.println("Texts: " + AppHost.visibleTexts(page));
        ((EditText) page.findViewById(R.id.et_pay_result)).setText("500");
        page.findViewById(R.id.tv_add_cash).performClick();
        AppHost.runFor(3000);
        Intent next = shadowOf(a).getNextStartedActivity();
        System.out.println("Next: " + next);
        com.lanreza.paysdk.pay.model.PayOrder order = next.getParcelableExtra("payOrder");
        System.out.println("Order: " + order.describe());
        Activity pay = Robolectric.buildActivity(com.lanreza.paysdk.pay.mvp.main.PayNativeActivity.class, next).setup().get();
        AppHost.runFor(3000);
        System.out.println("Pay texts: " + AppHost.visibleTexts(pay.getWindow().getDecorView()));
        System.out.println("Dialog: " + AppHost.shownDialog());
        org.robolectric.shadows.ShadowLog.stream = System.out;
        click(pay.getWindow().getDecorView(), "PhonePe");
        AppHost.runFor(3000);
        System.out.println("Pay texts: " + AppHost.visibleTexts(pay.getWindow().getDecorView()));
        Intent cf = shadowOf(pay).getNextStartedActivity();
        Activity cfa = Robolectric.buildActivity(com.dorlera.cashfreesdk.ui.web_checkout.CFPaymentActivity.class, cf).setup().get();
        shadowOf(pay).receiveResult(cf, shadowOf(cfa).getResultCode(), shadowOf(cfa).getResultIntent());
        AppHost.runFor(2000);
        System.out.println("Pay texts: " + AppHost.visibleTexts(pay.getWindow().getDecorView()));
        System.out.println(" finishing " + pay.isFinishing() + " result " + shadowOf(pay).getResultCode());
        pay.onBackPressed();
        System.out.println(" finishing " + pay.isFinishing() + " result " + shadowOf(pay).getResultCode());
    }
}
