/*
 * Lets the user pick a captain and vice-captain from a player list passed in by Intent, then saves
 * the team to the server. readIntentExtras loads and orders the list, and initData hands it to a
 * ChoiceCaptainAdapter and wires the buttons and sort tabs. Adapter callbacks land in
 * onCaptainChange, which moves the C and Vc flags between players and records their positions in
 * captainIndex and viceCaptainIndex. Those two positions decide whether the save button is
 * enabled. A countdown runnable, active between onStart and onStop, refreshes the title and shows
 * a popup once the match start time has passed, as does a DeadlinePassEvent from EventBus. The
 * caller gets result code 1001 on back, 1002 with the new team id after an add, and 1003 after an
 * update.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.core.common.comparator.CaptainComparator;
import app.core.common.comparator.TypeComparator;
import app.core.common.comparator.PointsComparator;
import app.config.AppSettings;
import app.dialog.TeamPreviewDialog;
import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.util2.ActivityTracker;
import app.util2.DateTimeUtils;
import app.util2.DialogHelper;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.WhatsAppUtil;
import com.cricpanga.cricket.R;
import com.alrara.mydream11.adapter.ChoiceCaptainAdapter;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.DeadlinePassEvent;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives row callbacks from the adapter and clicks from the sort tabs and support icon, which
 * are routed through onClick.
 */
