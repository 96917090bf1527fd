/*
 * Wraps the UserApi login, phone-binding, SMS, logout and operation-log calls so that each request
 * runs on an RxJava IO thread. Each result is delivered to the given DisposableObserver on the
 * Android main thread. Login variants add device identifiers from DeviceInfo, the
 * AppSettings.configVersion value and a fixed version string before calling the API. The shared
 * static api field must be assigned before any method is called. None of the methods return
 * anything, so the caller keeps the observer to read or cancel the result.
 */
package api.profile;

import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;

import api.UserApi;

import app.config.AppSettings;
import app.util2.DeviceInfo;
import app.util2.UserSession;

import com.flurry.android.FlurryAgent;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserApiCalls {

    /**
     * This class never assigns this field, yet every method dereferences it, so calling any of
     * them while it is null throws NullPointerException.
     */
    public static UserApi api;

    public static void autoLogin(DisposableObserver<LoginInfo> observer) {
        // The version string is a literal repeated in each login method, so changing it means
        // editing all three.
        String currentVersion = "v1.0.0";
        String gpsAdId = DeviceInfo.getDeviceId();
        int refer = AppSettings.configVersion;
        // subscribeOn runs the request on the IO pool, observeOn moves callbacks to the main
        // thread, and unsubscribeOn performs disposal on IO so network teardown stays off the main
        // thread.
        api.loginByToken(gpsAdId, refer, currentVersion)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    public static void loginWithCode(String phoneNumber, String code, DisposableObserver<LoginInfo> observer) {
        String currentVersion = "v1.0.0";
        // Unlike autoLogin, code login also sends the device UUID.
        String uuid = DeviceInfo.getUuid();
        String gpsAdId = DeviceInfo.getDeviceId();
        int refer = AppSettings.configVersion;
        api.loginByCode(gpsAdId, refer, phoneNumber, code, currentVersion, uuid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    public static void bindPhone(String phone, String code, DisposableObserver<LoginInfo> observer) {
        // Only phone and code are sent; no device fields are added here.
        api.bindPhone(phone, code)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    public static void loginByFacebook(String fbAccessToken, String fbOpenId, String name,
                                      DisposableObserver<LoginInfo> observer) {
        String currentVersion = "v1.0.0";
        String uuid = DeviceInfo.getUuid();
        String gpsAdId = DeviceInfo.getDeviceId();
        int refer = AppSettings.configVersion;
        // This sends loginByFacebook with the Facebook token, user id and name, plus the device
        // values.
        api.loginByFacebook(gpsAdId, refer, fbAccessToken, fbOpenId, name, currentVersion, uuid)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    public static void sendSms(String phone, DisposableObserver<JsonResult> observer) {
        api.sendSms(phone).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    public static void logout(DisposableObserver<JsonResult> observer) {
        api.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
    }

    /**
     * Reports one analytics event (a Dot code with its extra text) to the user operation log.
     */
    public static void reportDot(int dot, String ext, DisposableObserver<? super JsonResult> observer) {
        // The user id is read from UserSession at call time, so an event reported before login
        // carries whatever id the session holds at that moment.
        api.addUserOperation(DeviceInfo.getUuid(), UserSession.getUserId(), dot, ext,
                AppSettings.configVersion)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(observer);
        // This runs on every call, whatever result later reaches the observer. The code 40001 is
        // passed as "40001".
        FlurryAgent.logEvent(dot + "");
    }
}
