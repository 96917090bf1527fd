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

import k.b.l0.e.a_2;
import k.b.t0.d_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static k.b.x0.a_2.b;

/**
 * Static wrappers that send one request each through apiService and deliver the result to the
 * given subscriber. JSON bodies are posted as "application/json; charset=utf-8". If building a
 * body throws JSONException, the exception is only printed and the request still goes out with
 * whatever keys were already added.
 */
public class ApiRequests2 {

  /**
   * Must be assigned before any method here is called. Every method dereferences it directly, so a
   * null value throws NullPointerException at the call site.
   */
  public static UserApi2 apiService;

  /**
   * putOpt skips a key whose value is null, so a null token sends only {"user_id": ...}.
   */
  public static void loadBalanceInfo(String token, long user_id, d_2<BalanceInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("token", token);
      json.putOpt("user_id", user_id);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getMyBalance(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);

  }


  public static void loadAppConfig(d_2<JsonResult<AppConfig>> subscriber) {
    apiService.getAppConfig()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  public static void loadLevelInfo(d_2<LevelInfo> subscriber) {
    apiService.getLevelInfo()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * This calls getLotteryInfo, not a sign-in endpoint, even though the method name and result type
   * say sign-in.
   */
  public static void loadSignInList(d_2<JsonResult<SignInBeanList>> subscriber) {
    apiService.getLotteryInfo()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  public static void loadBalance(d_2<BalanceBean> subscriber) {
    apiService.getBalance()
            .subscribeOn(b())
            .observeOn(a_2.a())
            .unsubscribeOn(b())
            .subscribe(subscriber);
  }

  public static void loadPlayingHistory(d_2<PlayingHistory> subscriber) {
    apiService.getPlayingHistory()
            .subscribeOn(b())
            .observeOn(a_2.a())
            .unsubscribeOn(b())
            .subscribe(subscriber);
  }

  public static void loadSignInInfo(d_2<JsonResult<SignInInfo>> subscriber) {
    apiService.getSignInInfo()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  public static void loadSysHeadList(d_2<SysHeadList> subscriber) {
    apiService.getSysHead()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  public static void loadTinkerInfo(d_2<JsonResult<TinkerInfo>> subscriber) {
    apiService.getTinkerInfo()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);


  }

  /**
   * Reads token, user id and phone from UserSession at call time. It posts to the same
   * getUserInfoV1 endpoint as loadUserByToken but adds "user_mobile".
   */
  public static void loadCurrentUser(d_2<UserInfo> subscriber) {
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
            .subscribeOn(b())
            .observeOn(a_2.a())
            .unsubscribeOn(b())
            .subscribe(subscriber);
  }

  public static void loadUserInfo(d_2<UserInfo> subscriber) {
    apiService.getUserInfo(AppSettings.configVersion)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  public static void loadVersionInfo(d_2<VersionInfo> sb) {
    apiService.getVersion(AppSettings.configVersion)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(sb);
  }

  /**
   * This calls checkIn, so each call submits a check-in rather than only reading a record.
   */
  public static void loadSignInRecord(d_2<JsonResult<SignInInfo>> sb) {
    apiService.checkIn().subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(sb);
  }

  /**
   * The page number and size are passed through unchecked, so the server decides how zero or
   * negative values behave.
   */
  public static void loadOrderHistory(int pno, int psize, d_2<OrderHistory> sb) {

    JSONObject json = new JSONObject();
    try {
      json.putOpt("pageNo", pno);
      json.putOpt("pageSize", psize);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getOrderHistory(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(sb);

  }

  public static void loadInviteResult(String code, d_2<InviteResult> sb) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("code", code);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.inviteReward(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(sb);
  }


  /**
   * Same endpoint as loadCurrentUser, but the caller supplies the credentials and no "user_mobile"
   * is sent.
   */
  public static void loadUserByToken(long user_id, String token,d_2<UserInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("token", token);
      json.putOpt("user_id",user_id);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getUserInfoV1(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * The device id is read on every call and sent alongside the FCM token.
   */
  public static void requestWithImei(String fcmToken,d_2<JsonResult> subscriber) {
    apiService.updateFcmToken(fcmToken, DeviceInfo.getDeviceId())
            .subscribeOn(b())
            .observeOn(a_2.a())
            .unsubscribeOn(b())
            .subscribe(subscriber);
  }


  public static void loadNotifications(long id, d_2<NotificationList> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("lastNotiId", id);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getNotificationList(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * The server-side keys differ from the parameter names. query_date goes out as "query_time" and
   * email as "e_mail".
   */
  public static void submitEmailQuery(int query_date, String email, d_2<JsonResult> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("query_time", query_date);
      json.putOpt("e_mail", email);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getMailOrderRecord(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  // Sends only the fields that differ from the cached user info.
  public static void updateUserInfo(UserInfo ui, d_2<JsonResult> subscriber) {
    // If UserSession has no cached user info, no field is compared and the body is just {}.
    JSONObject json = new JSONObject();
    try {
      if (UserSession.getUserInfo() != null) {
        UserInfo ui0 = UserSession.getUserInfo();
        // A null string field means "leave unchanged" and is never sent. A cached null compared
        // with a new non-null value counts as a change, so the value is sent.
        if (ui.getNick() != null && !ui.getNick().equals(ui0.getNick())) {
          json.putOpt("nick", ui.getNick());
        }
        if (ui.getEmail() != null && !ui.getEmail().equals(ui0.getEmail())) {
          json.putOpt("email", ui.getEmail());
        }
        if (ui.getBirthDate() != null && !ui.getBirthDate().equals(ui0.getBirthDate())) {
          json.putOpt("birthDate", ui.getBirthDate());
        }
        // gender is a primitive, so there is no null case. It is sent only when it differs from
        // the cached value and is 1 or 2. Any other value, such as 0, is dropped.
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
        // Follows the same rule as gender: only 1 or 2 are sent, and only when changed.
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
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.updateProfile(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * "imei" is always included. putOpt would already drop a null code or phone; the explicit checks
   * leave those keys out in the same way.
   */
  public static void submitInviteCode(String code, String phone, d_2<InviteResult> subscriber) {
    JSONObject json = new JSONObject();
    try {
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
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);

  }

  public static void loadInviteInfo(int pageNo, int pageSize, d_2<InviteInfo> subscriber) {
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
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * "channel" is sent as the string form of configVersion. For example, configVersion 7 becomes
   * "7".
   */
  public static void loadShareInfo(int type, d_2<JsonResult<ShareInfo>> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("channel", String.valueOf(AppSettings.configVersion));
      json.putOpt("type", type);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getReferral(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * mid and cid are sent as "matchId" and "contestId".
   */
  public static void loadContestBets(long mid, long cid, d_2<ContestBetsInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
      json.putOpt("matchId", mid);
      json.putOpt("contestId", cid);
    }catch (JSONException jE){
      jE.printStackTrace();
    }
    Log.i("HttpHelper", "requestBody-json:" + json.toString());
    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    apiService.getContestBetsFile(body)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }


  public static void queryWithToken(String token, d_2<JsonResult> subscriber) {
    apiService.applyCode(token)
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

  /**
   * Unlike the other methods, the body here is a bare JSON array, for example ["a","b"] for
   * {"a","b"}. An empty array sends [].
   */
  public static void loadBatchBonus(String[] ss,d_2<JsonResult<BatchBonusList>> subscriber) {
    // Any exception in this block, including one thrown while subscribing, is only printed. In
    // that case no request is made and the subscriber is never called.
    try {
      // Gson turns a null array into the text "null", which JSONArray rejects. The catch below
      // then swallows that error.
      JSONArray array = new JSONArray(new Gson().toJson(ss));
      Log.i("HttpHelper", "requestBody-json:" + array.toString());
      RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), array.toString());
      apiService.batchApplyCode(body)
          .subscribeOn(b())
          .observeOn(a_2.a())
          .unsubscribeOn(b())
          .subscribe(subscriber);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * This calls spin, so each call performs a spin rather than only fetching an earlier result.
   */
  public static void loadLotteryResult(d_2<JsonResult<LotteryResult>> subscriber) {
    apiService.spin()
        .subscribeOn(b())
        .observeOn(a_2.a())
        .unsubscribeOn(b())
        .subscribe(subscriber);
  }

}
