/*
 * Actions the screen asks of its presenter; DoneCallback adds onDone, which the fragment calls
 * when it is destroyed.
 */
package payment.sdk.core.pay.mvp.nativemain;

import app.payment.model.OptionItem;

import c.a.a.fragment.DoneCallback;

public interface NativeMainPresenter extends DoneCallback {
    void onItemClick(OptionItem item);

    void loadOrder(String orderId);

    void loadHomeConfig();
}
