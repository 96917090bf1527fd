/*
 * Runs the contests screen for one match. It shows a base contest list with a stack of sub-pages
 * pushed above it, a match header with a countdown, and the flows that join a contest or create a
 * private winner contest. Sub-pages open and close through ContestsFragmentChangeEvent posts on
 * EventBus, which the activity turns into fragment transactions while keeping fragmentStack and
 * titleStack in step. A join starts in checkContestJoin or startWinnerFlow, whose server check
 * fills the balance and bonus fields before the team count picks team creation, team selection or
 * a direct join. When funds fall short, the pending teams are saved in UserSession and the
 * recharge screen opens; onStart reloads the balance and resumes that join.
 */
package com.alrara.mydream11.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.alrara.mydream11.bean.WinnerList;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;
import com.alrara.mydream11.event.CreateContestEvent;
import com.alrara.mydream11.event.CreateTeamEvent;
import com.alrara.mydream11.event.DeadlinePassEvent;
import com.alrara.mydream11.event.SelectTeamEvent;
import com.alrara.mydream11.fragment.AllContestsFragment;
import com.alrara.mydream11.fragment.ChooseWinnerFragment;
import com.alrara.mydream11.fragment.ContestsDetailFragmentNew;
import com.alrara.mydream11.fragment.ContestsNormalFragment;
import com.alrara.mydream11.fragment.CreateOwnContestFragment;
import com.alrara.mydream11.fragment.SelectTeamsFragment;
import com.alrara.mydream11.fragment.SwitchTeamsFragment;
import com.alrara.mydream11.widget.CashPopupView;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.ContestFragment;
import app.cache.TeamCache;
import app.config.AppSettings;
import app.dialog.JoinConfirmDialog;
import app.image.ImageLoader;
import app.util2.ActivityTracker;
import app.common.core.util2.ContestUtils;
import app.util2.DateTimeUtils;
import app.util2.DialogHelper;
import app.util2.Navigator;
import app.util2.SnackbarUtils;
import app.util2.UserSession;
import app.util2.WhatsAppUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers with EventBus in initData and unregisters in onDestroy; every subscriber here uses
 * ThreadMode.MAIN, so handlers may touch views and the fragment stack directly.
 */
public class ContestsActivity extends BaseStatusBarActivity implements View.OnClickListener {
    public static final String TAG = ContestsActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView tvBack;
    @BindView(R.id.iv_wallet)
    public ImageView iv_wallet;
    @BindView(R.id.fl_content)
    public FrameLayout fl_content;
    @BindView(R.id.cashPopupView)
    public CashPopupView cashPopupView;
    @BindView(R.id.iv_match_bg)
    public ImageView iv_match_bg;
    @BindView(R.id.tv_left_match_name)
    public TextView tv_left_match_name;
    @BindView(R.id.tv_right_match_name)
    public TextView tv_right_match_name;
    @BindView(R.id.iv_left_img)
    public ImageView iv_left_img;
    @BindView(R.id.iv_right_img)
    public ImageView iv_right_img;
    @BindView(R.id.tv_lead_time)
    public TextView tv_lead_time;
    @BindView(R.id.iv_cs)
    public ImageView iv_cs;

    @BindView(R.id.cl_match_info)
    public ConstraintLayout cl_match_info;

    @BindString(R.string.title_contests)
    public String titleContests;
    @BindString(R.string.title_contest)
    public String titleContest;
    @BindString(R.string.title_private_contest)
    public String titlePrivateContest;
    @BindString(R.string.title_select_teams)
    public String titleSelectTeams;
    @BindString(R.string.title_make_your_own_contest)
    public String titleMakeYourOwnContest;
    @BindString(R.string.title_low_balance)
    public String titleLowBalance;
    @BindString(R.string.title_switch_teams)
    public String titleSwitchTeams;

    /**
     * Set in initContentFragment; all later push, pop and clear transactions go through this
     * manager.
     */
    public FragmentManager fragmentManager;
    /**
     * Pages pushed above normalFragment, oldest first; only the last is visible, and the pages
     * below it are hidden rather than removed, so they keep their state.
     */
    public List<ContestFragment> fragmentStack = new ArrayList<>();
    /**
     * Holds one title per pushed page, in the same order as fragmentStack; the event handler,
     * updateFragmentStack and clearFragmentStack always change both lists together.
     */
    public List<String> titleStack = new ArrayList<>();

    /**
     * Static, so it holds the match id of the most recently started instance, and that is
     * what getMatchId returns to every caller.
     */
    public static long matchId;
    /*本页面自己的比赛id*/
    private long instanceMatchId;
    /**
     * Cash balance used by every sufficiency check; set from the contest check, and after a
     * recharge replaced in onStart by deposited plus winnings.
     */
    public double balance;
    /*选中的竞赛*/
    public ContestBean selectedContest;
    /*报名费*/
    public double entry;
    /*可用的bonus*/
    public double bonus;
    /**
     * When false, every join path sets the usable bonus to zero before checking the balance.
     */
    public boolean canUseBonus;
    public int bonusPercent;/*赠送奖金的百分比*/
    /**
     * Bonus still usable in total; it caps the per-team bonus sum when a join works out how much
     * bonus may offset the entry.
     */
    public double leftBonus;
    public long matchStartTime;
    public String matchName;
    public String leftTeamName;
    public String rightTeamName;
    public String leftTeamImg;
    public String rightTeamImg;
    public int ballType;/*0：板球，1：足球，2：篮球*/
    public ContestsNormalFragment normalFragment;
    /**
     * Position of the page last pushed, or -1 at the base list; a forward event for the same
     * position returns early, so a repeated tap does not push the same page twice.
     */
    public int currentPosition = -1;
    /*选中的winner*/
    public WinnerList winnerList;
    /**
     * Index given to startWinnerFlow, sent unchanged to the server when the private contest is
     * created.
     */
    public int winnerPosition;
    /**
     * Copied from the contest bean in checkContestJoin and forced to 0 in startWinnerFlow;
     * submitJoinContest reads it to pick the private or normal success report.
     */
    public int contestType;/*0：私有赛*/
    /**
     * A single dialog serves both join paths; each one replaces the listener just before showing
     * it, so a confirm acts on the teams of the latest call.
     */
    public JoinConfirmDialog contestJoiner;

