/*
 * Stores the application for the payment SDK and sets up its context holder, plus the payermax
 * service when PayOptionLogic reports that gateway available.
 */
package app.pay.bridge;

import android.app.Application;

import app.tinker.AppContextHolder;

import app.pay.option.PayOptionLogic;

import com.talnero.paysdk.pay.entry.SPPayService;

/**
 * 支付 SDK 初始化入口
 */
public class PaySdk {
    public static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void init(Application app) {
        // A null application is ignored, which leaves getApplication null and keeps PayManager's
        // toasts from showing.
        if (app != null) {
            application = app;
            AppContextHolder.init(application.getApplicationContext());

            if (PayOptionLogic.isGatewayAvailable("payermax")) {
                SPPayService.init(application);
            }
        }
    }


}
