/*
 * Callbacks the card presenter uses to update the card payment screen, tied to the presenter type
 * through TaskListener.
 */
package pay.presenter.card;

import c.a.a.fragment.TaskListener;

public interface CardPayView<K extends CardPresenter> extends TaskListener<K> {

    void showLoading();

    void hideLoading();

    void onPaySuccess();

    void showPayFailed();

    void showCardNumber(String maskedCard);

    void showCardForm();

    void showCardOptions();

    void showCheckResult();

}
