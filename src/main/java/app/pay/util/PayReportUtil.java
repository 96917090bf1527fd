/*
 * Sends payment analytics events through the shared AnalyticsLogger, with one static method per
 * step of the pay flow, from order creation and native page actions to transaction results and
 * merchant-side credit. Each method returns silently when a required input is missing, then passes
 * an event name, the user id and alternating key and value strings. The native-page methods
 * require a valid user source and the UI thread and read the debug flag from PayManager, while the
 * others take it from the caller. ReportContext, usually built by ReportContext.fromPayTask,
 * supplies the pay type, order name, order code and level fields.
 */
package app.pay.util;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics.log.AnalyticsLogger;
import app.pay.api.CardInfo;
import app.pay.api.PayOrderInfo;
import app.pay.api.PayParams;
import app.pay.bridge.PayManager;
import app.payment.model.PayError;
import com.lanreza.paysdk.pay.impl.pay.PayTask;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.lanreza.paysdk.pay.model.PaymentOption;
import app.pay.sdk.common.Logger;
import pay.sdk.core.common.PayValidator;

/**
 * 日志点类
 */
public class PayReportUtil {

    /**
     * Tag passed to Logger.error when a UI-thread-only report is called from another thread.
     */
    public static final Logger.LogTag logTag = new Logger.LogTag("PayReportUtil");

    // 上报下单事件
    public static void reportPayOrder(Activity activity, boolean isDebug, PayOrder order, @Nullable ReportContext reportContext) {
        // Order and activity are both required, and without either nothing is logged. The phone
        // field prefers the order's phone number and falls back to the VDM phone number only when
        // the first is null or empty.
        if (order == null) return;
        if (activity == null) return;
        String phoneNumber = order.getPhoneNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = order.getVdmPhoneNumber();
        }
        // The order_pay_type extra is optional: a missing extra is sent as an empty string, and
        // any other object as its toString value.
        Object object = order.getExtra("order_pay_type");
        String orderPayType = object != null ? object.toString() : "";

