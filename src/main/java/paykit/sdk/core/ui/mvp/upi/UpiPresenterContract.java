package paykit.sdk.core.ui.mvp.upi;

import android.content.Intent;

import app.payment.model.LabeledDrawableItem;

/**
 * What the UPI screen asks of its presenter.
 */
public interface UpiPresenterContract {
    void init(Intent intent);

    void loadPayOptions();

    void start();

    void onItemClick(LabeledDrawableItem item);

    void onBack();

    String getOrderId();

    void release();
}
