package app.pay.upi;

import android.content.Intent;

import app.payment.model.LabeledDrawableItem;
import pay.presenter.base.AsyncPayPresenter;
import paykit.sdk.core.ui.mvp.upi.UpiPresenterContract;

/**
 * Base of the UPI presenter: the async tasks of AsyncPayPresenter, and the screen's calls
 * (UpiPresenterContract) handed to the presenter's hooks.
 */
public abstract class UpiView2 extends AsyncPayPresenter implements UpiPresenterContract {

    public abstract void parseIntent(Intent intent);

    public abstract void loadData();

    public abstract void reportShow();

    public abstract void reportBack();

    public abstract void onUpiAppSelected(LabeledDrawableItem item);

    @Override
    public abstract String getOrderId();

    @Override
    public void init(Intent intent) {
        parseIntent(intent);
    }

    @Override
    public void loadPayOptions() {
        loadData();
    }

    @Override
    public void start() {
        reportShow();
    }

    @Override
    public void onItemClick(LabeledDrawableItem item) {
        onUpiAppSelected(item);
    }

    @Override
    public void onBack() {
        reportBack();
    }
}
