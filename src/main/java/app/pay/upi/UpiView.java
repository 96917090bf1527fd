/*
 * Callbacks the UPI presenter uses to show the app list, phone text and loading, or close.
 */
package app.pay.upi;

import c.a.a.fragment.TaskListener;
import app.payment.model.NamedItem;

import java.util.List;

public interface UpiView<K extends UpiView2> extends TaskListener<K> {
    void showUpiApps(List<NamedItem> apps);
    void close();
    void showPhone(String phone);
    void showLoading();
}
