package app.sdk.pay.core.task;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.net.api.ApiRequest;
import app.net.api.ApiResponse;

import com.talnero.common.utils.TaskHelper;
import com.talnero.paysdk.core.error.PayException;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends one ApiRequest off the main thread (its method, headers, params and timeouts) and hands
 * the parsed ApiResponse back on the main thread: onSuccess for a successful answer, otherwise
 * onFailure with the cause (PayException 10007 without network, 10008 on timeout).
 */
public class RequestTask extends TaskHelper.Task2 {
    private final Context context;
    private final ApiRequest request;
    private ApiResponse response;

    public RequestTask(Context context, ApiRequest request) {
        this.context = context;
        this.request = request;
    }

    @Override
    public void run2() throws Exception {
        if (!isNetworkAvailable()) {
            throw new PayException(PayException.CODE_NO_NETWORK, "network is not available");
        }
        String query = encode(request.getParams());
        boolean get = "GET".equalsIgnoreCase(request.method);
        String url = request.getFullUrl();
        if (get && query.length() > 0) {
            url = url + (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(request.getConnectTimeout());
            connection.setReadTimeout(request.getReadTimeout());
            connection.setRequestMethod(get ? "GET" : "POST");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (!get) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                OutputStream os = connection.getOutputStream();
                try {
                    os.write(query.getBytes("UTF-8"));
                } finally {
                    os.close();
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in == null) {
                throw new PayException(status, "empty answer, http " + status);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
            response = request.parseResponse(new JSONObject(bytes.toString("UTF-8")));
        } catch (SocketTimeoutException e) {
            throw new PayException(PayException.CODE_TIMEOUT, "request timed out", e);
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Called on the main thread when the task is done; exception is null when run2 finished.
     */
    @Override
    public void onError(Exception exception) {
        if (exception == null && response != null && response.isSuccess()) {
            onSuccess(context, response);
        } else {
            onFailure(exception, context, response);
        }
    }

    public void onSuccess(Context context, ApiResponse res) {
    }

    /**
     * @return true when the failure was handled
     */
    public boolean onFailure(Exception e, Context context, ApiResponse res) {
        return false;
    }

    private boolean isNetworkAvailable() {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static String encode(Map<String, String> params) throws Exception {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
            }
        }
        return sb.toString();
    }
}
