/*
 * Runs a multi-step guest flow on top of a home fragment and ends it by joining a contest. Forward
 * VisitorFragmentChangeEvents push pages onto `fragments` and `titles`, two lists kept in step,
 * with the last entry on screen. Back presses, back events and the start-time countdown pop pages
 * off again, and `updateStepIndicator` redraws the three-step progress bar after each change.
 * Joining goes `checkContest`, then `joinOrRecharge`, then either a balance screen with a saved
 * recharge cache or a confirm dialog that calls `joinContest`. When the activity starts again,
 * `onStart` calls `loadBalance`, which picks up that cache and retries the join.
 */
package com.alrara.mydream11.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.CheckContest;
import com.alrara.mydream11.bean.ContestBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LowBalanceBean;
import com.alrara.mydream11.bean.RechargeCachBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.DeadlinePassEvent;
import com.alrara.mydream11.event.InviteContestSuccess;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.ServerUpdateEvent;
import com.alrara.mydream11.event.VisitorFragmentChangeEvent;
import com.alrara.mydream11.fragment.AllContestsFragment;
import com.alrara.mydream11.fragment.ContestsDetailFragmentNew;
import com.alrara.mydream11.fragment.ContestsFragment;
import com.alrara.mydream11.fragment.VisitorChooseCaptainFragment;
import com.alrara.mydream11.fragment.VisitorCreateTeamFragment;
import com.alrara.mydream11.fragment.VisitorHomeFragment;
import com.alrara.mydream11.fragment.VisitorReadyJoinFragment;

import api.ResponseObserver;
import api.profile.HttpHelper;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.cache.ActivityStack;
import app.cache.AppUpdater;
import app.config.AppSettings;
import app.dialog.DeadlineDialog;
import app.dialog.JoinConfirmDialog;
import app.util2.ActivityTracker;
import app.util2.DateTimeUtils;
import app.util2.DialogHelper;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.SharedPrefs;
import app.util2.SnackbarUtils;
import app.common.core.util2.ContestUtils;
import app.util2.UserSession;
import app.util2.VisitorGuide;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for bus events from its own pages and keeps the balance and bonus figures from the last
 * contest check in plain fields, for the join methods to read.
 */
public class VisitorPlayerActivity extends BaseStatusBarActivity implements View.OnClickListener {

    public static final String simpleName = VisitorPlayerActivity.class.getSimpleName();

    @BindString(R.string.title_log_in)
    public String title_log_in;
    @BindString(R.string.title_register)
    public String title_register;
    @BindString(R.string.title_contest)
    public String title_contest;
    @BindString(R.string.title_contests)
    public String title_contests;

    /**
     * Two connector lines and three circles make up the step indicator, whose images are chosen
     * only in updateStepIndicator.
     */
    @BindView(R.id.view_line_one)
    public View view_line_one;
    @BindView(R.id.view_line_two)
    public View view_line_two;
    @BindView(R.id.iv_circle_one)
    public ImageView iv_circle_one;
    @BindView(R.id.iv_circle_two)
    public ImageView iv_circle_two;
    @BindView(R.id.iv_circle_three)
    public ImageView iv_circle_three;
    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(R.id.iv_logo)
    public ImageView iv_logo;
    @BindView(R.id.tv_title)
    public TextView tv_title;

    public FragmentManager fragmentManager;
    public VisitorHomeFragment homeFragment;
    /**
     * Pages stacked above homeFragment, with the newest last; titles holds each page's title at
     * the same index, and both lists are always added to and removed from together.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Position of the last forward event, set back to -1 by every back move and reset, so a
     * repeated forward event for the same position is ignored until the user moves back.
     */
    public int currentPosition = -1;
    /**
     * Match start in epoch seconds, compared against System.currentTimeMillis() / 1000 by
     * countdownTask.
     */
    public long startTime;

    /**
     * Pops every stacked page in one transaction and shows the home page again; with an empty
     * stack only the indicator is redrawn, and currentPosition is cleared either way.
     */
    private void resetToHome() {
        currentPosition = -1;
        if (fragments.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            for (int i = fragments.size() - 1; i >= 0; i--) {
                transaction.remove(fragments.get(i));
            }
            transaction.show(homeFragment);
            transaction.commitAllowingStateLoss();
            tv_title.setText(title_log_in);
            fragments.clear();
            titles.clear();
            tv_title.setVisibility(View.GONE);
            iv_logo.setVisibility(View.VISIBLE);
        }
        updateStepIndicator();
    }

