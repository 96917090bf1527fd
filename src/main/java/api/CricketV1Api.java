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

import k.b.w;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CricketV1Api {

    @POST("http://server.example/v1/cricket/match/upcoming-match/")
    w<UpcomingMatchBean> getUpcomingMatches(@Body RequestBody requestBody);

    // 获取我的比赛列表
    @POST("http://server.example/v1/cricket/contest/my-contests/")
    w<ContestList> getMyContests(@Body RequestBody requestBody);

    // 获取比赛信息
    @POST("http://server.example/v1/cricket/contest/my-contest-info/")
    w<LiveContestInfo> getMyContestInfo(@Body RequestBody requestBody);

    // 获取用户信息
    @POST("cric/match/getUserInfo")
    w<PlayerPersonInfoNew> getMatchUserInfo(@Query("match_id") long matchId, @Query("player_id") String playerId);

    @POST("http://server.example/v1/cricket/contest/match-info/")
    w<LiveMatchInfo> getMatchInfo(@Body RequestBody requestBody);

    // 我的球队列表
    @POST("http://server.example/v1/cricket/my-team/all-teams/")
    w<TeamList> getAllTeams(@Body RequestBody requestBody);

    // 我的球队详情
    @POST("http://server.example/v1/cricket/match/match-team-info/")
    w<MyTeamInfo> getMatchTeamInfo(@Body RequestBody requestBody);

    // 我的球队详情
    @POST("http://server.example/v1/cricket/my-team/myteam-info/")
    w<MyTeamInfo> getMyTeamInfo(@Body RequestBody requestBody);

    // 球员信息
    @POST("http://server.example/v1/cricket/match/player-info/")
    w<PlayerPersonInfo> getPlayerInfo(@Body RequestBody requestBody);

    // 球员信息
    @POST("http://server.example/v1/cricket/my-team/player-info-by-match-id/")
    w<PlayerInfo> getPlayerInfoByMatchId(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/my-team/update/")
    w<JsonResult> updateMyTeam(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/contest/update-team/")
    w<JsonResult> updateContestTeam(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/private-contest/create/")
    w<PrivateContest> createPrivateContest(@Body RequestBody requestBody);

    // 获取球员竞赛列表
    @POST("http://server.example/v1/cricket/contest/simple-contests/")
    w<SimpleContestBean> getSimpleContests(@Body RequestBody requestBody);

    // 获取竞赛详情
    @POST("http://server.example/v1/cricket/contest/one-contest/")
    w<ContestDetail> getOneContest(@Body RequestBody requestBody);

    // 排行榜详情
    @POST("http://server.example/v1/cricket/contest/leader-board/")
    w<LeaderBoardList> getLeaderBoard(@Body RequestBody requestBody);

    // 私募团体->查看奖励
    @POST("http://server.example/v1/cricket/private-contest/check/")
    w<WinnerList> checkPrivateContest(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/my-team/add/")
    w<AddTeamResult> addMyTeam(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/contest/my-team/")
    w<CheckContest> getContestMyTeam(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/contest/join/")
    w<JsonResult> joinContest(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/match/op-team/")
    w<OpInfo> getOpTeam(@Body RequestBody requestBody);

    // 查看更多竞赛列表
    @POST("http://server.example/v1/cricket/contest/more-contests/")
    w<ContestTypeList> getMoreContests(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/match/my-matches/")
    w<UpcomingMatchBean> getMyMatches(@Body RequestBody requestBody);


    @POST("http://server.example/v1/cricket/private-contest/check-code/")
    w<PrivateContest> checkPrivateCode(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/private-contest/join/")
    w<JsonResult> joinPrivateContest(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/private-contest/get_private_code/")
    w<ContestCodeBean> getPrivateCode(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/match/player-stats/")
    w<PlayerStats> getPlayerStats(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/match/dream-team/")
    w<MyTeamInfo> getDreamTeam(@Body RequestBody requestBody);

    @POST("http://server.example/v1/cricket/my-team/player-info-by-myteam-id/")
    w<PlayerInfo> getPlayerInfoByMyTeamId(@Body RequestBody requestBody);
}
