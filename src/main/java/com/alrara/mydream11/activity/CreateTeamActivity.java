/*
 * Runs the screen where a user picks players for one match. It reads the match and any earlier
 * team from the launching Intent, then fetches the match's two sides and its player pool. The pool
 * is split into four role lists, one for each TeamMemberFragment page. Running totals (picks,
 * picks per side, picks per role, credits left) are kept in step as selection events arrive over
 * EventBus, and sort events re-order the role lists here and in every fragment. A separately
 * fetched OpInfo can be previewed and then saved as a new team or loaded as the current picks.
 * Continue passes the picks to ChooseCaptainActivity, and its result is posted as an event before
 * the screen closes.
 */
package com.alrara.mydream11.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.AddTeamResult;
import com.alrara.mydream11.bean.MatchTeam;
import com.alrara.mydream11.bean.OpInfo;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.DeadlinePassEvent;
import com.alrara.mydream11.event.EditTeamEvent;
import com.alrara.mydream11.event.TeamMemberChangeEvent;
import com.alrara.mydream11.event.TeamMemberSortEvent;
import com.alrara.mydream11.fragment.TeamMemberFragment;

import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.cache.TeamCache;
import app.core.common.comparator.CreditComparator;
import app.core.common.comparator.NameComparator;
import app.core.common.comparator.PointsComparator;
import app.config.AppSettings;
import app.config.Constants;
import app.dialog.AlertDialogHelper;
import app.dialog.ClearTeamDialog;
import app.dialog.TeamPreviewDialog;
import app.util2.ActivityTracker;
import app.util2.DateTimeUtils;
import app.util2.DialogHelper;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.CurrencyFormatter;
import app.util2.WhatsAppUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This activity is the click listener for the continue, OpInfo and support buttons, and the
 * preview dialog's action listener, whose callbacks are onEdit and onAddOp.
 */
