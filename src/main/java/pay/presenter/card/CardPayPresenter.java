/*
 * Drives the card payment screen for one order, paying either with a saved card passed in the
 * launching intent or with card details typed into a form. handleIntent must run first, since the
 * order id, the action and, for action 1, the saved card it reads steer every later call.
 * checkCardInfo and submitCard apply the same validator split, using the core check for a saved
 * card and the full check otherwise. deleteCard removes the saved card on the server and clears
 * the card cache, and onDone drops the activity so later submits and deletes return early.
 */
package pay.presenter.card;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import app.pay.bridge.PayManager;
import app.pay.api.DelBankCardRequest;
import app.pay.api.DelBankCardResponse;
import pay.callback.PayListenerAdapter;
import app.pay.util.CardInputValidator;
import app.pay.util.OrderCardStore;
import app.pay.util.PayCache;
import app.pay.util.PayReportUtil;
import app.pay.sdk.common.Logger;
import app.pay.sdk.common.Logger.LogTag;
import c.a.a.network.ResponseCallback;

import com.lanreza.paysdk.pay.impl.pay.PayTask.CardTask;
import com.lanreza.paysdk.pay.model.Card;
import com.lanreza.paysdk.pay.model.PayOrder;

public class CardPayPresenter implements CardPresenter {


    public final LogTag logger = new LogTag("CardPresenter");

    /**
     * Set to null by onDone, and submitCard and deleteCard check it before acting.
     */
    public ComponentActivity activity;
    public CardPayView<CardPresenter> view;

    // action 1 pays with the saved card passed in the intent
    public int action = 2;

    /**
     * Set only by handleIntent when action is 1, and null on the form path.
     */
    public Card card;

    /**
     * Read from the "orderId" intent extra and used to look the order up in PayManager on each
     * submit and delete.
     */
    public String orderId;


    public CardPayPresenter(ComponentActivity activity, CardPayView<CardPresenter> view) {
        this.activity = activity;
        this.view = view;
        // The presenter hands itself to the view through onTaskDone during construction, so the
        // view passed in must not be null.
        this.view.onTaskDone(this);
    }



    @Override
    public void openPayPage() {
        // Reports the shown pay type as saved card when action is 1 and as added card otherwise,
        // and openCardPage below splits the same way for the back report.
        if (isCardAction()) {
            PayReportUtil.reportPayTypeShow(activity, orderId, PayReportUtil.PayType.saveCard);
        }else {
            PayReportUtil.reportPayTypeShow(activity, orderId, PayReportUtil.PayType.addCard);
        }
    }

