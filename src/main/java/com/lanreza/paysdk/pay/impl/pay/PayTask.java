/*
 * Payment tasks that route one order to a checkout path and relay pay events to a caller's
 * listener. A caller builds a task through its nested builder and calls startPay, which binds the
 * listener, forwards onSuccess at once, stores orderId, records the order's PaymentOption with
 * PayManager and passes the task to the order's PayService via handlePayTask. Calling onError
 * forwards it and then runs execute, which looks the service up again and calls the method for the
 * task's kind. onFailure and onPending are forwarded and followed by onCancel, and every forward
 * is skipped while no listener is bound.
 */
package com.lanreza.paysdk.pay.impl.pay;

import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.pay.bridge.PayManager;
import app.pay.util.PayReportUtil;
import app.pay.sdk.common.Logger;
import pay.callback.PayListenerAdapter;
import pay.core.PayService;

import com.lanreza.paysdk.pay.model.PaymentOption;

/**
 * Being a listener itself, a task can be handed to the pay service to report into. It relays each
 * event to nextTask, so subclasses only supply startPay's routing and execute.
 */
public abstract class PayTask extends PayListenerAdapter {
    public final Logger.LogTag logTag = new Logger.LogTag("PayTask");
    /**
     * Null before bindLifecycle, after the bound owner is destroyed, or when null was bound. While
     * it is null, events are only logged, but onError still runs execute.
     */
    public PayListenerAdapter nextTask;

    /**
     * Subclasses set this only after super.startPay returns, so it is still unset while the first
     * onSuccess is forwarded. Each execute reports onPending when it is null or empty.
     */
    public String orderId;

    /**
     * Replaces nextTask on every call. With an owner, the observer clears nextTask at ON_DESTROY
     * and unregisters itself, so later events no longer reach a finished screen's listener. With a
     * null owner, the listener is held until the next bind.
     */
    public void bindLifecycle(PayListenerAdapter payListenerAdapter, LifecycleOwner lifecycleOwner) {
        nextTask = payListenerAdapter;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        nextTask = null;
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * PayTask执行
     */
    public abstract void execute();

    /**
     * Binding comes first so that the onSuccess fired right after already reaches the new
     * listener. Subclasses call this before anything else, so the listener hears the start even
     * when the service lookup then fails and onPending follows.
     */
    @CallSuper
    public void startPay(String orderId, PayListenerAdapter payListenerAdapter, LifecycleOwner lifecycleOwner) {
        bindLifecycle(payListenerAdapter, lifecycleOwner);
        onSuccess();
    }

    @Override
    @CallSuper
    public void onSuccess() {
        Logger.debug(logTag, "onStart " + (nextTask != null));
        if (nextTask != null) {
            nextTask.onSuccess();
        }
    }

    @Override
    public void onFailure() {
        super.onFailure();
        Logger.info(logTag, "onRequestFinish " + (nextTask != null));
        if (nextTask != null) {
            // The listener gets onCancel right after onFailure, so a failed attempt also ends the
            // flow on its side.
            nextTask.onFailure();
            nextTask.onCancel();
        }
    }

    /**
     * Called when the order is ready. After forwarding, the task runs execute(), which hands it
     * to the pay service's cashier step for its kind, or to onPending if orderId is empty or its
     * service is gone.
     */
    @Override
    @CallSuper
    public void onError() {
        Logger.debug(logTag, "onPayOrderFinish " + (nextTask != null));
        if (nextTask != null) {
            nextTask.onError();
        }
        // This runs even when no listener is bound, so the cashier step still starts after the
        // owner is destroyed; the task's later events are then only logged.
        execute();
    }

    @CallSuper
    @Override
    public void onPending(String tips) {
        Logger.error(logTag, "onError :" + tips + ", " + (nextTask != null));

        // Every onPending, including the subclasses' missing-service and empty-orderId reports, is
        // followed by onCancel on the listener.
        if (nextTask != null) {
            nextTask.onPending(tips);
            nextTask.onCancel();
        }
    }

    /**
     * UPI flow: records UPI for the order and, on execute, calls payUpiFlow. orderNumber and
     * paymentDetails are not read here; they travel with the task to the service.
     */
    public static class UpiTask extends PayTask {
        public String orderNumber;
        public PayReportUtil.ReportContext.ReportLevel paymentDetails;

        @Override
        public void startPay(String orderId, PayListenerAdapter payListenerAdapter, LifecycleOwner lifecycleOwner) {
            super.startPay(orderId, payListenerAdapter, lifecycleOwner);
            this.orderId = orderId;
            // A null service is reported through onPending, which also cancels the listener,
            // instead of throwing.
            PayService payService = PayManager.getPayClient(orderId);
            if (payService != null) {
                // The option is recorded only once a service exists, so a failed lookup leaves the
                // order's recorded option untouched.
                PayManager.getInstance().setPaymentOption(this.orderId, PaymentOption.UPI);
                payService.handlePayTask(this);
            } else {
                onPending("upi task payService is null");
            }
        }

        public UpiTask() {
        }

        private UpiTask(String orderNumber, PayReportUtil.ReportContext.ReportLevel paymentDetails) {
            this.orderNumber = orderNumber;
            this.paymentDetails = paymentDetails;
        }

        /**
         * This goes on to the cashier step without recording a payment option again and depends on orderId having
         * been set by startPay. Before that, it reports onPending instead of throwing.
         */
        @Override
        public void execute() {
            if (!TextUtils.isEmpty(orderId)) {
                PayService payService = PayManager.getPayClient(orderId);
                if (payService != null) {
                    payService.payUpiFlow(this);
                } else {
                    onPending("upi task payService is null");
                }
            } else {
                onPending("upi task orderId is null");
            }
        }

        /**
         * Fields default to null. Each build call creates a fresh task, so one builder can produce
         * several, and each has no orderId until startPay.
         */
        public static class UpiTaskBuilder {
            public String orderNumber = null;

            public UpiTaskBuilder setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
                return this;
            }

            public PayReportUtil.ReportContext.ReportLevel paymentDetails;

            public UpiTaskBuilder setPaymentDetails(PayReportUtil.ReportContext.ReportLevel paymentDetails) {
                this.paymentDetails = paymentDetails;
                return this;
            }

            public UpiTask build() {
                return new UpiTask(orderNumber, paymentDetails);
            }
        }
    }

