/*
 * Keeps app-wide settings: fixed flags, page links, and a server-supplied AppConfig held in a
 * static field and persisted as JSON through CacheStore under Constants.KEY_APP_CONFIG.
 * fetchAppConfig asks the server for a config and, on success, hands it to saveAppConfig, which
 * updates both the field and storage. getAppConfig restores the stored copy on the first read
 * after the process starts, so the limit getters still have values before any fetch completes.
 * Each limit getter returns the config's value only when a config exists and the value is positive
 * (non-empty for the service number); otherwise it returns its built-in default.
 */
package app.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrara.mydream11.CricBoss11ApplicationLike;
import com.alrara.mydream11.bean.AppConfig;
import com.alrara.mydream11.bean.JsonResult;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.util2.CacheStore;

public class AppSettings {
    public static final boolean ENABLE_LOG = true;
    public static final boolean ENABLE_CACHE = true;
    public static final String APP_CODE = "sampleapp_01";
    public static final String UUID_KEY = "uuid";

    /**
     * Non-final, unlike the flags above, so any caller may change the page size for the whole
     * process.
     */
    public static int PAGE_SIZE = 10000;

    public static final String KEY_LAST_ID = "key_last_id";
    public static final String KEY_NOTI_UNREAD = "key_noti_unread";

    public static boolean ENABLE_PUSH = true;

    /**
     * These links are non-final statics and can be reassigned at runtime; every reader sees the
     * latest value.
     */
    public static String SYSTEM_POINT_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//system_point.html";
    public static String HOW_TO_PLAY_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//how_to_play.html";
    public static String LEGALITY_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//legality.html";
    
    public static String TERMS_URL = "http://fantasyhub.example/terms_fantasyhub.html";
    public static String CHAMPIONS_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//champions.html";
    public static String OFFER_DETAILS_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//offer_details.html";
    public static String PAYMENT_TERMS_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//payment_terms.html";
    public static String HOW_IT_WORKS_URL = "https://res.sampleapp.example/outer/res/apk/sampleapp/web//how_it_works.html";

    public static String PRIVACY_URL = "http://fantasyhub.example/privacy_fantasyhub.html";
    public static String REFUND_URL = "http://fantasyhub.example/refund_fantasyhub.html";
    public static String CONTACT_US_URL = "http://fantasyhub.example/contact-us_fantasyhub.html";
    public static String FAQ_URL = "http://fantasyhub.example/faq_fantasyhub.html";

    public static int configVersion;
    /**
     * In-memory copy of the config; null until saveAppConfig runs or getAppConfig restores a
     * stored copy.
     */
    public static AppConfig appConfig;

    /**
     * A null config is ignored, so the previously saved config in memory and in storage stays in
     * place.
     */
    public static void saveAppConfig(AppConfig config) {
        if (config != null) {
            appConfig = config;
            CacheStore.getInstance(CricBoss11ApplicationLike.getApplicationContext()).putString(Constants.KEY_APP_CONFIG, new Gson().toJson(config));
        }
    }

    /**
     * If nothing is stored, Gson returns null for the null string, and parse failures are caught,
     * so the field stays null and the storage lookup repeats on every call until a config is
     * saved.
     */
    public static AppConfig getAppConfig() {
        if (appConfig == null) {
            try {
                appConfig = new Gson().fromJson(CacheStore.getInstance(CricBoss11ApplicationLike.getApplicationContext()).getString(Constants.KEY_APP_CONFIG), AppConfig.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appConfig;
    }

    public static String getCustomerServiceNumber() {
        if (getAppConfig() != null && !TextUtils.isEmpty(getAppConfig().getCustomerService())) {
            return getAppConfig().getCustomerService();
        }
        return "910000000000";
    }

    /**
     * Zero or negative counts as unset: a config value of 0 yields 25, while 40 yields 40.
     */
    public static int getMaxBonusOneBet() {
        if (getAppConfig() != null && getAppConfig().getMaxBonusOneBet() > 0) {
            return getAppConfig().getMaxBonusOneBet();
        }
        return 25;
    }

    public static double getMaxDepositedAmount() {
        if (getAppConfig() != null && getAppConfig().getMaxDepositedNum() > 0) {
            return getAppConfig().getMaxDepositedNum();
        }
        return 25000;
    }

    public static int getMaxMatchContestNum() {
        if (getAppConfig() != null && getAppConfig().getMaxMatchContestNum() > 0) {
            return getAppConfig().getMaxMatchContestNum();
        }
        return 500;
    }

    public static int getMaxTeamNum() {
        if (getAppConfig() != null && getAppConfig().getMaxTeamNnum() > 0) {
            return getAppConfig().getMaxTeamNnum();
        }
        return 6;
    }

    public static double getMaxWithdrawAmount() {
        if (getAppConfig() != null && getAppConfig().getMaxWithdrawNum() > 0) {
            return getAppConfig().getMaxWithdrawNum();
        }
        return 1000;
    }

    public static double getMinDepositedAmount() {
        if (getAppConfig() != null && getAppConfig().getMinDepositedNum() > 0) {
            return getAppConfig().getMinDepositedNum();
        }
        return 10;
    }

    public static double getMinWithdrawAmount() {
        if (getAppConfig() != null && getAppConfig().getMinWithdrawNum() > 0) {
            return getAppConfig().getMinWithdrawNum();
        }
        return 50;
    }

    public static double getPrivateContestTax() {
        if (getAppConfig() != null && getAppConfig().getPrivateContestTax() > 0) {
            return getAppConfig().getPrivateContestTax();
        }
        return 15;
    }

    public static int getWithdrawDayLimit() {
        if (getAppConfig() != null && getAppConfig().getWithdrawDayLimit() > 0) {
            return getAppConfig().getWithdrawDayLimit();
        }
        return 1;
    }

    /**
     * Asynchronous: returns at once, and the getters keep serving the stored config or defaults
     * until the response arrives.
     */
    public static void fetchAppConfig() {
        ApiRequests2.loadAppConfig(new ResponseObserver<JsonResult<AppConfig>>(false) {
            @Override
            public void onSuccess(JsonResult<AppConfig> result) {
                // A null result or null data is skipped, leaving the last saved config active.
                if (result != null && result.getData() != null) {
                    AppSettings.saveAppConfig(result.getData());
                }
            }
        });
    }
}
