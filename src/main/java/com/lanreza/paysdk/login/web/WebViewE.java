/*
 * WebView subclass whose only change is that addJavascriptInterface does nothing below API 17;
 * each constructor passes straight through to WebView.
 */
package com.lanreza.paysdk.login.web;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class WebViewE extends WebView {
    public WebViewE(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WebViewE(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebViewE(Context context) {
        super(context);
    }

    // JavaScript interfaces are only exposed from API 17, where @JavascriptInterface is enforced
    @Override
    public void addJavascriptInterface(Object object, String name) {
        // Below 17 the call is dropped without any error, so a caller cannot tell the interface
        // was never added.
        if (Build.VERSION.SDK_INT >= 17) {
            super.addJavascriptInterface(object, name);
        }
    }
}