    /**
     * Payment by a chosen option or channel, completed through payUpi on execute. paymentOption is
     * used only when channelCode matches neither special code, and extra is not read in this
     * class.
     */
    public static class OptionTask extends PayTask {
        public String orderNumber;
        public String channelCode;
        public PaymentOption paymentOption;
        public PayReportUtil.ReportContext.ReportLevel paymentDetails;
        public String extra = null;

        @Override
        public void startPay(String orderId, PayListenerAdapter payListenerAdapter, LifecycleOwner lifecycleOwner) {
            super.startPay(orderId, payListenerAdapter, lifecycleOwner);
            this.orderId = orderId;
            PayService payService = PayManager.getPayClient(orderId);
            if (payService != null) {
                // Channel codes take precedence over paymentOption: "4009" records PHONE_PE and
                // "4007" records PAYTM. Calling equals on the literal tolerates a null
                // channelCode, which falls through to paymentOption. For example, channelCode
                // "4007" with paymentOption WALLETS records PAYTM.
                if ("4009".equals(channelCode)) {
                    PayManager.getInstance().setPaymentOption(orderId, PaymentOption.PHONE_PE);
                } else if ("4007".equals(channelCode)) {
                    PayManager.getInstance().setPaymentOption(orderId, PaymentOption.PAYTM);
                } else {
                    // The builder gives paymentOption no default, so a task built without
                    // setPaymentOption passes null here.
                    PayManager.getInstance().setPaymentOption(orderId, this.paymentOption);
                }
                payService.handlePayTask(this);
            } else {
                onPending("option task payService is null");
            }
        }

        public OptionTask() {
        }

        private OptionTask(String orderNumber, String channelCode, PaymentOption paymentOption, PayReportUtil.ReportContext.ReportLevel paymentDetails, String extra) {
            this.orderNumber = orderNumber;
            this.channelCode = channelCode;
            this.paymentOption = paymentOption;
            this.paymentDetails = paymentDetails;
            this.extra = extra;
        }

        /**
         * The option recorded in startPay is not consulted here, so every option task goes to
         * payUpi whatever its channel code.
         */
        @Override
        public void execute() {
            if (!TextUtils.isEmpty(orderId)) {
                PayService payService = PayManager.getPayClient(orderId);
                if (payService != null) {
                    payService.payUpi(this);
                } else {
                    onPending("option task payService is null");
                }
            } else {
                onPending("option task orderId is null");
            }
        }

        public static class OptionTaskBuilder {
            public String orderNumber = null;
            public String channelCode = null;
            public String extra = null;
            public PaymentOption paymentOption;
            public PayReportUtil.ReportContext.ReportLevel paymentDetails;

            public OptionTaskBuilder setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
                return this;
            }

            public OptionTaskBuilder setChannelCode(String channelCode) {
                this.channelCode = channelCode;
                return this;
            }

            public OptionTaskBuilder setExtra(String extra) {
                this.extra = extra;
                return this;
            }

            public OptionTaskBuilder setPaymentOption(PaymentOption paymentOption) {
                this.paymentOption = paymentOption;
                return this;
            }

            public OptionTaskBuilder setPaymentDetails(PayReportUtil.ReportContext.ReportLevel paymentDetails) {
                this.paymentDetails = paymentDetails;
                return this;
            }

