/*
 * Callbacks the net banking presenter uses to show banks, add-card entry, loading and phone text,
 * or close.
 */
package app.pay.netbanking;

import c.a.a.fragment.TaskListener;
import app.payment.model.NamedItem;

import java.util.List;

public interface NetBankingView<K extends NetBankingView2> extends TaskListener<K> {
    void showBankList(List<NamedItem> bankList);
    void showAddCard();
    void showLoading();
    void close();
    void showPhone(String phone);
}
