/*
 * Shared constants: lower-case string keys, numbered codes for stages, modes, tabs, pages, sorts,
 * grades, levels and types, match status strings, and language and region codes. Most members are
 * final, but a group of statics near the top holds process-wide values that any code can reassign,
 * and every later reader sees the change. AppSettings uses KEY_APP_CONFIG as the storage key for
 * its cached config.
 */
package app.config;

public class Constants {

    /**
     * Each match-type value equals the number in its name.
     */
    public static final int MATCH_TYPE_SIX = 6;
    public static final int MATCH_TYPE_SEVEN = 7;
    public static final int MATCH_TYPE_EIGHT = 8;
    public static final int MATCH_TYPE_TEN = 10;
    /**
     * TAB_DEFAULT equals TAB_FIRST (both 0), so code testing one also matches the other.
     */
    public static final int TAB_DEFAULT = 0;
    /**
     * Each key string is the constant's name in lower case, e.g. KEY_TEAM_ID holds key_team_id.
     */
    public static final String KEY_TYPE = "key_type";
    public static final String KEY_TEAM_ID = "key_team_id";
    public static final String KEY_BALL_TYPE = "key_ball_type";
    public static final String KEY_PRIVATE_CODE = "key_private_code";
    public static final String KEY_PRIVATE_CONTEST_ID = "key_private_contest_id";
    public static final String KEY_JOIN = "key_join";
    
    
    /**
     * From here through secondRequestCode the fields are non-final statics: they start at these
     * values, but any code can overwrite them, and the new value holds process-wide until changed
     * again or the process restarts.
     */
    public static int listMode = 4;
    public static int pageMode = 3;
    public static int sortMode = 1;
    public static int privateMode = 6;
    public static int privateLevel = 1;
    public static int privateListMode = 4;
    public static int privatePageMode = 3;
    public static int privateTypeMode = 6;
    public static int teamSize = 11;
    public static int leftTeamLimit = 7;
    public static int rightTeamLimit = 7;
    public static String primaryText = "";
    /**
     * Despite its constant-style name this is a mutable double, so code that changes it alters the
     * default for every later reader.
     */
    public static double DEFAULT_PERCENT = 100;
    public static int selectedIndex = 0;
    public static String secondaryText = "";
    public static int firstRequestCode = 1011;
    public static int secondRequestCode = 1012;
    /**
     * KEY_APP_CONFIG is the CacheStore key under which AppSettings saves and reloads the config
     * JSON; changing it orphans configs stored under the old key.
     */
    public static final String KEY_APP_CONFIG = "key_app_config";
    public static final String KEY_LOGIN_INFO = "key_login_info";
    public static final String KEY_USER_INFO = "key_user_info";
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_LOW_BALANCE_BEAN = "key_low_balance_bean";
    public static final String KEY_BONUS_ID = "key_bonus_id";
    public static final String KEY_PLAYER = "key_player";
    public static final String KEY_PLAYER_STATE = "key_player_state";
    public static final String KEY_PLAYER_SELECTED = "key_player_selected";
    public static final String KEY_PLAYER_HEADER = "key_player_header";
    public static final String KEY_PLAYER_MEMBER = "key_player_member";
    public static final String KEY_PLAYER_FULL = "key_player_full";
    public static final String KEY_SORT_BY = "key_sort_by";
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    public static final String KEY_PAN_URL = "key_pan_url";
    public static final String KEY_PAN_STATS = "key_pan_stats";
    public static final String KEY_STATUS = "key_status";
    public static final String KEY_FIRST_OPEN = "key_first_open";
    public static final String KEY_CODE = "key_code";
    public static final String KEY_SHARE_URL = "key_share_url";
    public static final String KEY_SKIP_APP = "key_skip_app";
    public static final String KEY_IS_GREEN_HAND = "key_is_green_hand";
    /**
     * SP_ keys use the sp_ prefix in place of key_, keeping them apart from the KEY_ strings even
     * when the rest of the name matches.
     */
    public static final String SP_QUIZ_GREENHAND_ANSWER = "sp_quiz_greenhand_answer";