            public OptionTask build() {
                return new OptionTask(orderNumber, channelCode, paymentOption, paymentDetails, extra);
            }
        }
    }

    /**
     * Card payment: records CARD and, on execute, calls payAddCard. The private constructor takes
     * only five values, so the builder sets maskedCard and realPhone afterwards.
     */
    public static class CardTask extends PayTask {
        public String orderNumber = null;
        public String cardId = null;
        public String cardScheme = null;
        public String cardType = null;
        public String bankName = null;
        public String maskedCard = null;
        public boolean realPhone;

        @Override
        public void startPay(String orderId, PayListenerAdapter payListenerAdapter, LifecycleOwner lifecycleOwner) {
            super.startPay(orderId, payListenerAdapter, lifecycleOwner);
            this.orderId = orderId;
            PayService payService = PayManager.getPayClient(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(orderId, PaymentOption.CARD);
                payService.handlePayTask(this);
            } else {
                onPending("card task payService is null");
            }
        }

        public CardTask() {
        }

        private CardTask(String orderNumber, String cardId, String cardScheme, String cardType, String bankName) {
            this.orderNumber = orderNumber;
            this.cardId = cardId;
            this.cardScheme = cardScheme;
            this.cardType = cardType;
            this.bankName = bankName;
        }

        /**
         * True only for a non-null, non-empty maskedCard. A task built without setMaskedCard
         * returns false.
         */
        public boolean hasMaskedCard() {
            return !TextUtils.isEmpty(maskedCard);
        }

        @Override
        public void execute() {
            if (!TextUtils.isEmpty(orderId)) {
                PayService payService = PayManager.getPayClient(orderId);
                if (payService != null) {
                    payService.payAddCard(this);
                } else {
                    onPending("card task payService is null");
                }
            } else {
                onPending("card task orderId is null");
            }
        }

        public static class CardTaskBuilder {
            public String orderNumber = null;
            public String cardId = null;
            public String cardScheme = null;
            public String cardType = null;
            public String bankName = null;
            public String maskedCard = null;
            public boolean realPhone;

            public CardTaskBuilder setMaskedCard(String maskedCard) {
                this.maskedCard = maskedCard;
                return this;
            }

            public CardTaskBuilder setBankName(String bankName) {
                this.bankName = bankName;
                return this;
            }

            public CardTaskBuilder setCardId(String cardId) {
                this.cardId = cardId;
                return this;
            }

            public CardTaskBuilder setCardType(String cardType) {
                this.cardType = cardType;
                return this;
            }

            public CardTaskBuilder setOrderNumber(String orderNumber) {
                this.orderNumber = orderNumber;
                return this;
            }

            public CardTaskBuilder setCardScheme(String cardScheme) {
                this.cardScheme = cardScheme;
                return this;
            }

            public CardTaskBuilder setRealPhone(boolean realPhone) {
                this.realPhone = realPhone;
                return this;
            }

            public CardTask build() {
                // maskedCard and realPhone are outside the constructor's parameters and are copied
                // here. realPhone stays false when setRealPhone was never called.
                CardTask task = new CardTask(orderNumber, cardId, cardScheme, cardType, bankName);
                task.maskedCard = maskedCard;
                task.realPhone = realPhone;
                return task;
            }
        }
    }

    /**
     * Task with no payment data, recorded as SimplePay and completed through paySimple. The
     * private constructor leaves the builder as the only way to create one outside PayTask.
     */
    public static class SimpleTask extends PayTask {
        @Override
        public void startPay(String orderId, PayListenerAdapter payListenerAdapter, LifecycleOwner lifecycleOwner) {
            super.startPay(orderId, payListenerAdapter, lifecycleOwner);
            this.orderId = orderId;
            PayService payService = PayManager.getPayClient(orderId);
            if (payService != null) {
                PayManager.getInstance().setPaymentOption(this.orderId, PaymentOption.SimplePay);
                payService.handlePayTask(this);
            } else {
                onPending("simple task payService is null");
            }
        }

        /**
         * Passing the current nextTask with no owner makes bindLifecycle keep that listener and
         * register no further observer. Callbacks from the retried attempt therefore reach the
         * listener bound by the first startPay.
         */
        public void retryPay(String orderId) {
            // Each retry also sends onSuccess to that listener again, stores the new orderId and
            // records SimplePay for it.
            startPay(orderId, nextTask, null);
        }

        @Override
        public void execute() {
            if (!TextUtils.isEmpty(orderId)) {
                PayService payService = PayManager.getPayClient(orderId);
                if (payService != null) {
                    payService.paySimple(this);
                } else {
                    onPending("simple task payService is null");
                }
            } else {
                onPending("simple task orderId is null");
            }

        }

        private SimpleTask() {
        }

        public static class SimpleTaskBuilder {
            public SimpleTask build() {
                return new SimpleTask();
            }
        }
    }
}
