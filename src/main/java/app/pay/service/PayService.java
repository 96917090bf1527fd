/*
 * Defines the lifecycle each payment backend follows: init with an activity and params, receive
 * the order through the setter for its provider, start one of four payment kinds with a task,
 * forward activity results, then release.
 */
package app.pay.service;

import android.app.Activity;
import android.content.Intent;

import app.pay.api.CardInfo;
import app.pay.api.PayOrderInfo;
import app.pay.api.PaytmOrder;
import pay.callback.PayParams;
import pay.provider.Releasable;

import com.lanreza.paysdk.pay.impl.pay.PayTask;

public interface PayService extends Releasable {

    void init(Activity activity, PayParams params);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void startPayment(PayTask.SimpleTask task);

    void startCardPayment(PayTask.CardTask task);

    void startBankPayment(PayTask.OptionTask task);

    void startUpiPayment(PayTask.UpiTask task);

    void setPaytmOrder(PaytmOrder order);

    void setPayermaxOrder(PayOrderInfo order);

    void setOrderResponse(CardInfo response);
}
