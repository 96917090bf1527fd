/*
 * Initializes the SDK and launches the payment cashier. The static init methods register an
 * SPInitInterface with SdkHelper and then call PayManager.init. On an instance, startPayActivity
 * and startPayActivityByUrl first run initData and build a TitleBarConfig with a URL. They then
 * call startPayActivityInner, which throttles with checkRepeatClick and posts a runnable through
 * ThreadUtils. That runnable records the click time, registers a PayTask under managerKey, emits
 * start-of-payment stats, and either opens SPEntryActivity or reports error 10003. mLastClickTime
 * is static, so the throttle is shared by every instance.
 */
package com.talnero.paysdk.pay.entry;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;

import com.talnero.paysdk.bean.SPPayListenerResult;
import com.talnero.paysdk.web.SPEntryActivity;
import com.talnero.paysdk.web.TitleBarConfig;

import app.tinker.AppContextHolder;
import app.pay.sdk.common.Logger;
import app.util2.DeviceInfo;
import sdk.base.location.LocationManager;
import shareit.pay.config.SpConfigManager;
import sdk.base.pay.core.stats.StatsParamsBuilder;
import sdk.base.pay.core.stats.StatsTracker;
import app.util2.SharedPrefs;
import sdk.base.pay.core.store.StatsTimer;
import sdk.base.pay.manager.impl.BizTypeUtils;
import sdk.base.pay.manager.impl.GameStats;
import sdk.base.pay.manager.impl.PayManager;
import sdk.base.pay.manager.impl.PayTask;
import sdk.base.pay.manager.impl.SdkHelper;
import app.pay.util.JsonUtils;
import app.pay.sdk.common.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SPPayService {

    /**
     * Both intervals are in milliseconds and compared against SystemClock.elapsedRealtime.
     */
    public final static long MAX_MANAGER_EXIST_TIME = 30000L;
    public final static long REPEAT_CLICK_INTERVAL = 2000L;
    /**
     * This is set only when the posted runnable runs, not when checkRepeatClick passes.
     */
    public static long mLastClickTime = 0;
    public static String TAG = "SPPayService";
    /**
     * Identity hash of this instance. It is the key the PayTask is registered under and is passed
     * to SPEntryActivity.
     */
    public int managerKey = hashCode();
    public SPPayCallback mPayCallback;

    public static void addHost(String type, String host, String url) {
        SpConfigManager.getInstance().setUrl(type, host, url);
    }

    /**
     * Initialize the SDK.
     *
     * @param application Application context of your app
     */
    public static void init(Application application) {
        init(application, "");
    }

    /**
     * Initialize the SDK.
     *
     * @param application Application context of your app
     * @param adAppId Ads app id
     */
    public static void init(Application application, String adAppId) {
        init(application, adAppId, 0);
    }

    /**
     * Initialize the SDK.
     *
     * @param application Application context of your app
     * @param adAppId Ads app id
     * @param delay Initialization delay
     */
    public static void init(Application application, String adAppId, int delay) {
        setInitInterface();
        PayManager.getInstance().init(application, new SPInitPara(adAppId, delay));
    }

    /**
     * The location getters return "" when LocationManager has no location. onEvent does nothing.
     */
    public static void setInitInterface() {
        SdkHelper.getInstance().setInitInterface(new SPInitInterface() {
            @Override
            public String getDeviceIdentification() {
                return DeviceInfo.getDeviceId();
            }

            @Override
            public String getLatitude() {
                Pair<String, String> pair = LocationManager.getInstance().getLocation();
                return pair != null ? pair.first : "";
            }

            @Override
            public String getLongitude() {
                Pair<String, String> pair = LocationManager.getInstance().getLocation();
                return pair != null ? pair.second : "";
            }

            @Override
            public void onEvent(Context context, String action, HashMap<String, String> param) {
            }
        });
    }

    public static void setBuildType(String type) {
        SpConfigManager.setBuildType(type);
    }

    /**
     * Returns true when a launch may proceed. With the last click at 10000 ms, a call at 11500 ms
     * (diff 1500) is rejected. At 25000 ms (diff 15000) it passes only if no manager is
     * registered. At 50000 ms (diff 40000) the managers are cleared and it passes.
     */
    private boolean checkRepeatClick() {
        long curr = SystemClock.elapsedRealtime();
        if (curr - mLastClickTime <= REPEAT_CLICK_INTERVAL) {
            return false;
        }
        long diff = curr - mLastClickTime;
        // Long since the last click: leftover managers are dropped
        if (diff > MAX_MANAGER_EXIST_TIME) {
            PayManager.getInstance().getManagers().clear();
        } else {
            int cnt = PayManager.getInstance().getManagers().size();
            Logger.log(TAG, "repeat ManagerCnt=" + cnt + " diff=" + diff);
            if (cnt >= 1) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs only when a stats callback is set. Conversion or callback errors are ignored.
     */
    private void onGameStatsStartPay(Context context, SPMerchantParam merchantParam) {
        if (SdkHelper.getInstance().getStatsCallback() != null) {
            try {
                HashMap<String, String> param = JsonUtils.toHashMap(merchantParam.getParaMap());
                SdkHelper.getInstance().getStatsCallback().onEvent(context, "game_paymentstart", param);
            } catch (Exception ignored) {
            }
        }
    }

    private void startPayActivityInner(final Context context, final TitleBarConfig webParam,
                                       final SPMerchantParam merchantParam,
                                       final SPPayCallback callback) {
        if (checkRepeatClick()) {
            // Everything below runs later, through ThreadUtils.post, not during this call.
            ThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    mLastClickTime = SystemClock.elapsedRealtime();
                    StatsTimer.start();
                    mPayCallback = callback;
                    // The web page parameters get the full map as JSON, token included.
                    webParam.parseParams(JsonUtils.toJsonString(merchantParam.getParaMap()));
                    String url = SpConfigManager.getInstance().getUrl("cashierUrl");
                    // Keep the merchant token out of the log
                    Map<String, String> logParams = new HashMap<>(merchantParam.getParaMap());
                    logParams.remove("token");
                    Log.d("SHAREitPaySDK." + TAG, "buildType=" + SpConfigManager.getBuildType() + " Cashier url: " +
                            url + " merchantParam=" + new JSONObject(logParams).toString());
                    PayTask manager = new PayTask();
                    manager.setParam(merchantParam);
                    manager.setCallback(mPayCallback);
                    // The task is registered before the activity starts, under the same managerKey
                    // the activity receives.
                    PayManager.getInstance().addManager(managerKey, manager);
                    if (BizTypeUtils.isGameBizType(merchantParam.getBizType())) {
                        GameStats.reportPayStart(context, merchantParam);
                    }
                    statsStartPay(context, merchantParam);
                    onGameStatsStartPay(context, merchantParam);
                    // A null context falls back to the application context from AppContextHolder.
                    Context ctx = context != null ? context : AppContextHolder.getContext();
                    if (ctx != null) {
                        SPEntryActivity.start(ctx, webParam, managerKey);
                    } else {
                        if (callback != null) {
                            // With no context at all, the callback gets 10003 and "Unknown error."
                            // from convertToMessage. The PayTask added above stays registered.
                            callback.onResult(10003,
                                    merchantParam.getOrderId(),
                                    SPPayListenerResult.convertToMessage(10003, ""),
                                    merchantParam.getExtra());
                        }
                    }
                }
            });
        } else {
            Logger.log(TAG, "repeat click");
        }
    }

    private void statsStartPay(final Context context, SPMerchantParam merchantParam) {
        // The duration is the elapsed time between the two StatsTimer keys.
        long duration = StatsTimer.getElapsed("key_app_start_time", "key_pay_time");
        Map<String, String> extras = new StatsParamsBuilder()
                .setOrderId(merchantParam != null ? merchantParam.getOrderId() : "")
                .setDuration(duration)
                .build();
        StatsTracker.getInstance().track(context, "VE_Click",
                "/Cashier/Start/0", extras);
    }

    /**
     * Re-runs PayManager.init with preload delay 1 when the application context is an Application.
     * Any exception is swallowed, including one from a null context or param. The last write
     * leaves key_merchant_param holding the map without the buildType field that startStats added.
     */
    public void initData(Context context, SPMerchantParam merchantParam) {
        try {
            if (context.getApplicationContext() instanceof Application) {
                PayManager.getInstance().init((Application) context.getApplicationContext(), new SPInitPara("", 0, 1));
            }
            SpConfigManager.getInstance().initConfig(0L, 1);
            merchantParam.startStats();
            SharedPrefs.putString("key_merchant_param", new JSONObject(merchantParam.getParaMap()).toString());
        } catch (Exception ignored) {
        }
    }

    /**
     * The cashier URL comes from SpConfigManager's "cashierUrl" entry.
     */
    public void startPayActivity(final Context context, final SPMerchantParam merchantParam,
                                 final SPPayCallback callback) {
        initData(context, merchantParam);
        final String url = SpConfigManager.getInstance().getUrl("cashierUrl");
        final TitleBarConfig webParam = new TitleBarConfig();
        webParam.setUrl(url);
        startPayActivityInner(context, webParam, merchantParam, callback);
    }

    /**
     * Uses the caller's URL instead of the configured cashier URL, and enables back navigation in
     * the title bar.
     */
    public void startPayActivityByUrl(final Context context, final String url,
                                      final SPMerchantParam merchantParam,
                                      final SPPayCallback callback) {
        initData(context, merchantParam);
        final TitleBarConfig webParam = new TitleBarConfig();
        webParam.setUrl(url);
        webParam.setBackEnabled(true);
        startPayActivityInner(context, webParam, merchantParam, callback);
    }

}
