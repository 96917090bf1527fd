/*
 * Declares the Retrofit endpoints for cricket matches, fantasy teams, contests, leaderboards,
 * items and shared contest codes; ApiClient stores its proxy in HttpHelper.apiService. Every
 * method is a POST returning an RxJava Observable, which sends the request only when subscribed
 * and emits the Gson-parsed bean. Most take a RequestBody built by the caller, so the JSON fields
 * each endpoint expects are defined at the call sites. Most paths are absolute URLs that bypass
 * ApiClient.baseUrl, while rankTopList, createContest, contestInfoByCode, the item calls,
 * chooseBreakup and shareCode are relative and resolve against it.
 */
package api;

import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.BannerInfo;
import com.alrara.mydream11.bean.BonusList;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.JsonListResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LeaderBoardList;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.bean.MarqueeBean;
import com.alrara.mydream11.bean.MatchScore;
import com.alrara.mydream11.bean.MatchTeam;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PlayerPersonInfoNew;
import com.alrara.mydream11.bean.PlayerStatsNew;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.SelectedPlayers;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.bean.WinnerList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CricketApi {

    /**
     * Takes no body, so Retrofit sends the POST with an empty body and the server gets no filter
     * from the client.
     */
    @POST("https://server.example/cric/match/upComingMatch")
    Observable<UpcomingMatchBean> getUpcomingMatches();

    // 获取我的比赛列表
    @POST("https://server.example/cric/match/myMatch")
    Observable<UpcomingMatchBean> getMyMatches(@Body RequestBody requestBody);

    // 获取比赛信息
    @POST("https://server.example/cric/contest/myContestInfo")
    Observable<LiveContestInfo> getMyContestInfo(@Body RequestBody requestBody);

    // 我的球队详情
    @POST("https://server.example/cric/match/matchTeamInfo")
    Observable<MatchTeam> getMatchTeamInfo(@Body RequestBody requestBody);

    // 获取球员竞赛列表
    @POST("https://server.example/cric/contest/simpleContests")
    Observable<SimpleContestBean> getSimpleContests(@Body RequestBody requestBody);

    /**
     * Loads the opposing team's info for the match given in the body.
     */
    @POST("https://server.example/cric/match/opTeam")
    Observable<OpInfo> getOpTeam(@Body RequestBody requestBody);


    // 获取等级排行榜
    @POST("cric/match/rankTopList")
    Observable<JsonListResult<MarqueeBean>> getRankTopList();

    /**
     * The two ids go into the URL query string, for example ?match_id=5&player_id=9, not into the
     * body.
     */
    @POST("https://server.example/cric/match/getUserInfo")
    Observable<PlayerPersonInfoNew> getMatchUserInfo(@Query("match_id") long matchId, @Query("player_id") long playerId);

    /**
     * The request body decides which match's scorecard is returned.
     */
    @POST("https://server.example/cric/match/matchScoreCard")
    Observable<MatchScore> getMatchScoreCard(@Body RequestBody requestBody);

    /**
     * Takes no parameters; the only user context is the token and user_id headers added by
     * ApiClient's interceptor.
     */
    @POST("https://server.example/cric/activity/getActivityList")
    Observable<BannerInfo> getActivityList();

    /**
     * Creates a new fantasy team; changing an existing one goes through updateUserTeam at the end
     * of this interface.
     */
    @POST("https://server.example/cric/userteam/createUserTeam")
    Observable<AddTeamResult> createUserTeam(@Body RequestBody requestBody);

    /**
     * This endpoint, playerCard and dreamTeam all parse into PlayerStatsNew, so any change to that
     * bean affects all three.
     */
    @POST("https://server.example/cric/match/playerStats")
    Observable<PlayerStatsNew> getPlayerStats(@Body RequestBody requestBody);

    @POST("https://server.example/cric/match/playerCard")
    Observable<PlayerStatsNew> getPlayerCard(@Body RequestBody requestBody);

    @POST("https://server.example/cric/match/dreamTeam")
    Observable<PlayerStatsNew> getDreamTeam(@Body RequestBody requestBody);

    @POST("https://server.example/cric/contest/mySelectedPlayer")
    Observable<SelectedPlayers> getContestMySelectedPlayers(@Body RequestBody requestBody);

    /**
     * The result is CheckContest, the same type QuizApi.checkMoney uses.
     */
    @POST("https://server.example/cric/contest/myTeam")
    Observable<CheckContest> getContestMyTeam(@Body RequestBody requestBody);

    @POST("https://server.example/cric/contest/moreContests")
    Observable<ContestTypeList> getMoreContests(@Body RequestBody requestBody);

    /**
     * A raw JsonResult with no type argument; when its runtime class is JsonResult itself,
     * ResponseObserver hands the whole object to onSuccess.
     */
    @POST("https://server.example/cric/contest/join")
    Observable<JsonResult> joinContest(@Body RequestBody requestBody);

    /**
     * Moves an already joined contest entry to another of the user's teams, as named in the body.
     */
    @POST("https://server.example/cric/contest/switchTeam")
    Observable<JsonResult> switchTeam(@Body RequestBody requestBody);

    /**
     * Returns one contest's details, chosen by the ids in the body.
     */
    @POST("https://server.example/cric/contest/oneContest")
    Observable<ContestDetail> getOneContest(@Body RequestBody requestBody);


    /**
     * Returns a contest's rankings as a LeaderBoardList.
     */
    @POST("https://server.example/cric/contest/leaderBoard")
    Observable<LeaderBoardList> getLeaderBoard(@Body RequestBody requestBody);


    // 私募团体->创建私募
    @POST("cric/contest/createContest")
    Observable<PrivateContest> createContest(@Body RequestBody requestBody);

    /**
     * Lists the user's saved teams; which match they belong to depends on the body.
     */
    @POST("https://server.example/cric/userteam/getUserTeam")
    Observable<TeamList> getUserTeam(@Body RequestBody requestBody);

    @POST("cric/contest/contestInfoByCode")
    Observable<PrivateContest> getContestInfoByCode(@Body RequestBody requestBody);

    /**
     * Lists the user's items, which useItem then applies using the body the caller builds.
     */
    @POST("cric/item/getItemList")
    Observable<BonusList> getItemList(@Body RequestBody requestBody);
    /**
     * Relative path like getItemList, so both follow any change to ApiClient.baseUrl.
     */
    @POST("cric/item/use")
    Observable<JsonResult> useItem(@Body RequestBody requestBody);

    // 查看这个私募的奖励
    @POST("cric/contest/chooseBreakup")
    Observable<WinnerList> chooseBreakup(@Body RequestBody requestBody);

    /**
     * The code arrives inside a JsonResult, so callers read it from that wrapper's data.
     */
    @POST("cric/contest/shareCode")
    Observable<JsonResult<ContestCodeBean>> shareCode(@Body RequestBody requestBody);


    /**
     * Sends the updated team in the body; the result is only a success flag and message.
     */
    @POST("https://server.example/cric/userteam/updateUserTeam")
    Observable<JsonResult> updateUserTeam(@Body RequestBody requestBody);
}