public class CreateTeamActivity extends BaseStatusBarActivity implements View.OnClickListener,TeamPreviewDialog.PreviewActionListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.progress_bar)
    View progressBar;
    @BindView(R.id.tl_tab)
    TabLayout mTlTab;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.iv_left_team_ic)
    ImageView ivLeftTeamIc;
    @BindView(R.id.tv_left_team_count)
    TextView tvLeftTeamCount;
    @BindView(R.id.tv_left_team_name)
    TextView tvLeftTeamName;
    @BindView(R.id.iv_right_team_ic)
    ImageView ivRightTeamIc;
    @BindView(R.id.tv_right_team_count)
    TextView tvRightTeamCount;
    @BindView(R.id.tv_right_team_name)
    TextView tvRightTeamName;
    @BindView(R.id.tv_selected_count)
    TextView tvSelectedCount;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.tv_credits_left)
    TextView tvCreditsLeft;
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.tv_preview_team)
    Button btnPreview;
    @BindView(R.id.ib_delete)
    ImageView ibDelete;
    @BindView(R.id.iv_question)
    ImageView iv_question;
    @BindView(R.id.iv_cs)
    ImageView iv_cs;
    @BindView(R.id.iv_op)
    ImageView iv_op;
    @BindString(R.string.tab_wk)
    String tabWk;
    @BindString(R.string.tab_bat)
    String tabBat;
    @BindString(R.string.tab_ar)
    String tabAr;
    @BindString(R.string.tab_bowl)
    String tabBowl;
    @BindString(R.string.delet_team_content)
    String delet_team_content;
    @BindString(R.string.dialog_btn_cancel)
    String dialog_btn_cancel;
    @BindString(R.string.delet_team_title)
    String delet_team_title;
    @BindString(R.string.dialog_btn_delete)
    String dialog_btn_delete;

    @BindString(R.string.delet_team_content_edit)
    String delet_team_content_edit;
    @BindString(R.string.delet_team_title_edit)
    String delet_team_title_edit;
    @BindString(R.string.dialog_btn_discard)
    String dialog_btn_discard;
    /**
     * Id of the first team in the match response, assigned in loadMatchTeam.
     */
    private long leftTeamId;
    private long teamId;//编辑时传过来的ID
    private long contestId;//参赛队列ID
    /**
     * Read from key_join and passed unchanged in every CreateTeamEvent posted here.
     */
    private boolean isJoin;
    private long matchId;
    /**
     * Match start in epoch seconds, since clockTick compares it with currentTimeMillis() / 1000;
     * it is zero when the extra is absent.
     */
    private long matchStartTime;
    private int editType;//编辑状态：0.创建状态、1.编辑状态 2.重建状态
    /**
     * One dialog serves two jobs: previewing the current picks and showing the fetched OpInfo.
     */
    private TeamPreviewDialog teamPresenter;
    /**
     * The whole pool for the match; the four role lists hold these same instances, so a checked
     * flag set on a pool entry is seen through its role list too.
     */
    private List<TeamInfoPlayer> allPlayers = new ArrayList<>();
    private List<TeamInfoPlayer> wkPlayers = new ArrayList<>();
    private List<TeamInfoPlayer> batPlayers = new ArrayList<>();
    private List<TeamInfoPlayer> allRounderPlayers = new ArrayList<>();
    private List<TeamInfoPlayer> bowlPlayers = new ArrayList<>();
    /**
     * Declared as ArrayList because it goes into Bundle.putParcelableArrayList when Continue is
     * pressed.
     */
    private ArrayList<TeamInfoPlayer> selectedPlayers = new ArrayList<>();
    private int wkCount, batCount, allRounderCount, bowlCount;
    private int selectedCount, leftTeamCount, rightTeamCount;
    /**
     * Starts at Constants.DEFAULT_PERCENT and drops by each picked player's credits; resetCounters
     * restores it.
     */
    private double creditsLeft = Constants.DEFAULT_PERCENT;
    /**
     * sortBy selects a case in applySort (0 to 5); filter is only stored here and forwarded to the
     * fragments.
     */
    private int filter = 2, sortBy = 0;
    /**
     * ClearTeamDialog opened by the delete button; its confirm callback empties the whole
     * selection.
     */
    private ClearTeamDialog deadlineMonitor;
    /**
     * Created while the activity is built, so runnables posted to it run on that thread; used for
     * the load delay and the click debounce.
     */
    private Handler handler = new Handler();
    private String matchKey, leftTeamName, rightTeamName, leftTeamIcon, rightTeamIcon;
    private List<String> tabTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private TeamMemberFragment wkFragment, batFragment, allRounderFragment, bowlFragment;
    private TabFragmentTitleAdapter pagerAdapter;
    /**
     * Previous team from key_old_team; whether it is null decides editType in readIntentExtras.
     */
    private ArrayList<TeamInfoPlayer> oldTeam;
    private OpInfo opInfo;
    /**
     * Makes the SELECT_PLAYER dot report fire once per activity instance, on the first selection
     * event.
     */
    private boolean selectionTracked;
    /**
     * Position of the most recently selected tab, written by the tab listener.
     */
    private int pendingFilter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_create_team;
    }

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.color_contests_statusbar);
    }

    /**
     * Order matters: readIntentExtras sets matchId before the fragments are built, and
     * setupFragments gives the pager its adapter before setupTabs links the TabLayout to it. The
     * match load is started last, after every listener exists.
     */
    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        readIntentExtras();
        setupFragments();  // 添加Fragment
        setupTabs();// 初始化tab 显示
        teamPresenter = new TeamPreviewDialog(this);
        teamPresenter.setActionListener(this);

        deadlineMonitor = new ClearTeamDialog(this);

        // The OpInfo and delete buttons start disabled. requestOpInfo enables the first once an
        // OpInfo with players arrives, and refreshUi enables delete when at least one player is
        // picked.
        iv_op.setEnabled(false);
        ibDelete.setEnabled(false);

        iv_op.setOnClickListener(this);
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deadlineMonitor != null) {
                    deadlineMonitor.show();
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teamPresenter != null) {
                    // The preview gets the live selection list as it stands at the moment of the
                    // click.
                    teamPresenter.showPreview("", selectedPlayers, 0);
                }
            }
        });
        btnContinue.setOnClickListener(this);
        // Confirming clears the selection in every fragment first, then the activity's list and
        // totals, so both agree on an empty team before refreshUi redraws.
        deadlineMonitor.setCallback(new ClearTeamDialog.ClearTeamCallback() {
            @Override
            public void onConfirm() {
                wkFragment.clearSelection();
                batFragment.clearSelection();
                allRounderFragment.clearSelection();
                bowlFragment.clearSelection();

                selectedPlayers.clear();
                resetCounters();
                refreshUi();
            }

            @Override
            public void onCancel() {
            }
        });

        iv_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigator.startWebViewActivity(CreateTeamActivity.this,
                        getString(R.string.title_how_to_play), AppSettings.HOW_TO_PLAY_URL);
            }
        });
        iv_cs.setOnClickListener(this);

        // Fetches teams and players asynchronously; until it returns, the pages show empty lists
        // and the totals stay at their reset values.
        loadMatchTeam();
    }

    /**
     * On success, all work runs 100 ms later on the activity handler. Team data is copied first,
     * then the OpInfo fetch starts, the pool is filled, an earlier team is re-applied, the pool is
     * split and sorted, and the fragments are refreshed. Errors and completion only defer to the
     * base observer.
     */
    private void loadMatchTeam() {
        HttpHelper.getMatchTeam(matchId, new ResponseObserver<MatchTeam>() {
            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

            }

            @Override
            public void onSuccess(final MatchTeam matchTeam) {
                if (matchTeam != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // At least two teams are needed; index 0 becomes the left side and
                            // index 1 the right. With fewer, the names and icons stay null.
                            if (matchTeam.getTeams() != null && matchTeam.getTeams().size() > 1) {
                                leftTeamIcon = matchTeam.getTeams().get(0).getIcon();
                                leftTeamName = matchTeam.getTeams().get(0).getName();
                                leftTeamId = matchTeam.getTeams().get(0).getId();

                                rightTeamIcon = matchTeam.getTeams().get(1).getIcon();
                                rightTeamName = matchTeam.getTeams().get(1).getName();

                                // Both the team and player lists are dropped from the response
                                // once their values are copied out.
                                matchTeam.getTeams().clear();
                                matchTeam.setTeams(null);
                            }
                            if (matchTeam.getPlayers() != null) {
                                // Starts the OpInfo fetch without showing it. Its callback merges
                                // OpInfo into the pool only if allPlayers is non-empty by the time
                                // it returns.
                                requestOpInfo(false);
                                allPlayers.clear();
                                // Players are marked as left-team by the first team's name, and
                                // isLeftTeam then decides which side counter each pick moves.
                                allPlayers.addAll(DreamTeamUtils.markLeftTeamPlayers(leftTeamName,matchTeam.getPlayers()));

                                // The earlier team is re-applied before the split, so the checked
                                // flags and totals exist when the role lists reach the fragments.
                                if (editType != 0) {
                                    restoreSelection();
                                }
                                // sortPlayersByType only appends, so the role lists must be empty
                                // before this call; onEdit clears them before calling it again.
                                sortPlayersByType();

                                applySort(filter, sortBy);

                                pushFilterToFragments();

                                matchTeam.setPlayers(null);
                            }
                            // Runs even when no players came back, so the team names and icons
                            // from the first block still show.
                            refreshUi();
                        }
                    }, 100);
                }
            }
        });
    }


    /**
     * Counters are reset first because restoreSelection later adds to them. editType rule: teamId
     * > 0 with an old team gives 1 (edit); teamId 0 with an old team gives 2 (rebuild); no old
     * team leaves 0. For example, teamId 57 with a list gives 1, and teamId 57 without a list
     * gives 0.
     */
    private void readIntentExtras() {
        resetCounters();
        matchId = getIntent().getLongExtra("key_match_id", 0);
        contestId = getIntent().getLongExtra("key_contest_id", 0);

        oldTeam = getIntent().getParcelableArrayListExtra("key_old_team");
        teamId = getIntent().getLongExtra("key_team_id", 0);
        isJoin = getIntent().getBooleanExtra("key_join", false);

        matchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        // Sets the countdown title once here; clockTick keeps it current while the activity is
        // started.
        tv_title.setText(DateTimeUtils.formatTimeLeftDays(matchStartTime));
        if (teamId > 0) {
            if (oldTeam != null) {
                editType = 1;
            }
        } else {
            if (oldTeam != null) {
                editType = 2;
            }
        }

    }

    /**
     * Matches each pool player against the old team by id. Every match is checked, takes the old
     * captain and vice-captain flags, goes into selectedPlayers, and updates the totals. If an old
     * team of 11 is fully found, selectedCount becomes 11 and creditsLeft drops by those 11
     * players' credits. A player whose type is none of the four strings still counts toward the
     * picks and sides, but toward no role.
     */
    private void restoreSelection() {
        if (editType == 0) return;
        for (TeamInfoPlayer playerInfo : allPlayers) {
            for (TeamInfoPlayer oldPlayer : oldTeam) {
                if (playerInfo.getId() == oldPlayer.getId()) {
                    playerInfo.setChecked(true);
                    playerInfo.setC(oldPlayer.isC());
                    playerInfo.setVc(oldPlayer.isVc());

                    // The pool instance is stored, not the old-team one, so the entry in
                    // selectedPlayers is the object that carries the checked flag.
                    selectedPlayers.add(playerInfo);
                    selectedCount++;
                    creditsLeft -= playerInfo.getCredits();
                    if (playerInfo.isLeftTeam()) {
                        leftTeamCount++;
                    } else {
                        rightTeamCount++;
                    }
                    switch (playerInfo.getType()) {
                        case "WK":
                            wkCount++;
                            break;
                        case "BAT":
                            batCount++;
                            break;
                        case "ALL":
                            allRounderCount++;
                            break;
                        case "BOWL":
                            bowlCount++;
                            break;
                    }
                }
            }
        }
    }

    /**
     * Replaces the selection with OpInfo's players, then flags and counts every pool player whose
     * id appears there. Callers must reset the counters first, as onEdit does. The list keeps
     * OpInfo's own instances, not the pool ones. An exception midway is printed and swallowed,
     * leaving the totals as counted up to that point.
     */
    private void restoreFromOpInfo() {
        try {
            selectedPlayers.clear();
            selectedPlayers.addAll(opInfo.getPlayers());
            for (TeamInfoPlayer playerInfo : allPlayers) {
                for (TeamInfoPlayer theirPlayer : selectedPlayers) {
                    if (playerInfo.getId() == theirPlayer.getId()) {
                        playerInfo.setChecked(true);
                        playerInfo.setC(theirPlayer.isC());
                        playerInfo.setVc(theirPlayer.isVc());
                        selectedCount++;
                        creditsLeft -= playerInfo.getCredits();
                        if (playerInfo.isLeftTeam()) {
                            leftTeamCount++;
                        } else {
                            rightTeamCount++;
                        }
                        switch (playerInfo.getType()) {
                            case "WK":
                                wkCount++;
                                break;
                            case "BAT":
                                batCount++;
                                break;
                            case "ALL":
                                allRounderCount++;
                                break;
                            case "BOWL":
                                bowlCount++;
                                break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Appends each pool player to the list for its type string. Types other than WK, BAT, ALL and
     * BOWL go to no list and so appear on no page.
     */
    private void sortPlayersByType() {
        for (TeamInfoPlayer playerInfo : allPlayers) {
            switch (playerInfo.getType()) {
                case "WK":
                    wkPlayers.add(playerInfo);
                    break;
                case "BAT":
                    batPlayers.add(playerInfo);
                    break;
                case "ALL":
                    allRounderPlayers.add(playerInfo);
                    break;
                case "BOWL":
                    bowlPlayers.add(playerInfo);
                    break;
            }
        }
    }

    /**
     * The number in each title is how many of that role are picked, not how many exist, so all
     * four titles read (0) at start. refreshUi rewrites them by tab index 0 to 3 after every
     * change.
     */
    private void setupTabs() {
        mTlTab.addTab(mTlTab.newTab().setText(tabWk + " (" + wkCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBat + " (" + batCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabAr + " (" + allRounderCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBowl + " (" + bowlCount + ")"));

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the index is recorded here; switching pages itself comes from
                // setupWithViewPager.
                pendingFilter = mTlTab.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // TabLayout fills its tabs from the pager adapter's page titles here, so the pages and
        // tabs share the WK, BAT, ALL, BOWL order.
        mTlTab.setupWithViewPager(mVp);
    }

    /**
     * Page order WK, BAT, ALL, BOWL has to match the tab indices refreshUi uses. Each fragment
     * gets matchId and its role list while the team names are still null and the lists empty;
     * pushFilterToFragments sends the filled data after the load.
     */
    private void setupFragments() {
        tabTitles.add(tabWk + " (" + wkCount + ")");
        tabTitles.add(tabBat + " (" + batCount + ")");
        tabTitles.add(tabAr + " (" + allRounderCount + ")");
        tabTitles.add(tabBowl + " (" + bowlCount + ")");

        wkFragment = new TeamMemberFragment();
        wkFragment.setTeamId(matchId);
        wkFragment.setTeamData("WK",leftTeamName,rightTeamName,wkPlayers);

        batFragment = new TeamMemberFragment();
        batFragment.setTeamId(matchId);
        batFragment.setTeamData("BAT",leftTeamName,rightTeamName,batPlayers);

        allRounderFragment = new TeamMemberFragment();
        allRounderFragment.setTeamId(matchId);
        allRounderFragment.setTeamData("ALL",leftTeamName,rightTeamName,allRounderPlayers);

        bowlFragment = new TeamMemberFragment();
        bowlFragment.setTeamId(matchId);
        bowlFragment.setTeamData("BOWL",leftTeamName,rightTeamName,bowlPlayers);

        fragments.add(wkFragment);
        fragments.add(batFragment);
        fragments.add(allRounderFragment);
        fragments.add(bowlFragment);


        pagerAdapter = new TabFragmentTitleAdapter(getSupportFragmentManager(), fragments, tabTitles);
        mVp.setAdapter(pagerAdapter);
        // A limit of size minus one (3 for four pages) keeps every page alive, so none is
        // destroyed while the user swipes between roles.
        mVp.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void updateContinueButton() {
        // Continue is enabled only at exactly Constants.teamSize picks, not above or below.
        btnContinue.setEnabled(selectedCount == Constants.teamSize);


    }

    private void updateDeleteButton() {
        ibDelete.setEnabled(selectedCount > 0);
    }

    /**
     * Picks one image for each count from 0 to 11. Any other count hits the default case and keeps
     * whatever image was shown before.
     */
    private void updateProgressBar() {
        switch (selectedCount) {
            case 0:
                progressBar.setBackgroundResource(R.mipmap.pb_team_0);
                break;
            case 1:
                progressBar.setBackgroundResource(R.mipmap.pb_team_1);
                break;
            case 2:
                progressBar.setBackgroundResource(R.mipmap.pb_team_2);
                break;
            case 3:
                progressBar.setBackgroundResource(R.mipmap.pb_team_3);
                break;
            case 4:
                progressBar.setBackgroundResource(R.mipmap.pb_team_4);
                break;
            case 5:
                progressBar.setBackgroundResource(R.mipmap.pb_team_5);
                break;
            case 6:
                progressBar.setBackgroundResource(R.mipmap.pb_team_6);
                break;
            case 7:
                progressBar.setBackgroundResource(R.mipmap.pb_team_7);
                break;
            case 8:
                progressBar.setBackgroundResource(R.mipmap.pb_team_8);
                break;
            case 9:
                progressBar.setBackgroundResource(R.mipmap.pb_team_9);
                break;
            case 10:
                progressBar.setBackgroundResource(R.mipmap.pb_team_10);
                break;
            case 11:
                progressBar.setBackgroundResource(R.mipmap.pb_team_11);
                break;
            default:
                break;
        }
    }

    /**
     * Null or empty names and icons are skipped, so the views keep their earlier content until the
     * load fills these fields.
     */
    private void updateTeamNames() {
        if (!TextUtils.isEmpty(leftTeamName)) {
            tvLeftTeamName.setText(leftTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(rightTeamName)) {
            tvRightTeamName.setText(rightTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(leftTeamIcon)) {
            ImageLoader.loadNoAnimation(this, leftTeamIcon, ivLeftTeamIc);
        }
        if (!TextUtils.isEmpty(rightTeamIcon)) {
            ImageLoader.loadNoAnimation(this, rightTeamIcon, ivRightTeamIc);
        }
    }

    /**
     * Only reads the totals and writes views; any code that changes a counter must call it
     * afterwards. getTabAt(0..3) relies on the four pages that setupWithViewPager created.
     */
    private void refreshUi() {
        updateProgressBar();
        updateContinueButton();
        updateDeleteButton();
        updateTeamNames();

        tvSelectedCount.setText(String.valueOf(selectedCount));
        tvLeftTeamCount.setText(String.valueOf(leftTeamCount));
        tvRightTeamCount.setText(String.valueOf(rightTeamCount));
        tvCreditsLeft.setText(String.valueOf(CurrencyFormatter.format(creditsLeft)));

        mTlTab.getTabAt(0).setText(tabWk + " (" + wkCount + ")");
        mTlTab.getTabAt(1).setText(tabBat + " (" + batCount + ")");
        mTlTab.getTabAt(2).setText(tabAr + " (" + allRounderCount + ")");
        mTlTab.getTabAt(3).setText(tabBowl + " (" + bowlCount + ")");
    }

    /**
     * Touches only the numeric totals; callers must clear selectedPlayers and the checked flags
     * themselves, as the clear-team callback does.
     */
    private void resetCounters() {
        selectedCount = 0;
        leftTeamCount = 0;
        rightTeamCount = 0;
        creditsLeft = Constants.DEFAULT_PERCENT;
        wkCount = 0;
        batCount = 0;
        allRounderCount = 0;
        bowlCount = 0;
    }

    /**
     * isChecked() is read as the player's new state, so a checked bean means a pick and an
     * unchecked one means a removal. For example, picking a left-side BAT worth 8.5 with 20.0
     * credits left gives 11.5 left, with selectedCount, leftTeamCount and batCount each up by one;
     * unpicking reverses all of these. The pick and side counters stop at zero, while the role
     * counters have no floor.
     */
    private void updateSelection(TeamInfoPlayer infoPlayer) {

        if (!infoPlayer.isChecked()) {
            // 取消选择时的处理

            if (selectedCount > 0) {
                --selectedCount;
            }
            creditsLeft += infoPlayer.getCredits();

            if (infoPlayer.isLeftTeam()) {
                if (leftTeamCount > 0) {
                    --leftTeamCount;

                }
            } else {
                if (rightTeamCount > 0) {
                    --rightTeamCount;

                }
            }

        } else {
            // 选中后的处理
            ++selectedCount;
            creditsLeft -= infoPlayer.getCredits();
            if (infoPlayer.isLeftTeam()) {
                ++leftTeamCount;

            } else {
                ++rightTeamCount;

            }
        }
        switch (infoPlayer.getType()) {
            case "WK":
                if (infoPlayer.isChecked()) {
                    wkCount++;
                } else {
                    wkCount--;
                }
                break;
            case "BAT":
                if (infoPlayer.isChecked()) {
                    batCount++;
                } else {
                    batCount--;
                }
                break;
            case "ALL":
                if (infoPlayer.isChecked()) {
                    allRounderCount++;
                } else {
                    allRounderCount--;
                }
                break;
            case "BOWL":
                if (infoPlayer.isChecked()) {
                    bowlCount++;
                } else {
                    bowlCount--;
                }
                break;
        }

    }

    /**
     * Re-sorts only when the filter or the key differs from the stored pair. The activity's lists
     * are sorted first, then each fragment is told, so all pages end on the same order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberSortEvent(TeamMemberSortEvent event) {
        if (filter != event.filter || sortBy != event.sortBy) {
            applySort(event.filter, event.sortBy);
            wkFragment.applySort(event.filter, event.sortBy);
            batFragment.applySort(event.filter, event.sortBy);
            allRounderFragment.applySort(event.filter, event.sortBy);
            bowlFragment.applySort(event.filter, event.sortBy);
        }
    }

    /**
     * Stores the pair, then sorts all four role lists in place. Cases pair up: 0 and 1 by name, 2
     * and 3 by points, 4 and 5 by credits, each pair differing only in the comparator's boolean
     * flag. Any other key stores the values but leaves the order as it was.
     */
    private void applySort(int filter, int sortKey) {
        this.sortBy = sortKey;
        this.filter = filter;
        switch (sortKey) {
            case 0:
                Collections.sort(wkPlayers, new NameComparator(true));
                Collections.sort(batPlayers, new NameComparator(true));
                Collections.sort(allRounderPlayers, new NameComparator(true));
                Collections.sort(bowlPlayers, new NameComparator(true));
                break;
            case 1:
                Collections.sort(wkPlayers, new NameComparator(false));
                Collections.sort(batPlayers, new NameComparator(false));
                Collections.sort(allRounderPlayers, new NameComparator(false));
                Collections.sort(bowlPlayers, new NameComparator(false));
                break;
            case 2:
                Collections.sort(wkPlayers, new PointsComparator(true));
                Collections.sort(batPlayers, new PointsComparator(true));
                Collections.sort(allRounderPlayers, new PointsComparator(true));
                Collections.sort(bowlPlayers, new PointsComparator(true));
                break;
            case 3:
                Collections.sort(wkPlayers, new PointsComparator(false));
                Collections.sort(batPlayers, new PointsComparator(false));
                Collections.sort(allRounderPlayers, new PointsComparator(false));
                Collections.sort(bowlPlayers, new PointsComparator(false));
                break;
            case 4:
                Collections.sort(wkPlayers, new CreditComparator(true));
                Collections.sort(batPlayers, new CreditComparator(true));
                Collections.sort(allRounderPlayers, new CreditComparator(true));
                Collections.sort(bowlPlayers, new CreditComparator(true));
                break;
            case 5:
                Collections.sort(wkPlayers, new CreditComparator(false));
                Collections.sort(batPlayers, new CreditComparator(false));
                Collections.sort(allRounderPlayers, new CreditComparator(false));
                Collections.sort(bowlPlayers, new CreditComparator(false));
                break;
        }
    }

    /**
     * A null bean is ignored. Totals change first and the UI redraws, then every fragment gets the
     * bean, since any page may show it. Last, the selection list is updated; the contains check
     * keeps a repeated checked event from adding the player twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberChangeEvent(TeamMemberChangeEvent event) {
        if (event.bean != null) {

            // app-side dot logging: first selection this session
            if (!selectionTracked) {
                selectionTracked = true;
                UserApiCalls.reportDot(Dot.SELECT_PLAYER.getValue(), "", new ResponseObserver(false));
            }

            updateSelection(event.bean); // 更新选择

            refreshUi(); // 更新UI

            // 各自通知Fragment 选中了哪一个球员
            wkFragment.selectPlayer(event.bean);
            batFragment.selectPlayer(event.bean);
            allRounderFragment.selectPlayer(event.bean);
            bowlFragment.selectPlayer(event.bean);


            if (event.bean.isChecked()) {
                if (!selectedPlayers.contains(event.bean)) {
                    selectedPlayers.add(event.bean);
                }
            } else {
                selectedPlayers.remove(event.bean);
            }
        }
    }

    /**
     * With any player picked, leaving asks for confirmation first; with none, it behaves as normal
     * back.
     */
    public void onBackPressed() {
        if (selectedCount > 0) {
            showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Edit mode (1) uses the edit title, text and discard label; modes 0 and 2 use the delete
     * wording. Only the positive button has a listener, and it finishes without saving; cancel
     * just closes the dialog.
     */
    private void showDiscardDialog() {
        AlertDialogHelper.getInstance().createAlert(this,
                editType == 1 ? delet_team_title_edit : delet_team_title,
                editType == 1 ? delet_team_content_edit : delet_team_content, dialog_btn_cancel,
                editType == 1 ? dialog_btn_discard : dialog_btn_delete,
                null, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
    }


    /**
     * Shows the current opInfo in the preview dialog, whose actions come back to onEdit or
     * onAddOp.
     */
    private void saveTeam() {
        if (teamPresenter != null) {
            teamPresenter.showOperation(opInfo);
        }
    }

    /**
     * Nothing happens without opInfo. With teamId 0, its players are sent to addTeam, and on a
     * result the new id is stored, cached and posted as a CreateTeamEvent. The activity finishes
     * whether or not a result came back. Otherwise OpInfo's players become the current picks: the
     * fragments, role lists and totals are cleared, OpInfo is re-applied, and the pool is split,
     * sorted, pushed and redrawn.
     */
    @Override
    public void onEdit() {
        if (opInfo == null) return;
        if (opInfo.getTeamId() == 0) {
            HttpHelper.addTeam(matchId, opInfo.getPlayers(), new ResponseObserver<AddTeamResult>() {
                @Override
                public void onSuccess(AddTeamResult result) {
                    if (result != null) {
                        opInfo.setTeamId(result.getTeamId());
                        TeamCache.saveOpInfo(matchId, opInfo);
                        EventBus.getDefault().post(new CreateTeamEvent(result.getTeamId(), contestId, isJoin));
                    }
                    finish();
                }
            });
        } else {
            if (opInfo.getPlayers() != null) {
                wkFragment.clearSelection();
                batFragment.clearSelection();
                allRounderFragment.clearSelection();
                bowlFragment.clearSelection();

                // The role lists are emptied because sortPlayersByType only appends; without this,
                // every player would be listed twice.
                wkPlayers.clear();
                batPlayers.clear();
                allRounderPlayers.clear();
                bowlPlayers.clear();

                resetCounters();
                restoreFromOpInfo();
                sortPlayersByType();
                applySort(filter, sortBy);
                pushFilterToFragments();

                refreshUi();

            }
        }

    }

    /**
     * Both preview actions take the same path.
     */
    @Override
    public void onAddOp() {
        onEdit();
    }

    /**
     * The OpInfo button is disabled for the whole request and re-enabled only when OpInfo comes
     * back with at least one player, so an empty or failed reply leaves it off. The reply is
     * cached and then read back through TeamCache.resolveOpInfo. With save true, which only the
     * OpInfo button passes, the preview opens right away.
     */
    private void requestOpInfo(final boolean save) {
        iv_op.setEnabled(false);
        HttpHelper.getOpInfo(matchId, new ResponseObserver<OpInfo>() {
            @Override
            public void onSuccess(OpInfo value) {
                if (value != null && value.getMembers() != null) {
                    TeamCache.saveOpInfo(currentMatchId(), value);
                    opInfo = TeamCache.resolveOpInfo(currentMatchId());
                    if (allPlayers.size() > 0) {
                        // Merging needs the pool, so a reply that arrives before the match load
                        // leaves the OpInfo players unfilled and the button disabled.
                        DreamTeamUtils.fillOpInfoPlayers(leftTeamName, allPlayers, opInfo);
                        if (opInfo.getPlayers() != null && opInfo.getPlayers().size() > 0) {
                            iv_op.setEnabled(true);
                            if (save) {
                                saveTeam();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Every fragment gets its role list plus the full set of totals, so all four pages show the
     * same shared state.
     */
    private void pushFilterToFragments() {
        wkFragment.setSourceTag(matchKey);
        batFragment.setSourceTag(matchKey);
        allRounderFragment.setSourceTag(matchKey);
        bowlFragment.setSourceTag(matchKey);


        wkFragment.restoreState("WK", leftTeamName, rightTeamName,
                wkPlayers, wkCount, batCount, allRounderCount, bowlCount,
                leftTeamCount, rightTeamCount,
                selectedCount, creditsLeft);
        batFragment.restoreState("BAT", leftTeamName, rightTeamName,
                batPlayers, wkCount, batCount, allRounderCount, bowlCount,
                leftTeamCount, rightTeamCount,
                selectedCount, creditsLeft);
        allRounderFragment.restoreState("ALL", leftTeamName, rightTeamName,
                allRounderPlayers, wkCount, batCount, allRounderCount, bowlCount,
                leftTeamCount, rightTeamCount,
                selectedCount, creditsLeft);
        bowlFragment.restoreState("BOWL", leftTeamName, rightTeamName,
                bowlPlayers, wkCount, batCount, allRounderCount, bowlCount,
                leftTeamCount, rightTeamCount,
                selectedCount, creditsLeft);
    }

    public long currentMatchId() {
        return matchId;
    }

    /**
     * Request 101 comes from Continue. Result 1002 posts a CreateTeamEvent with the returned team
     * id (0 if absent) and finishes even when data is null. Result 1003 posts an EditTeamEvent for
     * the team id from the launch Intent. Any other code keeps the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (resultCode == 1002) {
                if (data != null) {
                    EventBus.getDefault().post(new CreateTeamEvent(data.getLongExtra("key_team_id", 0),contestId,isJoin));
                }

                finish();
            } else if (resultCode == 1003) {
                EventBus.getDefault().post(new EditTeamEvent(teamId));
                finish();
            }
        }
    }

    /**
     * The clicked view is disabled for 500 ms so a quick second tap is dropped before it can, for
     * example, start ChooseCaptainActivity twice.
     */
    @Override
    public void onClick(View v) {
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500);
        switch (v.getId()) {
            case R.id.btn_continue:
                UserApiCalls.reportDot(Dot.CLICK_CONTINUE.getValue(), "", new ResponseObserver(false));
                // Passes the match details, editType and team id on, with the picks under
                // key_member_list and the old team under key_old_team.
                Intent intent = new Intent(this, ChooseCaptainActivity.class);
                intent.putExtra("key_left_team_name", leftTeamName);
                intent.putExtra("key_right_team_name", rightTeamName);
                intent.putExtra("key_match_id", matchId);
                intent.putExtra("key_type", editType);
                intent.putExtra("key_team_id", teamId);
                intent.putExtra("key_match_start_time", matchStartTime);
                intent.putExtra("key_match_key", matchKey);

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("key_member_list", selectedPlayers);
                intent.putExtra("key_old_team", oldTeam);
                intent.putExtras(bundle);
                // The reply comes back in onActivityResult under request code 101.
                startActivityForResult(intent, 101);
                break;
            case R.id.iv_op:
                // Fetches OpInfo again and opens the preview once it arrives with players.
                requestOpInfo(true);
                break;
            case R.id.iv_cs:
                WhatsAppUtil.openWhatsApp(this, 4);
                break;
        }
    }

    /**
     * Shows the deadline popup and stops the clock ticks registered under this class.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeadlinePassEvent(DeadlinePassEvent event) {
        DialogHelper.showPopupDialog(this);
        ActivityTracker.cancel(CreateTeamActivity.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so no events arrive at this activity after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // Closes out once the match has started, otherwise refreshes the countdown title
    private Runnable clockTick = new Runnable() {

        @Override
        public void run() {
            // Both sides are in seconds. With matchStartTime 1000 and the clock at 1001 s, the
            // popup shows and ticking stops; otherwise only the countdown title is refreshed.
            if (matchStartTime < System.currentTimeMillis() / 1000) {
                DialogHelper.showPopupDialog(CreateTeamActivity.this);
                ActivityTracker.cancel(CreateTeamActivity.class);
            } else {
                // The view is checked because a tick may run while the view is not bound.
                if (tv_title!=null){
                    tv_title.setText(DateTimeUtils.formatTimeLeftDays(matchStartTime));
                }

            }
        }
    };

    /**
     * Registers clockTick with ActivityTracker under this class; onStop and the deadline paths
     * cancel it under the same key, so the clock only runs while the activity is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        ActivityTracker.schedule(CreateTeamActivity.class, clockTick);
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityTracker.cancel(CreateTeamActivity.class);
    }
}
