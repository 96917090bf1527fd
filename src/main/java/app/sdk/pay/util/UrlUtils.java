package app.sdk.pay.util;

import android.text.TextUtils;

import java.io.InputStream;
import java.security.MessageDigest;

/**
 * Cache keys of preloaded web resources and the MD5 of their content.
 */
public class UrlUtils {

    /**
     * The cache key of a URL: the MD5 of the URL without its query and fragment, in lower-case
     * hex; "" for an empty URL.
     */
    public static String getKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String base = url;
        int cut = base.indexOf('#');
        if (cut >= 0) {
            base = base.substring(0, cut);
        }
        cut = base.indexOf('?');
        if (cut >= 0) {
            base = base.substring(0, cut);
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            return toHex(md.digest(base.getBytes("UTF-8")));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * MD5 of the whole stream in lower-case hex (the stream is read to its end and closed); ""
     * when it can not be read.
     */
    public static String getStreamMd5(InputStream in) {
        if (in == null) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md.update(buffer, 0, n);
            }
            return toHex(md.digest());
        } catch (Exception e) {
            return "";
        } finally {
            try {
                in.close();
            } catch (Exception ignored) {
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
