/*
 * Generic base for screens that list payment options of type E. onCreate runs the base setup with
 * the nemo_pay_act_selection layout, then calls initViews2. initViews2 wires the recycler with a
 * vertical list layout, gives it the empty-state view, and sets the title. The empty-state text is
 * the string resource returned by the subclass's initViews(). Subclass overrides of initViews2
 * must call super.
 */
package com.lanreza.paysdk.pay.mvp.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pay.sdk.common.Logger;

import com.lanreza.paysdk.pay.widget.EmptyRecyclerView;

import com.cricpanga.cricket.R;
import app.payment.model.NamedItem;

/**
 * a base activity for displaying payment options
 */
public abstract class PayOptionsSelectionActivity<E extends NamedItem> extends
        AbstractBasePayActivity {

    public EmptyRecyclerView recyclerView;
    public TextView amountView;

    public PayOptionsSelectionActivity() {
        new Logger.LogTag("PayOptions");
    }

    /**
     * Writes into the amount field. A null or empty phone leaves the current text as it is.
     */
    public void showPhone(String phone) {
        if (null != amountView) {
            if (!TextUtils.isEmpty(phone)) {
                amountView.setText(phone);
            }
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.nemo_pay_act_selection;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate has inflated the layout, so every findViewById below can find
        // its view.
        initViews2();
    }

    @CallSuper
    public void initViews2() {
        recyclerView = (EmptyRecyclerView) findViewById(R.id.recyclerView);
        View emptyView = findViewById(R.id.pay_layout_empty);
        TextView emptyText = (TextView) findViewById(R.id.pay_iv_empty);
        // The subclass's initViews returns a string resource id, so setText(int) looks up that
        // string.
        emptyText.setText(initViews());

        amountView = (TextView) this.findViewById(R.id.pay_tv_amount);
        setTitleRes(R.string.pay_native_title);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                PayOptionsSelectionActivity.this, RecyclerView.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        // Hands the empty-state view to the recycler; no adapter is set here.
        recyclerView.setEmptyView(emptyView);

    }

    public abstract int initViews();

}
