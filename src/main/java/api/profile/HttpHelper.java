/*
 * Static helper that turns app-level requests about matches, contests, teams, bonuses and banners
 * into calls on a shared CricketApi instance, and hands the parsed responses to a
 * DisposableObserver the caller supplies. Most methods follow the same path: return early on a
 * non-positive match id, pack the arguments into an org.json JSONObject (lists and arrays go
 * through Gson first), log that JSON, wrap it as an application/json RequestBody, and subscribe
 * the caller's observer. Every chain subscribes on the RxJava io scheduler and calls the observer
 * back on the Android main thread. The only shared state is the static apiService field, which
 * every method uses directly, so it has to be set first.
 */
package api.profile;

import android.util.Log;

import com.google.gson.Gson;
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
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.TeamMemberReqBean;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.bean.WinnerList;

import api.CricketApi;
import app.config.AppSettings;
import app.util2.DreamTeamUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds no instance state: every member is static, so callers use it without creating an instance.
 */
public class HttpHelper {
    /**
     * Tag for the info-level logs of each JSON request body; the three methods that send no body
     * (getBanners, getUpcomingMatches, getMarquee) do not use it.
     */
    private static final String TAG = "HttpHelper";

    // Assigned elsewhere before any request is made.
    public static CricketApi apiService;

