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

import k.b.w;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface QuizApi {
    @POST("http://server.example/quiz/getQuizListByBankType")
    w<JsonListResult<QuizeTournamentBean>> getQuizListByBankType(@Query("bankType") int bankType);

    @POST("http://server.example/quiz/checkMoney")
    w<CheckContest> checkMoney();

    @POST("http://server.example/quiz/getQuestion")
    w<JsonResult<QuizQuestionInfo>> getQuestion(@Query("roomId") long roomId,
                                                @Query("season") int season);

    @POST("http://server.example/quiz/priceEntry")
    w<JsonResult> priceEntry(@Query("roomId") long roomId,
                             @Query("season") int season);

    @POST("http://server.example/quiz/getBankType")
    w<JsonListResult<QuizBankType>> getBankType();

    @POST("http://server.example/quiz/answerStart")
    w<JsonResult<String>> startAnswer(@Query("roomId") long roomId, @Query("season") int season);

    @POST("http://server.example/quiz/getNotFinishQuizList")
    w<JsonResult<QuizList>> getNotFinishQuizList(@Query("page") int page, @Query("size") int size);

    // 提交问卷
    @POST("http://server.example/quiz/answer")
    w<JsonResult<QuizAnswerResultList>> submitAnswer(@Query("roomId") long roomId,
                                                     @Query("season") int season,
                                                     @Body RequestBody requestBody);

    @POST("http://server.example/quiz/giveUpAnswer")
    w<JsonResult> giveUpAnswer(@Query("roomId") long roomId,
                               @Query("season") int season,
                               @Body RequestBody requestBody);

    @POST("http://server.example/quiz/playingHistoryList")
    w<JsonListResult<QuizHistoryBean>> getPlayingHistoryList();


    @POST("http://server.example/quiz/getQuizDetail")
    w<JsonResult<QuizDetailInfo>> getQuizDetail(@Query("roomId") long roomId,
                                                @Query("tableId") int tableId,
                                                @Query("season") int season);

    @POST("http://server.example/quiz/getQuizDetail")
    w<JsonResult<QuizDetailInfo>> getQuizDetail(@Query("roomId") long roomId,
                                                @Query("season") int season);

    @POST("http://server.example/quiz/getQuizDetailRank")
    w<JsonResult<QuizLeaderBoardList>> getQuizDetailRank(@Query("roomId") long roomId,
                                                         @Query("tableId") int tableId,
                                                         @Query("season") int season,
                                                         @Query("page") int page,
                                                         @Query("size") int size);

    @POST("http://server.example/quiz/getQuizDetailRank")
    w<JsonResult<QuizLeaderBoardList>> getQuizDetailRank(@Query("roomId") long roomId,
                                                         @Query("season") int season,
                                                         @Query("page") int page,
                                                         @Query("size") int size);

    // 已经完成的试题
    @POST("http://server.example/quiz/finishHistoryList")
    w<JsonResult<QuizFinishInfo>> getFinishHistoryList(@Query("page") int page,
                                                       @Query("size") int size);

    // 分享
    @POST("http://server.example/quiz/share")
    w<JsonResult<QuizShareInfo>> share(@Query("channel") int channel,
                                       @Query("roomId") long roomId,
                                       @Query("tableId") int tableId,
                                       @Query("season") int season);

    @POST("http://server.example/quiz/share")
    w<JsonResult<QuizShareInfo>> share(@Query("channel") int channel,
                                       @Query("roomId") long roomId,
                                       @Query("season") int season);

    @POST("http://server.example/quiz/acceptShareCode")
    w<JsonResult<QuizUseCodeInfo>> acceptShareCode(@Query("code") String code);
}
