/*
 * Sends contest, team, match and player requests to a remote service and hands each reply to a
 * caller-supplied RxJava observer. All but one method pack their arguments into an org.json
 * JSONObject, turn it into a UTF-8 JSON RequestBody, pass it to one method of the shared static
 * service field, and subscribe the observer to the returned stream. Nothing is returned and
 * nothing is cached, so each method call is one request. If building a body throws a
 * JSONException, the exception is only printed and the request still goes out with the keys added
 * before the failure. Each DisposableObserver can be subscribed only once, so every call needs a
 * fresh observer.
 */
package api.profile;

import android.util.Log;

import api.CricketV1Api;

import app.config.AppSettings;
import app.util2.UserSession;

import com.google.gson.Gson;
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
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.bean.UpcomingMatchBean;
import com.alrara.mydream11.bean.WinnerList;

import java.util.List;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApiRequests {

     /**
      * The one service instance that every method here uses. It is read without a null check, so
      * it must be assigned before the first request. In getPlayerPersonInfoNew a null service
      * causes an exception that is caught and sent to the observer's onError. In every other
      * method the NullPointerException reaches the caller.
      */
     public static CricketV1Api service;

    /**
     * The body carries only the token, so every caller gets the same match list for a given token.
     */
    public static void getUpcomingMatches( String token,  DisposableObserver<UpcomingMatchBean> subscriber) {
        JSONObject json = new JSONObject();
        try {
            // putOpt adds nothing when the value is null, so a null token produces the body "{}"
            // rather than a token key holding null.
            json.putOpt("token", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The string is encoded as UTF-8 because of the charset in the media type. The same
        // content type string is rebuilt in every method.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        // subscribeOn and unsubscribeOn both use Schedulers.io(), while results reach the subscriber
        // through AndroidSchedulers.mainThread(). These three calls must stay ahead of subscribe. The method
        // returns nothing, so the subscriber is the only way a caller sees the result.
        service.getUpcomingMatches(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

 /**
  * Although the name says live contests, the body goes to the service's getMyContestInfo call. The
  * long userId and the ints are written as plain JSON numbers, so userId 42 becomes "user_id":42.
  */
 public static void getLiveContests(String token, long userId, int matchId, int type,  DisposableObserver<LiveContestInfo> subscriber) {
    JSONObject json = new JSONObject();
    try {
        json.putOpt("token", token);
        json.putOpt("user_id", userId);
        json.putOpt("match_id", matchId);
        json.putOpt("type", type);
    } catch (JSONException e) {
        e.printStackTrace();
    }

    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
    service.getMyContestInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
}

    /**
     * The mate_team_id parameter is sent under the key "myteam_id", which is the key getPlayerInfo
     * and updateTeam also use for a user's team.
     */
    public static void getMyTeamInfo(String token, long matchId,long mate_team_id, DisposableObserver<MyTeamInfo> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("myteam_id", mate_team_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getMyTeamInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Unlike getLiveContests, the match id comes first and the token second, so callers must watch
     * the argument order. Both values are still sent under the usual keys.
     */
    public static void getSimpleContest(int matchId,String token,long userId ,DisposableObserver<SimpleContestBean> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getSimpleContests(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Builds the same three-key body as getMyTeamInfo but calls a different service method and
     * expects PlayerInfo instead of MyTeamInfo.
     */
    public static void getPlayerInfo( String token, long matchId, long mate_team_id,DisposableObserver<PlayerInfo> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("myteam_id", mate_team_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getPlayerInfoByMyTeamId(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Sends only the token and the match id. The reply uses the same MyTeamInfo type that
     * getMyTeamInfo and getCurrentTeam use.
     */
    public static void getMatchTeam(int matchId,String token,DisposableObserver<MyTeamInfo> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getMatchTeamInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);

    }

    /**
     * Looks players up by match id and type rather than by a user's team. It shares the PlayerInfo
     * result type with getPlayerInfo.
     */
    public static void getPlayerList(String token, int matchId, int type, DisposableObserver<PlayerInfo> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getPlayerInfoByMatchId(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Of the team calls, only this one sends user_name. The server assigns the new team's id,
     * which comes back in AddTeamResult.
     */
    public static void addTeam(int matchId, String token,long userId,String userName,Team.TeamMember teamMember, DisposableObserver<AddTeamResult> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("user_id", userId);
            json.putOpt("user_name", userName);
            // Gson writes teamMember as a JSON string, and that string is parsed back into a
            // JSONObject so it nests as an object instead of an escaped string. A null teamMember
            // makes Gson return "null", which JSONObject rejects. The exception is caught, so the
            // request is sent without team_member.
            json.putOpt("team_member", new JSONObject(new Gson().toJson(teamMember)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.addMyTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * The token is read from UserSession at call time rather than passed in, so this call needs
     * the session to be populated first.
     */
    public static void getOpInfo(int matchId,DisposableObserver<OpInfo> subscriber) {
        JSONObject json = new JSONObject();
        try {
            // If UserSession returns null here, putOpt leaves the token key out entirely.
            json.putOpt("token", UserSession.getToken());
            json.putOpt("match_id", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getOpTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }


    /**
     * Identifies the team being changed by myteam_id and replaces its members, using the same Gson
     * round trip that addTeam uses. It does not send user_name.
     */
    public static void updateTeam(int matchId, String token,long userId, int myTeamId,Team.TeamMember teamMember, DisposableObserver<JsonResult> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("user_id", userId);
            json.putOpt("myteam_id", myTeamId);
            // A null teamMember is caught in the same way as in addTeam, so only token, match_id,
            // user_id and myteam_id are sent.
            json.putOpt("team_member", new JSONObject(new Gson().toJson(teamMember)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.updateMyTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Sends the full set of team ids for one contest in a single call. The reply is a generic
     * JsonResult.
     */
    public static void saveContestTeams(int matchId, String token,long userId,int contestId,int[] myteams, DisposableObserver<JsonResult> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("user_id", userId);
            json.putOpt("contest_id", contestId);
            // Gson turns the int array into JSON text that is then parsed into a JSONArray: new
            // int[]{3, 7} becomes [3,7], and an empty array becomes []. A null array becomes
            // "null", which JSONArray rejects, so the myteams key is omitted.
            json.putOpt("myteams", new JSONArray(new Gson().toJson(myteams)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.updateContestTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Shares the service's getContestMyTeam call with checkJoinContest. This variant also sends
     * contest_id.
     */
    public static void checkContest(int matchId, String token,int contestId, int type, long userId, double entry, DisposableObserver<CheckContest> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("contest_id", contestId);
            json.putOpt("type", type);
            // putOpt throws JSONException for a NaN or infinite double. Because entry is put
            // before user_id, such an entry also leaves user_id out of the body.
            json.putOpt("entry", entry);
            json.putOpt("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getContestMyTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Sends match, token and user id, and gets back the user's teams for that match as a TeamList.
     */
    public static void getTeamList(long matchId, String token, long userId, DisposableObserver<TeamList> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getAllTeams(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Fetches one contest by contest_id. The reply comes from the service's getOneContest call.
     */
    public static void getContestDetail(String token, long userId, long contestId, int type, DisposableObserver<ContestDetail> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("contest_id", contestId);
            json.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getOneContest(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }


    /**
     * Only the page is requested, so a caller that wants the whole board has to call again with
     * the next page_num. The numbering base is whatever the server expects.
     */
    public static void getLeaderBoard(String token, long userId, long contestId, int type,int pageIndex,int size, DisposableObserver<LeaderBoardList> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("contest_id", contestId);
            json.putOpt("type", type);
            // pageIndex is sent under "page_num" and size under "page_size", with no range check.
            // Zero or negative values go to the server unchanged.
            json.putOpt("page_num", pageIndex);
            json.putOpt("page_size", size);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getLeaderBoard(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Sends the same four values as getLiveContests, in a different argument order, to the
     * service's getMoreContests call.
     */
    public static void getContestTypes(String token, long userId, int matchId, int type, DisposableObserver<ContestTypeList> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("type", type);
            json.putOpt("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getMoreContests(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Here the match id is a long, while getLiveContests takes an int. The body key is the same
     * "match_id".
     */
    public static void getContestList(String token, long matchId,long userId,  DisposableObserver<ContestList> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("user_id", userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getMyContests(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * The old and new team lists are sent side by side. Any pairing between them, such as by
     * position, is decided by the server.
     */
    public static void switchTeams(String token, long userId,long matchId,long contestId, int type,List<String> my_old_teams,List<String> my_new_teams, DisposableObserver<JsonResult> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("match_id", matchId);
            json.putOpt("contest_id", contestId);
            json.putOpt("type", type);
            // The lists hold Strings, so Gson quotes every element: ["12","15"] rather than
            // [12,15]. A null list fails to parse and drops that key and every key after it.
            json.putOpt("my_old_teams", new JSONArray(new Gson().toJson(my_old_teams)));
            json.putOpt("my_new_teams", new JSONArray(new Gson().toJson(my_new_teams)));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.switchTeams(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Sends the contest settings without creating anything. It asks the server for the winner
     * breakdown those settings would produce.
     */
    public static void getWinnerList(String token, long userId,long matchId,int prizePool,int contestSize,double entry,boolean mulTeam,String name, DisposableObserver<WinnerList> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("match_id", matchId);
            json.putOpt("prize_pool", prizePool);
            json.putOpt("contest_size", contestSize);
            json.putOpt("entry", entry);
            // The boolean becomes a JSON true or false, not 1 or 0.
            json.putOpt("mul_team", mulTeam);
            json.putOpt("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getWinnerList(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Takes the same settings as getWinnerList, plus the winner count and the teams to enter. The
     * reply is the created PrivateContest.
     */
    public static void createPrivateContest(String token, long userId,long matchId,int prizePool,int contestSize,double entry,boolean mulTeam,int winnerSize,long[] myTeamId,String name, DisposableObserver<PrivateContest> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("match_id", matchId);
            json.putOpt("prize_pool", prizePool);
            json.putOpt("contest_size", contestSize);
            json.putOpt("entry", entry);
            json.putOpt("mul_team", mulTeam);
            // winnerSize goes under the key "winner", not "winner_size".
            json.putOpt("winner", winnerSize);
            json.putOpt("name", name);
            // The long array goes through the same Gson and JSONArray round trip: new long[]{12,
            // 15} becomes [12,15]. Because this key is added last, a failure here still leaves all
            // the other settings in the body.
            json.putOpt("myteam_id", new JSONArray(new Gson().toJson(myTeamId)));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.createPrivateContest(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Uses the same service call as checkContest but sends no contest_id. The order of the checks
     * matches checkContest.
     */
    public static void checkJoinContest(int matchId, String token, int type, long userId, double entry,DisposableObserver<CheckContest> subscriber) {
            JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("match_id", matchId);
            json.putOpt("entry", entry);
            json.putOpt("user_id", userId);
            json.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            service.getContestMyTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Looks up a private contest by its code. The type is sent under "contest_type", whereas most
     * other calls use "type".
     */
    public static void getPrivateContest(String token, String privateCode, int type, DisposableObserver<PrivateContest> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("private_code", privateCode);
            json.putOpt("contest_type", type);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.checkPrivateCode(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);

    }

    /**
     * Joins by private_contest_id and sends the chosen team ids as a JSON array of numbers. A null
     * array omits myteam_id.
     */
    public static void joinPrivateContest(String token, long userId, long matchId, long privateContestId, long[] myTeamId, DisposableObserver<JsonResult> subscriber) {
           JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("match_id", matchId);
            json.putOpt("private_contest_id", privateContestId);
            json.putOpt("myteam_id", new JSONArray(new Gson().toJson(myTeamId)));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.joinPrivateContest(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);

    }

    /**
     * Goes to the service's getMyMatches call but uses the same UpcomingMatchBean reply type as
     * getUpcomingMatches, so one observer type can handle both lists.
     */
    public static void getUserMatches(String token, long userId, int type, DisposableObserver<UpcomingMatchBean> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", token);
            json.putOpt("user_id", userId);
            json.putOpt("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getMyMatches(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

   /**
    * Sends token, match and type, and receives a LiveMatchInfo from the service's getMatchInfo
    * call.
    */
   public static void getLiveMatch(String token,int matchId, int type, DisposableObserver<LiveMatchInfo> subscriber) {
        JSONObject json = new JSONObject();
       try {
           json.putOpt("token", token);
           json.putOpt("match_id", matchId);
           json.putOpt("type", type);
       } catch (JSONException e) {
           e.printStackTrace();
       }

       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

       service.getMatchInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);

   }

   /**
    * The user id is included, so the stats reply can be specific to that user.
    */
   public static void getPlayerStats(String token,int matchId,long user_id,int type, DisposableObserver<PlayerStats> subscriber) {
        JSONObject json = new JSONObject();
       try {
           json.putOpt("token", token);
           json.putOpt("match_id", matchId);
           json.putOpt("user_id", user_id);
           json.putOpt("type", type);

       } catch (JSONException e) {
           e.printStackTrace();
       }

       RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

       service.getPlayerStats(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
   }

    /**
     * Unlike the rest of the calls, this body carries no token. It only identifies the player by
     * match id and player key.
     */
    public static void getPlayerPersonInfo(long matchId,String playerKey, DisposableObserver<PlayerPersonInfo> subscriber) {
            JSONObject json = new JSONObject();
            try {
                json.putOpt("match_id", matchId);
                json.putOpt("player_key", playerKey);

            } catch (JSONException e) {
                   e.printStackTrace();
             }
           // The whole body is logged at info level under the tag "HttpHelper" before it is sent.
           Log.i("HttpHelper", "requestBody-json:" + json.toString());

           RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

           service.getPlayerInfo(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    public static void getPlayerPersonInfoNew(String matchId,String playerKey, DisposableObserver<PlayerPersonInfoNew> subscriber) {
        try {
            // Long.parseLong throws NumberFormatException on a null, empty or non-numeric matchId.
            // The catch prints it and passes it to the subscriber's onError, so no request is made.
            // Unlike every other method here, match id and player key go to the
            // service as separate arguments, not as a JSON body.
            service.getMatchUserInfo(Long.parseLong(matchId),playerKey).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);

        }catch (Exception ex){
            ex.printStackTrace();
            // onError is called right away on the calling thread, not through the main-thread
            // scheduler, so the observer's error handling may run off the UI thread.
            subscriber.onError(ex);
        }
    }

    /**
     * Reads both the token and the user id from UserSession instead of taking them as parameters,
     * so the session must be filled before this call.
     */
    public static void getContestCode(long personalContestId,int type, DisposableObserver<ContestCodeBean> subscriber) {
         JSONObject json = new JSONObject();
        try {
            json.putOpt("token", UserSession.getToken());
            json.putOpt("user_id", UserSession.getUserId());
            json.putOpt("private_contest_id", personalContestId);
            json.putOpt("contest_type", type);
            // AppSettings.configVersion is converted to a string and sent as "channel", so it
            // arrives as a quoted JSON string rather than a number.
            json.putOpt("channel", String.valueOf(AppSettings.configVersion));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getPrivateCode(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);
    }

    /**
     * Reads the token from UserSession and sends it with the match id to the service's
     * getDreamTeam call. The reply uses the same MyTeamInfo type as getMyTeamInfo and
     * getMatchTeam.
     */
    public static void getCurrentTeam(int matchId, DisposableObserver<MyTeamInfo> subscriber) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("token", UserSession.getToken());
            json.putOpt("match_id", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        service.getDreamTeam(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(subscriber);

    }
}
