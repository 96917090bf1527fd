/*
 * Activity that lists wallets for one order and passes user actions to a presenter. onCreate
 * creates and initialises the presenter from the launching intent, loads wallets, then calls
 * openRecharge. The presenter fills the list through showItems and can replace itself through
 * onTaskDone. A back press calls openHelp after the base handling. Every presenter call is skipped
 * while the field is null.
 */
package com.lanreza.paysdk.pay.mvp.wallets;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanreza.paysdk.pay.mvp.base.PayOptionsSelectionActivity;
import app.pay.sdk.common.Logger;
import app.pay.list.SectionedListAdapter;
import app.pay.list.WalletListAdapter;
import app.wallet.ui.WalletsPresenter;
import paykit.sdk.core.ui.mvp.wallets.WalletsPresenterContract;
import app.wallet.ui.BasePresenter;
import app.wallet.ui.WalletsView;
import com.cricpanga.cricket.R;
import app.payment.model.ErrorCodedItem;
import app.payment.model.NamedItem;

import java.util.List;

public class WalletsActivity extends
    PayOptionsSelectionActivity<ErrorCodedItem>
    implements WalletsView<BasePresenter>, SectionedListAdapter.OnItemClickListener<ErrorCodedItem>
{
    /**
     * Assigned by initPresenter or onTaskDone; read with a null check everywhere.
     */
    public WalletsPresenterContract presenter;

    public WalletsActivity() {
        new Logger.LogTag("WalletsActivity");
    }

    @Override
    public void showError() {
        // Any error reported by the presenter ends the screen.
        finish();
    }

    @Override
    public String getOrderId() {
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public int initViews() {
        // Returns a string resource id, not a view.
        return R.string.pay_wallets_not_found_tip;
    }

    public void loadPayOptions() {
        if (presenter != null) {
            presenter.loadWallets();
        }
    }

    public final void initPresenter(){
        // Builds a presenter only if none exists, so one injected through onTaskDone survives;
        // init runs on every call.
        if (presenter == null){
            presenter = new WalletsPresenter(this, this);
        }

        presenter.init(getIntent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (presenter != null) {
            presenter.openHelp();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: loadPayOptions and openRecharge are no-ops until the presenter is set.
        initPresenter();
        loadPayOptions();

        if (presenter != null) {
            presenter.openRecharge();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    public static void start(Activity activity, String orderId, int requestCode){
        // Launches only with a non-empty order id and a non-null activity, passing the id as the
        // "orderId" extra.
        if (!TextUtils.isEmpty(orderId) && activity != null){
            Intent intent = new Intent(activity, WalletsActivity.class);
            intent.putExtra("orderId", orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onTaskDone(BasePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showItems(List<NamedItem> items) {
        // A new adapter replaces the old list on each call, and clicks come back to onItemClick.
        SectionedListAdapter<WalletListAdapter.WalletItemViewHolder, ErrorCodedItem> adapter = new WalletListAdapter(this, items);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, ErrorCodedItem item, int position) {
        if (presenter != null) {
            presenter.onItemClick(item);
        }
    }
}
