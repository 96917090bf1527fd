/*
 * Screen callbacks that the wallets presenter calls: the item list, the add-card entry, the amount
 * through showPhone, the error state and pay success. The view is also a TaskListener for the
 * presenter.
 */
package app.wallet.ui;

import c.a.a.fragment.TaskListener;
import app.payment.model.NamedItem;

import java.util.List;

public interface WalletsView<K extends BasePresenter> extends TaskListener<K> {
    void onPaySuccess();

    void showPhone(String num);

    void showItems(List<NamedItem> list);

    void showError();

    void showAddCard();
}