    /**
     * Chooses the step images from the top page only. For example, CreateTeam or ChooseCaptain on
     * top gives step two "doing", ReadyJoin gives steps one and two done, any other page (contest
     * lists or detail) marks all lines done and step three "doing", and an empty stack shows only
     * step one done.
     */
    private void updateStepIndicator() {
        if (fragments.size() == 0) {
            view_line_one.setBackgroundResource(R.mipmap.ic_visitor_line_todo);
            view_line_two.setBackgroundResource(R.mipmap.ic_visitor_line_todo);
            iv_circle_one.setBackgroundResource(R.mipmap.ic_visitor_circle_done);
            iv_circle_two.setBackgroundResource(R.mipmap.ic_visitor_circle_todo);
            iv_circle_three.setBackgroundResource(R.mipmap.ic_visitor_circle_todo);
        } else {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof VisitorCreateTeamFragment || fragment instanceof VisitorChooseCaptainFragment) {
                view_line_one.setBackgroundResource(R.mipmap.ic_visitor_line_done);
                view_line_two.setBackgroundResource(R.mipmap.ic_visitor_line_todo);
                iv_circle_one.setBackgroundResource(R.mipmap.ic_visitor_circle_done);
                iv_circle_two.setBackgroundResource(R.mipmap.ic_visitor_circle_doing);
                iv_circle_three.setBackgroundResource(R.mipmap.ic_visitor_circle_todo);
            } else if (fragment instanceof VisitorReadyJoinFragment) {
                view_line_one.setBackgroundResource(R.mipmap.ic_visitor_line_done);
                view_line_two.setBackgroundResource(R.mipmap.ic_visitor_line_todo);
                iv_circle_one.setBackgroundResource(R.mipmap.ic_visitor_circle_done);
                iv_circle_two.setBackgroundResource(R.mipmap.ic_visitor_circle_done);
                iv_circle_three.setBackgroundResource(R.mipmap.ic_visitor_circle_todo);
            } else {
                view_line_one.setBackgroundResource(R.mipmap.ic_visitor_line_done);
                view_line_two.setBackgroundResource(R.mipmap.ic_visitor_line_done);
                iv_circle_one.setBackgroundResource(R.mipmap.ic_visitor_circle_done);
                iv_circle_two.setBackgroundResource(R.mipmap.ic_visitor_circle_done);
                iv_circle_three.setBackgroundResource(R.mipmap.ic_visitor_circle_doing);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_player;
    }
    
    /**
     * The isRegistered check keeps a second initData call from registering twice, which EventBus
     * rejects with an exception; the dialog is built here so joinWithBalanceCheck can always use
     * it.
     */
    @Override
    public void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        joinContestDialog = new JoinConfirmDialog(this);
        showHomeFragment();
        iv_back.setOnClickListener(this);

    }