        // The four context fields default to empty strings, so a null reportContext still yields a
        // complete event with blank pay_type_name, pay_order_name, pay_order_code and
        // pay_order_level.
        String payTypeName = "";
        String orderName = "";
        String instance = "";
        String orderLevel = "";
        if (reportContext != null) {
            payTypeName = reportContext.getPayTypeName();
            orderName = reportContext.getOrderName();
            instance = reportContext.getInstance();
            orderLevel = reportContext.getOrderLevel();
        }
        // Arguments after the event name and user id run as key then value. pay_order_code carries
        // the context's order code from getInstance, and pay_sdk_anm is the fixed pay_sdk tag.
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_order",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "uid", order.getUserId(),
                "amount", order.getPayAmount(),
                "unit", order.getUnit(),
                "phone", phoneNumber,
                "callback_url", order.getCallbackUrl(),
                "pay_channel", order.getPayType(),
                "channel_id", order.getChannelId(),
                "order_name", order.getOrderName(),
                "client_type", order.getClientType(),
                "checksum", order.getChecksum(),
                "user_source", order.getUserSource(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderName,
                "pay_order_code", instance,
                "pay_order_level", orderLevel,
                "order_pay_type", orderPayType);
    }

    // 上报原生支付页拉起事件
    public static void reportNativeLaunch(Activity activity, PayOrder order) {
        // Three silent exits come before the thread check: a null order, a null activity, or a
        // user source that PayValidator rejects.
        if (order == null) return;
        if (activity == null) return;
        if (!PayValidator.isValid(order.getUserSource())) {
            return;
        }
        // Off the main thread the event is dropped and only an error is logged, so callers on
        // worker threads must post to the UI thread first.
        if (!isMainThread()) {
            Logger.error(logTag, "Err -> Method must be called in UI thread.");
            return;
        }
        // Unlike the order events, the debug flag comes from PayManager, and pay_channel is the
        // fixed cashfree value rather than the order's pay type.
        AnalyticsLogger.getInstance().logEvent(
                activity,
                PayManager.getInstance().isDebugMode(),
                "pay_native_launch",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "uid", order.getUserId(),
                "user_source", order.getUserSource(),
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk");
    }

    // 上报支付方式展示事件
    public static void reportPayTypeShow(Activity activity, String orderId, PayType paymentType) {
        // Only the order id and activity are checked up front. The user, merchant and source come
        // from the order that PayManager holds for that id.
        if (TextUtils.isEmpty(orderId)) return;
        if (activity == null) return;
        PayOrder order = PayManager.getInstance().getOrder(orderId);

        String userId = null;
        String merchantId = null;
        String userSource = null;
        if (order != null) {
            userId = order.getUserId();
            merchantId = order.getMerchantId();
            userSource = order.getUserSource();
        }
        // An unknown order id leaves userId null, so this return also covers the case where
        // PayManager has no matching order.
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(merchantId)) return;
        if (!PayValidator.isValid(userSource)) {
            return;
        }
        if (!isMainThread()) {
            Logger.error(logTag, "Err -> Method must be called in UI thread.");
            return;
        }
        // m_order_id here is the orderId argument, not the order's merchant order id as in
        // reportNativeLaunch. pay_type_name is the PayType's string value.
        AnalyticsLogger.getInstance().logEvent(
                activity,
                PayManager.getInstance().isDebugMode(),
                "pay_native_pay_type_show",
                userId,
                "game_pay_mid", merchantId,
                "m_order_id", orderId,
                "user_source", userSource,
                "uid", userId,
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", paymentType.getInstance());
    }

    // 上报点击某个支付方式事件
    public static void reportPayTypeClick(Activity activity, String orderId, PayType paymentType) {
        if (TextUtils.isEmpty(orderId)) return;
        // A null paymentType ends the report here, before the order lookup.
        if (paymentType == null) return;
        if (activity == null) return;
        PayOrder order = PayManager.getInstance().getOrder(orderId);

        String userId = null;
        String merchantId = null;
        String userSource = null;
        if (order != null) {
            userId = order.getUserId();
            merchantId = order.getMerchantId();
            userSource = order.getUserSource();
        }
        // Same gate as reportPayTypeShow: the order must exist with a non-empty user and merchant
        // id and a source that PayValidator accepts.
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(merchantId)) return;
        if (!PayValidator.isValid(userSource)) {
            return;
        }
        // The thread check comes last, so an invalid order is dropped quietly while a valid one on
        // the wrong thread is logged as an error.
        if (!isMainThread()) {
            Logger.error(logTag, "Err -> Method must be called in UI thread.");
            return;
        }
        AnalyticsLogger.getInstance().logEvent(
                activity,
                PayManager.getInstance().isDebugMode(),
                "pay_native_pay_type_click",
                userId,
                "game_pay_mid", merchantId,
                "m_order_id", orderId,
                "user_source", userSource,
                "uid", userId,
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", paymentType.getInstance());
    }

    // 上报下单失败事件
    public static void reportPayOrderFail(Activity activity, boolean isDebug, PayOrder order, PayError error, @Nullable ReportContext reportContext) {
        // Records a failed order. A null error sends empty err_code and msg. Otherwise the code is
        // sent as a decimal string, so code 401 becomes "401", along with the error message.
        if (order == null) return;
        if (activity == null) return;
        String payTypeName = "";
        String orderName = "";
        String instance = "";
        String orderLevel = "";
        if (reportContext != null) {
            payTypeName = reportContext.getPayTypeName();
            orderName = reportContext.getOrderName();
            instance = reportContext.getInstance();
            orderLevel = reportContext.getOrderLevel();
        }

        // pay_channel is the order's own pay type rather than the fixed value used by the
        // native-page events.
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_order_fail",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "uid", order.getUserId(),
                "user_source", order.getUserSource(),
                "pay_channel", order.getPayType(),
                "err_code", error != null ? String.valueOf(error.getCode()) : "",
                "msg", error != null ? error.getMessage() : "",
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderName,
                "pay_order_code", instance,
                "pay_order_level", orderLevel);
    }

    // 上报交易事件(带手机号)
    public static void reportOrderTransaction(Activity activity, boolean isDebug, PayOrder order, PayParams params, @Nullable ReportContext reportContext) {
        // First of three overloads that all emit pay_order_transaction. This one takes order_id
        // and phone from the PayParams, and a null params drops the event.
        if (order == null) return;
        if (params == null) return;
        if (activity == null) return;
        String payTypeName = "";
        String orderName = "";
        String instance = "";
        String orderLevel = "";
        if (reportContext != null) {
            payTypeName = reportContext.getPayTypeName();
            orderName = reportContext.getOrderName();
            instance = reportContext.getInstance();
            orderLevel = reportContext.getOrderLevel();
        }
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_order_transaction",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "order_id", params.getOrderId(),
                "uid", order.getUserId(),
                "user_source", order.getUserSource(),
                "pay_channel", order.getPayType(),
                "phone", params.getMobileNo(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderName,
                "pay_order_code", instance,
                "pay_order_level", orderLevel);
    }

    // 上报银行卡交易事件
    public static void reportOrderTransaction(Activity activity, boolean isDebug, PayOrder order, CardInfo cardInfo, @Nullable ReportContext reportContext) {
        // Card overload: same event and fields, with order_id and phone taken from the CardInfo. A
        // null order or card drops the event.
        if (order == null || cardInfo == null) return;
        if (activity == null) return;
        String payTypeName = "";
        String orderName = "";
        String instance = "";
        String orderLevel = "";
        if (reportContext != null) {
            payTypeName = reportContext.getPayTypeName();
            orderName = reportContext.getOrderName();
            instance = reportContext.getInstance();
            orderLevel = reportContext.getOrderLevel();
        }
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_order_transaction",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "order_id", cardInfo.getOrderId(),
                "uid", order.getUserId(),
                "user_source", order.getUserSource(),
                "pay_channel", order.getPayType(),
                "phone", cardInfo.getPhoneNumber(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderName,
                "pay_order_code", instance,
                "pay_order_level", orderLevel);
    }

    // 上报交易事件(不带手机号)
    public static void reportOrderTransaction(Activity activity, boolean isDebug, PayOrder order, PayOrderInfo payOrderInfo, @Nullable ReportContext reportContext) {
        // Overload with no phone: order_id comes from PayOrderInfo, and the phone key is left out
        // entirely rather than sent empty.
        if (order == null || payOrderInfo == null) return;
        if (activity == null) return;
        String payTypeName = "";
        String orderName = "";
        String instance = "";
        String orderLevel = "";
        if (reportContext != null) {
            payTypeName = reportContext.getPayTypeName();
            orderName = reportContext.getOrderName();
            instance = reportContext.getInstance();
            orderLevel = reportContext.getOrderLevel();
        }
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_order_transaction",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "order_id", payOrderInfo.getOrderId(),
                "uid", order.getUserId(),
                "user_source", order.getUserSource(),
                "pay_channel", order.getPayType(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderName,
                "pay_order_code", instance,
                "pay_order_level", orderLevel);
    }

    // 上报交易结果
    public static void reportTransactionResult(Activity activity, boolean isDebug, PayOrder order, int result, PayError error, @Nullable ReportContext reportContext) {
        // Records the outcome of a transaction. result is sent as its decimal string, so 0 becomes
        // "0". err_code and msg fall back to empty strings when error is null, as in
        // reportPayOrderFail.
        if (order == null) return;
        if (activity == null) return;
        String payTypeName = "";
        String orderName = "";
        String instance = "";
        String orderLevel = "";
        if (reportContext != null) {
            payTypeName = reportContext.getPayTypeName();
            orderName = reportContext.getOrderName();
            instance = reportContext.getInstance();
            orderLevel = reportContext.getOrderLevel();
        }
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_order_transaction_result",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "uid", order.getUserId(),
                "pay_channel", order.getPayType(),
                "result", String.valueOf(result),
                "amount", order.getPayAmount(),
                "err_code", error != null ? String.valueOf(error.getCode()) : "",
                "msg", error != null ? error.getMessage() : "",
                "user_source", order.getUserSource(),
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", payTypeName,
                "pay_order_name", orderName,
                "pay_order_code", instance,
                "pay_order_level", orderLevel);
    }

    // 商户按钮点击
    public static void reportGameButtonClick(Activity activity, boolean isDebug, String merchantId, String userId, String userSource) {
        // Merchant-side events take plain strings instead of a PayOrder, and each must be
        // non-empty. The user source is only checked for emptiness here, not passed through
        // PayValidator, and there is no UI-thread check.
        if (TextUtils.isEmpty(merchantId)) return;
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(userSource)) return;
        if (activity == null) return;
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_game_btn_click",
                userId,
                "game_pay_mid", merchantId,
                "uid", userId,
                "pay_sdk_anm", "pay_sdk",
                "user_source", userSource);
    }

    // 充值成功到账
    public static void reportGameSuccessIssued(Activity activity, boolean isDebug, String merchantId, String userId, String orderId, String userSource) {
        // Same pattern as reportGameButtonClick with an added order id. Any empty argument or a
        // null activity drops the event.
        if (TextUtils.isEmpty(merchantId)) return;
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(orderId)) return;
        if (TextUtils.isEmpty(userSource)) return;
        if (activity == null) return;
        AnalyticsLogger.getInstance().logEvent(activity, isDebug,
                "pay_game_suc_issued",
                userId,
                "game_pay_mid", merchantId,
                "uid", userId,
                "m_order_id", orderId,
                "user_source", userSource,
                "pay_sdk_anm", "pay_sdk");
    }

    // 用户返回按钮
    public static void reportNativeBack(Activity activity, PayOrder order) {
        // A back press on the native page goes through the same gates as reportNativeLaunch:
        // order, activity, a valid user source and the main thread.
        if (order == null) return;
        if (activity == null) return;
        if (!PayValidator.isValid(order.getUserSource())) {
            return;
        }
        if (!isMainThread()) {
            Logger.error(logTag, "Err -> Method must be called in UI thread.");
            return;
        }
        AnalyticsLogger.getInstance().logEvent(
                activity,
                PayManager.getInstance().isDebugMode(),
                "pay_native_back",
                order.getUserId(),
                "game_pay_mid", order.getMerchantId(),
                "m_order_id", order.getMerchantOrderId(),
                "user_source", order.getUserSource(),
                "uid", order.getUserId(),
                "pay_channel", "cashfree",
                "pay_sdk_anm", "pay_sdk");
    }

    // 用户支付渠道中返回按钮
    public static void reportPayTypeBack(Activity activity, String orderId, PayType paymentType) {
        // Backing out of a pay channel follows reportPayTypeShow: the order is looked up by id,
        // then it needs a non-empty user and merchant, a valid source and the main thread.
        if (TextUtils.isEmpty(orderId)) return;
        if (activity == null) return;
        PayOrder order = PayManager.getInstance().getOrder(orderId);

        String userId = null;
        String merchantId = null;
        String userSource = null;
        if (order != null) {
            userId = order.getUserId();
            merchantId = order.getMerchantId();
            userSource = order.getUserSource();
        }
        if (TextUtils.isEmpty(userId)) return;
        if (TextUtils.isEmpty(merchantId)) return;
        if (!PayValidator.isValid(userSource)) {
            return;
        }
        if (!isMainThread()) {
            Logger.error(logTag, "Err -> Method must be called in UI thread.");
            return;
        }
        AnalyticsLogger.getInstance().logEvent(
                activity,
                PayManager.getInstance().isDebugMode(),
                "pay_native_pay_type_back",
                userId,
                "game_pay_mid", merchantId,
                "m_order_id", orderId,
                "pay_channel", "cashfree",
                "user_source", userSource,
                "uid", userId,
                "pay_sdk_anm", "pay_sdk",
                "pay_type_name", paymentType.getInstance());
    }

    /**
     * True only when the calling thread is the one owned by the main Looper. The native-page
     * reports use it to refuse off-thread calls.
     */
    public static boolean isMainThread() {
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }

    /**
     * Carries the four context fields attached to order and transaction events: pay type, order
     * name, order code and level. Report methods accept it as nullable and send empty strings for
     * all four when it is absent.
     */
    public static class ReportContext {
        /**
         * Shared instances that fromPayTask returns for every card task. Their fields are public
         * and mutable, so a change to one affects every later report that uses it.
         */
        public static final ReportContext addCardContext = new ReportContext(PayType.addCard, "add_card", "", ReportLevel.levelTwo);
        public static final ReportContext saveCardContext = new ReportContext(PayType.saveCard, "save_card", "", ReportLevel.levelTwo);

        /**
         * Public fields read by the getters below. level is reported as pay_order_level and
         * orderCode as pay_order_code.
         */
        public ReportLevel level;
        public PayType payType;
        public String orderCode;
        public String orderName;

        public ReportContext(PayType payType, String orderName, String orderCode, ReportLevel level) {
            this.payType = payType;
            this.orderName = orderName;
            this.orderCode = orderCode;
            this.level = level;
        }

        /**
         * Maps the running PayTask to a context by its concrete type. A card task yields the
         * save-card context when it has a masked card and the add-card context otherwise. A UPI
         * task yields a CardContext, whose pay type is upi. An option task yields a wallet or
         * net-banking context only for those two options. A simple task yields a SimplePayContext.
         * Any other option, any other task type or a null task returns null, which the report
         * methods turn into empty fields.
         */
        public static ReportContext fromPayTask(PayTask payTask) {
            if (payTask != null) {
                if (payTask instanceof PayTask.CardTask) {
                    boolean hasMaskedCard = ((PayTask.CardTask) payTask).hasMaskedCard();
                    if (hasMaskedCard) {
                        return saveCardContext;
                    } else {
                        return addCardContext;
                    }
                } else if (payTask instanceof PayTask.UpiTask) {
                    // The UPI task's order number becomes the order name, and its payment details
                    // are passed as the level.
                    return new CardContext(((PayTask.UpiTask) payTask).orderNumber, ((PayTask.UpiTask) payTask).paymentDetails);
                } else if (payTask instanceof PayTask.OptionTask) {
                    PayTask.OptionTask optionTask = (PayTask.OptionTask) payTask;
                    PaymentOption option = optionTask.paymentOption;
                    if (option == PaymentOption.WALLETS) {
                        // For wallets and net banking, the order number becomes the order name,
                        // the channel code the order code, and the payment details the level.
                        return new WalletContext(optionTask.orderNumber, optionTask.channelCode, optionTask.paymentDetails);
                    } else if (option == PaymentOption.NET_BANKING) {
                        return new NetBankingContext(optionTask.orderNumber, optionTask.channelCode, optionTask.paymentDetails);
                    }
                } else if (payTask instanceof PayTask.SimpleTask) {
                    return new SimplePayContext();
                }
            }
            return null;
        }

        /**
         * String.valueOf calls ReportLevel.toString, so levelTwo gives "2". A null level gives the
         * text "null", not an empty string.
         */
        public String getOrderLevel() {
            return String.valueOf(level);
        }

        public String getOrderName() {
            return orderName;
        }

        /**
         * A null payType yields an empty string. Otherwise this returns the PayType's raw value,
         * so wallets gives "wallets".
         */
        public String getPayTypeName() {
            return payType != null ? payType.getInstance() : "";
        }

        /**
         * Returns the order code, which the report methods send as pay_order_code.
         */
        public String getInstance() {
            return orderCode;
        }

        /**
         * Reports pay type upi with an empty order code. fromPayTask builds it for UPI tasks.
         */
        public static class CardContext extends ReportContext {

            public CardContext(String orderName, ReportLevel level) {
                super(PayType.upi, orderName, "", level);
            }
        }

        /**
         * Net-banking context: pay type net_banking, with the caller's order name, order code and
         * level.
         */
        public static class NetBankingContext extends ReportContext {

            public NetBankingContext(String orderName, String orderCode, ReportLevel level) {
                super(PayType.netBanking, orderName, orderCode, level);
            }
        }

        /**
         * Wallet context: pay type wallets, otherwise the same as the net-banking one.
         */
        public static class WalletContext extends ReportContext {

            public WalletContext(String orderName, String orderCode, ReportLevel level) {
                super(PayType.wallets, orderName, orderCode, level);
            }
        }

        /**
         * The simple-pay context has an empty name and code and is always level one, so it reports
         * pay_order_level "1".
         */
        public static class SimplePayContext extends ReportContext {
            public SimplePayContext() {
                super(PayType.simplePay, "", "", ReportLevel.levelOne);
            }
        }

        /**
         * Numeric level for pay_order_level. The reported string is the decimal value from
         * toString, so levelOne gives "1".
         */
        public static class ReportLevel {
            /**
             * Defaults to -1, but every constructor call overwrites it with its argument.
             */
            public int value = -1;

            // 创建一个未使用的默认级别实例
            static {
                new ReportLevel(-1);
            }

            public static final ReportLevel levelOne = new ReportLevel(1);
            public static final ReportLevel levelTwo = new ReportLevel(2);

            public ReportLevel(int level) {
                this.value = level;
            }

            @NonNull
            @Override
            public String toString() {
                return String.valueOf(value);
            }
        }
    }

    /**
     * Named pay type whose string value is sent as pay_type_name. The constants are shared and
     * their value field is public, so reassigning it changes every report that uses that constant.
     */
    public static class PayType {
        public String value;

        public PayType(String value) {
            this.value = value;
        }

        /**
         * Returns the raw string, so netBanking gives "net_banking".
         */
        public String getInstance() {
            return value;
        }

        public static final PayType simplePay = new PayType("simplePay");
        public static final PayType addCard = new PayType("add_card");
        public static final PayType saveCard = new PayType("save_card");
        public static final PayType upi = new PayType("upi");
        public static final PayType wallets = new PayType("wallets");
        public static final PayType netBanking = new PayType("net_banking");
        public static final PayType card = new PayType("card");
    }
}
