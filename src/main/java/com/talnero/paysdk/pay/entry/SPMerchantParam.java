/*
 * Holds a merchant's payment request as a string-to-string map keyed by the KEY_ constants.
 * Instances are built through the nested Builder, whose build() validates the required keys before
 * copying its map into a new instance. A validation failure goes through processInvalidPara, which
 * throws IllegalArgumentException outside production. In production it only shows a toast, so
 * build() still returns an object. Getters read single keys from the map, with defaults for the
 * result page type and the timeout. toJsonString and startStats serialize the map as JSON, and
 * startStats also saves the ids to shared preferences.
 */
package com.talnero.paysdk.pay.entry;

import android.text.TextUtils;
import android.widget.Toast;

import app.tinker.AppContextHolder;
import sdk.base.common.number.NumberUtils;
import shareit.pay.config.SpConfigManager;
import app.util2.SharedPrefs;
import sdk.base.pay.util.AmountUtils;
import sdk.base.pay.util.CountryUtils;
import sdk.base.pay.util.ErrorReporter;
import app.pay.util.JsonUtils;
import app.core.common.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SPMerchantParam {

    public static final String PAY_CATEGORY_IN_CB = "IN_CB";
    public static final String PAY_CATEGORY_STANDARD = "STANDARD";
    public static final String PAY_CATEGORY_CUSTOMIZE = "CUSTOMIZE";
    public static final String KEY_BIZ_TYPE = "bizType";
    public static final String KEY_MERCHANT_ID = "merchantId";
    public static final String KEY_ORDER_ID = "orderId";
    public static final String KEY_TOTAL_AMOUNT = "totalAmount"; // Order amount, must be a positive number with format which supports max. 2 decimal places
    public static final String KEY_CURRENCY = "currency";
    public static final String KEY_SUBJECT = "subject";
    public static final String KEY_CUST_ID = "custId";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_CALLBACK_URL = "callbackUrl";
    // Optional param keys
    public static final String KEY_PAY_RESULT_TYPE = "usePayResultType"; // Whether to show payment result page in SDK
    public static final String KEY_USER_DETAIL = "userDetail";
    public static final String KEY_PAYMENT_DETAIL = "paymentDetail";
    public static final String KEY_DESCRIPTION = "description";
    public static final String KEY_PAY_VALID_DURATION = "payValidDuration"; // Order validate duration (seconds)
    public static final String KEY_EXTRA = "extra";
    public static final String KEY_LANGUAGE = "language";
    public static final String KEY_COUNTRY_CODE = "countryCode"; // Country code

    /**
     * These are the allowed values of KEY_PAY_RESULT_TYPE. When the key is empty or absent,
     * getResultPageShowType returns PAY_RESULT_TYPE_SDK.
     */
    public static final String PAY_RESULT_TYPE_MERCHANT = "0";
    public static final String PAY_RESULT_TYPE_SDK = "1";

    public static final String CURRENCY_INR = "INR";

    /**
     * This is a copy of the builder's map taken at construction, so later builder calls do not
     * change it. It is public and mutable, though, so the getters reflect any direct edits.
     */
    public Map<String, String> paraMap;

    public SPMerchantParam(Builder builder) {
        paraMap = new HashMap<>();
        paraMap.putAll(builder.paraMap);
    }

    /**
     * Returns null when the JSON parses to an empty or null map, or when anything throws. That
     * includes the IllegalArgumentException that build() raises outside production for invalid
     * params, since it is caught here.
     */
    public static SPMerchantParam createFromJsonString(String jsonStr) {
        try {
            Map<String, String> map = (Map<String, String>) JsonUtils.parseToMap(jsonStr);
            if (map != null && map.size() > 0) {
                return new SPMerchantParam.Builder().addParams(map).build();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private String getMapValue(String key) {
        if (paraMap.containsKey(key)) {
            return paraMap.get(key);
        }
        return null;
    }

    /**
     * Outside production this throws, so the first failing check stops build(). In production it
     * toasts only when a context exists and then returns, so the caller keeps running.
     */
    public static void processInvalidPara(String errMsg) {
        if (!SpConfigManager.isProd()) {
            throw new IllegalArgumentException(errMsg);
        } else {
            if (AppContextHolder.getContext() != null) {
                ToastUtils.show(AppContextHolder.getContext(), errMsg, Toast.LENGTH_SHORT);
            }
        }
    }

    public String getBizType() {
        return getMapValue(KEY_BIZ_TYPE);
    }

    public String getCallbackUrl() {
        return getMapValue(KEY_CALLBACK_URL);
    }

    public String getCountryCode() {
        return getMapValue(KEY_COUNTRY_CODE);
    }

    public String getCurrency() {
        return getMapValue(KEY_CURRENCY);
    }

    public String getCustId() {
        return getMapValue(KEY_CUST_ID);
    }

    public String getDescription() {
        return getMapValue(KEY_DESCRIPTION);
    }

    public String getExtra() {
        return getMapValue(KEY_EXTRA);
    }

    /**
     * Joins merchant and order id with an underscore. For example, "m1" and "o9" give "m1_o9", and
     * a missing key appears as "null".
     */
    public String getId() {
        return getMerchantId() + "_" + getOrderId();
    }

    public String getLanguage() {
        return getMapValue(KEY_LANGUAGE);
    }

    public String getMerchantId() {
        return getMapValue(KEY_MERCHANT_ID);
    }

    public String getOrderId() {
        return getMapValue(KEY_ORDER_ID);
    }

    public Map<String, String> getParaMap() {
        return paraMap;
    }

    public String getPaymentDetail() {
        return getMapValue(KEY_PAYMENT_DETAIL);
    }

    public String getResultPageShowType() {
        String value = getMapValue(KEY_PAY_RESULT_TYPE);
        return TextUtils.isEmpty(value) ? PAY_RESULT_TYPE_SDK : value;
    }

    public String getSubject() {
        return getMapValue(KEY_SUBJECT);
    }

    /**
     * A missing key yields 0 through the 0L fallback passed to NumberUtils.parseLong.
     */
    public long getTimeoutInSeconds() {
        return NumberUtils.parseLong(getMapValue(KEY_PAY_VALID_DURATION), 0L);
    }

    public String getToken() {
        return getMapValue(KEY_TOKEN);
    }

    public String getTotalAmount() {
        return getMapValue(KEY_TOTAL_AMOUNT);
    }

    public String getUserDetail() {
        return getMapValue(KEY_USER_DETAIL);
    }

    /**
     * Saves the merchant id, the order id and the full map as JSON with an added buildType field.
     * Any failure is ignored. SPPayService.initData calls this and then overwrites
     * key_merchant_param with the map alone.
     */
    public void startStats() {
        try {
            SharedPrefs.putString("key_merchant_id", getMerchantId());
            SharedPrefs.putString("key_merchant_order_id", getOrderId());
            JSONObject jsonObject = new JSONObject(paraMap);
            jsonObject.put("buildType", SpConfigManager.getBuildType());
            SharedPrefs.putString("key_merchant_param", jsonObject.toString());
        } catch (Exception ignored) {
        }
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject(paraMap);
        return jsonObject.toString();
    }

    @Override
    public String toString() {
        // k and v track the entry being appended. If converting a key or value throws, for example
        // on a null value, that pair is reported and the text built so far is returned. Output
        // looks like "[orderId, o9], [currency, INR], " in HashMap iteration order, with a
        // trailing separator.
        StringBuilder sb = new StringBuilder();
        Object k = null;
        Object v = null;
        try {
            for (Map.Entry<String, String> entry : paraMap.entrySet()) {
                k = entry.getKey();
                v = entry.getValue();
                sb.append("[").append(entry.getKey().toString()).append(", ").append(entry.getValue().toString()).append("], ");
            }
        } catch (Exception e) {
            Map<String, String> map = new HashMap<>();
            map.put("key", k != null ? k.toString() : "null");
            map.put("val", v != null ? v.toString() : "null");
            ErrorReporter.report(null, map, this);
        }
        return sb.toString();
    }

    /**
     * Collects params in a map, where later puts of the same key overwrite earlier ones. build()
     * validates the map and copies it.
     */
    public static class Builder {
        public Map<String, String> paraMap;

        public Builder() {
            paraMap = new HashMap<>();
        }

        /**
         * Required keys are checked in a fixed order, and only the first problem is reported.
         * subject only has to be present and may be empty. The others must be non-empty. The
         * buildType, timeout and amount checks run only when every required key passed.
         */
        private void checkPara() {
            if (paraMap.size() == 0) {
                processInvalidPara("Invalid request params");
            } else if (isParasEmpty(KEY_BIZ_TYPE)) {
                processInvalidPara("bizType is not present or empty");
            } else if (isParasEmpty(KEY_MERCHANT_ID)) {
                processInvalidPara("merchantId is not present or empty");
            } else if (isParasEmpty(KEY_ORDER_ID)) {
                processInvalidPara("orderId is not present or empty");
            } else if (isParasEmpty(KEY_TOTAL_AMOUNT)) {
                processInvalidPara("totalAmount is not present or empty");
            } else if (isParasEmpty(KEY_CURRENCY)) {
                processInvalidPara("currency is not present");
            } else if (!paraMap.containsKey(KEY_SUBJECT)) {
                processInvalidPara("subject is not present");
            } else if (isParasEmpty(KEY_CUST_ID)) {
                processInvalidPara("custId is not present");
            } else if (isParasEmpty(KEY_TOKEN)) {
                processInvalidPara("token is not present");
            } else {
                // In production this failure does not stop the timeout and amount checks below.
                if (SpConfigManager.getBuildType() == null) {
                    processInvalidPara("You must set the buildType by SPConfigManager.setBuildType or pass the valid value by SPPayService.init.");
                }

                if (paraMap.containsKey(KEY_PAY_VALID_DURATION)) {
                    // A parse failure leaves timeout at 0. In production, "abc" therefore produces
                    // both the format message and the greater-than-0 message. Outside production
                    // the first one throws.
                    long timeout = 0;
                    try {
                        timeout = Long.parseLong(paraMap.get(KEY_PAY_VALID_DURATION));
                    } catch (Exception e) {
                        processInvalidPara("The format timeoutInSeconds must be an integer.");
                    }

                    if (timeout <= 0) {
                        processInvalidPara("The value of timeoutInSeconds must be an integer greater than 0.");
                    }
                }

                if (!AmountUtils.isValidAmount(paraMap.get(KEY_TOTAL_AMOUNT))) {
                    processInvalidPara("The amount is invalid. It must be greater than 0 and only supports numbers up to 2 decimals.");
                }
            }

            // This runs after the if/else chain. In production the country code is filled from the
            // device even when a required key was missing.
            if (isParasEmpty(KEY_COUNTRY_CODE)) {
                setCountryCode(CountryUtils.getCountryCode(AppContextHolder.getContext()));
            }
        }

        /**
         * True when the key is absent, maps to null, or maps to "".
         */
        private boolean isParasEmpty(String key) {
            return !(paraMap.containsKey(key) && !TextUtils.isEmpty(paraMap.get(key)));
        }

        /**
         * Keys already present are overwritten by the incoming map's values.
         */
        public Builder addParams(Map<String, String> paraMap) {
            this.paraMap.putAll(paraMap);
            return this;
        }

        public SPMerchantParam build() {
            checkPara();
            return new SPMerchantParam(this);
        }

        public boolean isEmpty() {
            return paraMap.size() == 0;
        }

        public Builder setBizType(String bizType) {
            paraMap.put(KEY_BIZ_TYPE, bizType);
            return this;
        }

        public Builder setCallbackUrl(String callbackUrl) {
            paraMap.put(KEY_CALLBACK_URL, callbackUrl);
            return this;
        }

        public Builder setCountryCode(String country) {
            paraMap.put(KEY_COUNTRY_CODE, country);
            return this;
        }

        public Builder setCurrency(String currency) {
            paraMap.put(KEY_CURRENCY, currency);
            return this;
        }

        public Builder setDescription(String description) {
            paraMap.put(KEY_DESCRIPTION, description);
            return this;
        }

        /**
         * The value is stored as a decimal string, so 600 becomes "600". checkPara rejects values
         * of 0 or less.
         */
        public Builder setExpireTime(long timeoutInSeconds) {
            paraMap.put(KEY_PAY_VALID_DURATION, timeoutInSeconds + "");
            return this;
        }

        public Builder setLanguage(String language) {
            paraMap.put(KEY_LANGUAGE, language);
            return this;
        }

        public Builder setMerchantId(String merchantId) {
            paraMap.put(KEY_MERCHANT_ID, merchantId);
            return this;
        }

        public Builder setOrderId(String orderId) {
            paraMap.put(KEY_ORDER_ID, orderId);
            return this;
        }

        public Builder setPaymentDetail(String paymentDetail) {
            paraMap.put(KEY_PAYMENT_DETAIL, paymentDetail);
            return this;
        }

        /**
         * The reference is stored under the "extra" key, which getExtra reads back.
         */
        public Builder setReference(String reference) {
            paraMap.put(KEY_EXTRA, reference);
            return this;
        }

        /**
         * Expects PAY_RESULT_TYPE_MERCHANT ("0") or PAY_RESULT_TYPE_SDK ("1").
         */
        public Builder setShowResult(String showResultPage) {
            paraMap.put(KEY_PAY_RESULT_TYPE, showResultPage);
            return this;
        }

        public Builder setSubject(String title) {
            paraMap.put(KEY_SUBJECT, title);
            return this;
        }

        public Builder setToken(String token) {
            paraMap.put(KEY_TOKEN, token);
            return this;
        }

        public Builder setTotalAmount(String amount) {
            paraMap.put(KEY_TOTAL_AMOUNT, amount);
            return this;
        }

        public Builder setUserDetail(String userDetail) {
            paraMap.put(KEY_USER_DETAIL, userDetail);
            return this;
        }

        /**
         * The user id is stored under "custId", which checkPara requires.
         */
        public Builder setUserId(String userId) {
            paraMap.put(KEY_CUST_ID, userId);
            return this;
        }

    }

}
