/*
 * Callbacks the card option presenter uses to show loading state, the order amount and the built
 * list of header, cards and add-card entry.
 */
package pay.presenter.cardoption;

import app.payment.model.NamedItem;
import c.a.a.fragment.TaskListener;

import java.util.List;

public interface CardOptionView<K extends CardOptionPresenter> extends TaskListener<K> {


    void onPaySuccess();

    void showPhone(String maskPhone);

    void showCardList(List<NamedItem> options);


    void hideLoading();

    void showAddCard();

}