    /**
     * Only does work while a recharge cache exists, which joinOrRecharge saves just before opening
     * the balance screen. It reloads the balance as deposited plus winnings and retries the join;
     * bonus, leftBonus and canUseBonus keep the values from the last checkContest.
     */
    private void loadBalance() {
        if (UserSession.getRechargeCache() != null) {
            ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(true) {
                @Override
                public void onSuccess(BalanceBean balanceBean) {
                    if (balanceBean != null) {
                        balance = balanceBean.getDeposited() + balanceBean.getWinnings();
                        RechargeCachBean rechargeCache = UserSession.getRechargeCache();
                        joinWithBalanceCheck(rechargeCache.getTeamIds(), rechargeCache.getBean());
                    }
                    // The cache is cleared after any successful reply, even a null one, so the
                    // retry happens at most once per recharge.
                    UserSession.clearRechargeCache();
                }
            });
        }
    }

    /**
     * removeRestoredPages runs inside the same transaction, so its changes and the new home page
     * are committed together.
     */
    private void showHomeFragment() {
        homeFragment = new VisitorHomeFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        removeRestoredPages(transaction);
        transaction.add(R.id.fl_content, homeFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * On confirm, the guides are closed and the saved team is dropped before the stack is popped
     * and the home page is reset.
     */
    private void resetSession() {
        DialogHelper.showPopupDialogWithListener(this, new DeadlineDialog.DeadlineCallback() {
            @Override
            public void onConfirm() {
                VisitorGuide.getInstance().dismissSequence();
                VisitorGuide.getInstance().dismissCurrentGuide();
                UserSession.clearVisitorTeam();
                resetToHome();
                homeFragment.reset();
            }
        });
        // The countdown stops at once, before the user answers, so the timer does not call
        // resetSession again while the popup is open.
        cancelCountdown();
    }

    /**
     * The timer, keyed by this class, runs only while at least one page is stacked. An empty stack
     * stops it.
     */
    private void scheduleCountdown() {
        if (fragments.size() > 0) {
            ActivityTracker.startTimer(VisitorPlayerActivity.class, countdownTask);
        } else {
            cancelCountdown();
        }
    }

    private void cancelCountdown() {
        ActivityTracker.stopTimer(VisitorPlayerActivity.class);
    }
    
    // Resets the visitor flow once the match has started, otherwise refreshes the time-left title.
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Positions 5 and 6 do not set startTime, so the value from the last earlier step
            // stays in force there.
            if (startTime <= System.currentTimeMillis() / 1000L) {
                resetSession();
            } else {
                // Only the three team-building pages show a time-left title; the contest pages
                // keep the fixed titles set when they were pushed.
                if (fragments.size() > 0 && tv_title != null) {
                    Fragment fragment = fragments.get(fragments.size() - 1);
                    if (fragment instanceof VisitorCreateTeamFragment ||
                            fragment instanceof VisitorChooseCaptainFragment ||
                            fragment instanceof VisitorReadyJoinFragment) {
                        tv_title.setText(DateTimeUtils.formatTimeLeftDays(startTime));
                    }
                }
            }
        }
    };

    /**
     * Checks run in order: an open guide takes the press first, then a CreateTeam page may handle
     * it itself. ReadyJoin or a contest list on top clears the whole stack, and any other page
     * pops one level.
     */
    @Override
    public void onBackPressed() {
        if (VisitorGuide.getInstance().dismissCurrentGuide()) {
            return;
        }
        if (fragments.size() > 0) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment instanceof VisitorCreateTeamFragment && ((VisitorCreateTeamFragment)fragment).handleBackPressed()) {
                return;
            }
            if ((fragment instanceof VisitorReadyJoinFragment) ||
                    (fragment instanceof ContestsFragment)) {
                resetToHome();
            } else {
                switchFragment(false, 0);
            }
        } else {
            // With no pages stacked, the activity closes the normal way and the saved team is
            // cleared. If the sp_new_user flag is set, every activity on the stack is finished
            // too.
            super.onBackPressed();
            UserSession.clearVisitorTeam();
            if ((Boolean) SharedPrefs.getValue("sp_new_user", false)) {
                ActivityStack.getInstance().finishAll();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The keyboard is hidden first, so it does not stay on screen over the page shown
                // after the back move.
                KeyboardUtils.hideKeyboardFromFocus(this);
                onBackPressed();
                break;
        }
    }

    /**
     * Visitor过期重置
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeadlinePassEvent(DeadlinePassEvent event) {
        resetSession();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register in initData; fragments is emptied and
        // homeFragment dropped so no page references outlive the activity.
        EventBus.getDefault().unregister(this);
        VisitorGuide.getInstance().releaseActivity(this);
        AppUpdater.getInstance().release();
        fragments.clear();
        homeFragment = null;
    }

    /**
     * 登录成功结束VisitPlayerActivity
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    /**
     * Finishes every tracked activity and starts the app's launch intent again with CLEAR_TOP.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerUpdateEvent(ServerUpdateEvent event) {
        ActivityStack.getInstance().finishAll();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * onStop cancels the countdown, so it is rescheduled on every start. loadBalance here is how a
     * join resumes after the user comes back from the balance screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        scheduleCountdown();
        AppUpdater.getInstance().checkUpdate(this);
        loadBalance();
    }

    @Override
    public void onStop() {
        super.onStop();
        cancelCountdown();
    }

    /**
     * 页面进入事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVisitorFragmentChangeEvent(VisitorFragmentChangeEvent event) {
        // currentPosition is updated before the page is built, so it changes even when no page is
        // pushed because the event carries the wrong data.
        if (event.forward) {
            if (currentPosition == event.position) {
                return;
            }
            currentPosition = event.position;
            Fragment fragment = null;
            String title = "";
            // Positions 1 to 4 need a Bean in event.data and take startTime from it. For example,
            // position 1 with a Bean pushes a CreateTeam page titled with the time left until that
            // start.
            if (event.position == 1 && event.data instanceof VisitorFragmentChangeEvent.Bean) {
                VisitorCreateTeamFragment createTeamFragment = new VisitorCreateTeamFragment();
                createTeamFragment.setChangeBean((VisitorFragmentChangeEvent.Bean) event.data);
                title = DateTimeUtils.formatTimeLeftDays(((VisitorFragmentChangeEvent.Bean) event.data).startTime);
                startTime = ((VisitorFragmentChangeEvent.Bean) event.data).startTime;
                fragment = createTeamFragment;
            } else if (event.position == 2 && event.data instanceof VisitorFragmentChangeEvent.Bean) {
                VisitorChooseCaptainFragment chooseCaptainFragment = new VisitorChooseCaptainFragment();
                chooseCaptainFragment.setMatchInfo((VisitorFragmentChangeEvent.Bean) event.data);
                title = DateTimeUtils.formatTimeLeftDays(((VisitorFragmentChangeEvent.Bean) event.data).startTime);
                startTime = ((VisitorFragmentChangeEvent.Bean) event.data).startTime;
                fragment = chooseCaptainFragment;
            } else if (event.position == 3 && event.data instanceof VisitorFragmentChangeEvent.Bean) {
                VisitorReadyJoinFragment readyJoinFragment = new VisitorReadyJoinFragment();
                readyJoinFragment.saveMatchInfo((VisitorFragmentChangeEvent.Bean) event.data);
                title = DateTimeUtils.formatTimeLeftDays(((VisitorFragmentChangeEvent.Bean) event.data).startTime);
                startTime = ((VisitorFragmentChangeEvent.Bean) event.data).startTime;
                fragment = readyJoinFragment;
            } else if (event.position == 4 && event.data instanceof VisitorFragmentChangeEvent.Bean) {
                ContestsFragment contestsFragment = new ContestsFragment();
                contestsFragment.setVisitorBean((VisitorFragmentChangeEvent.Bean) event.data);
                title = title_contests;
                startTime = ((VisitorFragmentChangeEvent.Bean) event.data).startTime;
                fragment = contestsFragment;
            } else if (event.position == 5) {
                if (UserSession.getVisitorTeam() != null) {
                    ContestsDetailFragmentNew fragment1 = new ContestsDetailFragmentNew();
                    fragment1.setContestIdAndMode(UserSession.getVisitorTeam().getContestId(), UserSession.getVisitorTeam().getContestType());
                    title = title_contest;
                    fragment = fragment1;
                }
            } else if (event.position == 6) {
                if (UserSession.getVisitorTeam() != null) {
                    AllContestsFragment fragment1 = new AllContestsFragment();
                    // allType 0 preselects the saved contest type, 1 applies the saved filters and
                    // 2 applies the saved sort; any other value leaves the list unconfigured.
                    switch (event.allType) {
                        case 0:
                            ContestBean bean = new ContestBean();
                            bean.setType(UserSession.getVisitorTeam().getContestType());
                            bean.setTypeName(UserSession.getVisitorTeam().getCotestTypeName());
                            fragment1.selectContestType(null, 0, bean);
                            break;
                        case 1:
                            fragment1.setFilters(UserSession.getVisitorTeam().getFilterBeans(), 0);
                            break;
                        case 2:
                            fragment1.setFilters(null, UserSession.getVisitorTeam().getSortBy());
                            break;
                    }
                    title = title_contests;
                    fragment = fragment1;
                }
            }
            if (fragment != null) {
                // The page is added to both lists before switchFragment, because switchFragment
                // reads the top of the list to decide what to add and what to hide.
                fragments.add(fragment);
                titles.add(title);
                switchFragment(true, event.position);
            }
        } else {
            // On a back event the position is passed along, but switchFragment's back branch does
            // not use it and always pops one page.
            currentPosition = -1;
            switchFragment(false, event.position);
        }
        // Called after every event, so the timer starts with the first pushed page and stops once
        // the stack is empty again.
        scheduleCountdown();
    }

    private void switchFragment(boolean forward, int position) {
        if (forward) {
            // The page to hide is the second from the top, or the home page when only one is
            // stacked. For example, with a size of 1 the index is -1 and home is hidden; with a
            // size of 3 the page at index 1 is hidden.
            int index = fragments.size() > 1 ? fragments.size() - 2 : -1;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, fragments.get(fragments.size() - 1))
                    .hide(index >= 0 ? fragments.get(index) : homeFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(titles.get(titles.size() - 1));
            tv_title.setVisibility(View.VISIBLE);
            iv_logo.setVisibility(View.GONE);
        } else {
            currentPosition = -1;
            if (fragments.size() > 0) {
                // Chosen before removal: with three pages, prevIndex is 1 and page 1 is shown;
                // with one page, home is shown.
                int prevIndex = fragments.size() > 1 ? fragments.size() - 2 : -1;
                Fragment fragment = prevIndex >= 0 ? fragments.get(prevIndex) : homeFragment;
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                        .remove(fragments.get(fragments.size() - 1))
                        .show(fragment)
                        .commitAllowingStateLoss();
                // An empty title is used when going back to home or when the two lists have
                // drifted apart in size. It must be read before the removal below, since prevIndex
                // refers to the longer list.
                tv_title.setText(titles.size() == fragments.size() && prevIndex >= 0 ? titles.get(prevIndex) : "");
                fragments.remove(fragments.size() - 1);
                titles.remove(titles.size() - 1);
                if (fragments.size() == 0) {
                    tv_title.setVisibility(View.GONE);
                    iv_logo.setVisibility(View.VISIBLE);
                } else {
                    tv_title.setVisibility(View.VISIBLE);
                    iv_logo.setVisibility(View.GONE);
                }
            }
        }
        updateStepIndicator();
    }

    /**
     * Set by checkContest and read by the join methods; balance is also refreshed by loadBalance.
     */
    public ContestBean pendingContest;
    public int contestType;
    public double balance;
    public double bonus;
    public double leftBonus;
    public JoinConfirmDialog joinContestDialog;
    public boolean canUseBonus;
    public int bonusPercent;
    public double entryFee;

    public long getContestId() {
        return contestId;
    }

    /**
     * Set from outside and passed as the first id to both the server check and the join, and
     * carried in InviteContestSuccess.
     */
    public long contestId;

    public void setContestId(long contestId) {
        this.contestId = contestId;
    }

    /**
     * Remembers the contest and asks the server about it. The reply's balance, bonus and team list
     * decide whether to warn, join or send the user to recharge; a null bean does nothing.
     */
    public void checkContest(final ContestBean bean) {
        if (bean != null) {
            contestType = bean.getType();
            pendingContest = bean;
            HttpHelper.checkContest(getContestId(), bean.getContestId(), new ResponseObserver<CheckContest>() {
                @Override
                public void onErrorCode(long errorCode) {
                    super.onErrorCode(errorCode);
                    UserSession.clearVisitorTeam();
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(CheckContest result) {
                    if (result != null) {
                        balance = result.getBalance();
                        bonus = result.getBonus();
                        // entryFee is read later by joinContest to pick the free-join or paid-join
                        // event.
                        entryFee = bean.getEntry();
                        canUseBonus = result.isCanUseBonus();
                        leftBonus = result.getLeftUseBonus();
                        bonusPercent = result.getBonusPer();
                        // An empty or null team list ends the check without any message.
                        if (result.getTeams() != null && result.getTeams().size() > 0) {
                            List<Team> teams = result.getTeams();
                            AppSettings appSettings = null;
                            if (ContestUtils.countTeams(teams) == 0 && teams.size() >= appSettings.getMaxTeamNum()) {
                                SnackbarUtils.showShortAlert(VisitorPlayerActivity.this, getString(R.string.warin_teams_not_more, appSettings.getMaxTeamNum()));
                                return;
                            }
                            // Teams flagged by hasJoinedTeam block the join with a limit-of-one
                            // alert, unless the contest's isM() is true.
                            if (ContestUtils.hasJoinedTeam(teams) && !bean.isM()) {
                                SnackbarUtils.showShortAlert(VisitorPlayerActivity.this, getString(R.string.warin_teams_not_more, 1));
                                return;
                            }
                            // Only reached when no warning fired; the ids of the returned teams
                            // are what gets joined.
                            joinOrRecharge(ContestUtils.teamIdsOf(teams), bean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Total cost is the entry times the team count, paid from balance plus the bonus bill. For
     * example, entry 25 with 3 teams costs 75; with a bonus of 10 per team and leftBonus 50, the
     * bill is min(50, 30) = 30, or 0 if the bonus cannot be used.
     */
    public void joinOrRecharge(final long[] teamIds, final ContestBean contestBean) {
        if (teamIds != null && contestBean != null) {
            // The usable bonus is capped at the per-team bonus times the number of teams
            double billB = leftBonus > bonus * teamIds.length ? bonus * teamIds.length : leftBonus;
            if (!canUseBonus) {
                billB = 0;
            }
            // When funds fall short, the teams and contest are saved as a recharge cache before
            // the balance screen opens, so loadBalance can finish the join later.
            if (!ContestUtils.hasEnoughBalance(balance, billB, contestBean.getEntry() * teamIds.length)) {
                RechargeCachBean bean = new RechargeCachBean();
                bean.setBean(contestBean);
                bean.setTeamIds(teamIds);
                bean.setType(0);
                UserSession.setRechargeCache(bean);
                showLowBalance(balance, billB, contestBean.getEntry() * teamIds.length, canUseBonus, bonusPercent);
            } else {
                joinWithBalanceCheck(teamIds, contestBean);
            }
        }
    }

    /**
     * Recomputes the same bonus bill as joinOrRecharge and returns without a message if funds are
     * still short, which is what happens after a recharge that was not enough.
     */
    public void joinWithBalanceCheck(final long[] teamIds, final ContestBean contestBean) {
        if (teamIds != null && contestBean != null) {
            double billB = (leftBonus > bonus * teamIds.length ? bonus * teamIds.length : leftBonus);
            if (!canUseBonus) {
                billB = 0;
            }
            if (!ContestUtils.hasEnoughBalance(balance, billB, contestBean.getEntry() * teamIds.length)) {
                return;
            }
            // The listener is replaced on each call, so confirming joins only the latest teams and
            // contest.
            joinContestDialog.setListener(new JoinConfirmDialog.JoinConfirmListener() {
                @Override
                public void onConfirm() {
                    joinContest(teamIds, contestBean.getContestId());
                }
            });
            joinContestDialog.showWithPercent(balance, contestBean.getEntry() * teamIds.length, billB, canUseBonus, bonusPercent);
            // Pending state and the recharge cache are cleared as soon as the dialog shows. The
            // listener already holds teamIds and contestBean.
            pendingContest = null;
            UserSession.clearRechargeCache();
        }
    }

    /**
     * Only onSuccess is overridden here. It posts CreateContestEvent, reports a free or paid join
     * based on entryFee, clears the guest state and the new-user flag, announces
     * InviteContestSuccess and closes the activity.
     */
    private void joinContest(final long[] teamIds, final long chosenContestId) {
        HttpHelper.joinContest(getContestId(), chosenContestId, teamIds, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                EventBus.getDefault().post(new CreateContestEvent());
                if (entryFee == 0.00) {
                    UserApiCalls.reportDot(Dot.VISITOR_JOIN_FREE_SUCCESS.getValue(),
                            String.valueOf(chosenContestId), new ResponseObserver(false));
                } else {
                    UserApiCalls.reportDot(Dot.VISITOR_JOIN_PAY_SUCCESS.getValue(),
                            String.valueOf(chosenContestId), new ResponseObserver(false));
                }
                UserSession.clearVisitorTeam();
                SharedPrefs.remove("sp_new_user");
                EventBus.getDefault().post(new InviteContestSuccess(contestId, 0));
                finish();
            }
        });
    }

    /**
     * The bonus parameter is the bonus bill already worked out by the caller, not the bonus field.
     * The amounts and three fixed cash values go into a LowBalanceBean, which opens the balance
     * screen with mode 1.
     */
    public void showLowBalance(double balance, double bonus, double entry, boolean canUserBonus, int bonusPer) {
        LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(entry);
        bean.setBonus(bonus);
        bean.setAllBalance(balance);
        bean.setBonusPercent(bonusPer);
        bean.setCanUseBonus(canUserBonus);
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        Navigator.startMyBalanceActivityWithBean(VisitorPlayerActivity.this, 1, bean);
    }

}
