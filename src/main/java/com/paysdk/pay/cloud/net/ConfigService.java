package com.paysdk.pay.cloud.net;

import android.text.TextUtils;

import app.net.api.HttpResult;

import com.paysdk.pay.cloud.preload.model.ConfigRequest;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import shareit.pay.config.SpConfigManager;

/**
 * Fetches the cloud config from the current config host (POST of the request as JSON).
 */
public class ConfigService {
    public static final String PATH = "sdk/config";

    public static HttpResult getConfig(ConfigRequest request) throws IOException {
        String base = SpConfigManager.getInstance().getUrl("configUrl");
        if (TextUtils.isEmpty(base)) {
            throw new IOException("no config url");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(base + PATH).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream os = connection.getOutputStream();
            try {
                os.write(request.toJson().toString().getBytes("UTF-8"));
            } finally {
                os.close();
            }
            int status = connection.getResponseCode();
            HttpResult result = new HttpResult(status);
            InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            if (in != null) {
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        bytes.write(buffer, 0, n);
                    }
                    String body = bytes.toString("UTF-8");
                    if (!TextUtils.isEmpty(body)) {
                        result.setData(new JSONObject(body));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    in.close();
                }
            }
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
