package api.profile;

import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.WithdrawInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Static entry points over accountService, following the same subscribe pattern as QuizApi.
 */
public class AccountApi {

    /**
     * Must be assigned before any method here runs. No method checks it for null.
     */
    public static api.PaymentApi accountService;


    /**
     * The third argument is fixed at 0 here, as in the other order and withdraw calls of this
     * class.
     */
    public static void requestCode(long amount, String payType,
                              k.b.t0.d_2<JsonResult<String>> subscriber) {
        accountService.createChargeOrder(amount,payType,0).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }

    public static void getAccountStatus(String payType,
                              k.b.t0.d_2<JsonResult<String>> subscriber){
        accountService.signOrder(payType).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }


    // the extension is sent as "extFirst,extSecond"
    public static void getPagedRecords(long extSecond, long amount, long extFirst, String payType,
                              k.b.t0.d_2<JsonResult<String>> subscriber){
        // The parameter order differs from the string order. extSecond is first in the signature
        // but last in the text, so extFirst 12 and extSecond 34 give "12,34".
        accountService.createChargeOrderWithExt(amount,payType,0,extFirst + "," + extSecond).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }

    public static void fetchCount(String orderId,
                              k.b.t0.d_2<JsonResult<Integer>> subscriber){
        accountService.getOrderStatus(orderId).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }


    public static void submitPancard(String name, String panNumber, String birthDate, String state, String imageUrl, long userId, String areaName,
                              k.b.t0.d_2<JsonResult> subscriber) {
        accountService.applyPancard(name,panNumber,birthDate,state,imageUrl,userId,areaName).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }

    /**
     * The subscriber receives a bare PancardStats, not a JsonResult.
     */
    public static void getPancardStats(long userId,
                              k.b.t0.d_2<PancardStats> subscriber) {
        accountService.getPancardStatus(userId).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }

    /**
     * The subscriber receives a bare WithdrawInfo. The third argument is 0 here too.
     */
    public static void getWithdrawInfo(long amount, String payType, long accountId,
                              k.b.t0.d_2<WithdrawInfo> subscriber){
        accountService.createWithdrawRecord(amount,payType,0,accountId).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }


    /**
     * The file goes in the form part named "file" and is always labelled image/jpg, whatever its
     * real content. OkHttp reads the file only when the request is written, so the file must still
     * exist until the upload runs.
     */
    public static void uploadImage(File imageFile,
                              k.b.t0.d_2<JsonResult<String>> subscriber){
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/jpg"),
                        imageFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);

        accountService.uploadPancardPic(body).subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }

    public static void getAreaList(
                              k.b.t0.d_2<AreaListBean> subscriber){
        accountService.getAreaList().subscribeOn(k.b.x0.a_2.b())
                .observeOn(k.b.l0.e.a_2.a())
                .unsubscribeOn(k.b.x0.a_2.b())
                .subscribe(subscriber);
    }

}
