/*
 * Activity that lists UPI payment apps for one order and passes every user action to a presenter.
 * onCreate builds the presenter and feeds it the launching intent, asks it to load options, then
 * starts it. The presenter fills the list through showUpiApps and can swap itself out through
 * onTaskDone. Back presses, item clicks and destroy reach the presenter only while one is set.
 * Callers open the screen through start(), which passes the order id as an extra.
 */
package com.lanreza.paysdk.pay.mvp.upi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lanreza.paysdk.pay.mvp.base.PayOptionsSelectionActivity;
import app.pay.sdk.common.Logger;
import app.pay.list.SavedMethodListAdapter;
import app.pay.list.SectionedListAdapter;
import app.pay.upi.UpiPresenter;
import paykit.sdk.core.ui.mvp.upi.UpiPresenterContract;
import app.pay.upi.UpiView;
import app.pay.upi.UpiView2;
import com.cricpanga.cricket.R;
import app.payment.model.LabeledDrawableItem;
import app.payment.model.NamedItem;

import java.util.List;

public class UpiClientActivity extends
    PayOptionsSelectionActivity<LabeledDrawableItem>
    implements UpiView<UpiView2>, SectionedListAdapter.OnItemClickListener<LabeledDrawableItem>
{
    /**
     * Set by initPresenter or replaced through onTaskDone; every use below is null-checked.
     */
    public UpiPresenterContract presenter;

    public UpiClientActivity() {
        new Logger.LogTag("UpiClientActivity");
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public String getOrderId() {
        // Null until a presenter exists.
        return presenter != null ? presenter.getOrderId() : null;
    }

    @Override
    public int initViews() {
        // Returns a string resource id instead of building views.
        return R.string.pay_upi_not_found_tip;
    }

    public void loadPayOptions() {
        if (presenter != null) {
            presenter.loadPayOptions();
        }
    }

    /**
     * Creates a presenter only when none is set, so one handed in via onTaskDone is kept; init
     * still runs on every call with the current intent.
     */
    public final void initPresenter(){
        if (presenter == null){
            presenter = new UpiPresenter(this, this);
        }

        presenter.init(getIntent());
    }


    @Override
    public void onBackPressed() {
        // The base back handling runs before the presenter is told.
        super.onBackPressed();
        if (presenter != null) {
            presenter.onBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come first: loadPayOptions and start do nothing while the presenter is null.
        initPresenter();
        loadPayOptions();

        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void initViews2() {
        super.initViews2();
    }

    @Override
    public void showUpiApps(List<NamedItem> paymentApps) {
        // Each call builds a fresh adapter that replaces the previous list, with this activity as
        // the click receiver.
        SectionedListAdapter<SavedMethodListAdapter.SavedMethodViewHolder, LabeledDrawableItem> adapter = new SavedMethodListAdapter(
            paymentApps);
        adapter.setClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onTaskDone(UpiView2 presenter) {
        // Later calls through the field go to this presenter.
        this.presenter = presenter;
    }

    public static void start(Activity activity, String orderId, int requestCode){
        // Nothing is launched for a null or empty order id or a null activity; the result returns
        // to the caller under requestCode.
        if (!TextUtils.isEmpty(orderId) && activity != null){
            Intent intent = new Intent(activity, UpiClientActivity.class);
            intent.putExtra("orderId", orderId);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void onItemClick(View view, LabeledDrawableItem item, int position) {
        if (presenter != null) {
            presenter.onItemClick(item);
        }
    }
}
