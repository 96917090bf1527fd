/*
 * Declares the quiz endpoints: bank types and quiz lists, entry and money checks, questions,
 * answering, history, ranks and sharing. ApiClient stores its proxy in
 * api.profile.QuizApi.quizService. All paths are absolute URLs, and arguments travel as URL query
 * parameters; only submitAnswer and giveUpAnswer also carry a body. Most calls identify a quiz by
 * roomId together with season. getQuizDetail, getQuizDetailRank and share each have two overloads
 * that hit the same URL, one with tableId and one without, so the shorter overload simply sends no
 * tableId parameter.
 */
package api;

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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QuizApi {
    /**
     * bankType is sent as a query parameter, for example ?bankType=2; the list result is a
     * JsonListResult, which ResponseObserver passes to onSuccess as is.
     */
    @POST("https://server.example/quiz/getQuizListByBankType")
    Observable<JsonListResult<QuizeTournamentBean>> getQuizListByBankType(@Query("bankType") int bankType);

    /**
     * Takes no parameters, so the server decides from the request headers alone; the result reuses
     * the contest CheckContest bean.
     */
    @POST("https://server.example/quiz/checkMoney")
    Observable<CheckContest> checkMoney();

    /**
     * With a roomId of 7 and a season of 3 the URL ends in ?roomId=7&season=3; the request has no
     * body.
     */
    @POST("https://server.example/quiz/getQuestion")
    Observable<JsonResult<QuizQuestionInfo>> getQuestion(@Query("roomId") long roomId,
                                                @Query("season") int season);

    /**
     * Uses the same roomId and season pair as getQuestion; the result is only a flag and message.
     */
    @POST("https://server.example/quiz/priceEntry")
    Observable<JsonResult> priceEntry(@Query("roomId") long roomId,
                             @Query("season") int season);

    /**
     * Returns the list of bank types inside a JsonListResult.
     */
    @POST("https://server.example/quiz/getBankType")
    Observable<JsonListResult<QuizBankType>> getBankType();

    /**
     * The data the server returns in this JsonResult is a plain String.
     */
    @POST("https://server.example/quiz/answerStart")
    Observable<JsonResult<String>> startAnswer(@Query("roomId") long roomId, @Query("season") int season);

    /**
     * page and size are passed through as given; this code applies no bounds.
     */
    @POST("https://server.example/quiz/getNotFinishQuizList")
    Observable<JsonResult<QuizList>> getNotFinishQuizList(@Query("page") int page, @Query("size") int size);

    // 提交问卷
    @POST("https://server.example/quiz/answer")
    Observable<JsonResult<QuizAnswerResultList>> submitAnswer(@Query("roomId") long roomId,
                                                     @Query("season") int season,
                                                     @Body RequestBody requestBody);

    /**
     * Like submitAnswer, this mixes query parameters for the quiz with a caller-built body.
     */
    @POST("https://server.example/quiz/giveUpAnswer")
    Observable<JsonResult> giveUpAnswer(@Query("roomId") long roomId,
                               @Query("season") int season,
                               @Body RequestBody requestBody);

    @POST("https://server.example/quiz/playingHistoryList")
    Observable<JsonListResult<QuizHistoryBean>> getPlayingHistoryList();


    /**
     * This overload narrows the detail to one table; the overload below sends only roomId and
     * season.
     */
    @POST("https://server.example/quiz/getQuizDetail")
    Observable<JsonResult<QuizDetailInfo>> getQuizDetail(@Query("roomId") long roomId,
                                                @Query("tableId") int tableId,
                                                @Query("season") int season);

    /**
     * Same URL as the overload above without tableId, so the server must accept a missing tableId.
     */
    @POST("https://server.example/quiz/getQuizDetail")
    Observable<JsonResult<QuizDetailInfo>> getQuizDetail(@Query("roomId") long roomId,
                                                @Query("season") int season);

    /**
     * Ranks are paged with page and size like the history lists.
     */
    @POST("https://server.example/quiz/getQuizDetailRank")
    Observable<JsonResult<QuizLeaderBoardList>> getQuizDetailRank(@Query("roomId") long roomId,
                                                         @Query("tableId") int tableId,
                                                         @Query("season") int season,
                                                         @Query("page") int page,
                                                         @Query("size") int size);

    /**
     * Without tableId, which rank list the server returns is decided by the server.
     */
    @POST("https://server.example/quiz/getQuizDetailRank")
    Observable<JsonResult<QuizLeaderBoardList>> getQuizDetailRank(@Query("roomId") long roomId,
                                                         @Query("season") int season,
                                                         @Query("page") int page,
                                                         @Query("size") int size);

    // 已经完成的试题
    @POST("https://server.example/quiz/finishHistoryList")
    Observable<JsonResult<QuizFinishInfo>> getFinishHistoryList(@Query("page") int page,
                                                       @Query("size") int size);

    // 分享
    @POST("https://server.example/quiz/share")
    Observable<JsonResult<QuizShareInfo>> share(@Query("channel") int channel,
                                       @Query("roomId") long roomId,
                                       @Query("tableId") int tableId,
                                       @Query("season") int season);

    /**
     * Same as the share overload above minus tableId; channel is passed as a number.
     */
    @POST("https://server.example/quiz/share")
    Observable<JsonResult<QuizShareInfo>> share(@Query("channel") int channel,
                                       @Query("roomId") long roomId,
                                       @Query("season") int season);

    /**
     * The code is sent in the query string, not in a body.
     */
    @POST("https://server.example/quiz/acceptShareCode")
    Observable<JsonResult<QuizUseCodeInfo>> acceptShareCode(@Query("code") String code);
}