    public Handler handler = new Handler();
    /**
     * Handed to ActivityTracker.startTimer in onStart and stopped in onStop. matchStartTime is in
     * seconds, since it is compared with the current time divided by 1000. With a start of 5000
     * and a clock of 5001000 ms (5001 s), the deadline has passed, so the popup shows and the
     * timer stops; otherwise the label shows the remaining time.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (getMatchStartTimeOf(ContestsActivity.this) < System.currentTimeMillis() / 1000) {
                /*截止时间已过，弹窗提示比赛开始*/
                DialogHelper.showPopupDialog(ContestsActivity.this);
                // Stopping the timer means the popup shows once for this run; onStart starts the
                // timer again on the next visit.
                ActivityTracker.stopTimer(ContestsActivity.class);
                return;
            }
            /*更新截止时间显示*/
            if (tv_lead_time != null) {
                tv_lead_time.setText(DateTimeUtils.formatCountdown(getMatchStartTimeOf(ContestsActivity.this)));
            }
        }
    };

    @Override
    public void onBackPressed() {
        // Back first pops one pushed page; the activity closes only when nothing is pushed.
        if (fragmentStack.size() > 0) {
            updateFragmentStack(false, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_wallet:
                cashPopupView.toggle();
                break;
            case R.id.iv_cs:
                /*客服图标点击事件*/
                WhatsAppUtil.openWhatsApp(this, 4);//打开客服
                break;
        }
    }

    /**
     * Shows the same match-started popup that the countdown shows when the deadline passes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)/*主线程弹框*/
    public void onDeadlinePassEvent(DeadlinePassEvent baseEvent) {//超过截止时间
        DialogHelper.showPopupDialog(ContestsActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateTeamEvent(CreateTeamEvent baseEvent) {
        // Ignored unless a team was created and the creator asked to join with it.
        if (baseEvent.teamId == 0 || !baseEvent.joinContest) {
            return;
        }//数据缺失
        // A non-zero contest id joins the normal contest saved in selectedContest by
        // checkContestJoin; zero goes to the winner join, whose entry comes from winnerList.
        if (baseEvent.contestId != 0) {/*创建赛事队伍后参加赛事*/
            joinContest(new long[]{baseEvent.teamId}, selectedContest);
        } else {/*创建winner队伍后参加winner*/
            joinOrRecharge(new long[]{baseEvent.teamId});
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContestsContentFragmentChangeEvent(ContestsFragmentChangeEvent baseEvent) {
        // A forward event pushes a page chosen by position, backToStart clears all pushed pages,
        // and any other event pops the top page.
        if (baseEvent.forward) {
            if (currentPosition == baseEvent.position) {
                return;
            }
            currentPosition = baseEvent.position;
            ContestFragment contestFragment = null;
            String title = null;
            // Each position builds a page and title only when the event data has the expected
            // type; when no page is built, nothing is pushed. Position 1 needs a Long contest id,
            // and event type 0 picks the private contest title.
            if (baseEvent.position == 1 && baseEvent.data instanceof Long) {
                /*跳到竞赛详情，需要contestId*/
                title = baseEvent.type == 0 ? titlePrivateContest : titleContest;
                contestFragment = new ContestsDetailFragmentNew();
                ((ContestsDetailFragmentNew) contestFragment).setContestIdAndMode((Long) baseEvent.data, baseEvent.type);
            } else if (baseEvent.position == 2) {
                /*选择队伍界面*/
                if (baseEvent.data instanceof List) {
                    try {
                        title = titleSelectTeams;
                        contestFragment = new SelectTeamsFragment();
                        ((SelectTeamsFragment) contestFragment).bindData((List<Team>) baseEvent.data, matchId, baseEvent.contestBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (baseEvent.position == 3 && baseEvent.data instanceof LowBalanceBean) {
                /*充值界面*/
            } else if (baseEvent.position == 4) {
                /*切换队伍界面*/
                title = titleSwitchTeams;
                // The switch-teams page is set up from the event's contest id and type, not from
                // its data.
                contestFragment = new SwitchTeamsFragment();
                ((SwitchTeamsFragment) contestFragment).setContest(baseEvent.contestId, baseEvent.type);
            } else if (baseEvent.position == 5) {
                /*自己创建比赛 */
                title = titleMakeYourOwnContest;
                contestFragment = new CreateOwnContestFragment();
            } else if (baseEvent.position == 6 && baseEvent.data instanceof WinnerList) {
                /*自己创建winner赛事 */
                title = titleMakeYourOwnContest;
                contestFragment = new ChooseWinnerFragment();
                ((ChooseWinnerFragment) contestFragment).loadContest((WinnerList) baseEvent.data);
            } else if (baseEvent.position == 7) {
                /*查看所有竞赛*/
                if (baseEvent.data instanceof ArrayList) {
                    // Position 7 takes three forms: an ArrayList of filters, an Integer passed as
                    // setFilters' second argument with no list, or any other data, which calls
                    // selectContestType with the event's contestBean.
                    try {
                        title = titleContests;
                        contestFragment = new AllContestsFragment();
                        ((AllContestsFragment) contestFragment).setFilters((ArrayList) baseEvent.data, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (baseEvent.data instanceof Integer) {
                    title = titleContests;
                    contestFragment = new AllContestsFragment();
                    ((AllContestsFragment) contestFragment).setFilters((List) null, (Integer) baseEvent.data);
                } else {
                    title = titleContests;
                    contestFragment = new AllContestsFragment();
                    ((AllContestsFragment) contestFragment).selectContestType(null, 0, baseEvent.contestBean);
                }
            }
            // The page and its title are appended before the transaction so updateFragmentStack
            // finds the new page at the top of both lists.
            if (contestFragment != null) {
                fragmentStack.add(contestFragment);
                titleStack.add(title);
                updateFragmentStack(true, baseEvent.position);
            }
        } else if (baseEvent.backToStart) {
            // Posted after a private contest is created, returning the user to the base list.
            clearFragmentStack();
        } else {
            // Resetting currentPosition lets the same position be pushed again after a back.
            currentPosition = -1;
            updateFragmentStack(false, baseEvent.position);
        }
    }

    /**
     * Removes every pushed page in one transaction and shows the base list again; the wallet icon
     * is shown even when nothing was pushed.
     */
    private void clearFragmentStack() {
        currentPosition = -1;
        if (fragmentStack.size() > 0) {/*重置*/
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
            // Removal runs from the top page down, matching the order in which the pages were
            // stacked.
            for (int i = fragmentStack.size() - 1; i >= 0; i--) {
                fragmentTransaction.remove(fragmentStack.get(i));
            }
            fragmentTransaction.show(normalFragment);
            // commitAllowingStateLoss lets this run from network callbacks after the state has
            // been saved, at the cost of the change being lost if the state is later restored.
            fragmentTransaction.commitAllowingStateLoss();
            tvTitle.setText(titleContests);
            fragmentStack.clear();
            titleStack.clear();
        }
        iv_wallet.setVisibility(View.VISIBLE);
    }

    /**
     * Going forward, this adds the top page and hides the one below it. Going back, it removes the
     * top page, shows the one below and calls checkRefresh2 on it. Afterwards it sets the header:
     * the wallet icon shows only at the base list, and the match info is hidden only under a
     * contest detail page.
     */
    private void updateFragmentStack(boolean forward, int position) {/*更新fragment*/
        if (forward) {
            // Example: with 3 pages pushed, showIndex is 1, so page 1 is hidden as page 2 is
            // added; with 1 page, showIndex is -1 and normalFragment is hidden.
            int showIndex = fragmentStack.size() > 1 ? fragmentStack.size() - 2 : -1;
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out);
            fragmentTransaction.add(R.id.fl_content, fragmentStack.get(fragmentStack.size() - 1));
            fragmentTransaction.hide(showIndex >= 0 ? fragmentStack.get(showIndex) : normalFragment);
            fragmentTransaction.commitAllowingStateLoss();
            tvTitle.setText(titleStack.get(titleStack.size() - 1));
        } else {
            // Reset here as well because the back key calls this method directly, without passing
            // through the event handler.
            currentPosition = -1;
            if (fragmentStack.size() > 0) {
                int showIndex = fragmentStack.size() > 1 ? fragmentStack.size() - 2 : -1;
                ContestFragment showFragment = showIndex >= 0 ? fragmentStack.get(showIndex) : normalFragment;
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.slide_left_in, R.anim.slide_right_out);
                fragmentTransaction.remove(fragmentStack.get(fragmentStack.size() - 1));
                fragmentTransaction.show(showFragment);
                fragmentTransaction.commitAllowingStateLoss();
                // The title of the page below is used only when both lists have the same length
                // and a page remains; popping the only page goes back to titleContests.
                tvTitle.setText(titleStack.size() == fragmentStack.size() && showIndex >= 0 ? titleStack.get(showIndex) : titleContests);
                // The lists are trimmed only after the transaction is built, since showIndex and
                // the removed page were read from the old sizes.
                fragmentStack.remove(fragmentStack.size() - 1);
                titleStack.remove(titleStack.size() - 1);
                showFragment.checkRefresh2();
            }
        }
        /*初始标题栏和比赛信息的显示*/
        iv_wallet.setVisibility(fragmentStack.size() == 0 ? View.VISIBLE : View.GONE);
        if (fragmentStack.size() > 0) {
            ContestFragment contestFragment = fragmentStack.get(fragmentStack.size() - 1);
            cl_match_info.setVisibility(contestFragment instanceof ContestsDetailFragmentNew ? View.GONE : View.VISIBLE);
        } else {
            cl_match_info.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserSession.clearVisitorTeam();
        UserSession.clearRechargeCache();
        // Caches are cleared by this instance's own match id, because the static matchId may
        // already belong to another instance.
        TeamCache.clearOpInfo(instanceMatchId);
        TeamCache.clearTeamList(instanceMatchId);
        fragmentStack.clear();
        normalFragment = null;//普通的赛事
    }
    /*-----------------------------参加赛事和winner赛事-----------------------------*/

    private void initWalletPopup() {
        // The wallet icon switches to its open image while the cash popup is showing and back when
        // the popup is dismissed.
        iv_wallet.setImageResource(R.mipmap.ic_wallet);
        cashPopupView.setListener(new CashPopupView.CashPopupListener() {
            @Override
            public void onShow() {
                iv_wallet.setImageResource(R.mipmap.ic_wallet_open);
            }

            @Override
            public void onDismiss() {
                iv_wallet.setImageResource(R.mipmap.ic_wallet);
            }
        });
    }//点击钱包弹起的图显示区域，隐藏区域

    private void readIntentExtras() {//读取Extras
        matchStartTime = getIntent().getLongExtra("key_match_start_time", 0);//比赛开始时间
        matchName = getIntent().getStringExtra("key_match_name");//比赛名称
        leftTeamName = getIntent().getStringExtra("key_left_team_name");//左边队名
        rightTeamName = getIntent().getStringExtra("key_right_team_name");//右边队名
        leftTeamImg = getIntent().getStringExtra("key_left_team_img");//左边的图片
        rightTeamImg = getIntent().getStringExtra("key_right_team_img");//右边的图片
        ballType = getIntent().getIntExtra("key_ball_type", 0);//比赛类型
        // The match id is kept per instance and copied into the static field, which onStart copies
        // again whenever this screen returns to the front.
        instanceMatchId = getIntent().getLongExtra("key_match_id", 0);//比赛id
        matchId = instanceMatchId;

        if (!TextUtils.isEmpty(leftTeamName)) {//文本过滤空
            tv_left_match_name.setText(leftTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(rightTeamName)) {
            tv_right_match_name.setText(rightTeamName.toUpperCase());
        }
        if (!TextUtils.isEmpty(leftTeamImg)) {
            ImageLoader.loadUrlWithCallback(this, leftTeamImg, iv_left_img);
        }//加载队伍图片
        if (!TextUtils.isEmpty(rightTeamImg)) {//加载队伍图片
            ImageLoader.loadUrlWithCallback(this, rightTeamImg, iv_right_img);
        }
        /*没有传入队伍图片时，使用游客选队中的图片*/
        if (TextUtils.isEmpty(leftTeamImg) && TextUtils.isEmpty(rightTeamImg) && UserSession.getVisitorTeam() != null) {
            // This fallback runs after the images above were loaded, so it does not change the
            // header; it only fills leftTeamImg and rightTeamImg for the getters and the invite
            // share screen.
            leftTeamImg = UserSession.getVisitorTeam().getLeftImg();
            rightTeamImg = UserSession.getVisitorTeam().getRightImg();
        }
        /*比赛图标显示*/
        switch (ballType) {
            case 1:/*足球*/
                iv_match_bg.setImageResource(R.mipmap.bg_football_match);
                break;
            case 2:/*篮球*/
                iv_match_bg.setImageResource(R.mipmap.bg_basketball_match);
                break;
            // Any other value, 0 included, gets the cricket background.
            default:
                iv_match_bg.setImageResource(R.mipmap.bg_cric_match);
                break;
        }
    }


    private void initContentFragment() {/*初始化底层的fragment*/
        // The confirm dialog is created here, so the join methods depend on initData having run.
        contestJoiner = new JoinConfirmDialog(this);
        normalFragment = new ContestsNormalFragment();
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // removeRestoredPages is applied to the same transaction, before the base list is added,
        // so both commit together.
        removeRestoredPages(fragmentTransaction);
        fragmentTransaction.add(R.id.fl_content, normalFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showJoinSuccessMessage() {
        /*弹出成功提示*/
        SnackbarUtils.showLong(this, getString(R.string.success_join_contest));//成功加入赛事提示
    }

    /**
     * Packs the shortfall into a LowBalanceBean with three fixed suggested top-up amounts and
     * opens the balance screen; the join resumes in onStart from the recharge cache.
     */
    public void openRecharge(double allBalance, double bonus, double totalJoin, boolean canUseBonus, int bonusPercent) {
        /*打开充值界面*/
        LowBalanceBean lowBalanceBean = new LowBalanceBean();//充值bean
        lowBalanceBean.setTotalPay(totalJoin);
        lowBalanceBean.setBonus(bonus);
        lowBalanceBean.setAllBalance(allBalance);
        lowBalanceBean.setBonusPercent(bonusPercent);
        lowBalanceBean.setCanUseBonus(canUseBonus);
        lowBalanceBean.setCash_1(500.0);
        lowBalanceBean.setCash_2(1000.0);
        lowBalanceBean.setCash_3(2000.0);
        Navigator.startMyBalanceActivityWithBean(this, 1, lowBalanceBean);
    }

    /*------------------------加入赛事通用的网络请求------------------------*/

    /**
     * @param contestBean 选择赛事（检查赛事，普通赛事，查询winner时使用0）
     */
    public void checkContestJoin(ContestBean contestBean) { //检查赛事
        if (contestBean == null) {
            return;
        }
        // selectedContest is read again later: the team-created and team-selected events join with
        // it.
        contestType = contestBean.getType();
        selectedContest = contestBean;
        /*没有缓存的VisitorTeam或preTeam的赛事ID不是要参加的赛事*/
        if (UserSession.getVisitorTeam() == null || UserSession.getVisitorTeam().getContestBean() == null
                || UserSession.getVisitorTeam().getContestBean().getContestId() != contestBean.getContestId()) {
            // This branch reports a join-button click only when no visitor team is stored or its
            // contest differs from this one; private contests and entry-fee joins report different
            // dots.
            if (contestType == 0) {/*私有赛加入按钮*/
                UserApiCalls.reportDot(Dot.JOIN_PRIVATE_CONTEST_BUTTON.getValue(),
                        String.valueOf(selectedContest.getContestId()), new ResponseObserver(false));
            } else {/*点击入场费加入*/
                UserApiCalls.reportDot(Dot.ENTRY_JOIN_BUTTON.getValue(),
                        String.valueOf(contestBean.getContestId()), new ResponseObserver(false));
            }
        }
        // The server check returns the balance, bonus data and the user's teams for this match;
        // all bonus fields are replaced before routing, so the later checks use these numbers.
        HttpHelper.checkContest(getMatchId(), contestBean.getContestId(), new ResponseObserver<CheckContest>() {
            @Override
            public void onSuccess(CheckContest checkContest) {
                //重新加载余额
                if (checkContest != null) {//从新加载请求的数据，进行重新赋值
                    setBalance(ContestsActivity.this, checkContest.getBalance());
                    setBonus(ContestsActivity.this, checkContest.getBonus());
                    setEntry(ContestsActivity.this, contestBean.getEntry());
                    setCanUseBonus(ContestsActivity.this, checkContest.isCanUseBonus());
                    setLeftBonus(ContestsActivity.this, checkContest.getLeftUseBonus());
                    /*bonus的百分比*/
                    setBonusPercent(ContestsActivity.this, checkContest.getBonusPer());
                    if (checkContest.getTeams() == null || checkContest.getTeams().size() <= 0) {
                        /*没有选过队伍*/
                        routeSelectedTeams(0, null, contestBean);
                    } else {/*已选队伍验证*/
                        List<Team> teamList = checkContest.getTeams();//选择的team
                        // Routing uses the count from ContestUtils.countTeams, which can differ
                        // from teamList.size().
                        int teamCount = ContestUtils.countTeams(teamList);
                        // A count of zero with a list already at AppSettings.getMaxTeamNum() stops
                        // with a limit warning instead of opening team creation.
                        if (teamCount == 0 && teamList.size() >= AppSettings.getMaxTeamNum()) {
                            /*已选满，弹出提示*/
                            SnackbarUtils.showShortAlert(ContestsActivity.this, getString(
                                    R.string.warin_teams_not_more, AppSettings.getMaxTeamNum()));
                            return;
                        } else if (ContestUtils.hasJoinedTeam(teamList)) {/*相同名字的队伍选了多次*/
                            if (!contestBean.isM()) {
                                SnackbarUtils.showShortAlert(ContestsActivity.this, getString(
                                        R.string.warin_teams_not_more, 1));
                                return;
                            }
                        }
                        if (teamList.size() > 0) {
                            routeSelectedTeams(teamCount, teamList, contestBean);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onErrorCode(long code) {
                // After an error code the visitor team is cleared, so the next checkContestJoin
                // reports its join click again.
                super.onErrorCode(code);
                UserSession.clearVisitorTeam();/*清除缓存*/
            }
        });
    }

    /**
     * Winner counterpart of checkContestJoin: the check is sent with contest id 0, contestType is
     * forced to 0, and the entry comes from the winner list instead of a contest bean.
     */
    public void startWinnerFlow(WinnerList winnerBean, int position) {//开始winner流
        if (winnerBean == null) {
            return;
        }
        winnerList = winnerBean;
        this.winnerPosition = position;
        contestType = 0;

        HttpHelper.checkContest(getMatchId(), 0, new ResponseObserver<CheckContest>() {
            @Override
            public void onSuccess(CheckContest checkContest) {
                //重新加载余额
                if (checkContest != null) {
                    setBalance(ContestsActivity.this, checkContest.getBalance());
                    setBonus(ContestsActivity.this, checkContest.getBonus());
                    setEntry(ContestsActivity.this, getWinnerList(ContestsActivity.this).getEntry());
                    setCanUseBonus(ContestsActivity.this, checkContest.isCanUseBonus());
                    setLeftBonus(ContestsActivity.this, checkContest.getLeftUseBonus());
                    /*bonus的百分比*/
                    setBonusPercent(ContestsActivity.this, checkContest.getBonusPer());
                    if (checkContest.getTeams() == null || checkContest.getTeams().size() <= 0) {
                        /*没有选过队伍*/
                        routeTeams(0, null);
                    } else {
                        List<Team> teamList = checkContest.getTeams();
                        int teamCount = ContestUtils.countTeams(teamList);
                        if (teamCount == 0 && teamList.size() >= AppSettings.getMaxTeamNum()) {
                            /*已选满，弹出提示*/
                            SnackbarUtils.showShortAlert(ContestsActivity.this,
                                    getString(R.string.warin_teams_not_more, AppSettings.getMaxTeamNum()));
                            return;
                        } else if (ContestUtils.hasJoinedTeam(teamList)) {
                            // Multi-entry is read from the winner list's isMulti instead of a
                            // contest bean.
                            if (!getWinnerList(ContestsActivity.this).isMulti()) {
                                SnackbarUtils.showShortAlert(ContestsActivity.this,
                                        getString(R.string.warin_teams_not_more, 1));
                                return;
                            }
                        }
                        // This branch is reached only with a non-empty list, so no size check is
                        // needed before routing.
                        routeTeams(teamCount, teamList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

        });
    }

    public String getLeftTeamImg() {
        return leftTeamImg;
    }

    public String getLeftTeamName() {
        return leftTeamName;
    }

    public String getMatchName() {
        return matchName;
    }

    public long getStartTime() {
        return matchStartTime;
    }

    /**
     * Static, so every caller gets the id of whichever instance last ran readIntentExtras or
     * onStart.
     */
    public static long getMatchId() {
        return matchId;
    }

    public String getRightTeamImg() {
        return rightTeamImg;
    }

    public String getRightTeamName() {
        return rightTeamName;
    }

    /**
     * Zero teams opens team creation for this contest, and the new team comes back through
     * onCreateTeamEvent. One team joins at once with the ids from ContestUtils.teamIdsOf. More
     * teams post a forward event for position 2, which pushes SelectTeamsFragment, and the choice
     * comes back through onSelectTeamEvent.
     */
    private void routeSelectedTeams(int teamNum, List<Team> teamList, ContestBean contestBean) {//选择的team
        if (teamNum == 0) {
            /*进入创建队伍界面*/
            Navigator.startCreateTeamActivityToJoin(ContestsActivity.this, getMatchId(), contestBean.getContestId(), getStartTime());
        } else if (teamNum == 1) {/*只有一个队伍*/
            joinContest(ContestUtils.teamIdsOf(teamList), contestBean);/*直接加入赛事*/
        } else {
            /*进入选择队伍界面*/
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 2);
            event.contestBean = contestBean;
            event.data = teamList;
            EventBus.getDefault().post(event);
        }
    }

    /*加入比赛后，选择弹框选择多个队伍后，判断是否足够*/
    public void joinContest(long[] teamIds, ContestBean contestBean) {
        if (teamIds == null || contestBean == null) {
            return;
        }
        // Usable bonus is the smaller of leftBonus and the per-team bonus times the team count.
        // With a bonus of 5 and 3 teams the sum is 15, so leftBonus 10 gives 10 and leftBonus 20
        // gives 15; canUseBonus false makes it 0. joinContestDirect, joinOrRecharge and
        // joinWinnerContest repeat this rule.
        double bonus = (leftBonus > teamIds.length * this.bonus ? teamIds.length * this.bonus : leftBonus);
        if (!canUseBonus) {
            bonus = 0;
        }
        // A shortfall saves the teams and the contest as type 0 in the recharge cache, so onStart
        // can resume through joinContestDirect after the top-up.
        if (!ContestUtils.hasEnoughBalance(balance, bonus, teamIds.length * contestBean.getEntry())) {//余额不足时先充值
            RechargeCachBean cachBean = new RechargeCachBean();
            cachBean.setBean(contestBean);
            cachBean.setTeamIds(teamIds);
            cachBean.setType(0);
            UserSession.setRechargeCache(cachBean);
            openRecharge(balance, bonus, teamIds.length * contestBean.getEntry(),
                    canUseBonus, bonusPercent);
        } else {
            joinContestDirect(teamIds, contestBean);
        }
    }

    public void joinContestDirect(long[] teamIds, ContestBean contestBean) {//不充值直接参加这场比赛
        if (teamIds == null || contestBean == null) {
            return;
        }
        double bonus = (leftBonus > teamIds.length * this.bonus ? teamIds.length * this.bonus : leftBonus);
        if (!canUseBonus) {
            bonus = 0;
        }
        // The check is repeated because onStart calls this after a recharge; if the balance is
        // still short, the method returns with no message.
        if (!ContestUtils.hasEnoughBalance(balance, bonus, teamIds.length * contestBean.getEntry())) {
            return;
        }
        // The listener captures teamIds and contestBean, so clearing selectedContest below does
        // not change what a confirm joins.
        contestJoiner.setListener(new JoinConfirmDialog.JoinConfirmListener() {
            @Override
            public void onConfirm() {
                joinContestWithTeams(ContestsActivity.this, teamIds, contestBean.getContestId());
            }
        });
        contestJoiner.showWithPercent(balance, teamIds.length * contestBean.getEntry(),
                bonus, canUseBonus, bonusPercent);
        // The contest selection and the pending recharge are both cleared once the dialog is
        // shown, whether or not the user confirms.
        selectedContest = null;
        UserSession.clearRechargeCache();
    }

    public static void joinContestWithTeams(ContestsActivity contestsActivity, long[] teamIds, long contestId) {//加入赛事的team
        contestsActivity.submitJoinContest(teamIds, contestId);
    }

    /**
     * On success this posts CreateContestEvent, reports one success dot and shows the success
     * snackbar. The dot depends on whether the contest matches the visitor team's contest, split
     * into free or paid by entry, or not, split into private when contestType is 0 and normal
     * otherwise.
     */
    private void submitJoinContest(long[] teamIds, long contestId) {/*加入了赛事*/
        HttpHelper.joinContest(getMatchId(), contestId, teamIds, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                EventBus.getDefault().post(new CreateContestEvent());/*刷新加入的比赛，刷新我的赛事的数据*/
                if (UserSession.getVisitorTeam() != null && UserSession.getVisitorTeam().getContestBean() != null
                        && contestId == UserSession.getVisitorTeam().getContestBean().getContestId()) {
                    // entry is the value stored by the last contest or winner check.
                    if (getEntry2(ContestsActivity.this) == 0) {/*游客加入免费赛成功*/
                        UserApiCalls.reportDot(Dot.VISITOR_JOIN_FREE_SUCCESS.getValue(),
                                String.valueOf(contestId), new ResponseObserver(false));
                    } else {/*游客加入付费赛成功*/
                        UserApiCalls.reportDot(Dot.VISITOR_JOIN_PAY_SUCCESS.getValue(),
                                String.valueOf(contestId), new ResponseObserver(false));
                    }
                    UserSession.clearVisitorTeam();//清除Visitor的team
                } else {
                    if (getContestType(ContestsActivity.this) == 0) {/*加入私有赛*/
                        UserApiCalls.reportDot(Dot.JOIN_PRIVATE_CONTEST_SUCCESS.getValue(),
                                String.valueOf(contestId), new ResponseObserver(false));
                    } else {/*普通赛事*/
                        UserApiCalls.reportDot(Dot.JOIN_CONTEST_SUCCESS.getValue(),
                                String.valueOf(contestId), new ResponseObserver(false));
                    }
                }
                notifyJoinSuccess(ContestsActivity.this);
            }
        });
    }

    /*-------------winner的区域--------------*/

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectTeamEvent(SelectTeamEvent baseEvent) {/*选中了winner项*/
        if (baseEvent.teamIds == null || baseEvent.teamIds.length <= 0) {
            return;
        }
        // As in onCreateTeamEvent, contest id 0 goes to the winner join and anything else joins
        // selectedContest.
        if (baseEvent.contestId == 0) {/*winner加入赛事*/
            joinOrRecharge(baseEvent.teamIds);
        } else {
            joinContest(baseEvent.teamIds, selectedContest);
        }
    }

    /**
     * Same routing as routeSelectedTeams but for a winner list: team creation gets contest id 0,
     * and a single team goes to joinOrRecharge with the first team's id.
     */
    private void routeTeams(int teamNum, List<Team> teamList) {//选择的team
        if (teamNum == 0) {
            /*进入创建队伍界面*/
            Navigator.startCreateTeamActivityToJoin(ContestsActivity.this, getMatchId(), 0, getStartTime());
        } else if (teamNum == 1) {
            /*只有一个队伍直接加入*/
            joinOrRecharge(new long[]{teamList.get(0).getTeamId()});
        } else {
            /*进入选择队伍界面*/
            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 2);
            // A new ContestBean carries only the multi-entry flag from winnerList to the selection
            // page.
            ContestBean contestBean = new ContestBean();
            event.contestBean = contestBean;
            contestBean.setM(winnerList.isMulti());
            event.data = teamList;
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Static entry points that call the private routing methods on the given activity.
     */
    public static void routeTeamsOf(ContestsActivity contestsActivity, int teamNum, List teamList) {
        contestsActivity.routeTeams(teamNum, teamList);
    }

    public static void routeSelectedTeamsOf(ContestsActivity contestsActivity, int teamNum, List teamList, ContestBean contestBean) {
        contestsActivity.routeSelectedTeams(teamNum, teamList, contestBean);
    }

    /**
     * Winner counterpart of joinContest: entries are priced by winnerList.getEntry(), so
     * winnerList must be set, and a shortfall is saved as type 2, which onStart resumes through
     * joinWinnerTeams.
     */
    private void joinOrRecharge(long[] teamIds) {
        if (teamIds == null || teamIds.length <= 0) {
            return;
        }
        double bonus = (leftBonus > teamIds.length * this.bonus ? teamIds.length * this.bonus : leftBonus);
        if (!canUseBonus) {
            bonus = 0;
        }
        if (!ContestUtils.hasEnoughBalance(balance, bonus, teamIds.length * winnerList.getEntry())) {
            RechargeCachBean cachBean = new RechargeCachBean();
            cachBean.setTeamIds(teamIds);
            cachBean.setType(2);
            UserSession.setRechargeCache(cachBean);
            openRecharge(balance, bonus, teamIds.length * winnerList.getEntry(),
                    canUseBonus, bonusPercent);

        } else {
            joinWinnerContest(teamIds);
        }
    }

    public static void joinWinnerTeams(ContestsActivity contestsActivity, long[] teamIds) {
        contestsActivity.joinWinnerContest(teamIds);
    }

    /**
     * Confirming here creates a new private contest with these teams instead of joining an
     * existing one; unlike joinContestDirect, this leaves selectedContest as it is.
     */
    private void joinWinnerContest(long[] teamIds) {
        if (teamIds == null || teamIds.length <= 0) {
            return;
        }
        double bonus = (leftBonus > teamIds.length * this.bonus ? teamIds.length * this.bonus : leftBonus);
        if (!canUseBonus) {
            bonus = 0;
        }
        if (!ContestUtils.hasEnoughBalance(balance, bonus, teamIds.length * winnerList.getEntry())) {
            return;
        }
        contestJoiner.setListener(new JoinConfirmDialog.JoinConfirmListener() {
            @Override
            public void onConfirm() {
                createContestWithTeams(ContestsActivity.this, teamIds);
            }
        });
        contestJoiner.showWithPercent(balance, teamIds.length * winnerList.getEntry(),
                bonus, canUseBonus, bonusPercent);
        UserSession.clearRechargeCache();

    }

    public static void createContestWithTeams(ContestsActivity contestsActivity, long[] teamIds) {
        contestsActivity.createPrivateContest(teamIds);
    }

    /**
     * Returns without a request when winnerList was already cleared, for example by an earlier
     * call that completed.
     */
    private void createPrivateContest(long[] teamIds) {
        if (winnerList == null) {
            return;
        }
        // The contest size, prize pool, multi flag, name and chosen position all come from the
        // winner list and its index.
        HttpHelper.createPrivateContest(getMatchId(), winnerList.getContestSize(), winnerList.getPrizePool(), winnerList.isMulti(),
                winnerPosition, winnerList.getContestName(), teamIds, new ResponseObserver<PrivateContest>() {
                    @Override
                    public void onSuccess(PrivateContest privateContest) {
                        if (privateContest != null) {
                            // On success this opens the invite share screen, reports the creation,
                            // refreshes the joined lists and posts a backToStart event that clears
                            // every pushed page.
                            onPrivateContestCreated(ContestsActivity.this, privateContest);
                            UserApiCalls.reportDot(Dot.CREATE_CONTEST_SUCCESS.getValue(),
                                    String.valueOf(privateContest.getContestId()), new ResponseObserver(false));
                            EventBus.getDefault().post(new CreateContestEvent());
                            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(false, 0);
                            event.backToStart = true;
                            EventBus.getDefault().post(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // The winner list is cleared on completion, so another private contest
                        // needs a new startWinnerFlow.
                        winnerList = null;
                    }
                });
    }

    public static void onPrivateContestCreated(ContestsActivity contestsActivity, PrivateContest privateContest) {
        contestsActivity.openContestShare(privateContest);
    }

    private void openContestShare(PrivateContest privateContest) {/*创建完私人比赛，打开分享链接*/
        // The images passed on may be the visitor-team fallback set in readIntentExtras.
        Navigator.startCopyInviteCodeActivity(activity, privateContest.getMatchId(), privateContest.getContestId(), leftTeamImg, rightTeamImg);
    }

    public static int getContestType(ContestsActivity contestsActivity) {
        return contestsActivity.contestType;
    }

    public static double getEntry2(ContestsActivity contestsActivity) {
        return contestsActivity.entry;
    }

    public void clearWinnerList() {
        winnerList = null;
    }

    /**
     * Each static setter stores the value on the given activity and returns that same value.
     */
    public static WinnerList setWinnerList(ContestsActivity contestsActivity, WinnerList bean) {
        contestsActivity.winnerList = bean;
        return bean;
    }

    public static WinnerList getWinnerList(ContestsActivity contestsActivity) {
        return contestsActivity.winnerList;
    }

    public static double setBalance(ContestsActivity contestsActivity, double balance) {
        contestsActivity.balance = balance;
        return balance;
    }

    public static double setEntry(ContestsActivity contestsActivity, double entry) {
        contestsActivity.entry = entry;
        return entry;
    }

    public static double setBonus(ContestsActivity contestsActivity, double bonus) {
        contestsActivity.bonus = bonus;
        return bonus;
    }

    public static boolean setCanUseBonus(ContestsActivity contestsActivity, boolean canUseBonus) {
        contestsActivity.canUseBonus = canUseBonus;
        return canUseBonus;
    }

    public static double setLeftBonus(ContestsActivity contestsActivity, double leftBonus) {
        contestsActivity.leftBonus = leftBonus;
        return leftBonus;
    }

    public static int setBonusPercent(ContestsActivity contestsActivity, int bonusPercent) {
        contestsActivity.bonusPercent = bonusPercent;
        return bonusPercent;
    }

    public static long getMatchStartTimeOf(ContestsActivity contestsActivity) {
        return contestsActivity.matchStartTime;
    }

    public static void notifyJoinSuccess(ContestsActivity contestsActivity) {/*提交了比赛*/
        contestsActivity.showJoinSuccessMessage();
    }

    @Override//获得当前的页面
    public int getLayoutId() {
        return R.layout.activity_contests;
    }

    @Override
    public void initData() {/*获得到当前的比赛*/
        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Drops any pending join saved before this screen set itself up.
        UserSession.clearRechargeCache();
        readIntentExtras();/*读取extras*/
        initContentFragment();
        initWalletPopup();

        tvTitle.setText(titleContests);
        tvBack.setOnClickListener(this);
        iv_wallet.setOnClickListener(this);
        iv_cs.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Restores the static matchId to this screen's match, since another ContestsActivity
        // started later may have replaced it.
        matchId = instanceMatchId;
        if (AppSettings.getAppConfig() == null) {
            AppSettings.fetchAppConfig();
        }

        ActivityTracker.startTimer(ContestsActivity.class, countdownRunnable);
        //检查是否有待加入的赛事，如果有那就加入赛事
        if (UserSession.getRechargeCache() != null) {
            ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(true) {
                @Override
                public void onSuccess(BalanceBean balanceBean) {
                    if (balanceBean != null) {
                        setBalance(ContestsActivity.this, balanceBean.getDeposited() + balanceBean.getWinnings());
                        RechargeCachBean cachBean = UserSession.getRechargeCache();
                        switch (cachBean.getType()) {
                            case 0:
                            case 1:
                                joinContestDirect(cachBean.getTeamIds(), cachBean.getBean());
                                break;
                            case 2:
                                joinWinnerTeams(ContestsActivity.this, cachBean.getTeamIds());
                                break;
                        }
                    }
                    UserSession.clearRechargeCache();
                }
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the countdown while the screen is not visible; onStart starts it again.
        ActivityTracker.stopTimer(ContestsActivity.class);
    }

}
