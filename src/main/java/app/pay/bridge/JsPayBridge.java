/*
 * Exposes payment, login and PAN card actions to the H5 page in a WebView and reports their
 * outcomes back as JavaScript calls. The page calls the @JavascriptInterface methods, which run
 * their work on the UI thread through runOnMainThread and forward it to the PayService built in
 * the constructor. Results come back through the three listeners registered on that service. Each
 * listener evaluates a javascript: snippet that calls a global page function only if the page
 * defines it. The host must forward onActivityResult and call destroy when done; after destroy,
 * the nulled activity and WebView make later page calls and callbacks do nothing.
 */
package app.pay.bridge;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanreza.paysdk.pancard.model.PanCardInfo;
import com.lanreza.paysdk.pay.model.PayOrder;

import app.payment.model.PayError;
import app.pay.util.JsonUtils;
import pay.core.PayService;
import pay.core.util.JsEvaluator;

/**
 * 供 WebView 中 H5 页面调用的支付桥接
 */
public class JsPayBridge {
    /**
     * Created once in the constructor; the forwarding methods check it for null before use, except
     * the two report methods, which call static PayService methods instead.
     */
    public PayService payClient;
    public Activity activity;
    /**
     * Starts false and changes only through setDebugMode from the page; the two report methods
     * pass the stored value on to PayService.
     */
    public boolean debugMode;
    public WebView webView;

    /**
     * Handed to PayService inside the PayConfig; each outcome becomes a guarded page call such as
     * onPaySuccess('A1'), skipped once destroy has nulled the WebView.
     */
    public PayResultListener payResultListener = new PayResultListener() {
        @Override
        public void onPaySuccess(String orderId) {
            if (webView != null) {
                // The typeof guard stops a page without the handler from raising a ReferenceError,
                // and escapeJs stops an orderId containing a quote from ending the string early.
                JsEvaluator.evaluate(webView, "javascript:if(typeof(onPaySuccess) != 'undefined'){onPaySuccess('" + escapeJs(orderId) + "');}");
            }
        }

        @Override
        public void onPayCancel(String orderId) {
            if (webView != null) {
                JsEvaluator.evaluate(webView, "javascript:if(typeof(onPayCancel) != 'undefined'){onPayCancel('" + escapeJs(orderId) + "');}");
            }
        }

        @Override
        public void onPayPending(String orderId, String tType) {
            if (webView != null) {
                JsEvaluator.evaluate(webView, "javascript:if(typeof(onPayPending) != 'undefined'){onPayPending('" + escapeJs(orderId) + "','" + escapeJs(tType) + "');}");
            }
        }

        @Override
        public void onPayError(String orderId, PayError error) {
            if (webView != null) {
                // errCode is an int, so it is quoted but needs no escaping; an error with code 7
                // and message bad gives onPayError('A1','7','bad').
                int errCode = error.getCode();
                String errMsg = error.getMessage();
                JsEvaluator.evaluate(webView, "javascript:if(typeof(onPayError) != 'undefined'){onPayError('" + escapeJs(orderId) + "','" + errCode + "','" + escapeJs(errMsg) + "');}");
            }
        }
    };

    /**
     * Registered through setPayListener in the constructor; forwards login results to the page's
     * Vdm-prefixed functions, and the failure call takes no arguments.
     */
    public LoginListener loginListener = new LoginListener() {
        @Override
        public void onLoginSuccess(String userId, String nickname) {
            if (webView != null) {
                JsEvaluator.evaluate(webView, "javascript:if(typeof(onVdmLoginSuccess) != 'undefined'){onVdmLoginSuccess('" + escapeJs(userId) + "','" + escapeJs(nickname) + "');}");
            }
        }

        @Override
        public void onLoginFail() {
            if (webView != null) {
                JsEvaluator.evaluate(webView, "javascript:if(typeof(onVdmLoginFail) != 'undefined'){onVdmLoginFail();}");
            }
        }
    };