public class ChooseCaptainActivity extends BaseStatusBarActivity implements ChoiceCaptainAdapter.OnCaptainChangeListener, View.OnClickListener {
    /**
     * Values for sortMode: sortPlayers maps each one to a comparator and direction, and
     * onSortTabClick moves between them in pairs.
     */
    public static final int SORT_DEFAULT = 0;
    public static final int SORT_POINTS_DESC = 1;
    public static final int SORT_POINTS_ASC = 2;
    public static final int SORT_TYPE_ASC = 3;
    public static final int SORT_TYPE_DESC = 4;
    public static final int SORT_ROLE_ASC = 5;
    public static final int SORT_ROLE_DESC = 6;
    @BindView(R.id.iv_back)
    public ImageButton ivBack;//返回
    @BindView(R.id.btn_save)
    public Button btnSave;
    @BindView(R.id.tv_preview_team)
    public Button btnPreview;
    @BindView(R.id.rb_sort_type)
    public RadioButton rbType;
    @BindView(R.id.rb_sort_points)
    public RadioButton rbPoints;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.iv_question)
    public ImageView iv_question;

    @BindView(R.id.ll_type)
    public LinearLayout ll_type;
    @BindView(R.id.ll_points)
    public LinearLayout ll_points;
    @BindView(R.id.ll_c_by)
    public LinearLayout ll_c_by;
    @BindView(R.id.ll_vc_by)
    public LinearLayout ll_vc_by;
    @BindView(R.id.iv_type)
    public ImageView iv_type;
    @BindView(R.id.iv_points)
    public ImageView ivPoints;
    @BindView(R.id.iv_c_by)
    public ImageView iv_c_by;
    @BindView(R.id.iv_vc_by)
    public ImageView iv_vc_by;
    @BindView(R.id.iv_cs)
    public ImageView iv_cs;

    public ArrayList<TeamInfoPlayer> oldTeam;
    public ArrayList<TeamInfoPlayer> members = new ArrayList<>();
    /**
     * -1 means no player holds the role. These are positions in members, so they point at other
     * players after any reorder until they are re-read from the flags.
     */
    public int captainIndex = -1;
    public int viceCaptainIndex = -1;
    /**
     * teamType 0 or 2 saves as a new team and any other value updates teamId; a nonzero value also
     * loads oldTeam from the extras.
     */
    public int teamType, sortMode = SORT_DEFAULT;
    /**
     * matchStartTime is in seconds, because the countdown compares it with currentTimeMillis
     * divided by 1000.
     */
    public long matchId, teamId, matchStartTime;
    public String leftTeamName;
    public String rightTeamName;
    public String matchKey;

    public TeamPreviewDialog previewDialog;
    public ChoiceCaptainAdapter adapter;

    /**
     * Derives both indices from the flags already carried by the parcelled players, so a team
     * opened with roles set starts with save enabled. The two checks are independent, so a player
     * carrying both flags would set both indices.
     */
    private void refreshSaveState() {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isC()) captainIndex = i;
            if (members.get(i).isVc()) viceCaptainIndex = i;
        }
        if (captainIndex > -1 && viceCaptainIndex > -1) {
            btnSave.setEnabled(true);
        } else {
            btnSave.setEnabled(false);
        }
    }

    /**
     * Extras default to 0 when absent, which sends a save through the add branch.
     */
    private void readIntentExtras() {
        leftTeamName = getIntent().getStringExtra("key_left_team_name");
        rightTeamName = getIntent().getStringExtra("key_right_team_name");
        matchId = getIntent().getLongExtra("key_match_id", 0);
        teamType = getIntent().getIntExtra("key_type", 0);
        teamId = getIntent().getLongExtra("key_team_id", 0);
        matchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        matchKey = getIntent().getStringExtra("key_match_key");
        Bundle extra = getIntent().getExtras();
        members = extra.getParcelableArrayList("key_member_list");
        if (teamType != 0) {
            oldTeam = extra.getParcelableArrayList("key_old_team");
        }
        // Collections.sort is stable, so the second sort by TypeComparator keeps the
        // PointsComparator(true) order among players that compare equal by type. Applying both
        // sorts therefore groups by type with the points order preserved inside each group.
        Collections.sort(members, new PointsComparator(true));
        Collections.sort(members, new TypeComparator(false));
        // Runs after both sorts so the indices refer to the players' final positions.
        refreshSaveState();
    }

    /**
     * Re-reads the role positions after a sort. Because of the else-if, a player flagged as both C
     * and Vc only updates captainIndex.
     */
    private void updateCaptainIndices() {
        for (int i = 0; i < members.size(); i++) {
            if (members.get(i).isC()) {
                captainIndex = i;
            } else if (members.get(i).isVc()) {
                viceCaptainIndex = i;
            }
        }
    }

    private void submitTeam() {
        // Track save team
        UserApiCalls.reportDot(Dot.CLICK_SAVE_TEAM.getValue(), "", new ResponseObserver(false));
        if (members == null) {
            SnackbarUtils.showShortAlert(this, getString(R.string.error_code_others));
            return;
        }
        // Types 0 and 2 create a new team for matchId. Every other type replaces the players of
        // teamId.
        if (teamType == 0 || teamType == 2) {
            // add team
            HttpHelper.addTeam(matchId, members, new ResponseObserver<AddTeamResult>() {
                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(AddTeamResult addTeamResult) {
                        // With a null result the activity stays open and no result is set.
                        if (addTeamResult != null) {
                            Intent intent = new Intent();
                            intent.putExtra("key_team_id", addTeamResult.getTeamId());
                            // 1002 tells the caller a team was created and carries its id under
                            // key_team_id.
                            setResult(1002, intent);
                            finish();
                        }
                }
            });
        } else {
            // update team
            HttpHelper.updateTeam(matchId, teamId, members, new ResponseObserver<JsonResult>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(JsonResult result) {
                    // 1003 carries no data; the caller already knows teamId.
                    setResult(1003);
                    finish();
                }
            });
        }
    }

    /**
     * SORT_DEFAULT and SORT_TYPE_DESC use the same comparator, but only the default mode puts the
     * adapter in display mode 0. Every branch re-reads the role indices before the adapter is told
     * about the new mode.
     */
    private void sortPlayers() {
        switch (sortMode) {
            case SORT_DEFAULT:
                Collections.sort(members, new TypeComparator(false));
                updateCaptainIndices();
                adapter.setDisplayMode(0);
                break;
            case SORT_POINTS_DESC:
                Collections.sort(members, new PointsComparator(true));
                updateCaptainIndices();
                adapter.setDisplayMode(1);
                break;
            case SORT_POINTS_ASC:
                Collections.sort(members, new PointsComparator(false));
                updateCaptainIndices();
                adapter.setDisplayMode(1);
                break;
            case SORT_TYPE_ASC:
                Collections.sort(members, new TypeComparator(true));
                updateCaptainIndices();
                adapter.setDisplayMode(1);
                break;
            case SORT_TYPE_DESC:
                Collections.sort(members, new TypeComparator(false));
                updateCaptainIndices();
                adapter.setDisplayMode(1);
                break;
            case SORT_ROLE_ASC:
                Collections.sort(members, new CaptainComparator(true));
                updateCaptainIndices();
                adapter.setDisplayMode(1);
                break;
            case SORT_ROLE_DESC:
                Collections.sort(members, new CaptainComparator(false));
                updateCaptainIndices();
                adapter.setDisplayMode(1);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread so the dialog can be shown safely. Stopping the countdown keeps
     * the runnable from opening the same popup again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeadlinePassEvent(DeadlinePassEvent e) {
        DialogHelper.showPopupDialog(this);
        ActivityTracker.stopCountdown(ChooseCaptainActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The countdown runs only while the screen is visible; onStop stops it.
        ActivityTracker.startCountdown(ChooseCaptainActivity.class, countdownRunnable);

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.stopCountdown(ChooseCaptainActivity.class);
    }

    public Handler handler = new Handler();
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // For example, with matchStartTime 5000 and a current time of 5001 seconds, the
            // deadline has passed, so the popup is shown and the countdown stops. At 4990 seconds
            // the title shows the remaining time instead.
            if (matchStartTime < System.currentTimeMillis() / 1000) {
                DialogHelper.showPopupDialog(ChooseCaptainActivity.this);
                ActivityTracker.stopCountdown(ChooseCaptainActivity.class);
            } else if (tv_title != null) {
                tv_title.setText(DateTimeUtils.formatTimeLeftDays(matchStartTime));
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Disables the tapped view for 500 ms so quick repeated taps cannot fire the same action
        // twice.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        switch (v.getId()) {
            case R.id.iv_cs:
                WhatsAppUtil.openWhatsApp(this, 4);
                break;
            case R.id.ll_type:
            case R.id.ll_points:
            case R.id.ll_c_by:
            case R.id.ll_vc_by:
                onSortTabClick(v);
                break;
            default:
                break;
        }
    }

    /**
     * Exactly one arrow stays visible, the one for the active tab. Rotation 0 marks the first mode
     * of a pair and 180 marks the second.
     */
    private void onSortTabClick(View v) {
        // The type tab does not toggle: every tap returns to SORT_DEFAULT.
        if (v == ll_type) {
            sortMode = SORT_DEFAULT;
            iv_type.setVisibility(View.VISIBLE);
            ivPoints.setVisibility(View.INVISIBLE);
            iv_c_by.setVisibility(View.INVISIBLE);
            iv_vc_by.setVisibility(View.INVISIBLE);

            iv_type.setRotation(0);

        }
        // Tapping points from any other mode gives POINTS_DESC. Another tap gives POINTS_ASC with
        // the arrow turned 180, and a third tap returns to POINTS_DESC.
        if (v == ll_points) {
            if (sortMode == SORT_POINTS_DESC) {
                sortMode = SORT_POINTS_ASC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(180);
            } else {
                sortMode = SORT_POINTS_DESC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.VISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                ivPoints.setRotation(0);
            }
        }
        // ll_c_by switches between the TYPE sort modes in the same two-step way.
        if (v == ll_c_by) {
            if (sortMode == SORT_TYPE_ASC) {
                sortMode = SORT_TYPE_DESC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.VISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                iv_c_by.setRotation(180);
            } else {
                sortMode = SORT_TYPE_ASC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.VISIBLE);
                iv_vc_by.setVisibility(View.INVISIBLE);
                iv_c_by.setRotation(0);
            }
        }
        // ll_vc_by switches between the ROLE sort modes, which use CaptainComparator.
        if (v == ll_vc_by) {
            if (sortMode == SORT_ROLE_ASC) {
                sortMode = SORT_ROLE_DESC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.VISIBLE);
                iv_vc_by.setRotation(180);
            } else {
                sortMode = SORT_ROLE_ASC;
                iv_type.setVisibility(View.INVISIBLE);
                ivPoints.setVisibility(View.INVISIBLE);
                iv_c_by.setVisibility(View.INVISIBLE);
                iv_vc_by.setVisibility(View.VISIBLE);
                iv_vc_by.setRotation(0);
            }
        }
        // Re-sorts on every tab tap, including a repeat tap on the type tab.
        sortPlayers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_captain;
    }

    @Override
    public void initData() {
        // Checked first because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before the adapter is built, since the adapter is created from members.
        readIntentExtras();
        previewDialog = new TeamPreviewDialog(this);
        adapter = new ChoiceCaptainAdapter(activity, members, 0);
        adapter.setOnCaptainChangeListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1001 tells the caller that nothing was saved.
                setResult(1001);
                finish();
            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (previewDialog != null) {
                    previewDialog.showPreview("", members, 0);
                }
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitTeam();
            }
        });
        iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startWebViewActivity(ChooseCaptainActivity.this, getString(R.string.title_how_to_play), AppSettings.HOW_TO_PLAY_URL);
            }
        });
        ll_type.setOnClickListener(this);
        ll_points.setOnClickListener(this);
        ll_c_by.setOnClickListener(this);
        ll_vc_by.setOnClickListener(this);
        iv_cs.setOnClickListener(this);
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_contests_statusbar);
    }

    @Override
    public void onHeaderClick(int position, boolean isCaptainSelection) {
        Navigator.startPlayerPersonActivityNew(this, matchId, position, isCaptainSelection, members.get(position), 1,matchKey);
    }

    @Override
    public void onCaptainChange(int position, boolean isCaptainSelection) {
        if (members != null && position < members.size()) {
            TeamInfoPlayer playerItemBean = members.get(position);
            if (isCaptainSelection) {
                // Choosing the current holder again changes nothing.
                if (captainIndex == position && playerItemBean.isC()) {
                } else {
                    if (captainIndex > -1) {
                        members.get(captainIndex).setC(false);
                    }
                    captainIndex = position;
                    // 替换已有队员
                    if (viceCaptainIndex == position) {
                        viceCaptainIndex = -1;
                    }

                    playerItemBean.setVc(false);
                    playerItemBean.setC(true);
                    adapter.notifyDataSetChanged();
                }
            } else {
                if (viceCaptainIndex == position && playerItemBean.isVc()) {
                } else {
                    if (viceCaptainIndex > -1) {
                        members.get(viceCaptainIndex).setVc(false);
                    }
                    viceCaptainIndex = position;
                    // 替换已有队员
                    if (captainIndex == position) {
                        captainIndex = -1;
                    }

                    playerItemBean.setVc(true);
                    playerItemBean.setC(false);
                    adapter.notifyDataSetChanged();
                }
            }
            // Save is allowed only while both roles are held.
            if (captainIndex > -1 && viceCaptainIndex > -1) {
                btnSave.setEnabled(true);
            } else {
                btnSave.setEnabled(false);
            }
        }
    }
}
