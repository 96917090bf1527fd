/*
 * Runs a screen for joining a contest reached by invite code. It shows a main fragment and, when
 * needed, slides a team-selection fragment over it. A join starts at onJoinClick, which checks the
 * contest on the server and fills the balance and bonus fields. dispatchJoin then either opens
 * team creation, joins directly with the listed teams, or shows the selection list.
 * tryJoinContest, joinWithBean and placeContest compare that balance with the entry fee. Each
 * either shows the confirm dialog or stores the request in UserSession and opens the balance
 * screen, and onStart resumes a stored request when the user comes back.
 */
package com.alrara.mydream11.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.alrara.mydream11.bean.PrivateContest;
import com.alrara.mydream11.bean.RechargeCachBean;
import com.alrara.mydream11.bean.Team;
import com.alrara.mydream11.bean.TeamList;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.InviteContestSuccess;
import com.alrara.mydream11.fragment.InviteCodeMainFragment;
import com.alrara.mydream11.fragment.InviteCodeSelectTeamsFragment;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.cache.TeamCache;
import app.config.AppSettings;
import app.dialog.JoinConfirmDialog;
import app.common.core.util2.ContestUtils;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InviteCodeActivity extends BaseStatusBarActivity implements View.OnClickListener {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindString(R.string.title_select_teams)
    public String titleSelectTeams;
    @BindString(R.string.title_invite_code)
    public String titleInviteCode;

    /**
     * Set in initFragments and used by switchFragment for every later page change.
     */
    public FragmentManager fragmentManager;
    public InviteCodeMainFragment mainFragment;
    /**
     * Non-null only while the selection page is shown or about to be; onBackPressed uses this to
     * decide between closing the page and leaving the screen.
     */
    public InviteCodeSelectTeamsFragment selectTeamsFragment;


    public String leftTeamImg;//左边队图标
    public String matchName;//比赛名字
    public String leftTeamName;//左边
    public String rightTeamName;//右边

    /**
     * Starts as the intent value and is overwritten by onJoinClick with the contest's match, which
     * joinContest and onDestroy then use.
     */
    public long matchId;//比赛id
    public long startTime;


    //加入比赛需要
    public long matchStartTime;//比赛开始
    public String rightTeamImg;//右边队图标
    public String inviteCode;//邀请码
    /**
     * One dialog is reused for every join; each path replaces its listener before showing it, so
     * only the latest teams and contest get joined on confirm.
     */
    public JoinConfirmDialog presenter;
    public double balance;
    public double bonus;
    public double entryFee;
    public int bonusPercent;
    public boolean canUseBonus;
    /**
     * Bonus limit from the server check, capped against bonus times team count before use.
     */
    public double usedBonus;
    /**
     * Holds the contest waiting for a newly created team; onCreateTeamEvent consumes it.
     */
    public PrivateContest pendingContest;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_code;
    }

    @Override
    public void initData() {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // onStart places a join for any recharge request it finds in the session, so an earlier
        // request is cleared here to keep it from firing on this screen.
        UserSession.clearRechargeCache();
        //获取比赛信息
        readIntentExtras();
        initFragments();
        ivBack.setOnClickListener(this);
    }

    private void readIntentExtras() {
        // Missing extras leave the longs at 0 and the strings null.
        matchStartTime = getIntent().getLongExtra("key_match_start_time", 0);
        matchName = getIntent().getStringExtra("key_match_name");
        leftTeamName = getIntent().getStringExtra("key_left_team_name");
        rightTeamName = getIntent().getStringExtra("key_right_team_name");
        leftTeamImg = getIntent().getStringExtra("key_left_team_img");
        rightTeamImg = getIntent().getStringExtra("key_right_team_img");
        matchId = getIntent().getLongExtra("key_match_id", 0);
        inviteCode = getIntent().getStringExtra("key_code");
    }

    private void initFragments() {
        presenter = new JoinConfirmDialog(this);
        mainFragment = new InviteCodeMainFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Runs on the same transaction before the main fragment is added, so both changes commit
        // together.
        removeRestoredPages(transaction);
        transaction.add(R.id.fl_content, mainFragment);
        // Allowing state loss lets the commit go through even after the activity's state was
        // saved, at the risk of the change being dropped on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first, so it does not stay open over the page that appears next.
        KeyboardUtils.hideKeyboardFromFocus(this);
        if (selectTeamsFragment != null) {
            // switchFragment(false) removes the selection page and nulls the field, so a second
            // back press leaves the screen.
            switchFragment(false);
        } else {
            super.onBackPressed();
        }
    }


    public void switchFragment(boolean showSelectTeams) {
        // Only slides in when the main page is still visible and a selection fragment was
        // prepared, so a repeated call does not add the page twice.
        if (showSelectTeams && !mainFragment.isHidden() && selectTeamsFragment != null) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out)
                    .add(R.id.fl_content, selectTeamsFragment)
                    .hide(mainFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(titleSelectTeams);
        } else if (mainFragment.isHidden() && selectTeamsFragment != null) {
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out)
                    .remove(selectTeamsFragment)
                    .show(mainFragment)
                    .commitAllowingStateLoss();
            tv_title.setText(titleInviteCode);
            // Clearing the reference marks the selection page as gone for onBackPressed and for
            // the next switch.
            selectTeamsFragment = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent event) {
        // A team id of 0 is ignored; otherwise the new team joins the contest saved by
        // dispatchJoin, and the contest is cleared so a later team event does not join it again.
        if (event.teamId != 0) {
            tryJoinContest(new long[]{event.teamId}, pendingContest);
            pendingContest = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //防止信息堆积,清除
        UserSession.clearRechargeCache();
        // Team caches are keyed by match id, so they are cleared for the match this screen last
        // used.
        TeamCache.clearOpInfo(matchId);
        TeamCache.clearTeamList(matchId);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A stored request means the user went to top up from the low-balance path; fresh balance
        // is fetched and the join retried.
        if (UserSession.getRechargeCache() != null) {
            ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(true) {
                @Override
                public void onSuccess(BalanceBean result) {
                    if (result != null) {
                        // Balance here is deposited plus winnings, e.g. 120 + 30 gives 150,
                        // replacing the value from the server check.
                        balance = result.getDeposited() + result.getWinnings();
                        RechargeCachBean cache = UserSession.getRechargeCache();
                        placeContest(cache.getTeamIds(), cache.getBean());
                        UserSession.clearRechargeCache();
                    }
                }
            });
        }
    }


    /**
     * 如果点击了代表可以加入比赛了 invite code就进来了
     */
    public void onJoinClick(PrivateContest contest) {
        if (contest != null) {
            // Contest type 0 reports the private-contest join event; any other type reports the
            // general entry event.
            if (contest.getContestType() == 0) {
                UserApiCalls.reportDot(Dot.JOIN_PRIVATE_CONTEST_BUTTON.getValue(),
                        String.valueOf(contest.getContestId()), new ResponseObserver<>(false));
            } else {
                UserApiCalls.reportDot(Dot.ENTRY_JOIN_BUTTON.getValue(),
                        String.valueOf(contest.getContestId()), new ResponseObserver<>(false));
            }
            // Stored before the server call so joinContest later uses this contest's match.
            setMatchId(contest.getMatchId());
            HttpHelper.checkContest(contest.getMatchId(), contest.getContestId(), new ResponseObserver<CheckContest>() {
                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(CheckContest result) {
                    if (result != null) {
                        balance = result.getBalance();
                        bonus = result.getBonus();
                        entryFee = contest.getEntry();
                        startTime = result.getStartTime();
                        canUseBonus = result.isCanUseBonus();
                        usedBonus = result.getLeftUseBonus();
                        bonusPercent = result.getBonusPer();
                        List<Team> teams = result.getTeams();
                        if (teams != null && teams.size() > 0) {
                            int res = ContestUtils.countTeams(teams);
                            // When the count is 0 but the user already holds the maximum number of
                            // teams, no new team can be made, so an alert shows and the join
                            // stops.
                            if (res == 0 && teams.size() >= AppSettings.getMaxTeamNum()) {
                                SnackbarUtils.showShortAlert(InviteCodeActivity.this, getString(R.string.warin_teams_not_more,
                                        AppSettings.getMaxTeamNum()));
                                return;
                            }
                            // A contest that is not isM takes one team, so having joined already
                            // stops the flow with a limit of 1.
                            if (ContestUtils.hasJoinedTeam(teams) && !contest.isM()) {//单个
                                SnackbarUtils.showShortAlert(InviteCodeActivity.this,
                                        getString(R.string.warin_teams_not_more, 1));
                                return;
                            }
                            TeamList teamList = TeamCache.getTeamList(contest.getMatchId());
                            //缓存TeamCache.saveTeamList赋值
                            if (teamList == null) {
                                teamList = new TeamList();
                                teamList.setTeams(result.getTeams());
                                TeamCache.saveTeamList(contest.getMatchId(), teamList);
                                TeamCache.resolveOpInfo(contest.getMatchId());
                            }
                            //根据球队数量处理
                            dispatchJoin(res, teams, contest);
                        } else {//还没有归属球队
                            dispatchJoin(0, null, contest);
                        }
                    }
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }
            });
        }
    }

    /**
     * 多球队选择
     *
     * @param res     0-》创建球队 1-》直接加入 其他-》选择多个球队
     * @param teams   查询到的球队
     * @param contest 要加入的比赛
     */
    private void dispatchJoin(int res, List<Team> teams, PrivateContest contest) {
        if (res == 0) {
            // Saved so onCreateTeamEvent can finish the join once the new team is created.
            pendingContest = contest;
            Navigator.startCreateTeamActivity(InviteCodeActivity.this, contest.getMatchId(), startTime);
        } else if (res == 1) {
            tryJoinContest(ContestUtils.teamIdsOf(teams), contest);
        } else {
            // A new selection fragment is made each time, set up with a ContestBean copied from
            // the contest, then slid in over the main page.
            selectTeamsFragment = new InviteCodeSelectTeamsFragment();
            ContestBean bean = new ContestBean();
            bean.setM(contest.isM());
            bean.setContestId(contest.getContestId());
            bean.setEntry(contest.getEntry());
            bean.setType(contest.getContestType());
            selectTeamsFragment.setup(teams, getLeftTeamName(), bean, contest.getMatchId());
            switchFragment(true);
        }
    }

    public void tryJoinContest(final long[] teamIds, final PrivateContest contest) {
        if (teamIds != null && teamIds.length > 0 && contest != null) {
            // Bonus used is the smaller of usedBonus and bonus times team count: with bonus 5, 3
            // teams and usedBonus 10, min(10, 15) gives 10. It is forced to 0 when bonus use is
            // off.
            double curBonus = usedBonus > bonus * teamIds.length ? bonus * teamIds.length : usedBonus;
            if (!canUseBonus) {
                curBonus = 0;
            }
            if (ContestUtils.hasEnoughBalance(balance, curBonus, entryFee * teamIds.length)) {
                presenter.setListener(new JoinConfirmDialog.JoinConfirmListener() {
                    @Override
                    public void onConfirm() {
                        joinContest(teamIds, contest);
                    }
                });
                // The dialog amount uses the contest's own entry times team count, while the check
                // above uses entryFee from the server step.
                presenter.showWithPercent(balance, contest.getEntry() * teamIds.length, curBonus, canUseBonus, bonusPercent);
            } else {
                // On a shortfall the join is stored with type 0 so onStart can replay it through
                // placeContest after the user tops up.
                RechargeCachBean rechargeCache = new RechargeCachBean();
                ContestBean bean = new ContestBean();
                bean.setContestId(contest.getContestId());
                bean.setEntry(contest.getEntry());
                bean.setType(contest.getContestType());
                rechargeCache.setBean(bean);
                rechargeCache.setTeamIds(teamIds);
                rechargeCache.setType(0);
                UserSession.setRechargeCache(rechargeCache);
                showLowBalance(balance, curBonus, entryFee * teamIds.length);
            }
        }
    }

    /**
     * Same as tryJoinContest but takes a ContestBean; when the balance suffices, placeContest
     * checks again and shows the dialog.
     */
    public void joinWithBean(final long[] teamIds, final ContestBean contestBean) {
        if (teamIds != null && teamIds.length > 0 && contestBean != null) {
            double curBonus = usedBonus > bonus * teamIds.length ? bonus * teamIds.length : usedBonus;
            if (!canUseBonus) {
                curBonus = 0;
            }
            if (ContestUtils.hasEnoughBalance(balance, curBonus, entryFee * teamIds.length)) {
                placeContest(teamIds, contestBean);
            } else {
                RechargeCachBean rechargeCache = new RechargeCachBean();
                rechargeCache.setBean(contestBean);
                rechargeCache.setTeamIds(teamIds);
                rechargeCache.setType(0);
                UserSession.setRechargeCache(rechargeCache);
                showLowBalance(balance, curBonus, entryFee * teamIds.length);
            }
        }
    }

    /**
     * 余额足够时弹出确认框加入比赛
     */
    private void placeContest(final long[] teamIds, final ContestBean contestBean) {
        if (teamIds != null && teamIds.length > 0 && contestBean != null) {
            double curBonus = usedBonus > bonus * teamIds.length ? bonus * teamIds.length : usedBonus;
            if (!canUseBonus) {
                curBonus = 0;
            }
            // Unlike the other two paths, the required amount comes from the bean's entry; if the
            // balance still falls short, nothing is shown or stored.
            if (ContestUtils.hasEnoughBalance(balance, curBonus, contestBean.getEntry() * teamIds.length)) {
                presenter.setListener(new JoinConfirmDialog.JoinConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //加入比赛需要PrivateContest，所以用ContestBean重新构造
                        PrivateContest contest = new PrivateContest();
                        contest.setContestType(contestBean.getType());
                        contest.setContestId(contestBean.getContestId());
                        joinContest(teamIds, contest);
                    }
                });
                presenter.showWithPercent(balance, contestBean.getEntry() * teamIds.length, curBonus, canUseBonus, bonusPercent);
                //防止堆积
                UserSession.clearRechargeCache();
            }
        }
    }

    public void showLowBalance(final double balance, final double curBonus, final double price) {
        LowBalanceBean bean = new LowBalanceBean();
        bean.setTotalPay(price);
        bean.setBonus(curBonus);
        bean.setAllBalance(balance);
        bean.setCanUseBonus(canUseBonus);
        bean.setBonusPercent(bonusPercent);
        // The three fixed values are passed to the balance screen along with the amounts, and the
        // screen is opened with mode 1.
        bean.setCash_1(500);
        bean.setCash_2(1000);
        bean.setCash_3(2000);
        Navigator.startMyBalanceActivityWithBean(this, 1, bean);
    }

    private void joinContest(long teamIds[], final PrivateContest contest) {
        // Uses the activity's match id rather than the contest's, so setMatchId in onJoinClick
        // must run first.
        HttpHelper.joinContest(getMatchId(), contest.getContestId(), teamIds, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                EventBus.getDefault().post(new CreateContestEvent());//当前的contest加入成功
                if (contest.getContestType() == 0) {
                    UserApiCalls.reportDot(Dot.JOIN_PRIVATE_CONTEST_SUCCESS.getValue(),
                            String.valueOf(contest.getContestId()), new ResponseObserver<>(false));
                } else {
                    UserApiCalls.reportDot(Dot.JOIN_CONTEST_SUCCESS.getValue(),
                            String.valueOf(contest.getContestId()), new ResponseObserver<>(false));
                }
                // The invite-success event is posted only when the screen was opened with a
                // non-empty code; the screen then closes.
                if (!TextUtils.isEmpty(inviteCode)) {
                    EventBus.getDefault().post(new InviteContestSuccess(matchId, 0));
                }
                finish();
            }
        });
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public long getMatchStartTime() {
        return matchStartTime;
    }

    public long getMatchId() {
        return matchId;
    }

    public String getLeftTeamImg() {
        return leftTeamImg;
    }

    public String getRightTeamImg() {
        return rightTeamImg;
    }


    public String getRightTeamName() {
        return rightTeamName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getLeftTeamName() {
        return leftTeamName;
    }

    public String getMatchName() {
        return matchName;
    }
}
