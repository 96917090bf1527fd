package api.profile;

import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;

import api.UserApi;

import app.config.AppSettings;
import app.util2.DeviceInfo;
import app.util2.UserSession;

import h.f.a.c_2;

import k.b.t0.d_2;

/**
 * Each method sends one UserApi request through the same scheduling chain and delivers the result
 * to the given observer.
 */
public class UserApiCalls {

    /**
     * This must be assigned before any method here runs. Every method dereferences it and throws
     * NullPointerException while it is null.
     */
    public static UserApi api;

    public static void autoLogin(d_2<LoginInfo> observer) {
        // The version sent to the server is fixed here and is not read from the installed build.
        String currentVersion = "v1.0.0";
        String gpsAdId = DeviceInfo.getDeviceId();
        String refer = AppSettings.configVersion;
        // The arguments are positional, so their order must match the loginByToken parameters.
        api.loginByToken(gpsAdId, refer, currentVersion)
                .subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
    }

    public static void loginWithCode(String phoneNumber, String code, d_2<LoginInfo> observer) {
        String currentVersion = "v1.0.0";
        String uuid = DeviceInfo.getUuid();
        String gpsAdId = DeviceInfo.getDeviceId();
        String refer = AppSettings.configVersion;
        api.loginByCode(gpsAdId, refer, phoneNumber, code, currentVersion, uuid)
                .subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
    }

    /**
     * This sends bindPhone with the user name and password.
     */
    public static void loginWithCredentials(String userName, String pwd, d_2<LoginInfo> observer) {
        api.bindPhone(userName, pwd)
                .subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
    }

    public static void loginWithPhone(String phoneNumber, String email, String name,
                                      d_2<LoginInfo> observer) {
        String currentVersion = "v1.0.0";
        String uuid = DeviceInfo.getUuid();
        String gpsAdId = DeviceInfo.getDeviceId();
        String refer = AppSettings.configVersion;
        // This sends loginByFacebook with phone, email and name, plus the device values.
        api.loginByFacebook(gpsAdId, refer, phoneNumber, email, name, currentVersion, uuid)
                .subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
    }

    /**
     * The code is sent through sendSms.
     */
    public static void applyCode(String code, d_2<JsonResult> observer) {
        api.sendSms(code).subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
    }

    /**
     * This sends logout and requests no area list.
     */
    public static void fetchAreaList(d_2<JsonResult> observer) {
        api.logout().subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
    }

    public static void createWithdraw(int money, String pwd, d_2<JsonResult> observer) {
        api.addUserOperation(DeviceInfo.getUuid(), UserSession.getUserId(), money, pwd,
                AppSettings.configVersion)
                .subscribeOn(k.b.x0.a_2.b()).observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b()).subscribe(observer);
        // This runs on every call, whatever result later reaches the observer. An amount of 500 is
        // passed as "500".
        c_2.c(money + "");
    }
}
