package com.talnero.paysdk.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talnero.paysdk.bean.SPPayListenerResult;

import sdk.base.pay.manager.impl.PayManager;
import sdk.base.pay.manager.impl.PayTask;

/**
 * The cashier screen: shows the cashier page (TitleBarConfig url or html, with the merchant
 * parameters) in a WebView. Leaving it without an outcome from the page answers the payment as
 * cancelled (10009).
 */
public class SPEntryActivity extends Activity {

    public static final String EXTRA_CONFIG = "web_param";
    public static final String EXTRA_MANAGER_KEY = "manager_key";

    private WebView webView;
    private int managerKey;

    public static void start(Context context, TitleBarConfig config, int managerKey) {
        Intent intent = new Intent(context, SPEntryActivity.class);
        intent.putExtra(EXTRA_CONFIG, config);
        intent.putExtra(EXTRA_MANAGER_KEY, managerKey);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        managerKey = getIntent().getIntExtra(EXTRA_MANAGER_KEY, 0);
        TitleBarConfig config = getIntent().getParcelableExtra(EXTRA_CONFIG);

        webView = new WebView(this);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (config != null && !TextUtils.isEmpty(config.getTitleStr())) {
            setTitle(config.getTitleStr());
        }

        if (config == null) {
            finishPayment(10003, "");
            finish();
            return;
        }
        if (!TextUtils.isEmpty(config.getUrl())) {
            webView.loadUrl(config.getUrl());
        } else if (!TextUtils.isEmpty(config.getHtml())) {
            webView.loadDataWithBaseURL(null, config.getHtml(), "text/html", "UTF-8", null);
        } else {
            finishPayment(10003, "");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // No outcome from the page: the payment counts as cancelled.
        finishPayment(10009, "");
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void finishPayment(int code, String message) {
        PayTask task = PayManager.getInstance().removeManager(managerKey);
        if (task != null) {
            task.finish(code, SPPayListenerResult.convertToMessage(code, message));
        }
    }
}
