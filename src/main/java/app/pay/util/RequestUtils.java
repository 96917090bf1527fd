/*
 * Prepares request parameters and URLs. signParams merges caller parameters over fixed defaults
 * and adds a sign value, and buildQueryString joins a map as key=value pairs or as JSON. buildUrl
 * appends an encoded query to a base URL, and getResponseCharset reads a response's charset.
 */
package app.pay.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.util2.Md5Hash;

public final class RequestUtils {

    /**
     * The merged map is a TreeMap, so the signed string is in key order: {b=2, a=1} plus the
     * default anm=vgame gives a=1&anm=vgame&b=2. That text, with a fixed suffix added, is hashed
     * by Md5Hash.hashBytesHex. A caller key named anm overrides the default.
     */
    public static Map<String, String> signParams(Map<String, String> params, boolean isTestEnv) {
        Map<String, String> defaultParams = defaultParams();
        if (params != null) {
            defaultParams.putAll(params);
        }

        // The query string is built before sign is added, so sign is never part of its own input.
        // The test environment skips hashing and uses a fixed value.
        String queryString = buildQueryString(defaultParams, false);
        if (isTestEnv) {
            defaultParams.put("sign", "TEST_SIGN_PLACEHOLDER");
        } else {
            String sign = Md5Hash.hashBytesHex((queryString + "&SIGN_KEY_PLACEHOLDER").getBytes());
            defaultParams.put("sign", sign);
        }
        return defaultParams;
    }

    /**
     * Both modes skip entries whose key or value is null. Values are not URL-encoded here.
     */
    public static String buildQueryString(Map<String, String> params, boolean isWsq) {
        StringBuilder stringBuilder = new StringBuilder();

        JSONObject jsonObject = new JSONObject();
        if (isWsq) {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    try {
                        if (entry.getKey() != null && entry.getValue() != null) {
                            jsonObject.put(entry.getKey(), entry.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            stringBuilder.append(jsonObject.toString());
        } else {
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        stringBuilder.append(entry.getKey() + "=" + entry.getValue() + "&");
                    }
                }
                // Drops the trailing &. For an empty map the length would be -1, so it is clamped
                // to 0.
                int len = stringBuilder.length() - 1;
                stringBuilder.setLength(len < 0? 0: len);
            }
        }
        return stringBuilder.toString();
    }

    public static TreeMap<String, String> defaultParams() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("anm", "vgame");
        return params;
    }

    public static String getResponseCharset(Response response) {
        Headers headers = response.headers();

        // UTF-8 is returned when the header is missing or empty, cannot be parsed, or names no
        // charset. For text/html; charset=ISO-8859-1 the result is ISO-8859-1.
        String charset = "UTF-8";
        if (headers != null) {
            String contentType = headers.get("Content-Type");
            if  (TextUtils.isEmpty(contentType)) {
                return charset;
            }
            try {
                MediaType mediaType = MediaType.parse(contentType);
                if (mediaType == null) {
                    return charset;
                }
                Charset cs = mediaType.charset();
                if (cs == null) {
                    return charset;
                }
                charset = cs.name();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return charset;
    }

    public static String buildUrl(String baseUrl, String path, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Base and path are joined as they are, so the base must end with /. The ? is added only
        // when the encoded query is non-empty.
        sb.append(baseUrl).append(path);

        String queryStr = buildUrlQuery(params);
        if (!TextUtils.isEmpty(queryStr)) {
            sb.append("?").append(queryStr);
        }
        return sb.toString();
    }

    public static String buildUrlQuery(Map<String, String> params) {
        return QueryEncoder.encode(params);
    }
}
