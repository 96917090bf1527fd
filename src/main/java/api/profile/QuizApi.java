/*
 * Static helpers forward quiz requests for lists, history, details, sharing, leaderboards,
 * questions, answers, share codes and tournaments to the shared quizService and deliver each
 * result to a caller's DisposableObserver. Every call subscribes on the io scheduler, observes on
 * the Android main thread and disposes on io. Three methods choose a service overload by bankType
 * and send it only when it is positive. Two build a JSON request body from answer lists with Gson
 * and org.json before sending. quizService must be assigned before any call, or the call throws
 * NullPointerException.
 */
package api.profile;

import android.util.Log;

import com.google.gson.Gson;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.QuizAnswerResultList;
import com.alrara.mydream11.bean.QuizBankType;
import com.alrara.mydream11.bean.QuizDetailInfo;
import com.alrara.mydream11.bean.QuizFinishInfo;
import com.alrara.mydream11.bean.QuizHistoryBean;
import com.alrara.mydream11.bean.QuizLeaderBoardList;
import com.alrara.mydream11.bean.QuizList;
import com.alrara.mydream11.bean.QuizQuestionInfo;
import com.alrara.mydream11.bean.QuizShareInfo;
import com.alrara.mydream11.bean.QuizUseCodeInfo;
import com.alrara.mydream11.bean.QuizeTournamentBean;

import java.util.List;

import app.config.AppSettings;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class QuizApi {

    /**
     * Typed with the fully qualified api.QuizApi because inside this class the simple name QuizApi
     * refers to api.profile.QuizApi itself.
     */
    public static api.QuizApi quizService;

    public static void getFinishHistoryList(int page, int pageSize,
                              DisposableObserver<JsonResult<QuizFinishInfo>> subscriber){
        quizService.getFinishHistoryList(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Asks the service for quizzes that are not finished, the counterpart of getFinishHistoryList;
     * both pass page and pageSize through unchanged.
     */
    public static void getQuizList(int page, int pageSize,
                              DisposableObserver<JsonResult<QuizList>> subscriber){
        quizService.getNotFinishQuizList(page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getQuizHistory(
            DisposableObserver<JsonListResult<QuizHistoryBean>> subscriber){
        quizService.getPlayingHistoryList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getQuizDetail(long quizId,int bankType, int type,
                              DisposableObserver<JsonResult<QuizDetailInfo>> subscriber){
        // A positive bankType selects the overload that sends it, and zero or a negative value
        // falls back to the overload without it. For example, bankType 2 calls
        // getQuizDetail(quizId, 2, type), while 0 calls getQuizDetail(quizId, type).
        if (bankType > 0)
            quizService.getQuizDetail(quizId,bankType, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
        else  quizService.getQuizDetail(quizId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Unlike getQuizDetail, always uses the three-argument overload, so a bankType of 0 or below
     * is sent as is.
     */
    public static void loadQuizDetail(long quizId,int bankType, int type,
                                     DisposableObserver<JsonResult<QuizDetailInfo>> subscriber){
        quizService.getQuizDetail(quizId, bankType, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void startAnswer(long quizId,int bankType,
                              DisposableObserver<JsonResult<String>> subscriber){
        quizService.startAnswer(quizId, bankType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }


    public static void priceEntry(long quizId, int bankType,
                              DisposableObserver<JsonResult> subscriber){
        quizService.priceEntry(quizId, bankType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getQuizShareInfo(long quizId,int bankType, int type,
                                    DisposableObserver<JsonResult<QuizShareInfo>> subscriber){
        // Same bankType split as getQuizDetail, with AppSettings.configVersion, read at the moment
        // of the call, passed first in both overloads.
        if (bankType > 0)
            quizService.share(AppSettings.configVersion,quizId, bankType, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
        else  quizService.share(AppSettings.configVersion,quizId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void checkMoney(
            DisposableObserver<CheckContest> subscriber){
        quizService.checkMoney().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getQuizBankTypes(
            DisposableObserver<JsonListResult<QuizBankType>> subscriber){
        quizService.getBankType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getLeaderBoard(long quizId, int bankType, int type, int page, int pageSize,
                                DisposableObserver<JsonResult<QuizLeaderBoardList>> subscriber){
        // Same split again: a bankType of 0 or below is left out of the rank request, while page
        // and pageSize pass through unchanged in both branches.
        if (bankType > 0)
            quizService.getQuizDetailRank(quizId,bankType, type, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
        else  quizService.getQuizDetailRank(quizId, type, page, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void getQuizQuestion(long quizId, int bankType,
                              DisposableObserver<JsonResult<QuizQuestionInfo>> subscriber){
        quizService.getQuestion(quizId, bankType).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void submitQuizAnswers(long quizId,int bankType,
                                         List<List<String>> answers,
                                         List<Long> answerTimes,
                                         long cacheTime,
                                         DisposableObserver<JsonResult<QuizAnswerResultList>> subscriber){
        // Builds one JSON object with the keys answer, answerTime and cacheTime. For example,
        // answers [["A"],["B","C"]], answerTimes [1200, 800] and cacheTime 5 give
        // {"answer":[["A"],["B","C"]],"answerTime":[1200,800],"cacheTime":5}.
        JSONObject jsonObject = new JSONObject();


        try {
            // Gson renders the list as JSON text and JSONArray parses it back, so the value is
            // nested as a real array rather than a quoted string, and the inner lists keep their
            // order.
            jsonObject.putOpt("answer", new JSONArray(new Gson().toJson(answers)));
            jsonObject.putOpt("answerTime", new JSONArray(new Gson().toJson(answerTimes)));
            jsonObject.putOpt("cacheTime", cacheTime);
        } catch (JSONException e) {
            // A failure, such as a null list, which Gson writes as null and JSONArray rejects, is
            // only printed. Execution continues, and the request is still sent with whatever keys
            // were put before it.
            e.printStackTrace();
        }
        // Logs the full body, answers included, at info level under the tag HttpHelper.
        Log.i("HttpHelper", "requestBody-json:" + jsonObject.toString());

        // The body is the object's text sent as application/json with UTF-8 charset; quizId and
        // bankType go to the service as separate arguments.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        quizService.submitAnswer(quizId, bankType,requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    public static void giveUpAnswer(long quizId,int bankType,
                                       List<List<String>> answers,
                                       DisposableObserver<JsonResult> subscriber){
        try {
            // Unlike submitQuizAnswers, the body is the bare answers array, with no wrapping
            // object and no timing data.
            JSONArray jsonArray = new JSONArray(new Gson().toJson(answers));
            Log.i("HttpHelper", "requestBody-json:" + jsonArray.toString());


            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());

            quizService.giveUpAnswer(quizId, bankType,requestBody).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        } catch (JSONException e) {
            // Here the request is built inside the try, so if the answers cannot be turned into a
            // JSONArray, no request is sent and the subscriber receives no events at all.
            e.printStackTrace();
        }
    }

    public static void useQuizCode(String shareCode,
                              DisposableObserver<JsonResult<QuizUseCodeInfo>> subscriber){
        quizService.acceptShareCode(shareCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Takes only bankType and receives a list result, without the page and pageSize used by the
     * other list calls.
     */
    public static void getTournaments(int bankType,
                                       DisposableObserver<JsonListResult<QuizeTournamentBean>> subscriber){
        quizService.getQuizListByBankType(bankType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }
}
