/*
 * Shows one user's profile, with avatar, name and four playing-history counts, for the user id
 * passed in the intent. initData reports an open event, wires the back button and calls
 * refreshProfile, which also runs on every onRestart. refreshProfile sets isOwnProfile by
 * comparing that id with the session user, then starts the user-info and history requests. Their
 * callbacks fill the bound views, and for the user's own profile the fetched UserInfo is also
 * stored in the session.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayingHistory;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.util2.UserSession;
import app.image.ImageLoader;

public class PersonalInfoActivity
        extends BaseStatusBarActivity
        implements View.OnClickListener {
    /**
     * Sent as the token when the profile belongs to another user, in place of the session token.
     */
    public static final String DEFAULT_TOKEN = "INSIDE_TOKEN_VALUE";
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_his_contest_count)
    public TextView tv_his_contest_count;
    @BindView(R.id.tv_his_matches_count)
    public TextView tv_his_matches_count;
    @BindView(R.id.tv_his_series_count)
    public TextView tv_his_series_count;
    @BindView(R.id.tv_his_wins_count)
    public TextView tv_his_wins_count;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    public boolean isOwnProfile;
    public long userId;

    private void loadPlayingHistory() {
        if (isOwnProfile) UserSession.getToken2();
        // This request is given no user id or token, and a null result leaves the counts as they
        // were.
        ApiRequests2.loadPlayingHistory(new ResponseObserver<PlayingHistory>() {
            @Override
            public void onSuccess(PlayingHistory history) {
                if (history != null) {
                    tv_his_contest_count.setText(String.valueOf(history.getContestCnt()));
                    tv_his_matches_count.setText(String.valueOf(history.getMatchCnt()));
                    tv_his_series_count.setText(String.valueOf(history.getSeriesCnt()));
                    tv_his_wins_count.setText(String.valueOf(history.getWinCnt()));
                }
            }
        });
    }

    private void loadUserInfo() {
        // Only the user's own profile sends the session token.
        String token = isOwnProfile ? UserSession.getToken2() : DEFAULT_TOKEN;
        ApiRequests2.loadUserByToken(userId, token, new ResponseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    // A null or empty avatar URL skips loading, and the current image stays.
                    if (!TextUtils.isEmpty(userInfo.getHeadImg())) {
                        ImageLoader.loadUrlWithCallback(PersonalInfoActivity.this, userInfo.getHeadImg(), iv_header);
                    }
                    if (userInfo.getName() != null) {
                        tv_name.setText(userInfo.getName());
                    }

                    // The session copy is overwritten only when the viewed id equals the session
                    // user id, as decided in refreshProfile.
                    if (checkOwnProfile(PersonalInfoActivity.this))
                        UserSession.setUserInfo(userInfo);
                }
            }
        });
    }

    private void refreshProfile() {
        // A missing key_user_id extra gives 0, so nothing loads and the views keep what the layout
        // shows.
        if (userId > 0) {
            // Recomputed on each refresh, so the token choice and the session update follow the
            // current session user.
            isOwnProfile = userId == UserSession.getUserId();
            loadUserInfo();
            loadPlayingHistory();
        }
    }

    public static boolean checkOwnProfile(PersonalInfoActivity activity) {
        return activity.isOwnProfile;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back)
            finish();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        refreshProfile();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info2;
    }

    @Override
    public void initData() {
        // Reports OPEN_MY_PROFILE with an empty extra; the observer passed has no overrides, so the
        // result is not acted on here.
        UserApiCalls.reportDot(Dot.OPEN_MY_PROFILE.getValue(), "", new ResponseObserver(false));
        iv_back.setOnClickListener(this);
        // Must be set before refreshProfile, which loads nothing while it is 0.
        userId = getIntent().getLongExtra("key_user_id", 0);
        refreshProfile();
    }
}
