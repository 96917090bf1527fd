/*
 * Shows a player's profile for a match, built around a team-player object passed in the Intent:
 * lineup status, credits, points, playing styles, team, birth date and a sorted match history.
 * initData reads the extras, draws once, then requests details by player id and match id. The
 * reply is patched with the team player's credits and points, and each history entry gets a start
 * time derived from its match time. The result is stored in playerInfo and historyList before
 * updateViews redraws from those fields. The add/remove button posts a TeamMemberAddEvent and
 * closes the screen.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.PlayerHistoryAdapterNew;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayerPersonInfoNew;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.TeamMemberAddEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.core.common.comparator.PlayerStatsNewComparator;
import app.util2.CurrencyFormatter;
import app.util2.DateTimeUtils;
import app.image.ImageLoader;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerPersonActivityNew extends BaseStatusBarActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.fl_loading)
    public FrameLayout fl_loading;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.ll_anounced)
    public LinearLayout ll_anounced;

    @BindView(R.id.view_anounced_point)
    public View view_anounced_point;

    @BindView(R.id.tv_anounced)
    public TextView tv_anounced;
    @BindView(R.id.tv_anounced_des2)
    public TextView tv_anounced_des2;

    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_credits)
    public TextView tv_credits;
    @BindView(R.id.tv_total_points)
    public TextView tv_total_points;
    @BindView(R.id.tv_bats)
    public TextView tv_bats;

    @BindView(R.id.tv_bowls)
    public TextView tv_bowls;
    @BindView(R.id.tv_nationality)
    public TextView tv_nationality;
    @BindView(R.id.tv_birthday)
    public TextView tv_birthday;
    @BindView(R.id.tv_add_or_remove)
    public TextView tv_add_or_remove;
    @BindView(R.id.rl_btn_container)
    public RelativeLayout rl_btn_container;

    public int checkedState;
    public PlayerPersonInfoNew playerInfo;
    public PlayerHistoryAdapterNew historyAdapter;
    /**
     * Cleared and refilled in place by loadPlayerInfo, then handed to historyAdapter again on each
     * updateViews.
     */
    public List<PlayerPersonInfoNew.PlayerPersonStats> historyList = new ArrayList<>();

    /**
     * Taken from the team player; it stays 0 when none was passed.
     */
    public long playerId;
    public long matchId;
    public String playerName;
    public String playerIcon;
    public int memberPosition;

    public TeamInfoPlayer teamPlayer;

    public int playerType;
    public boolean fullPlayer;


    //region  基础设施
    @Override
    public int getLayoutId() {
        return R.layout.activity_player_person;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void initData() {

        UserApiCalls.reportDot(Dot.OPEN_PLAYER_INFO.getValue(), "", new ResponseObserver(false));
        readIntentExtras();
        historyAdapter = new PlayerHistoryAdapterNew(this, historyList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(historyAdapter);
        ivBack.setOnClickListener(this);
        tv_anounced_des2.setOnClickListener(this);
        tv_add_or_remove.setOnClickListener(this);
        // Drawn once before the reply arrives, when only the Intent data is known.
        updateViews();
        loadPlayerInfo();
    }
    //endregion

    //region  初始化数据
    private void readIntentExtras() {
        matchId = getIntent().getLongExtra("key_match_id", 0L);
        memberPosition = getIntent().getIntExtra("key_member_position", 0);
        fullPlayer = getIntent().getBooleanExtra("key_player_full", false);
        // teamPlayer drives most of this screen: the lineup status and text, the id, icon and
        // checked state, and the credits and points after the reply. Without it, those stay at
        // their defaults.
        teamPlayer = getIntent().getParcelableExtra("key_player_member");
        playerType = getIntent().getIntExtra("key_type", 0);
        if (teamPlayer != null) {
            checkedState = teamPlayer.isChecked() ? 1 : 0;
            playerId = teamPlayer.getId();
            playerIcon = teamPlayer.getIcon();
        }
    }

    private void updateViews() {
        //state
        switch (teamPlayer == null ? "" : teamPlayer.getLineupStatus()) {
            // PLAYING shows a green dot and the lineup text in green. NOT_PLAYING shows the same
            // row in red. Any other status hides it. The match is exact and case-sensitive, so
            // "playing" hides the row.
            case "PLAYING":
                ll_anounced.setVisibility(View.VISIBLE);
                view_anounced_point.setBackgroundResource(R.drawable.shape_green_point_8);
                tv_anounced.setText(teamPlayer.getLineupText());
                tv_anounced.setTextColor(ContextCompat.getColor(activity, R.color.color_00B137));
                break;
            case "NOT_PLAYING":
                ll_anounced.setVisibility(View.VISIBLE);
                view_anounced_point.setBackgroundResource(R.drawable.shape_red_point_8);
                tv_anounced.setText(teamPlayer.getLineupText());
                tv_anounced.setTextColor(ContextCompat.getColor(activity, R.color.color_DD0000));
                break;
            default:
                ll_anounced.setVisibility(View.GONE);
                break;
        }

        //buttons
        if (playerType == 1 || (fullPlayer && checkedState == 0)) {
            rl_btn_container.setVisibility(View.GONE);
        } else {
            rl_btn_container.setVisibility(View.VISIBLE);
            tv_add_or_remove.setText(getString(checkedState == 1 ? R.string.player_person_bth_remove : R.string.player_person_bth_add));
        }
        historyAdapter.replaceStats(historyList);
        if (!TextUtils.isEmpty(playerIcon)) {
            ImageLoader.load(activity, playerIcon, iv_header);
        }
        // The title uses the server's name. Empty styles, team or birth date leave the view's
        // current text unchanged.
        if (playerInfo != null) {
            tv_title.setText(playerInfo.getName());
            tv_credits.setText(CurrencyFormatter.format(playerInfo.getCredits()));
            tv_total_points.setText(CurrencyFormatter.format(playerInfo.getTotal_points()));
            if (!TextUtils.isEmpty(playerInfo.getBattingStyle())) {
                tv_bats.setText(playerInfo.getBattingStyle());
            }
            if (!TextUtils.isEmpty(playerInfo.getBowlingStyle())) {
                tv_bowls.setText(playerInfo.getBowlingStyle());
            }
            if (!TextUtils.isEmpty(playerInfo.getMajorTeam())) {
                tv_nationality.setText(playerInfo.getMajorTeam());
            }
            if (!TextUtils.isEmpty(playerInfo.getDateOfBirth())) {
                tv_birthday.setText(playerInfo.getDateOfBirth());
            }
        }
    }

    private void loadPlayerInfo() {
        // With no team player, playerId stays 0 and getPlayerPersonInfo sends no request.
        HttpHelper.getPlayerPersonInfo(playerId, matchId, new ResponseObserver<PlayerPersonInfoNew>(true) {
            @Override
            public void onSuccess(PlayerPersonInfoNew res) {
                // A null reply is ignored. Only onSuccess is overridden, so nothing here redraws
                // after a failed request.
                if (res != null) {
                    playerInfo = res;
                    // credits and points are taken from the team player
                    if (teamPlayer != null) {
                        // Without a team player, the server's own credits and points are kept.
                        playerInfo.setCredits(teamPlayer.getCredits());
                        playerInfo.setTotal_points(teamPlayer.getPoints());
                    }
                    // Clearing first means a reply without history empties the list. Conversion
                    // runs before the sort, so any ordering on start_time sees the converted
                    // values.
                    historyList.clear();
                    if (res.getHistoryList() != null) {
                        historyList.addAll(res.getHistoryList());
                        //将时间转化成要求格式
                        convertStartTimes();
                        Collections.sort(historyList, new PlayerStatsNewComparator());
                    }
                    // Posted 100 ms later through a new Handler. updateViews then reads the stored
                    // reply and list.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateViews();
                        }
                    }, 100);
                }
            }
        });
    }


    /**
     * Overwrites each entry's start_time with the value parseIsoDate returns for its match time,
     * divided by 1000 with integer truncation; for example, 1,700,000,999 becomes 1,700,000. It
     * must run on the filled list and before sorting.
     */
    private void convertStartTimes() {
        for (PlayerPersonInfoNew.PlayerPersonStats item : historyList) {
            item.setStart_time(DateTimeUtils.parseIsoDate(item.getMatchTime())/1000);
        }
    }
    //endregion

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // Posts the same event for add and remove, carrying the player's type and the Intent's
            // member position, then finishes. Without a team player it finishes without posting.
            case R.id.tv_add_or_remove:
                if (teamPlayer != null) {
                    EventBus.getDefault().post(new TeamMemberAddEvent(teamPlayer.getType(), memberPosition));
                }
                finish();
                break;
        }
    }
}
