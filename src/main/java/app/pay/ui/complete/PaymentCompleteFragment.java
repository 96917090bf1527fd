/*
 * Shows the outcome of one payment order as a success, pending or failure screen. A state set
 * through setState is rendered right away if the view exists, or later from onViewCreated.
 * Rendering inflates one ViewStub per state and then locks further rendering for that view through
 * resultShown. On the first successful render of the fragment, openResult stores either the card
 * selection or the payment history through PayManager, keyed by the order id.
 */
package app.pay.ui.complete;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import c.a.a.fragment.ActivityFragment;

import app.pay.bridge.PayManager;
import com.cricpanga.cricket.R;
import app.pay.util.OrderCardStore;
import app.pay.util.PayHistory;

import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.model.PaymentOption;

public class PaymentCompleteFragment extends ActivityFragment {

    /**
     * Starts at NULL, which updateView treats as nothing to show yet.
     */
    public PaymentCompleteFragment.CompleteStatus state = CompleteStatus.NULL;
    /**
     * Reset in onViewCreated, so a recreated view renders again, while resultSaved is never reset
     * and stays per fragment instance.
     */
    public boolean resultShown;
    private boolean resultSaved;
    /**
     * Key for every PayManager lookup: amount, payment option, order and pay client.
     */
    public String orderId;

    public static PaymentCompleteFragment newInstance(String orderId) {
        PaymentCompleteFragment paymentCompleteFragment = new PaymentCompleteFragment();
        paymentCompleteFragment.setOrderId(orderId);
        return paymentCompleteFragment;
    }

    /**
     * Before onCreateView, or after the view is destroyed, getView() returns null, so only the
     * field changes and onViewCreated renders it later.
     */
    public void setState(CompleteStatus state) {
        this.state = state;
        updateView(getView());
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is passed only for layout parameters; the fragment machinery attaches the
        // view itself.
        View root = inflater.inflate(R.layout.nemo_pay_native_complete_frm, container, false);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be cleared before updateView, otherwise a new view would stay blank after an
        // earlier view had already shown the result.
        resultShown = false;
        setup();
        updateView(view);
    }

    public final void setup() {

    }

    public enum CompleteStatus {
        SUCCESSFUL,
        PENDING,
        FAILED_ERROR1,
        FAILED_ERROR2,
        NULL
    }

    // Shows the result layout only once, and only after a state has been set.
    public final void updateView(View v) {
        if (state == CompleteStatus.NULL || v == null || resultShown) return;

        TextView tvTitle = v.findViewById(R.id.pay_complete_tv_title);
        ImageView ivIcon = v.findViewById(R.id.pay_complete_iv_icon);

        switch (state) {
            case SUCCESSFUL:
                // A ViewStub can be inflated only once because inflating replaces it in the
                // hierarchy; the resultShown guard limits this to one call per view.
                ViewStub viewStub = (ViewStub) v.findViewById(R.id.pay_complete_layout_success);
                viewStub.inflate();
                TextView id = v.findViewById(R.id.pay_native_complete_success_text);
                String amount = PayManager.getInstance().getAmount(orderId);
                // The amount string from PayManager is substituted into the pay_native_pay_amount
                // format.
                String text = v.getResources().getString(R.string.pay_native_pay_amount, amount);
                id.setText(text);
                tvTitle.setTextColor(v.getResources().getColor(R.color.pay_native_complete_success_title_color));
                tvTitle.setText(R.string.pay_complete_success_title);
                ivIcon.setImageResource(R.drawable.nemo_pay_ic_pay_complete_success);
                // resultSaved keeps the result saved at most once per fragment, and only for a
                // successful payment.
                resultShown = true;
                if (!resultSaved) {
                    resultSaved = true;
                    openResult();
                }
                break;
            case PENDING:
                ((ViewStub) v.findViewById(R.id.pay_complete_layout_pending)).inflate();
                ((TextView) v.findViewById(R.id.pay_complete_tv_orderid)).setText(orderId);
                tvTitle.setText(R.string.pay_complete_pending_title);
                tvTitle.setTextColor(v.getResources().getColor(R.color.pay_native_complete_pending_title_color));
                ivIcon.setImageResource(R.drawable.nemo_pay_ic_pay_complete_pending);
                resultShown = true;

                break;
            case FAILED_ERROR1:
                ((ViewStub) v.findViewById(R.id.pay_complete_layout_fail)).inflate();
                ((TextView) v.findViewById(R.id.pay_complete_tv_orderid)).setText(orderId);


                tvTitle.setText(R.string.pay_complete_fail_title);
                tvTitle.setTextColor(v.getResources().getColor(R.color.pay_native_complete_fail_title_color));
                ivIcon.setImageResource(R.drawable.nemo_pay_ic_pay_complete_fail);
                resultShown = true;
                break;
            // Unlike the pending and first failure layouts, this one does not show the order id.
            case FAILED_ERROR2:
                ((ViewStub) v.findViewById(R.id.pay_complete_layout_fail2)).inflate();

                tvTitle.setText(R.string.pay_complete_fail_title);
                tvTitle.setTextColor(v.getResources().getColor(R.color.pay_native_complete_fail_title_color));
                ivIcon.setImageResource(R.drawable.nemo_pay_ic_pay_complete_fail);
                resultShown = true;
                break;
            // Reached only for NULL, which the guard above already returns on.
            default:
                break;
        }
    }

    /**
     * Card payments save the order's card selection if the order is found and then stop; every
     * other option, including a null one, saves history from the client's PayTask, skipped when
     * there is no task.
     */
    public final void openResult() {
        PaymentOption paymentOption = PayManager.getInstance().getPaymentOption(orderId);
        // The constant is compared first, so a null option simply falls through to the history
        // path.
        if (PaymentOption.CARD == paymentOption) {
            PayOrder order = PayManager.getInstance().getOrder(orderId);
            if (order != null) {
                OrderCardStore.saveCardSelection(getContext(), order, true);
            }
            return;
        }
        PayTask task = PayManager.getPayClient(orderId).getPayTask();
        if (task == null) {
            return;
        }
        PayHistory.savePaymentHistory(getContext(), paymentOption, task);
    }


}
