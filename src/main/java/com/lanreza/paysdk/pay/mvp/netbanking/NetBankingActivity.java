/*
 * Lists the banks available for an order's net-banking payment and passes the chosen bank to a
 * presenter. onCreate builds the presenter from the intent, reloads it, then starts it; the
 * presenter answers through showBankList and close. onTaskDone may replace the presenter with
 * another instance, and every presenter call is skipped while it is null.
 */
package com.lanreza.paysdk.pay.mvp.netbanking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.pay.sdk.common.Logger;
import app.pay.list.NetBankingListAdapter;
import app.pay.list.SectionedListAdapter;
import app.pay.netbanking.NetBankingPresenter;
import app.pay.netbanking.NetBankingView;
import app.pay.netbanking.NetBankingView2;
import host.pay.api.R;
import app.payment.model.CodedItem;
import app.payment.model.NamedItem;

import com.lanreza.paysdk.pay.mvp.base.PayOptionsSelectionActivity;

import java.util.List;

public class NetBankingActivity extends PayOptionsSelectionActivity<CodedItem>
                                    implements NetBankingView<NetBankingView2>,
                                               SectionedListAdapter.OnItemClickListener<CodedItem> {

    private final Logger.LogTag logger = new Logger.LogTag("NetBankingActivity");

    /**
     * Typed by the view interface. initPresenter creates it as a NetBankingPresenter unless
     * onTaskDone supplied one first.
     */
    public NetBankingView2 presenter;

    @Override
    public void showBankList(List<NamedItem> sections) {
        // The adapter gets this activity both as context and as click listener, so taps reach
        // onItemClick.
        SectionedListAdapter<NetBankingListAdapter.NetBankingViewHolder, CodedItem> adapter = new NetBankingListAdapter(this, sections);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String getOrderId() {
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public int initViews() {
        // Returns the no-banks tip resource rather than setting up views.
        return R.string.pay_net_banking_not_found_tip;
    }

    public final void loadOrder() {
        if (presenter != null) {
            presenter.reload();
        }
    }

    public final void initPresenter() {
        if (presenter == null) {
            presenter = new NetBankingPresenter(this, this);
        }
        presenter.handleIntent(getIntent());
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (presenter != null) {
            presenter.onBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to read the intent before reload and start run.
        initPresenter();
        loadOrder();

        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDone();
        }
    }

    @Override
    public void onTaskDone(NetBankingView2 presenter) {
        this.presenter = presenter;
    }

    public static void start(Activity activity, String orderId, int requestCode) {
        // A null activity or empty orderId starts nothing, so no result comes back for
        // requestCode.
        if(TextUtils.isEmpty(orderId) || activity == null) {
            return;
        }

        final Intent intent = new Intent(activity, NetBankingActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onItemClick(View view, CodedItem value, int label) {
        if (presenter != null) {
            presenter.selectBank(value);
        }
    }

}
