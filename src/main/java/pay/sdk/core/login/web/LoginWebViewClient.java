package pay.sdk.core.login.web;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebViewClient of the login page: every URL the page navigates to is reported to the
 * UrlListener; web (http/https) URLs load in the page, other schemes (the app's own redirect,
 * e.g. vdm://login_suc?...) are only reported.
 */
public class LoginWebViewClient extends WebViewClient {

    public interface UrlListener {
        void onUrlLoaded(String url);
    }

    private UrlListener urlListener;

    public void setUrlListener(UrlListener urlListener) {
        this.urlListener = urlListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleUrl(url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return handleUrl(request.getUrl().toString());
    }

    private boolean handleUrl(String url) {
        if (url == null) {
            return false;
        }
        if (urlListener != null) {
            urlListener.onUrlLoaded(url);
        }
        return !(url.startsWith("http://") || url.startsWith("https://"));
    }
}
