/*
 * Static helpers forward payment, withdrawal, PAN card and area-list requests to the shared
 * accountService and hand each resulting RxJava stream to the caller's DisposableObserver. Every
 * method uses the same pipeline: the request runs on the io scheduler, results and errors arrive
 * on the Android main thread, and disposal is moved back to io. accountService is the only state,
 * and it must be assigned before any method is called, or the call throws NullPointerException.
 */
package api.profile;

import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.bean.WithdrawInfo;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AccountApi {

    public static api.PaymentApi accountService;


    /**
     * Sends the amount and payType with a fixed 0 as the third argument, the same literal that
     * createChargeOrderWithExt and createWithdrawRecord pass.
     */
    public static void createChargeOrder(long amount, String payType,
                              DisposableObserver<JsonResult<String>> subscriber) {
        accountService.createChargeOrder(amount,payType,0).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void signOrder(String payType,
                              DisposableObserver<JsonResult<String>> subscriber){
        accountService.signOrder(payType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    // the extension is sent as "extFirst,extSecond"
    public static void createChargeOrderWithExt(long extSecond, long amount, long extFirst, String payType,
                              DisposableObserver<JsonResult<String>> subscriber){
        // The parameter order differs from the string order: extSecond comes first in the
        // signature but last in the text, so extSecond=7, amount=100, extFirst=3 sends "3,7" as
        // the fourth argument.
        accountService.createChargeOrderWithExt(amount,payType,0,extFirst + "," + extSecond).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getOrderStatus(String orderId,
                              DisposableObserver<JsonResult<Integer>> subscriber){
        accountService.getOrderStatus(orderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    /**
     * Forwards all seven values unchanged and in the same order to applyPancard; nothing is
     * checked here, so empty or null strings reach the service as given.
     */
    public static void submitPancard(String name, String panNumber, String birthDate, String state, String imageUrl, long userId, String areaName,
                              DisposableObserver<JsonResult> subscriber) {
        accountService.applyPancard(name,panNumber,birthDate,state,imageUrl,userId,areaName).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * The observer receives PancardStats directly rather than wrapped in JsonResult, as does the
     * WithdrawInfo observer of createWithdrawRecord.
     */
    public static void getPancardStats(long userId,
                              DisposableObserver<PancardStats> subscriber) {
        accountService.getPancardStatus(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void createWithdrawRecord(long amount, String payType, long accountId,
                              DisposableObserver<WithdrawInfo> subscriber){
        accountService.createWithdrawRecord(amount,payType,0,accountId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    public static void uploadImage(File imageFile,
                              DisposableObserver<JsonResult<String>> subscriber){
        // The whole file becomes the body with content type image/jpg, whatever its real format;
        // RequestBody.create with a File reads it when the request is written, so the file must
        // still exist when the io thread sends it.
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/jpg"),
                        imageFile);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);

        // The form part is named "file" and carries the file's own name, e.g. a File at /x/pan.png
        // goes out with filename pan.png but type image/jpg.
        accountService.uploadPancardPic(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getAreaList(
                              DisposableObserver<AreaListBean> subscriber){
        accountService.getAreaList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

}
