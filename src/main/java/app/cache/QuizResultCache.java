/*
 * Stores, reads and removes a quiz answer result in DataCache as JSON, one entry per match and
 * current user.
 */
package app.cache;

import com.alrara.mydream11.bean.QuizAnswerResultList;

import app.util2.UserSession;

public class QuizResultCache {
    public static final String QUIZ_KEY = "quiz_result";

    public static void saveQuizResult(long matchId, QuizAnswerResultList result) {
        // The key joins the prefix, the match id and the user id; match 12 with user id 7 gives
        // "quiz_result127".
        DataCache.getInstance().putObject(QUIZ_KEY + matchId + UserSession.getUserId(), result);
    }

    public static QuizAnswerResultList getQuizResult(long matchId) {
        try {
            return (QuizAnswerResultList)DataCache.getInstance().getObject(QUIZ_KEY + matchId + UserSession.getUserId(), QuizAnswerResultList.class);
        } catch (Exception e) {
            // Cast or lookup failures are logged and give null.
            e.printStackTrace();
        }
        return null;
    }

    public static void clearQuizResult(long matchId) {
        try {
            DataCache.getInstance().remove(QUIZ_KEY + matchId + UserSession.getUserId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
