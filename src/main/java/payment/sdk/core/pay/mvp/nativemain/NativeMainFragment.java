/*
 * Hosts the native payment screen, which shows the order amount and a list of payment options and
 * passes option taps to its presenter. Setup follows a fixed order: newInstance stores the
 * merchant order id, onViewCreated builds the list and its adapter, and only then does
 * onActivityCreated create the presenter, which at once shows the amount and requests the config.
 * Each presenter callback lands in the adapter, the amount text or the host activity's loading
 * indicator, and most are skipped when their target is null. onDestroy tells the presenter it is
 * done so it cancels its loads and stops calling back.
 */
package payment.sdk.core.pay.mvp.nativemain;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import client.pay.sdk.R;
import app.payment.model.OptionItem;

import c.a.a.fragment.ActivityFragment;
import app.pay.list.MixedListAdapter;
import app.pay.sdk.common.ThreadUtils;

import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.mvp.base.AbstractBasePayActivity;

import java.util.List;

public class NativeMainFragment extends ActivityFragment implements MixedListAdapter.OnWalletClickListener, NativeMainView<NativeMainPresenter> {
    public AbstractBasePayActivity payActivity;
    public NativeMainPresenter presenter;
    public String orderId;
    public TextView amountText;
    public RecyclerView optionList;
    public MixedListAdapter adapter;
    public ThreadUtils.LoadTask loadTask;

    /**
     * Only the merchant order id is kept here; the presenter later looks the full order up by that
     * id in PayManager.
     */
    public static NativeMainFragment newInstance(PayOrder payOrder) {
        NativeMainFragment instance = new NativeMainFragment();
        instance.setOrderId(payOrder.getMerchantOrderId());
        return instance;
    }

    /**
     * TaskListener callback that replaces the current presenter reference with the one delivered.
     */
    @Override
    public void onTaskDone(NativeMainPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The index is the priority the presenter recorded while building options, used here as the
     * adapter position for the inserted item.
     */
    @Override
    public void selectOption(int index) {
        if (adapter != null) adapter.insertGooglePayItem(index);
    }

    @Override
    public void hideLoading() {
        if (payActivity != null) {
            payActivity.hideLoading();
        }
    }

    public final void requestHomeConfig() {
        presenter.loadHomeConfig();
    }

    /**
     * Runs after onViewCreated, so amountText and the adapter already exist when the presenter's
     * loadOrder and config load call back. payActivity stays null if the host is not an
     * AbstractBasePayActivity, and the loading calls then do nothing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof AbstractBasePayActivity)
            payActivity = (AbstractBasePayActivity) getActivity();
        initPresenter();
        requestHomeConfig();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nemo_pay_native_main_frm, container, false);
    }

    /**
     * Presenter cleanup runs first so that it cancels its tasks and stops calling back into this
     * fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.onDone();
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void showContent() {
        if (optionList != null) optionList.setVisibility(View.VISIBLE);
    }

    public final void initPresenter() {
        presenter = new NativeMainPresenterImpl(payActivity, this);
        presenter.loadOrder(orderId);
    }

    /**
     * The adapter reports taps back to this fragment through OnWalletClickListener, which forwards
     * them to the presenter.
     */
    @SuppressLint("StringFormatInvalid")
    public final void initViews(View root) {
        amountText = (TextView) root.findViewById(R.id.pay_tv_amount);
        optionList = (RecyclerView) root.findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(root.getContext(), LinearLayoutManager.VERTICAL, false);
        adapter = new MixedListAdapter(getContext());
        adapter.setItemClickListener(this);
        optionList.setAdapter(adapter);
        optionList.setLayoutManager(manager);
    }

    public final void setOrderId(String id) {
        orderId = id;
    }

    @Override
    public void showOptions(List<OptionItem> options) {
        if (adapter != null) adapter.setItems(options);
    }

    @Override
    public void onItemClick(OptionItem item, int viewType) {
        if (presenter != null) presenter.onItemClick(item);
    }

    @Override
    public void showLoading() {
        if (payActivity != null) payActivity.showLoading();
    }

    /**
     * Inserts the item at the given position, passing the RecyclerView along with it to the
     * adapter.
     */
    @Override
    public void insertOption(int index, OptionItem item) {
        if (adapter != null) adapter.insertPreferredItem(index, item, optionList);
    }

    /**
     * The amount is formatted into the pay_native_pay_amount string template.
     */
    @Override
    public void showAmount(String amount) {
        amountText.setText(
                getString(R.string.pay_native_pay_amount, amount)
        );
    }
}
