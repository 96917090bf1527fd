/*
 * Keeps an ordered list of key/value pairs that allows duplicate keys and is searched linearly by
 * key; one add path first passes the value through AesUtils.encrypt.
 */
package app.pay.params;

import app.analytics.log.AesUtils;

import java.util.ArrayList;

public class NamedValueList extends ArrayList<NamedValue> {

    public void add2(String key, String value) {
        add(new NamedValue(key, value));
    }

    /**
     * If encryption throws, the stack trace is printed and nothing is added.
     */
    public void addDecoded(String key, String callbackUrl) {
        try {
            String encrypted = AesUtils.encrypt(callbackUrl);
            add2(key, encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns null when no key matches; with duplicate keys the earliest added pair wins.
     */
    public final NamedValue find(String key) {
        for (final NamedValue pmt : this) {
            if (pmt.key.equals(key)) return pmt;
        }
        return null;
    }

    public String getValue(String key) {
        NamedValue pmt = find(key);
        return pmt != null ? pmt.value : null;
    }

}
