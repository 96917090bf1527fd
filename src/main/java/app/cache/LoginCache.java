/*
 * Keeps the login result in a static field backed by DataCache, loading it from the cache on first
 * read and clearing both together.
 */
package app.cache;

import android.text.TextUtils;

import com.alrara.mydream11.bean.LoginResultModel;

/**
 * 登录相关数据的缓存处理类
 */
public class LoginCache {
    public static final String LOGIN_KEY = "LOGIN_INFO";
    public static LoginResultModel loginInfo;

    public static void saveLoginInfo(LoginResultModel info) {
        if (info != null) {
            loginInfo = info;
            DataCache.getInstance().putObject(LOGIN_KEY, info);
        }
    }

    public static LoginResultModel getLoginInfo() {
        // Only reads the disk cache while the in-memory copy is empty.
        if (loginInfo == null) {
            Object cached = DataCache.getInstance().getObject(LOGIN_KEY, LoginResultModel.class);
            if (cached != null && cached instanceof LoginResultModel) {
                loginInfo = (LoginResultModel)cached;
            }
        }
        return loginInfo;
    }

    public static void clearLoginInfo() {
        loginInfo = null;
        DataCache.getInstance().remove(LOGIN_KEY);
    }

    public static boolean isLoggedIn() {
        LoginResultModel loginInfo = getLoginInfo();
        // Logged in means a stored result with both a non-empty user sign and a non-empty token.
        if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getUserSign()) && !TextUtils.isEmpty(loginInfo.getToken())) {
            return true;
        }
        return false;
    }
}
