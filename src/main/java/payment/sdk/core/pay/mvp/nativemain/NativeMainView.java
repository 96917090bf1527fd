/*
 * Callbacks the presenter uses to drive the screen: amount, loading state, the option list and
 * position-based insertions; TaskListener adds onTaskDone.
 */
package payment.sdk.core.pay.mvp.nativemain;

import app.payment.model.OptionItem;

import c.a.a.fragment.TaskListener;

import java.util.List;

public interface NativeMainView<K extends NativeMainPresenter> extends TaskListener<K> {
    void showAmount(String localCurrencyValue);

    void showLoading();

    void hideLoading();

    void showContent();

    void showOptions(List<OptionItem> options);

    void selectOption(int index);

    void insertOption(int index, OptionItem option);
}
