/*
 * Shows the saved cards for one order in a sectioned list and sends each tap to the card add or
 * edit screen. onCreate builds a presenter that reads the order from the intent, then calls reload
 * and openAddCard; the presenter answers through showCardList and hideLoading. onTaskDone can
 * replace the presenter at any time, so every use checks it for null first. Card screens are
 * started with request code 10001, and their results decide whether this screen reloads, closes or
 * passes the result back to its own caller.
 */
package com.lanreza.paysdk.pay.mvp.card.option;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.pay.list.CardListAdapter;
import app.pay.list.SectionedListAdapter;
import pay.presenter.cardoption.CardOptionPresenter;
import pay.presenter.cardoption.CardOptionPresenterImpl;
import pay.presenter.cardoption.CardOptionView;
import app.pay.util.PayReportUtil;
import host.pay.api.R;
import app.payment.model.NamedItem;

import com.lanreza.paysdk.pay.model.Card;
import com.lanreza.paysdk.pay.mvp.base.PayOptionsSelectionActivity;
import com.lanreza.paysdk.pay.mvp.card.CardActivity;

import java.util.List;

public class CardOptionActivity extends PayOptionsSelectionActivity<Card>
                                    implements CardOptionView<CardOptionPresenter>,
                                               SectionedListAdapter.OnItemClickListener<Card> {

    /**
     * Created in initPresenter only when still null, and replaced whenever onTaskDone hands over
     * another instance.
     */
    public CardOptionPresenter presenter;

    @Override
    public void showCardList(List<NamedItem> sections) {
        // Each call builds a fresh adapter from the given sections and swaps it into the list.
        // This activity is the click listener, so taps reach onItemClick.
        SectionedListAdapter<CardListAdapter.CardViewHolder, Card> adapter = new CardListAdapter(sections);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void hideLoading() {
        // Finishing here means the presenter's end-of-loading call closes the whole screen.
        finish();
    }

    @Override
    public String getOrderId() {
        // Null until a presenter exists; onItemClick then treats the order as missing and ignores
        // the tap.
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public int initViews() {
        // Returns the string resource for the no-cards tip rather than setting up views.
        return R.string.pay_card_not_found_tip;
    }

    public final void loadOrder() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    public final void initPresenter() {
        if (presenter == null) {
            presenter = new CardOptionPresenterImpl(this, this);
        }
        // The intent is passed on every call, including when onTaskDone already supplied a
        // presenter.
        presenter.handleIntent(getIntent());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code used in onItemClick. 20001 reloads the cards, 20002 closes
        // this screen, and any other result (the card payment's end) is handed on to the pay screen.
        if (requestCode == 10001) {
            if (resultCode == 20001) {
                if (presenter != null) {
                    presenter.reload();
                }
            } else if (resultCode == 20002) {
                finish();
            } else {
                setResult(resultCode, data);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (presenter != null) {
            presenter.openCardList();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the presenter must exist and have read the intent before reload and
        // openAddCard run.
        initPresenter();
        loadOrder();
        if (presenter != null) {
            presenter.openAddCard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDone();
        }
    }

    @Override
    public void onTaskDone(CardOptionPresenter presenter) {
        this.presenter = presenter;
    }

    public static void start(Activity activity, String orderId, int requestCode) {
        // A null activity or empty orderId starts nothing, so the caller gets no result for
        // requestCode.
        if(TextUtils.isEmpty(orderId) || activity == null) {
            return;
        }

        final Intent intent = new Intent(activity, CardOptionActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(View view, Card card, int label) {
        String orderId = getOrderId();
        if (card != null && !TextUtils.isEmpty(orderId)) {
            // A selected card opens the add-card flow and reports addCard; any other card opens
            // the edit flow with that card and reports saveCard. Both use request code 10001, so
            // onActivityResult sees the outcome.
            if (card.isSelected()) {
                CardActivity.startAddCard(this, orderId, 10001);
                PayReportUtil.reportPayTypeClick(this, orderId, PayReportUtil.PayType.addCard);
            } else {
                CardActivity.startEditCard(this, orderId, card, 10001);
                PayReportUtil.reportPayTypeClick(this, orderId, PayReportUtil.PayType.saveCard);
            }
        }
    }
}