    /**
     * STAGE_ and MODE_ pairs share the values 0 to 4; STAGE_DEFAULT reuses 3, equal to
     * STAGE_THREE, and MODE_FIVE has no STAGE_ counterpart.
     */
    public static final int STAGE_ZERO = 0;
    public static final int MODE_ZERO = 0;
    public static final int STAGE_ONE = 1;
    public static final int MODE_ONE = 1;
    public static final int STAGE_TWO = 2;
    public static final int MODE_TWO = 2;
    public static final int STAGE_THREE = 3;
    public static final int MODE_THREE = 3;
    public static final int STAGE_FOUR = 4;
    public static final int MODE_FOUR = 4;
    public static final int STAGE_DEFAULT = 3;
    public static final int MODE_FIVE = 5;
    /**
     * TAB_, PAGE_ and SORT_ codes are zero-based: FIRST is 0, SECOND 1, THIRD 2.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;
    public static final int PAGE_FIRST = 0;
    public static final int PAGE_SECOND = 1;
    public static final int PAGE_THIRD = 2;
    public static final int SORT_FIRST = 0;
    public static final int SORT_SECOND = 1;
    public static final int SORT_THIRD = 2;
    public static final int SWITCH_OFF = 0;
    public static final int SWITCH_ON = 1;
    public static final int ACTION_FIRST = 101;
    public static final int ACTION_SECOND = 102;
    public static final int ACTION_THIRD = 103;
    public static final int ACTION_FOURTH = 104;
    public static final int CODE_FIRST = 1001;
    public static final int CODE_SECOND = 1002;
    public static final int CODE_THIRD = 1003;
    /**
     * The sub-codes append a digit to CODE_THIRD's 1003, giving 10031 and 10032.
     */
    public static final int CODE_THIRD_SUB_FIRST = 10031;
    public static final int CODE_THIRD_SUB_SECOND = 10032;
    public static final int REQ_START = 100;
    public static final int REQ_NEXT = 101;
    public static final String PKG_WHATSAPP = "com.whatsapp";

    /**
     * Status strings are lower case with words run together, e.g. notstarted and inreview, so
     * matches depend on this exact spelling.
     */
    public static final String STATUS_LINESUP = "linesup";
    public static final String STATUS_ABANDONED = "abandoned";
    public static final String STATUS_INREVIEW = "inreview";
    public static final String STATUS_COMPLETE = "complete";
    public static final String STATUS_LIVE = "live";
    public static final String STATUS_NOT_STARTED = "notstarted";
    /**
     * VDM_ON's string is a suffix of VDM_OFF's, so a contains or endsWith test for vdm matches
     * both.
     */
    public static final String VDM_OFF = "no_vdm";
    public static final String VDM_ON = "vdm";
    
    /**
     * Every GRADE_, LEVEL_ and TYPE_ constant equals the number spelled in its name, counting from
     * zero.
     */
    public static final int GRADE_ZERO = 0;
    public static final int GRADE_ONE = 1;
    public static final int GRADE_TWO = 2;
    public static final int GRADE_THREE = 3;
    public static final int LEVEL_ZERO = 0;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;
    public static final int LEVEL_SIX = 6;
    public static final int LEVEL_SEVEN = 7;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final String SP_LANGUAGE = "sp_language";
    public static final String SP_COUNTRY = "sp_country";
    public static final String SP_INVITE_CODE = "sp_invite_code";
    public static final String SP_NEW_USER = "sp_new_user";
    public static final String SP_FCM_TOKEN = "sp_fcm_token";
    /**
     * Language codes are lower-case two-letter codes and region codes upper case; LANG_EN_ALT
     * equals LANG_EN and REGION_US_ALT equals REGION_US, so comparisons against either constant of
     * a pair give the same result.
     */
    public static final String LANG_EN = "en";
    public static final String LANG_EN_ALT = "en";
    public static final String LANG_HI = "hi";
    public static final String LANG_TA = "ta";
    public static final String LANG_TE = "te";
    public static final String LANG_ZH = "zh";
    public static final String REGION_US = "US";
    public static final String REGION_US_ALT = "US";
    public static final String REGION_IN = "IN";
    public static final String KEY_USER_NAME = "key_user_name";
    public static final String KEY_MEMBER_POSITION = "key_member_position";
    public static final String KEY_MEMBER_LIST = "key_member_list";
    public static final String KEY_LEFT_TEAM_NAME = "key_left_team_name";
    public static final String KEY_RIGHT_TEAM_NAME = "key_right_team_name";
    public static final String KEY_LEFT_TEAM_IMG = "key_left_team_img";
    public static final String KEY_RIGHT_TEAM_IMG = "key_right_team_img";
    public static final String KEY_MATCH_START_TIME = "key_match_start_time";
    public static final String KEY_MATCH_NAME = "key_match_name";
    public static final String KEY_MEMBER_NAME = "key_member_name";
    public static final String KEY_MEMBER_KEY = "key_member_key";
    public static final String KEY_ID = "key_id";
    public static final String KEY_TABLE_ID = "key_table_id";
    public static final String KEY_BEAN = "key_bean";
    public static final String KEY_MATCH_ID = "key_match_id";
    public static final String KEY_MATCH_KEY = "key_match_key";
    public static final String KEY_CONTEST_ID = "key_contest_id";
    public static final String KEY_OLD_TEAM = "key_old_team";
    /**
     * COUNTRY_CN uses the same upper-case two-letter form as the REGION_ codes above.
     */
    public static final String COUNTRY_CN = "CN";
}
