/*
 * Declares the Retrofit endpoints for recharge orders, order signing and status, withdrawals, PAN
 * card verification and the area list. Each method returns an RxJava Observable that emits the
 * decoded response body. Every endpoint is a POST with an absolute URL, so the base URL of the
 * Retrofit instance does not apply. Most endpoints send their arguments as query parameters rather
 * than as a body.
 */
package api;

import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.WithdrawInfo;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface PaymentApi {

    /**
     * The amount travels as a long query value with no unit or scale applied here, so the caller
     * decides what one unit of money means.
     */
    @POST("https://app-server.example/order/createChargeOrder")
    Observable<JsonResult<String>> createChargeOrder(@Query("money") long money,
                                            @Query("phone") String phone,
                                            @Query("source") int source);

    /**
     * Same path as createChargeOrder; the only difference is the extra ext query parameter, which
     * carries the msg argument.
     */
    @POST("https://app-server.example/order/createChargeOrder")
    Observable<JsonResult<String>> createChargeOrderWithExt(@Query("money") long money,
                                                   @Query("phone") String phone,
                                                   @Query("source") int source,
                                                   @Query("ext") String msg);

    @POST("https://app-server.example/order/sign")
    Observable<JsonResult<String>> signOrder(@Query("text") String signContent);

    @POST("https://app-server.example/order/getOrderStatus")
    Observable<JsonResult<Integer>> getOrderStatus(@Query("m_order_id") String orderId);

    /**
     * Unlike the order calls, this decodes straight into WithdrawInfo rather than into a
     * JsonResult wrapper.
     */
    @POST("https://app-server.example/withdraw/createRecordBp")
    Observable<WithdrawInfo> createWithdrawRecord(@Query("money") long money,
                                         @Query("phone") String phone,
                                         @Query("source") int source,
                                         @Query("user_id") long userId);

    @POST("https://app-server.example/pancard/getPancardStatus")
    Observable<PancardStats> getPancardStatus(@Query("user_id") long userId);

    @Multipart
    @POST("https://app-server.example/pancard/uploadCardPic")
    Observable<JsonResult<String>> uploadPancardPic(
            @Part MultipartBody.Part file);

    /**
     * Declared with a raw JsonResult, so the wrapper's data field is untyped for callers.
     */
    @POST("https://app-server.example/pancard/apply")
    Observable<JsonResult> applyPancard(@Query("birthday") String birthday,
                                               @Query("pancard_area") String area,
                                               @Query("pancard_id") String cardId,
                                               @Query("pancard_url") String cardUrl,
                                               @Query("realname") String realName,
                                               @Query("user_id") long userId,
                                               @Query("phone") String phone);

    /**
     * Targets a different host from the rest and takes no parameters.
     */
    @POST("https://config-server.example/api/general/area_list")
    Observable<AreaListBean> getAreaList();
}