    /**
     * Takes no arguments and sends no body; the observer receives a BannerInfo.
     */
    public static void getBanners(DisposableObserver<BannerInfo> subscriber) {
        // subscribeOn(io) makes the subscription happen off the caller's thread;
        // observeOn(mainThread) posts onNext, onError and onComplete to the Android main thread,
        // so the observer may update views; unsubscribeOn(io) runs the upstream disposal on io
        // too. subscribe(Observer) returns nothing, so the caller cancels by disposing the
        // observer it passed in.
        apiService.getActivityList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Same shape as getBanners, with no body; the same UpcomingMatchBean observer type is also
     * used by getMyMatches, which does send a body.
     */
    public static void getUpcomingMatches(DisposableObserver<UpcomingMatchBean> subscriber) {
        apiService.getUpcomingMatches().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Posts {"matchId": n} to getMatchTeamInfo and delivers a MatchTeam.
     */
    public static void getMatchTeam(long matchId, DisposableObserver<MatchTeam> observer) {
        // A match id of zero or below returns before anything is built, so the observer is never
        // subscribed and gets no callback at all, not even onError. The same guard recurs in most
        // methods below.
        if (matchId <= 0) return;

        // If a put throws, the exception is only printed and the request still goes out with
        // whatever fields were set before the failure.
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Logs the exact body text, e.g. {"matchId":123} for match 123.
        Log.i(TAG, "requestBody-json:" + jo.toString());

        // RequestBody.create encodes the string with the charset named in the media type, here
        // UTF-8; jo.toString() is called again, so the body matches the logged text.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());
        apiService.getMatchTeamInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Same {"matchId": n} body as getMatchTeam, but sent to getMyContestInfo; the observer
     * receives a LiveContestInfo.
     */
    public static void getLiveContest(long matchId, DisposableObserver<LiveContestInfo> observer) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jo.toString());

        apiService.getMyContestInfo(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * Same {"matchId": n} body, sent to getOpTeam; the observer receives an OpInfo.
     */
    public static void getOpInfo(long matchId, DisposableObserver<OpInfo> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());

        apiService.getOpTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * getPlayerStats, getMatchPlayerStats and getDreamTeam all send {"matchId": n} and all deliver
     * a PlayerStatsNew, but they call different endpoints (getPlayerStats, getPlayerCard,
     * getDreamTeam), so the choice between them depends on the endpoint, not the result type.
     */
    public static void getPlayerStats(long matchId, DisposableObserver<PlayerStatsNew> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());

        apiService.getPlayerStats(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Identical to getPlayerStats except that it calls getPlayerCard.
     */
    public static void getMatchPlayerStats(long matchId, DisposableObserver<PlayerStatsNew> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());

        apiService.getPlayerCard(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Same {"matchId": n} body, sent to getSimpleContests; the observer receives a
     * SimpleContestBean.
     */
    public static void getSimpleContest(long matchId, DisposableObserver<SimpleContestBean> subscriber) {

        if (matchId <= 0) return;
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getSimpleContests(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Unlike the match-based calls, there is no range check: any id, including zero or a negative,
     * is sent as {"id": id} to useItem.
     */
    public static void activateBonus(long id, DisposableObserver<JsonResult> subscriber) {

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.useItem(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Converts the selected players with DreamTeamUtils.toTeamMemberRequests and posts matchId
     * plus members to createUserTeam; addTeamMembers reaches the same endpoint with a list that is
     * already converted.
     */
    public static void addTeam(long matchId, List<TeamInfoPlayer> players, DisposableObserver<AddTeamResult>
            subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            ArrayList<TeamMemberReqBean> reqList = DreamTeamUtils.toTeamMemberRequests(players);
            // Gson produces JSON array text, which JSONArray parses so that "members" nests as a
            // real array and not as a quoted string; two members become "members":[{...},{...}].
            jo.putOpt("members", new JSONArray(new Gson().toJson(reqList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.createUserTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Skips the player conversion done by addTeam and serialises reqList as given. A null list
     * makes Gson emit the text null, which JSONArray rejects with a JSONException; that exception
     * is caught, so the body goes out with matchId but without members.
     */
    public static void addTeamMembers(long matchId, List<TeamMemberReqBean> reqList, DisposableObserver<AddTeamResult> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("members", new JSONArray(new Gson().toJson(reqList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.createUserTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Only matchId is range-checked; contestId is sent as given. The request goes to shareCode and
     * the result arrives wrapped in JsonResult<ContestCodeBean>.
     */
    public static void getContestCode(long matchId, long contestId, DisposableObserver<JsonResult<ContestCodeBean>> subscriber) {

        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("contestId", contestId);
            // AppSettings.configVersion is read at call time and sent under the key "channel".
            jo.putOpt("channel", AppSettings.configVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());

        apiService.shareCode(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Only pId is range-checked here; matchId is passed on unchecked. The request carries no JSON
     * body, and the two ids go straight to getMatchUserInfo in the order matchId, pId, which is
     * the reverse of this method's parameters.
     */
    public static void getPlayerPersonInfo(long pId, long matchId, DisposableObserver<PlayerPersonInfoNew>
            subscriber) {
        if (pId <= 0) return;

        // The catch only covers exceptions thrown synchronously while the chain is built or
        // subscribed, such as a null apiService; failures of the request itself reach the
        // observer's onError instead.
        try {
            apiService.getMatchUserInfo(matchId, pId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .unsubscribeOn(Schedulers.io())
                    .subscribe(subscriber);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends matchId and contestId to getContestMySelectedPlayers; contestId is not range-checked.
     */
    public static void getSelectedPlayers(long matchId, long contestId, DisposableObserver<SelectedPlayers>
            subscriber) {
        if (matchId <= 0) return;
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("contestId", contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getContestMySelectedPlayers(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Same {"matchId": n} body, sent to getMatchScoreCard; the observer receives a MatchScore.
     */
    public static void getMatchScore(long matchId, DisposableObserver<MatchScore> subscriber) {

        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getMatchScoreCard(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Converts players the same way as addTeam, adds teamId (not range-checked) and posts to
     * updateUserTeam instead of createUserTeam.
     */
    public static void updateTeam(long matchId, long teamId, List<TeamInfoPlayer> players, DisposableObserver<JsonResult> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("teamId", teamId);
            ArrayList<TeamMemberReqBean> reqList = DreamTeamUtils.toTeamMemberRequests(players);
            jo.putOpt("members", new JSONArray(new Gson().toJson(reqList)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.updateUserTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);

    }

    /**
     * Takes no arguments and sends no body; results from getRankTopList arrive wrapped in
     * JsonListResult<MarqueeBean>.
     */
    public static void getMarquee(DisposableObserver<JsonListResult<MarqueeBean>> subscriber) {
        apiService.getRankTopList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Sends contestId and matchId to getOneContest; only matchId is guarded.
     */
    public static void getContestDetail(long matchId, long contestId, DisposableObserver<ContestDetail> subscriber) {

        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("contestId", contestId);
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());

        apiService.getOneContest(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Posts matchId, contestId and the chosen team ids to joinContest; contestId and the team ids
     * are not validated.
     */
    public static void joinContest(long matchId, long contestId, long[] teamIds, DisposableObserver<JsonResult> subscriber) {

        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("contestId", contestId);
            // Gson writes a long[] as a JSON number array, so {7, 12} becomes "myteams":[7,12] and
            // an empty array becomes []. A null array gives the text null, which JSONArray
            // rejects, so "myteams" is left out and the request is still sent.
            jo.putOpt("myteams", new JSONArray(new Gson().toJson(teamIds)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.joinContest(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Has no guard: any type value is sent as {"type": type} to getMyMatches, and the observer
     * type is the same as for getUpcomingMatches.
     */
    public static void getMyMatches(int type, DisposableObserver<UpcomingMatchBean> subscriber) {
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getMyMatches(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Sends matchId and contestId to getContestMyTeam; the observer receives a CheckContest.
     */
    public static void checkContest(long matchId, long contestId, DisposableObserver<CheckContest>
            subscriber) {

        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("contestId", contestId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());

        apiService.getContestMyTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * teamId and userId are sent unchecked alongside the guarded matchId, all posted to
     * getUserTeam.
     */
    public static void getUserTeams(long matchId, long teamId, long userId,
                                    DisposableObserver<TeamList> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("teamId", teamId);
            jo.putOpt("userId", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getUserTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * type is sent unchecked together with matchId to getMoreContests; the observer receives a
     * ContestTypeList.
     */
    public static void getContestTypes(long matchId, int type, DisposableObserver<ContestTypeList>
            subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
            jo.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getMoreContests(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Same {"matchId": n} body as getPlayerStats, sent to getDreamTeam.
     */
    public static void getDreamTeam(long matchId, DisposableObserver<PlayerStatsNew> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getDreamTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * pageNo and pageSize are passed through unchanged; this method neither validates them nor
     * works out any paging itself.
     */
    public static void getLeaderBoard(long matchId, long contestId, int pageNo, int pageSize,
                                      DisposableObserver<LeaderBoardList> subscriber) {
        if (matchId <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("contestId", contestId);
            jo.putOpt("matchId", matchId);
            jo.putOpt("pageNo", pageNo);
            jo.putOpt("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getLeaderBoard(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * userId, matchId and contestId are sent with two team-id lists to switchTeam; only matchId is
     * range-checked.
     */
    public static void switchTeams(long userId, long matchId, long contestId, List<Long> oldTeams,
                                   List<Long> newTeams, DisposableObserver<JsonResult> subscriber) {
        if (matchId <= 0) return;
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("userId", userId);
            jo.putOpt("matchId", matchId);
            jo.putOpt("contestId", contestId);
            // oldTeams [3] and newTeams [8] give "oldTeams":[3],"newTeams":[8]. Both lines sit in
            // one try, so a null oldTeams throws before newTeams is added, and the body goes out
            // without either list.
            jo.putOpt("oldTeams", new JSONArray(new Gson().toJson(oldTeams)));
            jo.putOpt("newTeams", new JSONArray(new Gson().toJson(newTeams)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.switchTeam(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Has no match id and no guard. The prizepool parameter is sent under the key "prizePool", and
     * the request goes to chooseBreakup.
     */
    public static void getWinnerList(int joinNum, long prizepool, DisposableObserver<WinnerList> scriber) {
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("joinNum", joinNum);
            jo.putOpt("prizePool", prizepool);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.chooseBreakup(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(scriber);
    }

    /**
     * mid is the match id and is the only value that is range-checked; maxCount, prize, winner,
     * name and ids are sent as given to createContest.
     */
    public static void createPrivateContest(long mid, int maxCount, int prize, boolean
            multiJoin, int winner, String name, long[] ids, DisposableObserver<PrivateContest> subscriber) {
        if (mid <= 0) return;

        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("matchId", mid);
            jo.putOpt("userNum", maxCount);
            jo.putOpt("prizePool", prize);
            // The boolean is sent as a number: true becomes "isMultiEntry":1 and false becomes 0.
            jo.putOpt("isMultiEntry", multiJoin ? 1 : 0);
            jo.putOpt("winNum", winner);
            // org.json putOpt ignores a null value, so a null name leaves the "name" key out
            // rather than sending null.
            jo.putOpt("name", name);
            // Serialised the same way as joinContest's team ids, e.g. {4, 9} gives "teams":[4,9].
            jo.putOpt("teams", new JSONArray(new Gson().toJson(ids)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.createContest(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * No guard on the code: a null code is skipped by putOpt, so the body becomes {}. The request
     * goes to getContestInfoByCode and the observer receives a PrivateContest.
     */
    public static void getContestInfoByCode(String code, DisposableObserver<PrivateContest> subscriber) {
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getContestInfoByCode(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Sends {"type": type} unchecked to getItemList; the observer receives a BonusList.
     */
    public static void getBonusList(int type, DisposableObserver<BonusList> subscriber) {
        JSONObject jo = new JSONObject();
        try {
            jo.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i(TAG, "requestBody-json:" + jo.toString());

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; "
                + "charset=utf-8"), jo.toString());
        apiService.getItemList(requestBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

}
