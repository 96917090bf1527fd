/*
 * Declares a second set of cricket endpoints under the v1/cricket path, covering matches, the
 * user's saved teams, public and private contests, player info and stats. As in CricketApi, each
 * method is a POST that returns an RxJava Observable of a Gson-parsed bean, and most take a
 * caller-built RequestBody whose fields are set at the call sites. Every path is an absolute URL
 * with a trailing slash except getMatchUserInfo, whose relative path resolves against the base URL
 * of the Retrofit instance that creates the proxy. Unlike CricketApi, getMatchUserInfo here takes
 * the player id as a String.
 */
package api;

import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.ContestCodeBean;
import com.alrara.mydream11.bean.ContestDetail;
import com.alrara.mydream11.bean.ContestList;
import com.alrara.mydream11.bean.ContestTypeList;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LeaderBoardList;
import com.alrara.mydream11.bean.LiveContestInfo;
import com.alrara.mydream11.bean.LiveMatchInfo;
import com.alrara.mydream11.bean.MyTeamInfo;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.PlayerInfo;
import com.alrara.mydream11.bean.PlayerPersonInfo;
import com.alrara.mydream11.bean.PlayerPersonInfoNew;
import com.alrara.mydream11.bean.PlayerStats;
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.SimpleContestBean;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.bean.WinnerList;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CricketV1Api {

    /**
     * Unlike CricketApi's version, this one sends a body, so callers can pass filter fields to the
     * server.
     */
    @POST("https://server.example/v1/cricket/match/upcoming-match/")
    Observable<UpcomingMatchBean> getUpcomingMatches(@Body RequestBody requestBody);

    // 获取我的比赛列表
    @POST("https://server.example/v1/cricket/contest/my-contests/")
    Observable<ContestList> getMyContests(@Body RequestBody requestBody);

    // 获取比赛信息
    @POST("https://server.example/v1/cricket/contest/my-contest-info/")
    Observable<LiveContestInfo> getMyContestInfo(@Body RequestBody requestBody);

    // 获取用户信息
    @POST("cric/match/getUserInfo")
    Observable<PlayerPersonInfoNew> getMatchUserInfo(@Query("match_id") long matchId, @Query("player_id") String playerId);

    /**
     * Returns live match info as LiveMatchInfo, separate from the contest info returned by
     * getMyContestInfo.
     */
    @POST("https://server.example/v1/cricket/contest/match-info/")
    Observable<LiveMatchInfo> getMatchInfo(@Body RequestBody requestBody);

    // 我的球队列表
    @POST("https://server.example/v1/cricket/my-team/all-teams/")
    Observable<TeamList> getAllTeams(@Body RequestBody requestBody);

    // 我的球队详情
    @POST("https://server.example/v1/cricket/match/match-team-info/")
    Observable<MyTeamInfo> getMatchTeamInfo(@Body RequestBody requestBody);

    // 我的球队详情
    @POST("https://server.example/v1/cricket/my-team/myteam-info/")
    Observable<MyTeamInfo> getMyTeamInfo(@Body RequestBody requestBody);

    // 球员信息
    @POST("https://server.example/v1/cricket/match/player-info/")
    Observable<PlayerPersonInfo> getPlayerInfo(@Body RequestBody requestBody);

    // 球员信息
    @POST("https://server.example/v1/cricket/my-team/player-info-by-match-id/")
    Observable<PlayerInfo> getPlayerInfoByMatchId(@Body RequestBody requestBody);

    /**
     * Updates a saved team itself, while update-team below changes the team entered in a contest;
     * the two calls are not interchangeable.
     */
    @POST("https://server.example/v1/cricket/my-team/update/")
    Observable<JsonResult> updateMyTeam(@Body RequestBody requestBody);

    /**
     * Returns only a JsonResult, so callers get a success flag and message rather than updated
     * team data.
     */
    @POST("https://server.example/v1/cricket/contest/update-team/")
    Observable<JsonResult> updateContestTeam(@Body RequestBody requestBody);

    /**
     * Creating a private contest and checking a code both parse into PrivateContest, so both share
     * one bean layout.
     */
    @POST("https://server.example/v1/cricket/private-contest/create/")
    Observable<PrivateContest> createPrivateContest(@Body RequestBody requestBody);

    // 获取球员竞赛列表
    @POST("https://server.example/v1/cricket/contest/simple-contests/")
    Observable<SimpleContestBean> getSimpleContests(@Body RequestBody requestBody);

    // 获取竞赛详情
    @POST("https://server.example/v1/cricket/contest/one-contest/")
    Observable<ContestDetail> getOneContest(@Body RequestBody requestBody);

    // 排行榜详情
    @POST("https://server.example/v1/cricket/contest/leader-board/")
    Observable<LeaderBoardList> getLeaderBoard(@Body RequestBody requestBody);

    // 私募团体->查看奖励
    @POST("https://server.example/v1/cricket/private-contest/check/")
    Observable<WinnerList> checkPrivateContest(@Body RequestBody requestBody);

    /**
     * Adds a new saved team; the result bean is AddTeamResult, the same type
     * CricketApi.createUserTeam returns.
     */
    @POST("https://server.example/v1/cricket/my-team/add/")
    Observable<AddTeamResult> addMyTeam(@Body RequestBody requestBody);

    /**
     * Returns CheckContest for the user's teams within a contest chosen by the body.
     */
    @POST("https://server.example/v1/cricket/contest/my-team/")
    Observable<CheckContest> getContestMyTeam(@Body RequestBody requestBody);

    /**
     * Joins a public contest; private contests use join under private-contest instead.
     */
    @POST("https://server.example/v1/cricket/contest/join/")
    Observable<JsonResult> joinContest(@Body RequestBody requestBody);

    /**
     * Returns the opposing team's info for the match given in the body.
     */
    @POST("https://server.example/v1/cricket/match/op-team/")
    Observable<OpInfo> getOpTeam(@Body RequestBody requestBody);

    // 查看更多竞赛列表
    @POST("https://server.example/v1/cricket/contest/more-contests/")
    Observable<ContestTypeList> getMoreContests(@Body RequestBody requestBody);

    /**
     * Lists the user's matches using the same UpcomingMatchBean as getUpcomingMatches.
     */
    @POST("https://server.example/v1/cricket/match/my-matches/")
    Observable<UpcomingMatchBean> getMyMatches(@Body RequestBody requestBody);


    /**
     * Checks a private contest code and returns that contest, presumably before joinPrivateContest
     * is called.
     */
    @POST("https://server.example/v1/cricket/private-contest/check-code/")
    Observable<PrivateContest> checkPrivateCode(@Body RequestBody requestBody);

    /**
     * Returns only a success flag and message, so callers must fetch the contest again to see its
     * new state.
     */
    @POST("https://server.example/v1/cricket/private-contest/join/")
    Observable<JsonResult> joinPrivateContest(@Body RequestBody requestBody);

    /**
     * Returns ContestCodeBean directly, whereas CricketApi.shareCode wraps the same bean in a
     * JsonResult.
     */
    @POST("https://server.example/v1/cricket/private-contest/get_private_code/")
    Observable<ContestCodeBean> getPrivateCode(@Body RequestBody requestBody);

    /**
     * Parses into PlayerStats, not the PlayerStatsNew used by CricketApi's stats endpoints.
     */
    @POST("https://server.example/v1/cricket/match/player-stats/")
    Observable<PlayerStats> getPlayerStats(@Body RequestBody requestBody);

    /**
     * The dream team is parsed into MyTeamInfo, the same bean used by the team info endpoints.
     */
    @POST("https://server.example/v1/cricket/match/dream-team/")
    Observable<MyTeamInfo> getDreamTeam(@Body RequestBody requestBody);

    /**
     * Same PlayerInfo result as player-info-by-match-id, but keyed by a saved team id sent in the
     * body.
     */
    @POST("https://server.example/v1/cricket/my-team/player-info-by-myteam-id/")
    Observable<PlayerInfo> getPlayerInfoByMyTeamId(@Body RequestBody requestBody);
}
