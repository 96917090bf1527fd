/*
 * Builds the card option list for one order: handleIntent loads the order, and loadCards, also
 * reached through reload, decides how saved cards are obtained. An order without a real phone may
 * first go through a phone lookup, which on success marks the phone real and re-enters loadCards.
 * Otherwise cards come from PayCache when it holds any, or from a bank card request whose result
 * fills the cache. The lookup and fetch paths end in showCardList, and onDone drops the activity
 * so later loads and reports do nothing.
 */
package pay.presenter.cardoption;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;

import app.pay.bridge.PayManager;
import com.cricpanga.cricket.R;
import app.payment.model.NamedItem;
import app.pay.api.BankCardListRequest;
import app.pay.api.BankCardListResponse;
import app.pay.api.PhoneLookupRequest;
import app.pay.api.PhoneResult;
import app.pay.util.OrderCardStore;
import app.pay.util.PayCache;
import app.pay.util.PayReportUtil;
import app.pay.sdk.common.Logger;
import app.pay.sdk.common.Logger.LogTag;
import pay.sdk.core.common.PayValidator;
import c.a.a.network.ResponseCallback;

import com.lanreza.paysdk.pay.model.Card;
import com.lanreza.paysdk.pay.model.PayOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardOptionPresenterImpl implements CardOptionPresenter {


    public final LogTag logger = new LogTag("CardOptionPresenter");

    public ComponentActivity activity;

    public CardOptionView<CardOptionPresenter> view;

    public String orderId;

    /**
     * Looked up from PayManager by handleIntent, and requestPhoneVerify writes the lookup result
     * back onto this same object.
     */
    public PayOrder order;

    /**
     * Cards currently offered, filled from the cache or the server response and read by
     * showCardList.
     */
    public List<Card> cards = new ArrayList<>();


    public CardOptionPresenterImpl(ComponentActivity activity, CardOptionView<CardOptionPresenter> view) {
        this.activity = activity;
        this.view = view;
        this.view.onTaskDone(this);
    }

    @Override
    public String getOrderId() {
        return orderId;
    }


    public final void loadCards() {
        // Nothing happens, not even showCardList, until handleIntent has found the order and while
        // view and activity are set.
        if (view == null || activity == null || order == null) return;
        // Example: an order without a real phone whose user source passes isVdmSource goes to the
        // phone lookup, and any other source shows the list without fetching.
        if (!order.isRealPhone()) {
            if (PayValidator.isVdmSource(order.getUserSource())) {
                requestPhoneVerify();
            } else {
                showCardList();
            }
            return;
        }

        String bankOrderNumber = OrderCardStore.resolveOrderId(order);
        if (TextUtils.isEmpty(bankOrderNumber)) {
            showCardList();
            return;
        }

        // A non-empty cache skips the request, and deleteCard in the card presenter clears it to
        // force a refetch.
        List<Card> cache = PayCache.getCards();
        if (cache.size() > 0) {
            Logger.info(logger, "use local card cache");
            cards.clear();
            cards.addAll(cache);
            showCardList();
            return;
        }

        view.onPaySuccess();

        BankCardListRequest.requestBankCards(activity, bankOrderNumber, "cashfree", order.getMerchantId(), PayManager.getInstance().isDebugMode(), new ResponseCallback<BankCardListResponse>() {
            @Override
            public void onSuccess(BankCardListResponse bankCardListResponse, Object o, boolean fromCache) {
                if (bankCardListResponse != null) {
                    if (bankCardListResponse.isSuccess() && bankCardListResponse.getCards() != null) {
                        Logger.info(logger, "card success :" + bankCardListResponse.getCards().size());

                        // The response list is reversed in place, so cards are shown and cached in
                        // the reverse of the server's order.
                        Collections.reverse(bankCardListResponse.getCards());

                        cards.clear();
                        cards.addAll(bankCardListResponse.getCards());
                        PayCache.setCards(cards);
                    } else {
                        Logger.error(logger, "card Error :" + bankCardListResponse.getMsg());
                    }
                }
                // A failed or empty response keeps the previous cards and still shows the list.
                showCardList();
            }

            @Override
            public void onFailure(Exception e, Object o) {
                if (e != null) {
                    Logger.error(logger, "card onResponseFailure :" + e.getMessage());
                } else {
                    Logger.error(logger, "card onResponseFailure");
                }
                showCardList();
            }
        }).send();
    }

    /**
     * Example: with two cards and an activity the list holds four items, the header, both cards
     * and the selected add-card entry, while without an activity only the cards remain.
     */
    public void showCardList() {
        if (view != null) view.showAddCard();

        List<NamedItem> options = new ArrayList<>();

        if (activity != null) {
            options.add(new NamedItem(activity.getString(R.string.pay_native_card_header)));
        }

        if (cards != null && cards.size() > 0) {
            options.addAll(cards);
        }

        if (activity != null) {
            // The add-card entry is a Card carrying only a name and the selected flag.
            Card item = new Card();
            item.setSelected(true);
            item.setName(activity.getString(R.string.pay_native_add_card));
            options.add(item);
        }

        if (view != null) {
            view.showCardList(options);
        }
    }

    @Override
    public void reload() {
        loadCards();
    }

    @Override
    public void onDone() {
        activity = null;
    }

    public final void requestPhoneVerify() {
        // The lookup runs only when the order has neither phone number and has a merchant id, user
        // id and extra info, and otherwise the list is shown directly.
        if (order != null && activity != null
                && TextUtils.isEmpty(order.getVdmPhoneNumber()) && TextUtils.isEmpty(order.getPhoneNumber())
                && !TextUtils.isEmpty(order.getMerchantId()) && !TextUtils.isEmpty(order.getUserId()) && !TextUtils.isEmpty(order.getExtraInfo())) {

            if (view != null) view.onPaySuccess();

            PhoneLookupRequest.requestPhone(activity, PayManager.getInstance().isDebugMode(), order.getMerchantId(), order.getUserId(), order.getExtraInfo(), new ResponseCallback<PhoneResult>() {
                @Override
                public void onSuccess(PhoneResult phoneResult, Object o, boolean b) {
                    if (phoneResult != null) {
                        if (phoneResult.isSuccess() && !TextUtils.isEmpty(phoneResult.getPhone())) {
                            Logger.info(logger, "vdm phone success");
                            // Setting realPhone before calling loadCards makes it skip this lookup
                            // and go on to the bank card fetch.
                            order.setVdmPhoneNumber(phoneResult.getPhone());
                            order.setRealPhone(true);

                            loadCards();
                            return;
                        } else {
                            // fallback number when the lookup returns no phone
                            order.setVdmPhoneNumber("7777777777");
                            // Once this number is stored, a later reload fails the empty-phone
                            // check and shows the list without another lookup.
                            Logger.error(logger, "vdm phone Error :" + phoneResult.getMsg());
                        }
                    }
                    showCardList();
                }

                @Override
                public void onFailure(Exception e, Object o) {
                    if (e != null) {
                        Logger.error(logger, "vdm phone onResponseFailure :" + e.getMessage());
                    } else {
                        Logger.error(logger, "vdm phone onResponseFailure");
                    }
                    showCardList();
                }
            }).send();
        } else {
            showCardList();
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        if (intent != null) {
            // A null intent keeps the previous order id and order.
            orderId = intent.getStringExtra("orderId");
            this.order = PayManager.getInstance().getOrder(orderId);
        }

        // A missing order id or unknown order hides loading and leaves the list unloaded.
        if (orderId == null || order == null) {
            Logger.error(logger, "mOrderId can not null");
            if (view != null) view.hideLoading();
            return;
        }

        // The order's pay amount is what showPhone receives.
        if (view != null) view.showPhone(order.getPayAmount());
    }

    @Override
    public void openAddCard() {
        if (activity != null) {
            // Reports the card pay type as shown, openCardList reports it as backed out, and both
            // skip when the activity is gone.
            PayReportUtil.reportPayTypeShow(activity, orderId, PayReportUtil.PayType.card);
        }
    }

    @Override
    public void openCardList() {
        if (activity != null) {
            PayReportUtil.reportPayTypeBack(activity, orderId, PayReportUtil.PayType.card);
        }
    }
}
