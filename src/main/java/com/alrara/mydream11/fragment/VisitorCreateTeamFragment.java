/*
 * Runs a team-builder screen. It loads a match's two sides and its player pool over HTTP, splits
 * the players into four role lists and shows each list on a ViewPager page backed by a
 * TeamMemberFragment. Selection changes arrive as EventBus TeamMemberChangeEvents. onPlayerChecked
 * updates the shared counters (players picked, per side, per role, credits left), refreshUi
 * redraws the header, tabs and buttons from them, and the change is echoed to all four pages. Sort
 * events re-sort the shared role lists in place and forward the same filter and sort to every
 * page. Continue posts the picked players onward, and a back press with players picked asks for
 * confirmation first.
 */
package com.alrara.mydream11.fragment;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.quiz.ui.TabFragmentTitleAdapter;
import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.core.common.comparator.CreditComparator;
import app.core.common.comparator.NameComparator;
import app.core.common.comparator.PointsComparator;
import app.config.Constants;
import app.dialog.AlertDialogHelper;
import app.dialog.ClearTeamDialog;
import app.dialog.TeamPreviewDialog;
import app.util2.DreamTeamUtils;
import app.util2.CurrencyFormatter;
import app.util2.VisitorGuide;
import app.image.ImageLoader;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.bean.MatchTeam;
import com.alrara.mydream11.bean.TeamInfoPlayer;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.TeamMemberChangeEvent;
import com.alrara.mydream11.event.TeamMemberSortEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The View.OnClickListener implementation only handles the Continue button; the other buttons get
 * anonymous listeners in initData.
 */
