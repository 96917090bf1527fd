/*
 * Object exposed to a login web page's JavaScript. When the page reports a uid and token, they go
 * to the registered LoginListener, and the login activity is marked logged in and closed. Page
 * calls arrive on a WebView background thread, so the work is posted through ThreadUtils.
 */
package c.a.a.login;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import pay.core.util.CallbackRegistry;
import app.pay.sdk.common.ThreadUtils;

import app.pay.bridge.LoginListener;

import com.lanreza.paysdk.login.WebLoginActivity;

public class LoginJsBridge {

    public WebLoginActivity activity;

    public LoginJsBridge(WebLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the activity makes later page calls skip the activity steps once it is gone.
     */
    public void detach() {
        this.activity = null;
    }

    @JavascriptInterface
    public void setUidAndToken(final String uid, final String token) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                // An empty uid or token goes to loginFail. With no registered listener nothing
                // happens and the activity stays open.
                if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                    loginFail();
                } else {
                    LoginListener listener = CallbackRegistry.getInstance().getLoginListener();
                    if (listener == null) {
                        return;
                    }
                    listener.onLoginSuccess(uid, token);

                    // The field is read when the task runs, so a detach before then skips marking
                    // and finishing.
                    if (activity != null) {
                        activity.markLoggedIn();
                        activity.finish();
                    }
                }
            }
        });
    }

    @JavascriptInterface
    public void loginFail() {
    }
}
