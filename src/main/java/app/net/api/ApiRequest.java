/*
 * Forms the base for one HTTP API call: subclasses supply the service name, path and response
 * parsing, while this class holds the headers, parameters, timeouts and error handler. execute
 * hands the request to a background RequestTask, which reports back through an anonymous callback.
 * That callback forwards success to the error handler. When the handler does not consume a
 * failure, it routes the failure by exception code or bizCode to the handler's toast or dialog
 * methods. The URL is the configured base URL for the gateway key with the subclass path appended.
 */
package app.net.api;

import android.content.Context;
import android.os.Build;

import com.talnero.common.utils.TaskHelper;
import com.talnero.common.utils.Utils;
import com.talnero.paysdk.core.error.PayException;

import app.tinker.AppContextHolder;
import shareit.pay.config.SpConfigManager;
import app.sdk.pay.core.task.RequestTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public abstract class ApiRequest {

    public final int defaultConnectTimeout = 15000;
    public final int defaultReadTimeout = 15000;
    public final int defaultRetryCount = 1;

    public int connectTimeout;
    public int readTimeout;
    public boolean showErrors = true;
    /**
     * getParams returns this same map rather than a copy, so callers and the task see the same
     * entries.
     */
    public Map<String, String> params = new HashMap();
    public ApiErrorHandler errorHandler;
    public Map<String, String> headers = new HashMap();
    public int apiVersion = 1;
    public String method = "GET";
    public RequestTask task;

    /**
     * Field initializers have already run here, so the api_version header records apiVersion as 1;
     * a later change to apiVersion does not update the header.
     */
    public ApiRequest() {
        this.initCommonParams();
        this.setConnectTimeout(15000);
        this.setReadTimeout(15000);
    }

    private void initCommonParams() {
        this.putHeader("api_version", "" + this.apiVersion);
        this.headers.put("os_type", "android");
        this.headers.put("os_version", Build.VERSION.SDK_INT + "");

        // A failure while reading package info is swallowed, so app_version and sdk_version may be
        // missing from the headers.
        try {
            com.talnero.common.utils.Utils.getVersionName(AppContextHolder.getContext());
            com.talnero.common.utils.Utils.getPackageName(AppContextHolder.getContext());
            this.headers.put("app_version", com.talnero.common.utils.Utils.getVersionCode(AppContextHolder.getContext()) + "");
            this.headers.put("sdk_version", "10200");
        } catch (Exception e) {
        }

    }

    public void putParam(String key, String val) {
        this.params.put(key, val);
    }

    /**
     * Null values are stored as empty strings, so every header entered here has a non-null value.
     */
    public void putHeader(String key, String val) {
        if (val == null) {
            this.headers.put(key, "");
        } else {
            this.headers.put(key, val);
        }

    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public void notifyBackRequest(Exception e, Context context, ApiResponse res) {
        if (this.errorHandler != null) {
            this.errorHandler.onBackRequest(e, context, res);
        }

    }

    public void notifyTimeout(Exception e, Context context, ApiResponse res) {
        if (this.errorHandler != null) {
            this.errorHandler.onTimeout(e, context, res);
        }

    }

    public void notifyNoNetwork(Exception e, Context context, ApiResponse res) {
        if (this.errorHandler != null) {
            this.errorHandler.onNoNetwork(e, context, res);
        }

    }

    public void notifyError(Exception e, Context context, ApiResponse res) {
        if (this.errorHandler != null) {
            this.errorHandler.onError(e, context, res);
        }

    }

    public String getFullUrl() {
        return this.buildUrl();
    }

    public String getBaseUrl() {
        String url = SpConfigManager.getInstance().getUrl(this.getGatewayKey());
        return url;
    }

    public String getGatewayKey() {
        return "gateWay";
    }

    /**
     * Any parse failure becomes a response with bizCode 10004 and a format-error message. Callers
     * therefore get a non-null ApiResponse whose isSuccess is false instead of an exception.
     */
    public ApiResponse parseResponse(JSONObject jo) throws Exception {
        try {
            return this.buildResponse(jo);
        } catch (Exception e) {
            e.printStackTrace();
            ApiResponse response = new ApiResponse();
            response.parse(new JSONObject("{\"bizCode\":\"10004\",\"message\":\"The format of data is error.\"}"));
            return response;
        }
    }

    public abstract ApiResponse buildResponse(JSONObject jo) throws Exception;

    public abstract String getServiceName();

    public abstract String getApiPath();

    /**
     * Re-executing the same instance first asks the previous task to cancel and then replaces it
     * with a new one.
     */
    public void execute(Context context) {
        if (this.task != null) {
            this.task.cancel(true);
        }

        this.task = new RequestTask(context, this) {
            @Override
            public void onSuccess(Context context, ApiResponse res) {
                if (ApiRequest.this.errorHandler != null) {
                    ApiRequest.this.errorHandler.onSuccess(context, res);
                }

            }

            @Override
            public boolean onFailure(Exception e, Context context, ApiResponse res) {
                // Default handling applies unless the handler consumed the failure
                boolean useSystem = ApiRequest.this.errorHandler == null || !ApiRequest.this.errorHandler.onFailure(e, context, res);
                // PayException code 10008 goes to the timeout toast and 10007 to the no-network
                // toast, and any other PayException code gets no default feedback. Otherwise, a
                // response with bizCode 0011 opens the back-request dialog, and everything else,
                // including a null exception with a null response, goes to onError.
                if (useSystem) {
                    if (e != null && e instanceof PayException) {
                        PayException payException = (PayException)e;
                        int inCode = payException.code;
                        if (inCode == 10008) {
                            ApiRequest.this.notifyTimeout(e, context, res);
                        } else if (inCode == 10007) {
                            ApiRequest.this.notifyNoNetwork(e, context, res);
                        }
                    } else if (res != null && res.getBizCode().equals("0011")) {
                        ApiRequest.this.notifyBackRequest(e, context, res);
                    } else {
                        ApiRequest.this.notifyError(e, context, res);
                    }
                }

                // Always tells RequestTask the failure was handled, whichever branch ran.
                return true;
            }
        };
        TaskHelper.submit(this.task);
    }

    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }

    /**
     * Links the handler back to this request so its toasts can respect isShowErrors.
     */
    public void setErrorHandler(ApiErrorHandler handler) {
        if (handler != null) {
            handler.setRequest(this);
        }

        this.errorHandler = handler;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getConnectTimeout() {
        return this.connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public int getReadTimeout() {
        return this.readTimeout;
    }

    /**
     * Plain concatenation with no separator added, so either the base URL or the path must carry
     * the slash.
     */
    public String buildUrl() {
        return this.getBaseUrl() + this.getApiPath();
    }

    public boolean isShowErrors() {
        return this.showErrors;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }
}