public class VisitorCreateTeamFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * Icon string of the first team in the match response, passed to ImageLoader only when
     * non-empty.
     */
    public String leftTeamIcon;

    public String rightTeamIcon;

    @BindView(R.id.rl_header)
    public RelativeLayout rl_header;
    @BindView(R.id.view_item)
    public View view_item;

    /**
     * A plain View whose background image is swapped by updateProgressBar to match the number of
     * picked players.
     */
    @BindView(R.id.progress_bar)
    public View progressBar;

    @BindView(R.id.iv_left_team_ic)
    public ImageView ivLeftTeamIc;
    @BindView(R.id.tv_left_team_count)
    public TextView tvLeftTeamCount;
    @BindView(R.id.tv_left_team_name)
    public TextView tvLeftTeamName;

    @BindView(R.id.iv_right_team_ic)
    public ImageView ivRightTeamIc;
    @BindView(R.id.tv_right_team_count)
    public TextView tvRightTeamCount;
    @BindView(R.id.tv_right_team_name)
    public TextView tvRightTeamName;

    @BindView(R.id.tv_selected_count)
    public TextView tvSelectedCount;
    @BindView(R.id.tv_total_count)
    public TextView tvTotalCount;
    @BindView(R.id.tv_credits_left)
    public TextView tvCreditsLeft;

    @BindView(R.id.ib_delete)
    public ImageView ibDelete;

    @BindView(R.id.tv_preview_team)
    public Button btnPreview;
    @BindView(R.id.btn_continue)
    public Button btnContinue;

    /**
     * Base tab labels; every place that builds a tab title appends the role count in parentheses
     * to these.
     */
    @BindString(R.string.tab_wk)
    public String tabWk;
    @BindString(R.string.tab_bat)
    public String tabBat;
    @BindString(R.string.tab_ar)
    public String tabAr;
    @BindString(R.string.tab_bowl)
    public String tabBowl;

    @BindView(R.id.tl_tab)
    public TabLayout mTlTab;
    @BindView(R.id.vp)
    public ViewPager mVp;

    /**
     * Pages and titles are kept in the same order (WK, BAT, ALL, BOWL), and refreshUi addresses
     * tabs 0 to 3 by that order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> tabTitles = new ArrayList<>();
    public TabFragmentTitleAdapter pagerAdapter;

    public String leftTeamName;
    public String rightTeamName;

    /**
     * Full pool from the last successful load, with the left-team marking applied; the four role
     * lists below hold the same player objects.
     */
    public List<TeamInfoPlayer> allPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> wkPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> batPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> allRounderPlayers = new ArrayList<>();
    public List<TeamInfoPlayer> bowlPlayers = new ArrayList<>();

    /**
     * Follows the checked state of each change event; contains and remove rely on TeamInfoPlayer
     * equality, so a player is stored at most once.
     */
    public ArrayList<TeamInfoPlayer> selectedMembers = new ArrayList<>();
    public ArrayList<TeamInfoPlayer> playerList;

    public TeamMemberFragment wkMemberFragment;
    public TeamMemberFragment batMemberFragment;
    public TeamMemberFragment allMemberFragment;
    public TeamMemberFragment bowlMemberFragment;

    /**
     * Last sort code applied, 0 until a sort event changes it; onTeamMemberSortEvent compares
     * against it to skip repeats.
     */
    public int sortBy;

    /**
     * Index of the currently selected tab, updated by the tab listener.
     */
    public int tabPosition;

    // team builder stats
    public int selectedCount;
    public int leftTeamCount;
    public int rightTeamCount;
    /**
     * Starts at Constants.DEFAULT_PERCENT, drops by a player's credits when checked and rises by
     * them when unchecked; resetCounts restores the start value.
     */
    public double creditsLeft = Constants.DEFAULT_PERCENT;
    public int wkCount;
    public int batCount;
    public int arCount;
    public int bowlCount;

    @BindString(R.string.delet_team_title)
    public String delet_team_title;
    @BindString(R.string.delet_team_content)
    public String delet_team_content;
    @BindString(R.string.dialog_btn_cancel)
    public String dialog_btn_cancel;
    @BindString(R.string.dialog_btn_delete)
    public String dialog_btn_delete;

    /**
     * Both dialogs are created in initData, so the click handlers' null checks only matter before
     * that.
     */
    public TeamPreviewDialog teamPreviewer;
    public ClearTeamDialog deleteDialog;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_team;
    }

    /**
     * Taken from changeBean.matchId in loadMatchTeams when changeBean is set; otherwise it keeps
     * its current value, 0 for a new fragment.
     */
    public long matchId;
    /**
     * Handed to every page as its source tag in refreshMemberFragments.
     */
    public String teamKey;
    /**
     * Starts at 2, so a first sort event with filter 2 and sort 0 matches the current state and is
     * ignored.
     */
    public int filterValue = 2;

    @Override
    public void initData() {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The pager must have its adapter before setupTabs, because setupWithViewPager takes the
        // tab titles from that adapter.
        setupViewPager();
        setupTabs();
        teamPreviewer = new TeamPreviewDialog(getActivity());
        deleteDialog = new ClearTeamDialog(getActivity());

        // Stays disabled until updateDeleteButton sees at least one picked player.
        ibDelete.setEnabled(false);
        ibDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null) {
                    deleteDialog.show();
                }
            }
        });
        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (teamPreviewer != null) {
                    teamPreviewer.showPreview("", selectedMembers, 0);
                }
            }
        });
        btnContinue.setOnClickListener(this);
        // Clears the picks on every page, then empties the list and zeroes the counters in one
        // step, rather than undoing the players one by one through onPlayerChecked.
        deleteDialog.setCallback(new ClearTeamDialog.ClearTeamCallback() {
            @Override
            public void onConfirm() {
                wkMemberFragment.clearSelection();
                batMemberFragment.clearSelection();
                allMemberFragment.clearSelection();
                bowlMemberFragment.clearSelection();

                selectedMembers.clear();
                resetCounts();
                refreshUi();
            }

            @Override
            public void onCancel() {
            }
        });
        // The load is asynchronous; headers, lists and counters fill in only when the response
        // arrives.
        loadMatchTeams();

        // The guide sequence starts only while its shown flag is unset.
        if (!VisitorGuide.getInstance().isDeleteGuideShown()){
            VisitorGuide.getInstance().showGuideSequence(getActivity(), ibDelete, rl_header, mTlTab, view_item);
        }
    }

    // returns true when the back press was consumed
    public boolean handleBackPressed() {
        if (VisitorGuide.getInstance().dismissCurrentGuide()){
            return true;
        }

        if (selectedCount > 0){
            showDeleteConfirm();
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Continue is enabled only when exactly Constants.teamSize players are picked, so the
        // event always carries a full team.
        if (v.getId() == R.id.btn_continue) {
            UserApiCalls.reportDot(Dot.CLICK_CONTINUE.getValue(), "", new ResponseObserver<Object>(false));
            VisitorFragmentChangeEvent event = new VisitorFragmentChangeEvent(true, 2);
            // The bean given through setChangeBean is filled in place. memberBeans receives the
            // live selectedMembers list itself, so later changes to that list show through it.
            VisitorFragmentChangeEvent.Bean changeBean = this.changeBean;
            changeBean.leftName = leftTeamName;
            changeBean.rightName = rightTeamName;
            changeBean.memberBeans = selectedMembers;
            event.data = changeBean;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Runs on the main thread, so it can update views directly. Counters are updated from the
     * player's new checked state before the list changes. For example, checking a left-side BAT
     * player worth 8.5 credits with 3 picked gives selectedCount 4, creditsLeft down by 8.5,
     * leftTeamCount up 1 and batCount up 1, shown on the "BAT (n)" tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberChangeEvent(TeamMemberChangeEvent event) {
        if (event.bean != null) {
            // The selection report is sent once per fragment instance, on the first change event
            // with a player.
            if (!hasReportedSelection){
                hasReportedSelection = true;
                UserApiCalls.reportDot(Dot.SELECT_PLAYER.getValue(), "", new ResponseObserver<Object>(false));
            }
            onPlayerChecked(event.bean);
            refreshUi();

            // Every page receives the change, not just the page that raised it.
            wkMemberFragment.selectPlayer(event.bean);
            batMemberFragment.selectPlayer(event.bean);
            allMemberFragment.selectPlayer(event.bean);
            bowlMemberFragment.selectPlayer(event.bean);

            if (event.bean.isChecked()) {
                if (!selectedMembers.contains(event.bean)) {
                    selectedMembers.add(event.bean);
                }
            } else {
                selectedMembers.remove(event.bean);
            }
        }
    }

    /**
     * Set on the first player change event; never reset in this class.
     */
    public boolean hasReportedSelection;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTeamMemberSortEvent(TeamMemberSortEvent event) {
        // Nothing happens unless the filter or the sort code differs from the values stored by the
        // last sortPlayers call.
        if (this.filterValue != event.filter || this.sortBy != event.sortBy) {
            // Re-sorts the shared lists here first, then asks each page to apply the same filter
            // and sort.
            sortPlayers(event.filter, event.sortBy);

            wkMemberFragment.applySort(event.filter, event.sortBy);
            batMemberFragment.applySort(event.filter, event.sortBy);
            allMemberFragment.applySort(event.filter, event.sortBy);
            bowlMemberFragment.applySort(event.filter, event.sortBy);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Maps sort codes in pairs: 0 and 1 sort by name, 2 and 3 by credits, 4 and 5 by points. The
     * even code passes true to the comparator and the odd code passes false. For example, code 3
     * sorts all four lists with CreditComparator(false). Any other code is stored but leaves the
     * order unchanged, and the filter is only stored.
     */
    private void sortPlayers(int filter, int sortBy) {
        this.sortBy = sortBy;
        this.filterValue = filter;
        switch (sortBy) {
            case 5:
                Collections.sort(wkPlayers, new PointsComparator(false));
                Collections.sort(batPlayers, new PointsComparator(false));
                Collections.sort(allRounderPlayers, new PointsComparator(false));
                Collections.sort(bowlPlayers, new PointsComparator(false));
                break;

            case 4:
                Collections.sort(wkPlayers, new PointsComparator(true));
                Collections.sort(batPlayers, new PointsComparator(true));
                Collections.sort(allRounderPlayers, new PointsComparator(true));
                Collections.sort(bowlPlayers, new PointsComparator(true));
                break;

            case 3:
                Collections.sort(wkPlayers, new CreditComparator(false));
                Collections.sort(batPlayers, new CreditComparator(false));
                Collections.sort(allRounderPlayers, new CreditComparator(false));
                Collections.sort(bowlPlayers, new CreditComparator(false));
                break;

            case 2:
                Collections.sort(wkPlayers, new CreditComparator(true));
                Collections.sort(batPlayers, new CreditComparator(true));
                Collections.sort(allRounderPlayers, new CreditComparator(true));
                Collections.sort(bowlPlayers, new CreditComparator(true));
                break;

            case 1:
                Collections.sort(wkPlayers, new NameComparator(false));
                Collections.sort(batPlayers, new NameComparator(false));
                Collections.sort(allRounderPlayers, new NameComparator(false));
                Collections.sort(bowlPlayers, new NameComparator(false));
                break;

            case 0:
                Collections.sort(wkPlayers, new NameComparator(true));
                Collections.sort(batPlayers, new NameComparator(true));
                Collections.sort(allRounderPlayers, new NameComparator(true));
                Collections.sort(bowlPlayers, new NameComparator(true));
                break;

            default:
                break;
        }
    }

    private void loadMatchTeams() {
        // Counters start from zero for each load, whatever was picked before.
        resetCounts();
        if (changeBean != null) {
            matchId = changeBean.matchId;
        }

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
            public void onSuccess(MatchTeam matchTeam) {

                // The team names must be set before markLeftTeamPlayers, which receives
                // leftTeamName to mark players. With fewer than two teams, the names keep their
                // earlier values.
                if (matchTeam != null) {
                    if (matchTeam.getTeams() != null && matchTeam.getTeams().size() > 1) {
                        leftTeamIcon = matchTeam.getTeams().get(0).getIcon();
                        leftTeamName = matchTeam.getTeams().get(0).getName();
                        rightTeamIcon = matchTeam.getTeams().get(1).getIcon();
                        rightTeamName = matchTeam.getTeams().get(1).getName();

                        // The response's lists are cleared after their values are copied into this
                        // fragment's fields.
                        matchTeam.getTeams().clear();
                        matchTeam.setTeams(null);
                    }

                    if (matchTeam.getPlayers() != null) {
                        allPlayers.clear();

                        allPlayers.addAll(DreamTeamUtils.markLeftTeamPlayers(leftTeamName, matchTeam.getPlayers()));

                        categorizePlayers();
                        // Applies the current sort to the freshly loaded lists so they match what
                        // the pages already show.
                        sortPlayers(filterValue, sortBy);

                        // The filled role lists are handed to the pages 200 ms later rather than
                        // at once.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refreshMemberFragments();
                            }
                        }, 200);
                        matchTeam.setPlayers(null);
                    }

                    // Runs whenever a response object arrives, even if it has no players.
                    refreshUi();
                }
            }
        });
    }

    /**
     * Rebuilds every visible count from the counter fields alone. The tab texts assume the four
     * tabs created in setupTabs exist at indices 0 to 3.
     */
    private void refreshUi() {
        updateProgressBar();
        updateContinueButton();
        updateDeleteButton();
        updateTeamHeaders();
        tvSelectedCount.setText(String.valueOf(this.selectedCount));
        tvLeftTeamCount.setText(String.valueOf(this.leftTeamCount));
        tvRightTeamCount.setText(String.valueOf(this.rightTeamCount));
        tvCreditsLeft.setText(String.valueOf(CurrencyFormatter.format(this.creditsLeft)));
        mTlTab.getTabAt(0).setText(tabWk + " (" + wkCount + ")");
        mTlTab.getTabAt(1).setText(tabBat + " (" + batCount + ")");
        mTlTab.getTabAt(2).setText(tabAr + " (" + arCount + ")");
        mTlTab.getTabAt(3).setText(tabBowl + " (" + bowlCount + ")");
    }

    private void updateContinueButton() {
        // Requires exactly Constants.teamSize picks, so both too few and too many disable it.
        btnContinue.setEnabled(selectedCount == Constants.teamSize);
        // The continue guide appears the first time a full team is reached while its shown flag is
        // unset.
        if (selectedCount == Constants.teamSize && !VisitorGuide.getInstance().isContinueGuideShown()){
            VisitorGuide.getInstance().showContinueGuide(getActivity(), btnContinue);
        }
    }

    private void updateDeleteButton() {
        ibDelete.setEnabled(selectedCount > 0);
    }

    /**
     * Only counts 0 to 11 have an image; any other count leaves the previous image in place.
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

    private void updateTeamHeaders() {
        // Names are shown upper-cased. A null or empty name leaves the previous text.
        if (!TextUtils.isEmpty(leftTeamName)) {
            tvLeftTeamName.setText(leftTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(rightTeamName)) {
            tvRightTeamName.setText(rightTeamName.toUpperCase());
        }

        if (!TextUtils.isEmpty(leftTeamIcon)) {
            ImageLoader.loadUrlWithCallback(getActivity(), leftTeamIcon, ivLeftTeamIc);
        }
        if (!TextUtils.isEmpty(rightTeamIcon)) {
            ImageLoader.loadUrlWithCallback(getActivity(), rightTeamIcon, ivRightTeamIc);
        }
    }

    /**
     * Resets only the counters. The picked list and the pages' selections must be cleared
     * separately, as onConfirm does.
     */
    private void resetCounts(){
        selectedCount = 0;
        leftTeamCount = 0;
        rightTeamCount = 0;
        creditsLeft = Constants.DEFAULT_PERCENT;
        wkCount = 0;
        batCount = 0;
        arCount = 0;
        bowlCount = 0;
    }

    /**
     * The role tags passed here match the type strings that categorizePlayers routes on, and each
     * page gets the same matchId and teamKey.
     */
    private void refreshMemberFragments(){
        wkMemberFragment.setTeamId(matchId);
        wkMemberFragment.setSourceTag(teamKey);
        wkMemberFragment.setTeamData("WK", leftTeamName, rightTeamName, wkPlayers);

        batMemberFragment.setTeamId(matchId);
        batMemberFragment.setSourceTag(teamKey);
        batMemberFragment.setTeamData("BAT", leftTeamName, rightTeamName, batPlayers);

        allMemberFragment.setTeamId(matchId);
        allMemberFragment.setSourceTag(teamKey);
        allMemberFragment.setTeamData("ALL", leftTeamName, rightTeamName, allRounderPlayers);

        bowlMemberFragment.setTeamId(matchId);
        bowlMemberFragment.setSourceTag(teamKey);
        bowlMemberFragment.setTeamData("BOWL", leftTeamName, rightTeamName, bowlPlayers);
    }
    /**
     * Pages are built around the role lists while they are still empty. Later loads refill those
     * same list objects, and refreshMemberFragments passes them again.
     */
    private void setupViewPager() {
        tabTitles.clear();
        fragments.clear();
        tabTitles.add(tabWk + " (" + wkCount + ")");
        tabTitles.add(tabBat + " (" + batCount + ")");
        tabTitles.add(tabAr + " (" + arCount + ")");
        tabTitles.add(tabBowl + " (" + bowlCount + ")");

        wkMemberFragment = new TeamMemberFragment();
        wkMemberFragment.setTeamData("WK", leftTeamName, rightTeamName, wkPlayers);

        batMemberFragment = new TeamMemberFragment();
        batMemberFragment.setTeamData("BAT", leftTeamName, rightTeamName, batPlayers);

        allMemberFragment = new TeamMemberFragment();
        allMemberFragment.setTeamData("ALL", leftTeamName, rightTeamName, allRounderPlayers);

        bowlMemberFragment = new TeamMemberFragment();
        bowlMemberFragment.setTeamData("BOWL", leftTeamName, rightTeamName, bowlPlayers);

        fragments.add(wkMemberFragment);
        fragments.add(batMemberFragment);
        fragments.add(allMemberFragment);
        fragments.add(bowlMemberFragment);

        pagerAdapter = new TabFragmentTitleAdapter(getChildFragmentManager(), fragments, tabTitles);

        mVp.setAdapter(pagerAdapter);

        // With four pages the limit is 3, so every page stays retained once created, not only the
        // visible one and its neighbours.
        mVp.setOffscreenPageLimit(fragments.size() - 1);
    }

    private void setupTabs() {
        mTlTab.addTab(mTlTab.newTab().setText(tabWk + " (" + wkCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBat + " (" + batCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabAr + " (" + arCount + ")"));
        mTlTab.addTab(mTlTab.newTab().setText(tabBowl + " (" + bowlCount + ")"));

        mTlTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tabPosition = mTlTab.getSelectedTabPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Links the tabs to the pager so selecting a tab changes the page and swiping changes the
        // tab.
        mTlTab.setupWithViewPager(mVp);
    }

    /**
     * Routes each player by its type string into exactly one role list. Players with any other
     * type appear in no tab. Types must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    private void categorizePlayers() {
        wkPlayers.clear();
        batPlayers.clear();
        allRounderPlayers.clear();
        bowlPlayers.clear();
        for (TeamInfoPlayer player : allPlayers) {
            String type = player.getType();
            switch (type) {
                case "WK":
                    wkPlayers.add(player);
                    break;

                case "BAT":
                    batPlayers.add(player);
                    break;

                case "ALL":
                    allRounderPlayers.add(player);
                    break;

                case "BOWL":
                    bowlPlayers.add(player);
                    break;

                default:
                    break;
            }
        }
    }

    private void showDeleteConfirm() {
        // Confirming does not clear the team here. It posts VisitorFragmentChangeEvent(false, 0)
        // and leaves the response to whoever receives it.
        AlertDialogHelper.getInstance().createAlert(getActivity(), delet_team_title, delet_team_content, dialog_btn_cancel, dialog_btn_delete, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new VisitorFragmentChangeEvent(false, 0));
            }
        });
    }

    /**
     * Expects the player's checked flag to already hold its new state. On uncheck, the total and
     * per-side counts never go below 0, while credits and role counts change without that limit.
     * For example, unchecking a right-side WK worth 9 credits with 5 picked gives 4 picked,
     * creditsLeft up by 9, and rightTeamCount and wkCount each down by 1.
     */
    private void onPlayerChecked(TeamInfoPlayer bean) {
        if (!bean.isChecked()) {
            if (selectedCount > 0) {
                selectedCount--;
            }
            creditsLeft += bean.getCredits();
            if (bean.isLeftTeam()) {
                if (leftTeamCount > 0) {
                    leftTeamCount--;
                }
            } else {
                if (rightTeamCount > 0) {
                    rightTeamCount--;
                }
            }
        } else {
            selectedCount++;
            creditsLeft -= bean.getCredits();
            if (bean.isLeftTeam()) {
                leftTeamCount++;
            } else {
                rightTeamCount++;
            }
        }

        switch (bean.getType()) {
            case "WK":
                if (bean.isChecked()) {
                    wkCount++;
                } else {
                    wkCount--;
                }
                break;

            case "BAT":
                if (bean.isChecked()) {
                    batCount++;
                } else {
                    batCount--;
                }
                break;

            case "ALL":
                if (bean.isChecked()) {
                    arCount++;
                } else {
                    arCount--;
                }
                break;

            case "BOWL":
                if (bean.isChecked()) {
                    bowlCount++;
                } else {
                    bowlCount--;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Read by loadMatchTeams for matchId, so it must be set before initData for that to apply;
     * onClick fills it with the team names and picks.
     */
    public VisitorFragmentChangeEvent.Bean changeBean;

    public void setChangeBean(VisitorFragmentChangeEvent.Bean changeBean) {
        this.changeBean = changeBean;
    }
}
