/*
 * Operations the card payment screen calls on its presenter, with handleIntent expected first
 * because the order id and action it reads drive every other call.
 */
package pay.presenter.card;

import android.content.Intent;

import c.a.a.fragment.DoneCallback;

public interface CardPresenter extends DoneCallback {


    void handleIntent(Intent intent);

    void checkCardInfo(String cardTypeId, String orderNumber, String cardNumber, String cardId, String boName);

    void submitCard(String cardTypeId, String orderNumber, String cardNumber, String cardId, String boName);

    void openPayPage();

    void openCardPage();

    String getOrderId();

    void deleteCard();

}
