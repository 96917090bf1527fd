package app.pay.netbanking;

import android.content.Intent;

import app.payment.model.CodedItem;
import pay.presenter.base.AsyncPayPresenter;

/**
 * Base of the net-banking presenter: the async tasks of AsyncPayPresenter, and the screen's calls
 * (handleIntent, reload, start, selectBank, onBack, onDone) handed to the presenter's hooks.
 */
public abstract class NetBankingView2 extends AsyncPayPresenter {

    public abstract void parseIntent(Intent intent);

    public abstract void loadData();

    public abstract void reportShow();

    public abstract void reportBack();

    public abstract void onBankSelected(CodedItem bank);

    public abstract String getOrderId();

    public void handleIntent(Intent intent) {
        parseIntent(intent);
    }

    public void reload() {
        loadData();
    }

    public void start() {
        reportShow();
    }

    public void selectBank(CodedItem bank) {
        onBankSelected(bank);
    }

    public void onBack() {
        reportBack();
    }
}
