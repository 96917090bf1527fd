/*
 * Shows a web page whose address and optional title arrive as the intent extras "key_url" and
 * "key_title". initData reads them and calls initWebView, which builds a WebView in code, inserts
 * it into the bound container, and attaches three things: a client that shows the progress bar
 * when a page starts and hides it when it finishes, a download listener that hands the download
 * URL to an external browser, and the settings. It then loads the URL. The hardware back key steps
 * back through the WebView history before it closes the screen. onDestroy detaches and destroys
 * the WebView through releaseWebView.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;

import app.util2.KeyboardUtils;

public class WebViewActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.pb)
    public ProgressBar pb;
    @BindView(R.id.fl_wb_container)
    public FrameLayout fl_wb_container;
    /**
     * Created in code rather than bound; releaseWebView sets it back to null.
     */
    public WebView webView;
    public String url, title;


    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        ivBack.setOnClickListener(this);
        // May be null when the extra is missing; it is passed to loadUrl unchanged.
        url = getIntent().getStringExtra("key_url");
        title = getIntent().getStringExtra("key_title");
        if (title!=null){
            tv_title.setText(title);
        }
        initWebView();

    }


    private void initWebView() {
        fl_wb_container = findViewById(R.id.fl_wb_container);
        // Built with the application context, so the WebView is tied to the app rather than to
        // this activity instance.
        webView = new WebView(getApplicationContext());
        // Index 0 puts the WebView first in the container's drawing order, so any other children
        // of the container draw over it.
        fl_wb_container.addView(webView, 0);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of offering it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // pb is null once the binding has been unbound, so a callback that arrives late
                // skips it.
                if (pb!=null){
                    pb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
                if (pb!=null){
                    pb.setVisibility(View.VISIBLE);
                }
            }
        });
        // Downloads are handed over to an external browser
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                startDownload(WebViewActivity.this, url);
            }
        });
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // App cache is off and LOAD_NO_CACHE is set, so each load goes to the network rather than
        // reusing stored copies.
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSettings.setDisplayZoomControls(true);
        mWebSettings.setDefaultFontSize(12);
        webView.loadUrl(this.url);
        Log.e("zsg", "webview_url:" + this.url);
    }

    /**
     * Static entry point used by the download listener; it forwards to the instance method
     * openInBrowser.
     */
    public static void startDownload(WebViewActivity activity, String url) {
        activity.openInBrowser(url);
    }

    private void openInBrowser(String url) {
        // ACTION_VIEW with CATEGORY_BROWSABLE lets the system pick an app that opens links;
        // startActivity throws ActivityNotFoundException if no app can.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        this.startActivity(intent);
    }


    /**
     * The WebView is removed from the container first, then cleared, pointed at about:blank and
     * destroyed; nulling it makes a second call a no-op.
     */
    public void releaseWebView() {
        if (fl_wb_container != null) {
            fl_wb_container.removeAllViews();
        }
        if (webView != null) {
            webView.clearHistory();
            webView.clearCache(true);
            webView.loadUrl("about:blank");
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardFromFocus(this); // 隐藏键盘
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // With history, back goes to the previous page; with none, finish() is called
            // directly, so the keyboard hiding in onBackPressed runs only for the toolbar back
            // button.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                this.finish();
                return true;
            }
        }
        // Keys other than back are reported as unhandled without calling super.onKeyDown.
        return false;
    }
}
