/*
 * Shows a web login page in a WebView and reports the outcome to the login listener kept in
 * CallbackRegistry. startLogin picks the page address and starts the activity; onCreate finds the
 * views, wires the back button and calls loadLoginPage, which builds the WebView and loads the
 * address from the intent. The WebView client passes each loaded URL to handleLoginUrl, which
 * spots the success redirect, hands uid and token to the listener, marks the login done and
 * finishes. onDestroy tears down the WebView and bridge, then reports a failure unless mLoggedIn
 * was set, so leaving by the back button or any other way counts as cancelled.
 */
package com.lanreza.paysdk.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import c.a.a.login.LoginJsBridge;
import c.a.a.login.web.LoginChromeClient;
import pay.sdk.core.login.web.LoginWebViewClient;
import pay.core.util.CallbackRegistry;
import app.pay.sdk.common.ThreadUtils;

import com.lanreza.paysdk.base.BaseFragmentActivity;
import com.lanreza.paysdk.login.web.WebViewE;

import app.pay.bridge.LoginListener;
import com.cricpanga.cricket.R;

public class WebLoginActivity extends BaseFragmentActivity implements View.OnClickListener {

    public FrameLayout webContainer;

    public TextView titleText;

    public ImageView backButton;

    public WebViewE webView;

    /**
     * Read in onDestroy to choose between saying nothing and reporting a failed login.
     */
    public boolean mLoggedIn = false;

    public LoginJsBridge loginBridge;


    /**
     * Handed to each LoginWebViewClient in setupWebView, so every loaded URL reaches
     * handleLoginUrl.
     */
    public LoginWebViewClient.UrlListener urlListener = new LoginWebViewClient.UrlListener() {
        @Override
        public void onUrlLoaded(String url) {
            handleLoginUrl(url);
        }
    };

    public final void handleLoginUrl(final String url) {
        // The listener is looked up when the Runnable runs, and with no listener every URL is
        // ignored.
        ThreadUtils.run(new Runnable() {
            @Override
            public void run() {

                LoginListener listener = CallbackRegistry.getInstance().getLoginListener();
                if (listener == null) {
                    return;
                }

                // The login page redirects here with the uid and token once login succeeds
                if (url.startsWith("vdm://login_suc?")) {
                    try {
                        Uri uri = Uri.parse(url);
                        // For a redirect whose query is uid=7&token=abc this gives uid 7 and token
                        // abc; a missing parameter yields null, which is still passed on.
                        String uid = uri.getQueryParameter("uid");
                        String token = uri.getQueryParameter("token");
                        listener.onLoginSuccess(uid, token);
                        // Must come before finish so that onDestroy sees the flag and does not
                        // also report a failure.
                        markLoggedIn();
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public final void bindClicks() {
        backButton.setOnClickListener(this);
    }

    /**
     * The view is detached from its parent before destroy, and nulling the field makes a second
     * call do nothing.
     */
    public final void destroyWebView() {
        try {
            if (webView != null) {
                webView.removeAllViews();
                ((ViewGroup) webView.getParent()).removeView(webView);
                webView.setTag(null);
                webView.clearHistory();
                webView.destroy();
                webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final void findViews() {
        backButton = findViewById(R.id.back_ic);
        titleText = findViewById(R.id.top_title);
        webContainer = findViewById(R.id.web_container_vdm_login);
    }

    public final void notifyLoginCancelled() {
        LoginListener listener = CallbackRegistry.getInstance().getLoginListener();
        if (listener == null) {
            return;
        }
        listener.onLoginFail();
    }

    /**
     * Any earlier content of the container is removed first; an exception while configuring
     * settings is only printed, so the page can still be loaded.
     */
    public final void setupWebView() {
        webView = new WebViewE(this);
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webContainer.removeAllViews();
        webContainer.addView(webView);
        LoginWebViewClient client = new LoginWebViewClient();
        client.setUrlListener(urlListener);
        webView.setWebViewClient(client);
        webView.setWebChromeClient(new LoginChromeClient());

        try {
            configureWebSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void markLoggedIn() {
        mLoggedIn = true;
    }

    /**
     * JavaScript and DOM storage are enabled for the login page, while file access and saving of
     * passwords and form data are turned off.
     */
    public final void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(false);
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, the page may load some HTTP resources from an HTTPS page.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        if (Build.VERSION.SDK_INT >= 19)
            WebView.setWebContentsDebuggingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        // The back icon is the only view this listener is attached to.
        if (v.getId() == R.id.back_ic) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nemo_pay_act_web_vdm_login);

        findViews();
        bindClicks();
        // Runs after findViews because it writes to titleText and fills webContainer.
        loadLoginPage();
    }

    @Override
    public void onDestroy() {
        // Runs before super.onDestroy so the WebView is torn down while the activity still exists.
        destroyWebView();
        if (loginBridge != null) {
            loginBridge.detach();
        }
        if (!mLoggedIn) {
            notifyLoginCancelled();
        }
        super.onDestroy();
    }

    public final void loadLoginPage() {
        this.titleText.setText(R.string.login_title);
        // The WebView is built before the intent is checked, so a missing or empty url leaves a
        // blank page with no bridge.
        setupWebView();

        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String url = intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Added before loadUrl so the page's scripts can reach the bridge under the name
        // vdmLoginJs; WebViewE drops it below API 17.
        loginBridge = new LoginJsBridge(this);
        webView.addJavascriptInterface(loginBridge, "vdmLoginJs");
        webView.loadUrl(url);
    }

    /**
     * Returns without starting anything when md5 is empty; an empty url is replaced by the sandbox
     * or production login address, chosen by isSandbox.
     */
    public static void startLogin(Context context, boolean isSandbox, String md5, String url) {
        if (TextUtils.isEmpty(md5)) {
            return;
        }
        Intent intent = new Intent(context, WebLoginActivity.class);
        if (TextUtils.isEmpty(url)) {
            if (isSandbox) {
                intent.putExtra("url", "http://test-game_lobby.pay-host.example/login?lib=local");
            } else intent.putExtra("url", "https://game_lobby.pay-host.example/login?lib=local");
        } else {
            intent.putExtra("url", url);
        }
        context.startActivity(intent);
    }

}
