package app.util2;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.RechargeCachBean;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.bean.VisitorTeam;

public class UserSession {
    public static LoginInfo loginInfo;
    public static UserInfo userInfo;
    public static VisitorTeam visitorTeam;
    public static RechargeCachBean rechargeCache;
    public static PancardStats panStats;
    public static String pendingCode;

    public static boolean isLoggedIn() {
        return getLoginInfo() != null && !TextUtils.isEmpty(getLoginInfo().getToken())
                && getLoginInfo().getId() > 0;
    }

    public static int getUserLevel2() {
        if (getUserInfo() != null)
            return getUserInfo().getUserLevel();
        else
            return 1;
    }

    public static String getUserName2() {
        if (getUserInfo() != null)
            return getUserInfo().getName();
        else
            return null;
    }

    public static String getToken2() {
        if (getLoginInfo() != null)
            return getLoginInfo().getToken();
        else
            return null;
    }

    public static long getUserId() {
        if (getLoginInfo() != null)
            return getLoginInfo().getId();
        else
            return 0;
    }

    public static String getPhone2() {
        if (getLoginInfo() != null && !TextUtils.isEmpty(getLoginInfo().getPhone()))
            return getLoginInfo().getPhone();
        else
            return null;
    }

    public static String getDisplayName() {
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getNick())) {
            return getUserInfo().getNick();
        } else if (getLoginInfo() != null) {
            return getLoginInfo().getUserName();
        } else {
            return null;
        }
    }

    public static String getAvatarUrl() {
        if (getUserInfo() != null && !TextUtils.isEmpty(getUserInfo().getHeadImg())) {
            return getUserInfo().getHeadImg();
        } else if (getLoginInfo() != null) {
            return getLoginInfo().getHeaderUrl();
        } else {
            return null;
        }
    }

    public static void logout() {
        loginInfo = null;
        userInfo = null;
        panStats = null;
        clearRechargeCache();
        clearVisitorTeam();
        SharedPrefs.remove("key_login_info");
        SharedPrefs.remove("key_user_info");
        SharedPrefs.remove("key_pan_url");
        SharedPrefs.remove("key_pan_stats");
    }

    public static LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            try {
                String json = (String) SharedPrefs.getValue("key_login_info", "");
                loginInfo = new Gson().fromJson(json, LoginInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return loginInfo;
    }

    public static void setLoginInfo(LoginInfo info) {
        if (info != null) {
            loginInfo = info;
            SharedPrefs.putValue("key_login_info", new Gson().toJson(loginInfo));
        }
    }

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            try {
                String json = (String) SharedPrefs.getValue("key_user_info", "");
                userInfo = new Gson().fromJson(json, UserInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return userInfo;
    }

    public static void setUserInfo(UserInfo info) {
        if (info != null) {
            userInfo = info;
            SharedPrefs.putValue("key_user_info", new Gson().toJson(userInfo));
        }
    }

    public static VisitorTeam getVisitorTeam() {
        return visitorTeam;
    }

    public static void setVisitorTeam(VisitorTeam value) {
        visitorTeam = value;
    }

    public static void clearVisitorTeam() {
        if (visitorTeam != null) {
            if (visitorTeam.getContestBean() != null)
                visitorTeam.setContestBean(null);
            if (visitorTeam.getTeams() != null) {
                visitorTeam.getTeams().clear();
                visitorTeam.setTeams(null);
            }
            visitorTeam = null;
        }
    }

    public static RechargeCachBean getRechargeCache() {
        return rechargeCache;
    }

    public static void setRechargeCache(RechargeCachBean value) {
        clearRechargeCache();
        rechargeCache = value;
    }

    public static void clearRechargeCache() {
        if (rechargeCache != null) {
            rechargeCache.setTeamIds(null);
            rechargeCache.setBean(null);
            rechargeCache = null;
        }
    }

    public static String getPanUrl() {
        return (String) SharedPrefs.getValue("key_pan_url", "");
    }

    public static void setPanUrl(String value) {
        SharedPrefs.putValue("key_pan_url", value);
    }

    public static PancardStats getPanStats() {
        if (panStats == null) {
            try {
                String json = (String) SharedPrefs.getValue("key_pan_stats", "");
                panStats = new Gson().fromJson(json, PancardStats.class);
            } catch (Exception e) {
            }
        }
        return panStats;
    }

    public static void setPanStats(PancardStats value) {
        panStats = value;
        SharedPrefs.putValue("key_pan_stats", new Gson().toJson(panStats));
    }

    public static void setPendingCode(String value) {
        pendingCode = value;
    }

    public static String getPendingCode() {
        return pendingCode;
    }
}
