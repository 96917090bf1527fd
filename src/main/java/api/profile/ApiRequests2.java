/*
 * Static helpers that turn each caller request into one Retrofit-style call on the shared UserApi2
 * instance and hand the result to the caller's DisposableObserver. Most helpers first build a
 * JSONObject from their arguments or from UserSession, wrap its text as an application/json
 * RequestBody, and then pass it to the service method. Others pass plain arguments or nothing.
 * Every helper schedules the network work on the RxJava io scheduler and delivers callbacks on the
 * Android main thread. A JSONException while building a body is printed, and the request is still
 * sent with the fields added up to that point.
 */
package api.profile;

import android.util.Log;

import com.google.gson.Gson;
import com.alrara.mydream11.bean.AppConfig;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.BatchBonusList;
import com.alrara.mydream11.bean.ContestBetsInfo;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.bean.InviteResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LevelInfo;
import com.alrara.mydream11.bean.LotteryResult;
import com.alrara.mydream11.bean.NotificationList;
import com.alrara.mydream11.bean.OrderHistory;
import com.alrara.mydream11.bean.PlayingHistory;
import com.alrara.mydream11.bean.ShareInfo;
import com.alrara.mydream11.bean.SignInBeanList;
import com.alrara.mydream11.bean.SignInInfo;
import com.alrara.mydream11.bean.SysHeadList;
import com.alrara.mydream11.bean.TinkerInfo;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.bean.VersionInfo;

import api.UserApi2;
import app.config.AppSettings;
import app.util2.DeviceInfo;
import app.util2.UserSession;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static io.reactivex.schedulers.Schedulers.io;

public class ApiRequests2 {

  /**
   * Shared by every helper and never assigned here, so it must be set before the first call.
   * Otherwise the apiService access throws NullPointerException on the calling thread.
   */
  public static UserApi2 apiService;

  /**
   * Android's JSONObject.putOpt does nothing when the value is null, so a null token is left out
   * of the body rather than sent as null. A call with token "abc" and user_id 42 sends
   * {"token":"abc","user_id":42}.
   */
  public static void loadBalanceInfo(String token, long user_id, DisposableObserver<BalanceInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("token", token);
      json.putOpt("user_id", user_id);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    // The UTF-8 charset in the media type makes OkHttp encode the JSON text as UTF-8.
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    // subscribeOn(io()) runs the request off the main thread, and observeOn(mainThread()) lets the
    // observer touch views in onNext and onError. Disposal also happens on io. subscribe(Observer)
    // returns nothing, so cancelling means disposing the subscriber passed in.
    apiService.getMyBalance(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);

  }


