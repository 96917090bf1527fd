package pay.core.util;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

/**
 * Runs a piece of JavaScript ("javascript:..." or plain) in a WebView, on the main thread.
 */
public class JsEvaluator {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void evaluate(final WebView webView, final String js) {
        if (webView == null || js == null) {
            return;
        }
        Runnable run = new Runnable() {
            @Override
            public void run() {
                String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
                webView.evaluateJavascript(script, null);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            run.run();
        } else {
            MAIN.post(run);
        }
    }
}
