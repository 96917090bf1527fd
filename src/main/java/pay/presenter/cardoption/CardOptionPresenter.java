/*
 * Operations the card option screen calls on its presenter, starting with handleIntent to load the
 * order.
 */
package pay.presenter.cardoption;

import android.content.Intent;

import c.a.a.fragment.DoneCallback;

public interface CardOptionPresenter extends DoneCallback {


    void handleIntent(Intent intent);

    void reload();

    String getOrderId();

    void openAddCard();

    void openCardList();

}
