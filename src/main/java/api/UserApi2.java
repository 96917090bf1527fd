/*
 * Declares Retrofit endpoints for account data: balances, user profile, invitations and referral
 * codes, daily check-in, lottery, notifications, histories, configuration and push tokens. Each
 * method returns an RxJava Observable, and a request is only sent once something subscribes to it.
 * Most calls take an okhttp RequestBody built by the caller or no arguments at all, while a few
 * use query parameters. Three paths are relative and resolve against the Retrofit instance's base
 * URL; all the others are absolute.
 */
package api;

import com.alrara.mydream11.bean.AppConfig;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.BalanceInfo;
import com.alrara.mydream11.bean.BatchBonusList;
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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi2 {

    /**
     * The body is sent as given, so its content type and JSON shape are set entirely by the
     * caller's RequestBody.
     */
    @POST("https://app-server.example/v1/cricket/user/my-balance/")
    Observable<BalanceInfo> getMyBalance(@Body RequestBody body);

    @POST("https://app-server.example/v1/assist/activity/notification/")
    Observable<NotificationList> getActivityNotification(@Body RequestBody body);

    /**
     * Two user info endpoints exist: this one takes a body on the v1 path, while getUserInfo takes
     * a channel query on the cric path. Both decode to UserInfo.
     */
    @POST("https://app-server.example/v1/assist/user_info/")
    Observable<UserInfo> getUserInfoV1(@Body RequestBody body);

    @POST("https://app-server.example/cric/user/getInvitePage")
    Observable<InviteInfo> getInvitePage(@Body RequestBody body);

    /**
     * Batch form of applyCode: the codes go in the body and the result wraps a BatchBonusList,
     * whereas applyCode sends one code as a query and returns an untyped JsonResult.
     */
    @POST("https://app-server.example/cric/user/batchApplyCode")
    Observable<JsonResult<BatchBonusList>> batchApplyCode(@Body RequestBody body);

    @POST("https://app-server.example/cric/user/getBalance")
    Observable<BalanceBean> getBalance();

    @POST("https://app-server.example/cric/user/applyCode")
    Observable<JsonResult> applyCode(@Query("code") String code);

    @POST("https://app-server.example/cric/dailyCheck/checkIn")
    Observable<JsonResult<SignInInfo>> checkIn();

    /**
     * Relative path, so the final URL depends on the base URL set when the Retrofit instance is
     * built.
     */
    @POST("version/getVersion")
    Observable<VersionInfo> getVersion(@Query("channel") int channel);

    /**
     * Token and imei go as query values on a relative path, whereas deleteFcmToken sends its data
     * in a body.
     */
    @POST("user/fcm/updateToken")
    Observable<JsonResult> updateFcmToken(@Query("fcmToken") String token, @Query("imei") String imei);

    @POST("https://app-server.example/v1/files/mail-order-record")
    Observable<JsonResult> getMailOrderRecord(@Body RequestBody requestBody);

    @POST("https://app-server.example/cric/dailyCheck/getInfo")
    Observable<JsonResult<SignInInfo>> getSignInInfo();

    @POST("https://app-server.example/cric/user/getInfo")
    Observable<UserInfo> getUserInfo(@Query("channel") int channel);

    @POST("https://app-server.example/cric/user/updateProfile")
    Observable<JsonResult> updateProfile(@Body RequestBody body);

    @POST("https://app-server.example/cric/config/appConfig")
    Observable<JsonResult<AppConfig>> getAppConfig();

    /**
     * ContestBetsInfo is referenced by its full name here rather than imported.
     */
    @POST("https://app-server.example/v1/files/contest-bets-file")
    Observable<com.alrara.mydream11.bean.ContestBetsInfo> getContestBetsFile(@Body RequestBody requestBody);

    @POST("https://app-server.example/cric/user/levelInfo")
    Observable<LevelInfo> getLevelInfo();

    @POST("https://app-server.example/cric/user/checkInvite")
    Observable<InviteResult> checkInvite(@Body RequestBody body);

    /**
     * Lottery info decodes into SignInBeanList wrapped in JsonResult, the same wrapper style used
     * by the check-in calls.
     */
    @POST("https://app-server.example/cric/lottery/getInfo")
    Observable<JsonResult<SignInBeanList>> getLotteryInfo();

    @POST("https://app-server.example/cric/user/getReferal")
    Observable<JsonResult<ShareInfo>> getReferral(@Body RequestBody body);

    @POST("https://app-server.example/cric/user/inviteReward")
    Observable<InviteResult> inviteReward(@Body RequestBody body);

    @POST("https://app-server.example/cric/user/sysHead")
    Observable<SysHeadList> getSysHead();

    @POST("https://app-server.example/cric/noti/getNotiList")
    Observable<NotificationList> getNotificationList(@Body RequestBody body);

    @POST("https://app-server.example/cric/user/playHis")
    Observable<PlayingHistory> getPlayingHistory();

    /**
     * Relative like getVersion, yet prefixed v1/assist/ like the absolute v1 endpoints above.
     */
    @POST("v1/assist/fcm/del-fcmtoken/")
    Observable<JsonResult> deleteFcmToken(@Body RequestBody body);

    @POST("https://app-server.example/cric/config/tinker")
    Observable<JsonResult<TinkerInfo>> getTinkerInfo();

    @POST("https://app-server.example/cric/user/getOrderRecordPage")
    Observable<OrderHistory> getOrderHistory(@Body RequestBody body);

    /**
     * Sends no parameters or body; the LotteryResult comes back wrapped in JsonResult.
     */
    @POST("https://app-server.example/cric/lottery/spin")
    Observable<JsonResult<LotteryResult>> spin();
}
