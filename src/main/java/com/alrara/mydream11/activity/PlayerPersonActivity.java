/*
 * Shows one player's profile for a match and lets the caller add or remove that player. initData
 * reads the launching Intent and draws what it already has. It then asks the server for the
 * player's details. The reply fills playerInfo and historyList, and updateViews redraws every
 * widget from those fields. The add/remove button posts a TeamMemberAddEvent on the default
 * EventBus and closes the screen, leaving the team change to whoever listens for that event.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.PlayerHistoryAdapter;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.PlayerPersonInfo;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.TeamMemberAddEvent;

import api.ResponseObserver;
import api.profile.ApiRequests;
import api.profile.UserApiCalls;
import app.main.core.comparator.PlayerStatsComparator;
import app.util2.CurrencyFormatter;
import app.image.ImageLoader;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PlayerPersonActivity extends BaseStatusBarActivity implements View.OnClickListener {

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

    /**
     * Picks the look of the announced row in updateViews. 0 hides the row, 1 shows it as laid out,
     * and 2 shows it with a red dot and no status text. Any other value leaves the row as it is.
     */
    public int announcedState;
    public long matchId;
    /**
     * 1 when the passed team player is checked, otherwise 0, including when no player was passed.
     * It sets the button label and, with fullPlayer and playerType, whether the button is shown.
     */
    public int checkedState;
    public PlayerPersonInfo playerInfo;
    public PlayerHistoryAdapter historyAdapter;
    /**
     * A single list object that is cleared and refilled in place rather than replaced. It is
     * passed to historyAdapter at creation and again on each updateViews.
     */
    public List<PlayerPersonInfo.PlayerPersonStats> historyList = new ArrayList<>();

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
        // Must run before the adapter setup and the first updateViews, because the button state,
        // the icon and the request below all come from the Intent extras.
        readIntentExtras();
        historyAdapter = new PlayerHistoryAdapter(this, historyList);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(historyAdapter);
        ivBack.setOnClickListener(this);
        tv_anounced_des2.setOnClickListener(this);
        tv_add_or_remove.setOnClickListener(this);
        // First draw. playerInfo is still null here, so only the announced row, the button, the
        // empty history and the header image are set.
        updateViews();
        loadPlayerInfo();
    }
    //endregion

    //region  初始化数据
    private void readIntentExtras() {
        matchId = getIntent().getLongExtra("key_match_id", 0L);
        memberPosition = getIntent().getIntExtra("key_member_position", 0);
        fullPlayer = getIntent().getBooleanExtra("key_player_full", false);
        teamPlayer = getIntent().getParcelableExtra("key_player_member");
        playerType = getIntent().getIntExtra("key_type", 0);
        // With no team player, checkedState stays 0 and playerName and playerIcon stay null. The
        // request then carries a null name and no header image is loaded.
        if (teamPlayer != null) {
            checkedState = teamPlayer.isChecked() ? 1 : 0;
            playerName = teamPlayer.getName();
            playerIcon = teamPlayer.getIcon();
        }
    }
    private void updateViews() {
        //state
        switch (announcedState) {
            case 0:
                ll_anounced.setVisibility(View.GONE);
                break;
            case 1:
                ll_anounced.setVisibility(View.VISIBLE);

                break;
            case 2:
                ll_anounced.setVisibility(View.VISIBLE);
                view_anounced_point.setBackgroundResource(R.drawable.shape_red_point_8);
                tv_anounced.setVisibility(View.GONE);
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
        // Text fields are written only after a reply. A null or empty style, nationality or
        // birthday keeps whatever the view already shows.
        if (playerInfo != null) {
            tv_title.setText(playerInfo.getPlayer_name());
            tv_credits.setText(CurrencyFormatter.format(playerInfo.getCredits()));
            tv_total_points.setText(CurrencyFormatter.format(playerInfo.getTotal_points()));
            if (!TextUtils.isEmpty(playerInfo.getBats())) {
                tv_bats.setText(playerInfo.getBats());
            }
            if (!TextUtils.isEmpty(playerInfo.getBowls())) {
                tv_bowls.setText(playerInfo.getBowls());
            }
            if (!TextUtils.isEmpty(playerInfo.getNationality())) {
                tv_nationality.setText(playerInfo.getNationality());
            }
            if (!TextUtils.isEmpty(playerInfo.getBir())) {
                tv_birthday.setText(playerInfo.getBir());
            }
        }
    }

    private void loadPlayerInfo() {
        // The lookup is keyed by match id and player name. Only onSuccess is overridden here, so
        // nothing in this class redraws after a failed request.
        ApiRequests.getPlayerInfo(matchId, playerName, new ResponseObserver<PlayerPersonInfo>(true) {
            @Override
            public void onSuccess(PlayerPersonInfo res) {
                if (res != null) {
                    playerInfo = res;
                    // Clearing before adding means a reply without stats empties the history
                    // instead of keeping old rows.
                    historyList.clear();
                    if (res.getPlayer_stats() != null) {
                        historyList.addAll(res.getPlayer_stats());
                        Collections.sort(historyList, new PlayerStatsComparator());
                    }
                    // The redraw is posted 100 ms later through a new Handler instead of running
                    // directly. By then the reply and the sorted list are already stored for
                    // updateViews to read.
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

    //endregion
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // The same event is posted whether the label reads add or remove. It carries only the
            // player's type and the Intent's member position. The screen closes even when no
            // player was passed and nothing is posted.
            case R.id.tv_add_or_remove:
                if (teamPlayer != null) {
                    EventBus.getDefault().post(new TeamMemberAddEvent(teamPlayer.getType(), memberPosition));
                }
                finish();
                break;
        }
    }
}