    public PanCardCallback panCardListener = new PanCardCallback() {
        @Override
        public void onPanCardInfo(PanCardInfo panCardInfo) {
            // A missing card still reaches the page, as an empty string, so the page gets an
            // answer either way.
            if (panCardInfo == null) {
                if (webView != null) {
                    JsEvaluator.evaluate(webView, "javascript:if(typeof(onGetPanCardInfo) != 'undefined'){onGetPanCardInfo('');}");
                }
            } else {
                if (webView != null) {
                    // The card is turned into JSON and then escaped, because any backslash or
                    // single quote in the JSON would otherwise break the single-quoted JS
                    // argument.
                    String js = JsonUtils.toJson(panCardInfo);
                    JsEvaluator.evaluate(webView, "javascript:if(typeof(onGetPanCardInfo) != 'undefined'){onGetPanCardInfo('" + escapeJs(js) + "');}");
                }
            }
        }
    };


    public JsPayBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        // The config is therefore always built with debugMode false; only setDebugMode from the
        // page changes the flag afterwards.
        this.debugMode = false;
        // The result listener travels inside the config, while the login and PAN card listeners
        // are set on the service after it is created.
        PayConfig payConfig = new PayConfig.Builder().setDebugMode(debugMode).setListener(payResultListener).build();
        payClient = new PayService(activity, payConfig);
        payClient.setPayListener(loginListener);
        payClient.setPanCardCallback(panCardListener);
    }

    /**
     * JavascriptInterface calls arrive on a background thread, so work is posted to the UI thread;
     * it is dropped, not queued, when the activity is null after destroy or is finishing.
     */
    public final void runOnMainThread(Runnable runnableVal) {
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(runnableVal);
        }
    }

    // 转义反斜杠、单引号和换行, 使其能安全放入 JS 单引号字符串中
    private static String escapeJs(String value) {
        // String.valueOf turns a null argument into the text null instead of throwing.
        String text = String.valueOf(value);
        // Backslashes must be replaced first: otherwise the backslash added before each quote
        // would be doubled too, turning a'b into a\\'b, which ends the string at the quote,
        // instead of a\'b.
        return text.replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    @JavascriptInterface
    public void openPanCardUploadUi(final String orderId) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payClient != null) {
                    payClient.openPanCardTip(orderId);
                }
            }
        });
    }

    @JavascriptInterface
    public void openVdmLoginUi(final String orderId, final String userId) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payClient != null) {
                    payClient.openWebLogin(orderId, userId);
                }
            }
        });
    }

    @JavascriptInterface
    public void startPayTransaction() {


    }

    /**
     * The flag is stored only when a client exists, and the same value goes to the client's test
     * mode; later report calls read the stored flag.
     */
    @JavascriptInterface
    public void setDebugMode(final boolean debug) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payClient != null) {
                    debugMode = debug;
                    payClient.setTestMode(debug);
                }
            }
        });

    }

    /**
     * Uses a static PayService call, so there is no payClient check; it still needs a live
     * activity to get past runOnMainThread.
     */
    @JavascriptInterface
    public void payBtnClickReport(final String merchantId, final String orderId, final String userId) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayService.startSdkPay(activity, debugMode, merchantId, orderId, userId);
            }
        });
    }

    @JavascriptInterface
    public void paySucIssuedReport(final String source, final String orderId,
                                   final String userId, final String amount) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                PayService.startSdkPayWithId(activity, debugMode, source, orderId, userId, amount);
            }
        });

    }

    @JavascriptInterface
    public void setPayChannel(final String payChannel) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payClient != null) {
                    payClient.setPayType(payChannel);
                }
            }
        });

    }

    /**
     * User source and extra info are read from the order itself rather than passed separately.
     */
    @JavascriptInterface
    public void setPayOrderInfo(final PayOrder payOrder) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payClient != null) {
                    payClient.startPay(payOrder, payOrder.getUserSource(), payOrder.getExtraInfo());
                }
            }
        });

    }

    /**
     * Takes the order as a JSON string and parses it on the UI thread just before starting
     * payment; user source and extra come as separate arguments.
     */
    @JavascriptInterface
    public void setPayOrderInfo(final String order, final String userSource, final String extra) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (payClient != null) {
                    PayOrder payOrder = JsonUtils.fromJson(order, PayOrder.class);
                    payClient.startPay(payOrder, userSource, extra);
                }
            }
        });

    }

    /**
     * The host activity has to forward its results here; nothing else in this class delivers them
     * to the service.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (payClient != null) {
            payClient.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Releases the service, then drops the activity and WebView, so later page calls are dropped
     * by runOnMainThread and late listener callbacks skip evaluation.
     */
    public void destroy() {
        if (payClient != null) {
            payClient.release();
        }
        activity = null;
        webView = null;
    }


}
