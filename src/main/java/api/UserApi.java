package api;

import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;

import io.reactivex.Observable;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * The code sent by SMS is what loginByCode and bindPhone take as their code parameter.
     */
    @POST("user/sms")
    Observable<JsonResult> sendSms(@Query("phone") String phone);

    @POST("user/logout")
    Observable<JsonResult> logout();

    /**
     * No token parameter is passed; the token reaches the server only as the header the ApiClient
     * interceptor adds when a session exists.
     */
    @POST("user/loginByToken")
    Observable<LoginInfo> loginByToken(@Query("imei") String imei,
                              @Query("channel") int channel,
                              @Query("version") String version);

    @POST("user/loginByCode")
    Observable<LoginInfo> loginByCode(@Query("imei") String imei,
                             @Query("channel") int channel,
                             @Query("phone") String phone,
                             @Query("code") String code,
                             @Query("version") String version,
                             @Query("device_id") String deviceId);

    /**
     * Retrofit leaves out any query parameter passed as null, so omitted Facebook fields are not
     * sent at all.
     */
    @POST("user/loginByFacebook")
    Observable<LoginInfo> loginByFacebook(@Query("imei") String imei,
                                 @Query("channel") int channel,
                                 @Query("fb_access_token") String fbAccessToken,
                                 @Query("fb_open_id") String fbOpenId,
                                 @Query("user_name") String userName,
                                 @Query("version") String version,
                                 @Query("device_id") String deviceId);

    /**
     * This user_id query parameter is separate from the user_id header the interceptor adds for
     * logged-in users.
     */
    @POST("log/user_op/add")
    Observable<JsonResult> addUserOperation(@Query("device_id") String deviceId,
                                   @Query("user_id") long userId,
                                   @Query("op_type") int opType,
                                   @Query("ext_params") String extParams,
                                   @Query("channel") int channel);

    /**
     * Returns a LoginInfo, so binding a phone yields the same login data as a login call.
     */
    @POST("user/bindPhone")
    Observable<LoginInfo> bindPhone( @Query("phone") String phone,
                            @Query("code") String code);
}