    @Override
    public void openCardPage() {
        if (isCardAction()) {
            PayReportUtil.reportPayTypeBack(activity, orderId, PayReportUtil.PayType.saveCard);
        }else {
            PayReportUtil.reportPayTypeBack(activity, orderId, PayReportUtil.PayType.addCard);
        }
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public void deleteCard() {

        PayOrder payOrder = PayManager.getInstance().getOrder(orderId);
        String bankOrderNumber = OrderCardStore.resolveOrderId(payOrder);
        // A missing order, card, activity or bank order number ends the delete with no view call.
        if (payOrder == null || card == null || activity == null || TextUtils.isEmpty(bankOrderNumber)) {
            return;
        }

        // The view gets onPaySuccess before the request is sent, and both callbacks below finish
        // with hideLoading.
        if (view != null) view.onPaySuccess();

        // The request carries the bank order number, the saved card's id, a fixed provider name,
        // the order's merchant id and the debug flag.
        DelBankCardRequest.requestDelBankCard(activity, bankOrderNumber, card.getCardId(), "cashfree", payOrder.getMerchantId(), PayManager.getInstance().isDebugMode(), new ResponseCallback<DelBankCardResponse>() {
            @Override
            public void onSuccess(DelBankCardResponse delBankCardResponse, Object o, boolean fromCache) {

                if (delBankCardResponse != null) {
                    if (delBankCardResponse.isSuccess()) {
                        Logger.info(logger, "delete card success");
                    } else {
                        Logger.error(logger, "delete card Error :" + delBankCardResponse.getMsg());

                    }
                }
                // The card cache is cleared whatever the server answered, so the card option list
                // fetches cards again on its next load.
                PayCache.clearCards();
                if (view != null) view.hideLoading();
            }

            @Override
            public void onFailure(Exception e, Object o) {
                if (e != null) {
                    Logger.error(logger, "delete card onResponseFailure :" + e.getMessage());
                }else {
                    Logger.error(logger, "delete card onResponseFailure");
                }
                PayCache.clearCards();
                if (view != null) view.hideLoading();
            }
        }).send();
    }

    public final boolean isCardAction() {
        return action == 1;
    }

    @Override
    public void onDone() {
        activity = null;
    }

    @Override
    public void submitCard(String cardTypeId, String orderNumber, String cardNumber, String cardId, String boName) {
        if (activity == null) {
            Logger.error(logger, "submitCard fail, Activity null");
            return;
        }

        CardTask task = null;
        PayOrder order = PayManager.getInstance().getOrder(orderId);
        boolean realPhone = order != null && order.isRealPhone();

        // A saved card is valid with only the order number, its card id and the bank name, and its
        // task uses the masked card and always marks the phone as real; when action is 1 but no
        // card arrived, the form branch runs instead.
        if (isCardAction() && card != null ) {
            if (CardInputValidator.isCardCoreValid(orderNumber, card.getCardId(), boName)) {
                CardTask.CardTaskBuilder builder = new CardTask.CardTaskBuilder();
                task = builder.setOrderNumber(orderNumber)
                        .setMaskedCard(card.getCardId())
                        .setRealPhone(true)
                        .setBankName(boName)
                        .build();
            }
        }else {
            // Typed cards need all five inputs valid, and the real-phone flag comes from the
            // order, false when the order is missing.
            if (CardInputValidator.isCardInputValid(orderNumber, cardTypeId, cardId, cardNumber, boName)) {
                task = new CardTask.CardTaskBuilder().setOrderNumber(orderNumber)
                        .setCardId(cardId)
                        .setCardScheme(cardNumber)
                        .setCardType(cardTypeId)
                        .setBankName(boName)
                        .setRealPhone(realPhone).build();
            }else {
                Logger.error(logger, "Card info error");
            }
        }
        // No task is built when validation fails, so nothing is paid.
        if (task != null) {
            // A cancelled payment brings the form back and a successful one reports success to the
            // view, while other results go only to the adapter's defaults.
            task.startPay(orderId, new PayListenerAdapter() {
                @Override
                public void onCancel() {
                    super.onCancel();
                    if (view != null) view.showCardForm();
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    if (view != null) view.onPaySuccess();
                }
            }, activity);
        }


    }



    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            // An empty order id shows the failure view and stops before action and card are read.
            if (TextUtils.isEmpty(orderId)) {
                Logger.error(logger, "orderId can not null!");
                if (view != null) view.showPayFailed();
                return;
            }

            // A missing action extra falls back to 2, the form path.
            action = intent.getIntExtra("action", 2);

            if (isCardAction()) {
                card = intent.getParcelableExtra("card");
            }
        }

        if (view != null) {
            // A saved card shows its masked number, and every other case, including action 1 with
            // no card or a null intent, shows the card options.
            if (isCardAction() && card != null) {
                view.showCardNumber(card.getMaskedCard());
                return;
            }
            view.showCardOptions();
        }
    }

    @Override
    public void checkCardInfo(String cardTypeId, String orderNumber, String cardNumber, String cardId, String boName) {
        if (view == null) return;

        // A valid input shows the check result and an invalid one calls showLoading, with the same
        // saved-card split as submitCard.
        if (isCardAction() && card != null ) {
            if (CardInputValidator.isCardCoreValid(orderNumber, card.getCardId(), boName)) {
                view.showCheckResult();
            }else {
                view.showLoading();
            }
            return;
        }

        if (CardInputValidator.isCardInputValid(orderNumber, cardTypeId, cardId, cardNumber, boName)) {
            view.showCheckResult();
        }else {
            view.showLoading();
        }
    }


}