  /**
   * Takes no arguments or body, and the payload arrives wrapped in JsonResult.
   */
  public static void loadAppConfig(DisposableObserver<JsonResult<AppConfig>> subscriber) {
    apiService.getAppConfig()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void loadLevelInfo(DisposableObserver<LevelInfo> subscriber) {
    apiService.getLevelInfo()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  /**
   * This calls getLotteryInfo, not a sign-in endpoint, even though the result type says sign-in.
   */
  public static void getLotteryInfo(DisposableObserver<JsonResult<SignInBeanList>> subscriber) {
    apiService.getLotteryInfo()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  /**
   * Unlike loadBalanceInfo, this sends no token or user id.
   */
  public static void loadBalance(DisposableObserver<BalanceBean> subscriber) {
    apiService.getBalance()
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(io())
            .subscribe(subscriber);
  }

  public static void loadPlayingHistory(DisposableObserver<PlayingHistory> subscriber) {
    apiService.getPlayingHistory()
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(io())
            .subscribe(subscriber);
  }

  public static void loadSignInInfo(DisposableObserver<JsonResult<SignInInfo>> subscriber) {
    apiService.getSignInInfo()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void loadSysHeadList(DisposableObserver<SysHeadList> subscriber) {
    apiService.getSysHead()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  /**
   * Same scheduling chain as the other helpers, with no request parameters.
   */
  public static void loadTinkerInfo(DisposableObserver<JsonResult<TinkerInfo>> subscriber) {
    apiService.getTinkerInfo()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);


  }

  /**
   * Reads token, user id and phone from UserSession when called, so the session must already be
   * filled. Any null value is dropped from the body by putOpt.
   */
  public static void loadCurrentUser(DisposableObserver<UserInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("token", UserSession.getToken2());
      json.putOpt("user_id",UserSession.getUserId());
      json.putOpt("user_mobile",UserSession.getPhone2());
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getUserInfoV1(body)
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(io())
            .subscribe(subscriber);
  }

  public static void loadUserInfo(DisposableObserver<UserInfo> subscriber) {
    // AppSettings.configVersion is passed as-is here and to getVersion. loadShareInfo sends it as
    // a string instead.
    apiService.getUserInfo(AppSettings.configVersion)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void loadVersionInfo(DisposableObserver<VersionInfo> sb) {
    apiService.getVersion(AppSettings.configVersion)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(sb);
  }

  /**
   * Each call submits a check-in.
   */
  public static void checkIn(DisposableObserver<JsonResult<SignInInfo>> sb) {
    apiService.checkIn().subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(sb);
  }

  /**
   * pno and psize reach the server unchecked, so zero or negative values are sent unchanged. For
   * example, (1, 20) sends {"pageNo":1,"pageSize":20}.
   */
  public static void loadOrderHistory(int pno, int psize, DisposableObserver<OrderHistory> sb) {

    JSONObject json = new JSONObject();
    try {
      json.putOpt("pageNo", pno);
      json.putOpt("pageSize", psize);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    // Logs the whole JSON body under the HttpHelper tag before sending.
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getOrderHistory(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(sb);

  }

  /**
   * A null code is skipped by putOpt, which leaves the body as {}.
   */
  public static void inviteReward(String code, DisposableObserver<InviteResult> sb) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("code", code);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.inviteReward(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(sb);
  }


  /**
   * Hits the same endpoint as loadCurrentUser, but takes token and user id from the arguments
   * instead of UserSession and sends no user_mobile.
   */
  public static void loadUserByToken(long user_id, String token,DisposableObserver<UserInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("token", token);
      json.putOpt("user_id",user_id);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getUserInfoV1(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void updateFcmToken(String fcmToken,DisposableObserver<JsonResult> subscriber) {
    // The FCM token and the DeviceInfo device id go as separate method arguments, not as a JSON
    // body.
    apiService.updateFcmToken(fcmToken, DeviceInfo.getDeviceId())
            .subscribeOn(io())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(io())
            .subscribe(subscriber);
  }


  public static void loadNotifications(long id, DisposableObserver<NotificationList> subscriber) {
    JSONObject json = new JSONObject();
    try {
      // The id argument is sent under the key lastNotiId.
      json.putOpt("lastNotiId", id);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getNotificationList(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void submitEmailQuery(int query_date, String email, DisposableObserver<JsonResult> subscriber) {
    JSONObject json = new JSONObject();
    try {
      // The int parameter query_date is sent under the key query_time.
      json.putOpt("query_time", query_date);
      json.putOpt("e_mail", email);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getMailOrderRecord(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  // Sends only the fields that differ from the cached user info.
  public static void updateUserInfo(UserInfo ui, DisposableObserver<JsonResult> subscriber) {
    // The body starts empty and gains only fields that pass the checks below. If UserSession has
    // no cached user, nothing is added and {} is still posted to updateProfile.
    JSONObject json = new JSONObject();
    try {
      if (UserSession.getUserInfo() != null) {
        UserInfo ui0 = UserSession.getUserInfo();
        // For string fields, a null in ui means "leave unchanged". Since the comparison uses
        // equals, a field is sent only when its value actually differs from the cached one.
        if (ui.getNick() != null && !ui.getNick().equals(ui0.getNick())) {
          json.putOpt("nick", ui.getNick());
        }
        if (ui.getEmail() != null && !ui.getEmail().equals(ui0.getEmail())) {
          json.putOpt("email", ui.getEmail());
        }
        if (ui.getBirthDate() != null && !ui.getBirthDate().equals(ui0.getBirthDate())) {
          json.putOpt("birthDate", ui.getBirthDate());
        }
        // Gender is sent only when it changed and the new value is 1 or 2. With cached 1, a new
        // value of 0 is skipped, while a new value of 2 sends "gender":2.
        if (ui.getGender() != ui0.getGender() && (ui.getGender() == 1 || ui.getGender() == 2)) {
          json.putOpt("gender", ui.getGender());
        }
        if (ui.getAddress() != null && !ui.getAddress().equals(ui0.getAddress())) {
          json.putOpt("address", ui.getAddress());
        }
        if (ui.getCity() != null && !ui.getCity().equals(ui0.getCity())) {
          json.putOpt("city", ui.getCity());
        }
        if (ui.getArea() != null && !ui.getArea().equals(ui0.getArea())) {
          json.putOpt("area", ui.getArea());
        }
        // Follows the same rule as gender. Only a changed value of 1 or 2 is sent, so any other
        // value never reaches the server.
        if (ui.getIsSmsNoti() != ui0.getIsSmsNoti() && (ui.getIsSmsNoti() == 1 || ui.getIsSmsNoti() == 2)) {
          json.putOpt("isSmsNoti", ui.getIsSmsNoti());
        }
        if (ui.getHeadImg() != null && !ui.getHeadImg().equals(ui0.getHeadImg())) {
          json.putOpt("headImg", ui.getHeadImg());
        }
        if (ui.getCountry() != null && !ui.getCountry().equals(ui0.getCountry())) {
          json.putOpt("country", ui.getCountry());
        }
        if (ui.getName() != null && !ui.getName().equals(ui0.getName())) {
          json.putOpt("name", ui.getName());
        }
      }
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    // If only the nick changed to "Sam", the logged and sent body is {"nick":"Sam"}.
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.updateProfile(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void checkInvite(String code, String phone, DisposableObserver<InviteResult> subscriber) {
    JSONObject json = new JSONObject();
    try {
      // imei is added on every call. code and phone are added only when non-null, so
      // checkInvite("X", null) sends the device id and "code":"X".
      json.putOpt("imei", DeviceInfo.getDeviceId());
      if (code != null) {
        json.putOpt("code", code);
      }
      if (phone != null) {
        json.putOpt("phone", phone);
      }
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.checkInvite(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);

  }

  /**
   * Uses the same pageNo and pageSize shape as loadOrderHistory but a different endpoint and
   * result type.
   */
  public static void loadInviteInfo(int pageNo, int pageSize, DisposableObserver<InviteInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("pageNo", pageNo);
      json.putOpt("pageSize", pageSize);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getInvitePage(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void loadShareInfo(int type, DisposableObserver<JsonResult<ShareInfo>> subscriber) {
    JSONObject json = new JSONObject();
    try {
      // The channel key carries configVersion converted with String.valueOf, so the server
      // receives a JSON string rather than a number.
      json.putOpt("channel", String.valueOf(AppSettings.configVersion));
      json.putOpt("type", type);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getReferral(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void loadContestBets(long mid, long cid, DisposableObserver<ContestBetsInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      // mid goes under matchId and cid under contestId. Swapping the arguments would silently
      // query the wrong contest.
      json.putOpt("matchId", mid);
      json.putOpt("contestId", cid);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getContestBetsFile(body)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }


  public static void applyCode(String code, DisposableObserver<JsonResult> subscriber) {
    // The code is passed straight to the service method with no JSON wrapping.
    apiService.applyCode(code)
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

  public static void batchApplyCode(String[] ss,DisposableObserver<JsonResult<BatchBonusList>> subscriber) {
    try {
      // Gson serialises the array to JSON text, which is then parsed into a JSONArray, so the body
      // is a bare array such as ["A","B"]. A null ss becomes the text "null", which JSONArray
      // rejects.
      JSONArray array = new JSONArray(new Gson().toJson(ss));
      Log.i("HttpHelper", "requestBody-json:" + array.toString());
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), array.toString());
      apiService.batchApplyCode(body)
          .subscribeOn(io())
          .observeOn(AndroidSchedulers.mainThread())
          .unsubscribeOn(io())
          .subscribe(subscriber);
    } catch (Exception e) {
      // Any exception in building the body or starting the call lands here and is only printed.
      // The subscriber then receives no callback at all, so a caller waiting on it will not be
      // notified.
      e.printStackTrace();
    }
  }

  /**
   * Each call performs a spin.
   */
  public static void spin(DisposableObserver<JsonResult<LotteryResult>> subscriber) {
    // Sends no parameters. Each result arrives wrapped in JsonResult on the main thread.
    apiService.spin()
        .subscribeOn(io())
        .observeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(io())
        .subscribe(subscriber);
  }

}
