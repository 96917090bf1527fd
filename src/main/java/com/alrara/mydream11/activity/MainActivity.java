/*
 * Runs the app's main screen, where a three-tab bottom bar is kept in step with a four-page
 * ViewPager. The pages are home, my matches, more, and a quiz page that has no tab. A separate
 * three-tab sport row broadcasts the chosen sport over EventBus. Next to them sit a left drawer
 * menu and a toolbar whose icons and title change with the current page. initData wires all of
 * this up and then handles any deep-link data; onNewIntent repeats that handling for later
 * intents. The sign-in and lottery flow runs checkSignInInfo, then loadSignInList, then
 * showLotteryDialog, then showSignInRewards, and all of them share signInInfo, which also decides
 * whether the bouncing sign-in icon is shown.
 */
package com.alrara.mydream11.activity;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindString;
import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.tabs.TabLayout;
import com.alrara.mydream11.base.BaseMvpStatusBarActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LotteryResult;
import com.alrara.mydream11.bean.SignInBean;
import com.alrara.mydream11.bean.SignInBeanList;
import com.alrara.mydream11.bean.SignInInfo;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.bean.UserListResultModel;
import com.alrara.mydream11.bean.VisitorTeam;
import com.alrara.mydream11.event.BallPositionChangeEvent;
import com.alrara.mydream11.event.LogoutEvent;
import com.alrara.mydream11.event.MainNewIntentEvent;
import com.alrara.mydream11.event.NotificationRefreshEvent;
import com.alrara.mydream11.event.ServerUpdateEvent;
import com.alrara.mydream11.fragment.HomeFragmentNew;
import com.alrara.mydream11.fragment.LeftMenuFragment;
import com.alrara.mydream11.fragment.MoreFragment;
import com.alrara.mydream11.fragment.MyMatchesFragmentNew;
import com.alrara.mydream11.fragment.QuizMainFragment;

import app.quiz.ui.SimpleFragmentAdapter;
import app.config.AppSettings;
import app.userlist.UserListRequests;
import app.dialog.LotteryDialog;
import app.dialog.SignInRewardsDialog;
import app.shared.core.helper.ActivityBinder;
import app.shared.core.helper.AppInitializer;
import app.cache.ActivityStack;
import app.cache.AppUpdater;
import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.shared.core.presenter.MainPresenter;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SharedPrefs;
import app.util2.UserSession;
import app.util2.WhatsAppUtil;
import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the click listener for the five header views bound in initData. It is also an EventBus
 * subscriber from initData until onDestroy.
 */
public class MainActivity extends BaseMvpStatusBarActivity<MainPresenter> implements UserListRequests.UserListLoadedHandler, View.OnClickListener {
    public static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.iv_header)
    public ImageView mIvHeader;
    /**
     * Static, so the value is shared by every instance and outlives this activity. Only
     * setSelectedBall writes it. The sport tab listener updates ballPosition instead, so selecting
     * a sport tab leaves this value unchanged.
     */
    public static int currentBallIndex = 0;
    public LeftMenuFragment leftMenuFragment;
    public MoreFragment moreFragment;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.red_dot_c)
    public View red_dot_c;
    @BindView(R.id.tl_bottom)
    public TabLayout mTlBottom;
    @BindView(R.id.tl_ball)
    public TabLayout mTlBall;
    @BindView(R.id.ll_data_content)
    public LinearLayout ll_data_content;
    @BindView(R.id.viewPager)
    public ViewPager mViewPager;
    @BindView(R.id.fl_left_menu)
    public FrameLayout fl_left_menu;
    @BindView(R.id.fl_more)
    public FrameLayout fl_more;
    /**
     * Insertion order fixes the pager indices: 0 home, 1 my matches, 2 more, 3 quiz. Those indices
     * must match the bottom tab positions 0 to 2 and the cases in updateToolbar.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.drawerLayout)
    public DrawerLayout mDrawerLayout;
    @BindView(R.id.iv_quiz_history)
    public ImageView iv_quiz_history;
    @BindView(R.id.iv_logo)
    public ImageView iv_logo;
    @BindView(R.id.iv_warning)
    public ImageView iv_warning;
    @BindView(R.id.iv_cs)
    public ImageView iv_cs;

    /**
     * Holds the pager page index (0 to 3), which both the tab listener and the page listener
     * write. It can be 3 even though the bottom bar only has tabs 0 to 2. switchToTab and
     * updateSignInIcon read it.
     */
    public int currentTabIndex;

    @BindView(R.id.rl_warning)
    public RelativeLayout rl_warning;
    @BindView(R.id.rl_header)
    public RelativeLayout rl_header;
    @BindString(R.string.home)
    public String textHome;
    @BindString(R.string.mymatches)
    public String textMyMatches;
    @BindString(R.string.more)
    public String textMore;
    @BindString(R.string.basketbal)
    public String textBasketball;
    @BindString(R.string.cricket)
    public String textCricket;
    @BindString(R.string.football)
    public String textFootball;
    @BindString(R.string.volleyBall)
    public String textVolleyball;
    @BindString(R.string.title_my_matches)
    public String titleMyMatches;
    @BindString(R.string.title_more)
    public String titleMore;
    @BindString(R.string.QUIZ)
    public String textQuiz;
    @BindView(R.id.iv_sign_in)
    public ImageView iv_sign_in;

    public int pendingPosition;

    // Lottery
    public SignInInfo signInInfo;
    /**
     * Both dialogs are created lazily on first use and then reused, so their listeners are
     * attached only once.
     */
    public LotteryDialog lotteryDialog;
    public SignInRewardsDialog signInRewardsDialog;
    public SimpleFragmentAdapter pagerAdapter;
    /**
     * Set when the lottery reports a prize and cleared when a new spin result arrives.
     */
    public SignInBean pendingReward;
    public boolean hideBottomTabs;
    public int unusedIndex;
    /**
     * Index of the last selected sport tab in add order: 0 cricket, 1 football, 2 basketball.
     */
    public int ballPosition;
    public FrameLayout.LayoutParams contentLayoutParams;
    public int spareCounter;
    /**
     * Kept so onDestroy can cancel it, because the animation repeats forever and never ends on its
     * own.
     */
    private ObjectAnimator bounceAnim;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_new;
    }

    /**
     * Runs from onStart, so the update check repeats every time the activity becomes visible.
     */
    private void attachEventHelper() {
        AppUpdater.getInstance().checkUpdate(this);
    }


    /**
     * Opens the contests screen only when a visitor team is stored in the session. It passes that
     * team's match data and the static ball index from getSelectedBall.
     */
    private void shareVisitorMatch() {
        if (UserSession.getVisitorTeam() != null) {
            VisitorTeam team = UserSession.getVisitorTeam();
            Navigator.startContestsActivity(this, team.getMatchId(),
                    team.getMatchName(), team.getStartTime(), team.getLeftName(),
                    team.getRightName(), null, null, getSelectedBall());
        }
    }

    public static int getSelectedBall() {
        return currentBallIndex;
    }

    @Override
    public void onUserListLoaded(String tag, UserListResultModel result) {

    }

    /**
     * 📌 加载签到列表（抽奖数据）
     * 按“pos”排序后展示抽奖弹窗
     */
    private void loadSignInList() {
        // Fetches the prize list and sorts it in place by pos in ascending order before handing it
        // to the lottery dialog. A response with no data or no list does nothing.
        ApiRequests2.getLotteryInfo(new ResponseObserver<JsonResult<SignInBeanList>>(false) {
            @Override
            public void onSuccess(JsonResult<SignInBeanList> result) {
                if (result.getData() != null && result.getData()
                        .getList() != null) {
                    Collections.sort(result.getData()
                            .getList(), new Comparator<SignInBean>() {
                        @Override
                        public int compare(SignInBean o1, SignInBean o2) {
                            // Gives ascending order by subtraction. For example, with pos 3 and 1,
                            // 3 - 1 = 2 is positive, so the item with pos 1 comes first.
                            return o1.getPos() - o2.getPos();
                        }
                    });
                    showLotteryDialog(result.getData()
                            .getList());
                }
            }
        });
    }

    /**
     * 📌 加载用户信息
     */
    private void loadUserInfo() {
        // Skipped for guests. On success the returned profile replaces the session copy and the
        // avatar is reloaded from it.
        if (UserSession.isLoggedIn()) {
            ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>(false) {
                @Override
                public void onSuccess(UserInfo result) {
                    if (result != null) {
                        UserSession.setUserInfo(result);
                        loadHeadImage();
                    }
                }
            });
        }
    }

    /**
     * 📌 设置球类别Tab（Cricket / Football / Basketball）
     */
    private void setupBallTabs() {
        // Add tabs
        mTlBall.addTab(mTlBall.newTab()
                .setText(textCricket));
        mTlBall.addTab(mTlBall.newTab()
                .setText(textFootball));
        mTlBall.addTab(mTlBall.newTab()
                .setText(textBasketball));

        // Set custom view
        mTlBall.getTabAt(0)
                .setCustomView(createTabView(textCricket, R.mipmap.ic_cricket, R.layout.item_ball_tab));
        // Each custom view has to hold R.id.textview and R.id.imageview, because the highlight and
        // reset helpers look those views up.
        mTlBall.getTabAt(1)
                .setCustomView(createTabView(textFootball, R.mipmap.ic_football, R.layout.item_ball_tab));
        mTlBall.getTabAt(2)
                .setCustomView(createTabView(textBasketball, R.mipmap.ic_baskteball, R.layout.item_ball_tab));

        // Set the default tab
        highlightTabIcon(mTlBall.getTabAt(0));

        // Tab selection listener
        mTlBall.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            // The listener is added after the tabs, so the automatic selection of the first added
            // tab fires no callback. That is why tab 0 is highlighted by hand just above.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is read from the TabLayout instead of the tab argument. It is then
                // posted so that child pages can react to the new sport.
                ballPosition = mTlBall.getSelectedTabPosition();
                // Highlight icon
                highlightTabIcon(tab);
                // Notify children
                EventBus.getDefault()
                        .post(new BallPositionChangeEvent(ballPosition));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Restores the grey text and the normal icon of the tab that lost the selection.
                resetTabIcon(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // no-op
            }
        });
    }

    /**
     * 📌 设置底部导航Tab
     */
    private void setupBottomTabs() {
        // Add tabs
        mTlBottom.addTab(mTlBottom.newTab()
                .setText(textHome));
        mTlBottom.addTab(mTlBottom.newTab()
                .setText(textMyMatches));
        mTlBottom.addTab(mTlBottom.newTab()
                .setText(textMore));

        // Set custom view
        mTlBottom.getTabAt(0)
                .setCustomView(createTabView(textHome, R.mipmap.ic_home, R.layout.item_bottom_tab));
        mTlBottom.getTabAt(1)
                .setCustomView(createTabView(textMyMatches, R.mipmap.ic_mymatches, R.layout.item_bottom_tab));
        mTlBottom.getTabAt(2)
                .setCustomView(createTabView(textMore, R.mipmap.ic_more, R.layout.item_bottom_tab));

        // Set default tab
        highlightTabIcon(mTlBottom.getTabAt(0));

        // Tab select listener
        mTlBottom.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab and pager sync: selecting a tab records its index, updates the toolbar and
                // moves the pager. The pager's page listener then sees that the tab is already
                // selected and stops there, so the two listeners do not loop.
                currentTabIndex = mTlBottom.getSelectedTabPosition();
                highlightTabIcon(tab);
                updateToolbar(currentTabIndex);
                showTabPage(currentTabIndex);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                resetTabIcon(tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // This covers the quiz page, which has no tab: the previous bottom tab stays
                // selected there. For example, after switchToTab(3), tapping Home is a reselect,
                // the pager is at 3, not 0, and so page 0 is shown again.
                if (mViewPager.getCurrentItem() != tab.getPosition()) {
                    showTabPage(tab.getPosition());
                }
            }
        });

        // Visibility follows hideBottomTabs as it is when this method runs; later changes to the
        // field do not apply until it runs again.
        mTlBottom.setVisibility(hideBottomTabs ? View.GONE : View.VISIBLE);
    }

    /**
     * 📌 设置左侧侧边栏菜单
     */
    private void setupLeftMenu() {
        // Puts a new menu fragment into the drawer container. commitAllowingStateLoss does not
        // throw if the activity state has already been saved.
        leftMenuFragment = new LeftMenuFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_left_menu, leftMenuFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 📌 设置更多页面（MoreFragment）
     */
    private void setupMoreFragment() {
        // Shows the data area, hides the fl_more container and places a fresh MoreFragment in it,
        // replacing the moreFragment reference.
        ll_data_content.setVisibility(View.VISIBLE);
        fl_more.setVisibility(View.GONE);
        moreFragment = new MoreFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_more, moreFragment)
                .commitAllowingStateLoss();
    }

    /**
     * 📌 设置主页Tab切换的ViewPager
     */
    private void setupViewPager() {
        // Overwrites moreFragment with a new instance, and that instance becomes pager page 2.
        moreFragment = new MoreFragment();

        // Add child fragments
        fragments.add(new HomeFragmentNew());
        fragments.add(new MyMatchesFragmentNew());
        fragments.add(moreFragment);
        fragments.add(new QuizMainFragment());

        pagerAdapter = new SimpleFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count (4) keeps every page alive instead of recreating pages
        // on swipe.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // ViewPager page change listener
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTabIndex = position;
                updateToolbar(position);
                // Page 3 has no bottom tab, so getTabAt returns null and no tab is selected.
                // The isSelected check keeps the tab listener and this listener from
                // triggering each other again.
                TabLayout.Tab tab = mTlBottom.getTabAt(position);
                if (tab != null && !tab.isSelected()) {
                    tab.select();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The toolbar is set directly for the first page instead of waiting for the page listener.
        mViewPager.setCurrentItem(0);
        updateToolbar(0);
    }

    /**
     * 📌 控制侧边抽屉的打开和关闭
     */
    private void toggleDrawer() {
        // Only the start-side drawer is toggled.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            mDrawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /**
     * 📌 处理外部传入的 Intent 数据（如邀请码跳转）
     */
    private void handleIntentData() {
        // Guests get the key_skip_app flag set, and then go through the same path as a logout,
        // which finishes every activity and relaunches the app. Signed-in users have the intent's
        // data URI checked for an invite path and its code query parameter.
        if (!UserSession.isLoggedIn()) {
            // 用户未登录
            SharedPrefs.putValue("key_skip_app", true);
            onLogoutEvent(new LogoutEvent());
        } else {
            // 登录了
            Intent intent = getIntent();
            if (intent != null && intent.getData() != null) {
                Log.e("zsg", intent.getData().toString());
                String path = intent.getData().getPath();
                String code = intent.getData().getQueryParameter("code");
                // The path literal is compared first, so a URI without a path just matches
                // nothing. The comparison ignores case, so "/Invite_Friend" also matches. The code
                // may be null and is passed on unchanged.
                if ("/invite_friend".equalsIgnoreCase(path)) {
                    Navigator.startMyReferralsActivity(this, code);
                } else if ("/invite_contest".equalsIgnoreCase(path)) {
                    // The null check comes before startsWith, so a link without a code skips the
                    // page switch but still opens the invite screen.
                    if (code != null && code.startsWith("1")) {
                        // 以 "1" 开头的邀请码先切换到 Quiz 页
                        switchToTab(3);
                    }
                    Navigator.startInviteCodeActivity(this, code);
                }
            }
        }
    }

    /**
     *加载用户的头像
     */
    private void loadHeadImage() {
        // Loads the avatar only when a profile exists and its head image URL is non-empty.
        // Otherwise the view keeps whatever it already shows.
        if (UserSession.getUserInfo() != null && !TextUtils.isEmpty(UserSession.getUserInfo()
                .getHeadImg())) {
            ImageLoader.loadUrlWithCallback(this, UserSession
                            .getUserInfo()
                            .getHeadImg(),
            mIvHeader);
        }
    }

    /**
     * 📌 更新签到图标（根据签到状态）
     */
    private void updateSignInIcon() {
        // The icon is shown only on the home page (index 0), and only after sign-in info has
        // arrived with isCheck or isLottery true. For example, when currentTabIndex is 1, the icon
        // is hidden whatever the sign-in state is.
        if (currentTabIndex == 0 && signInInfo != null) {
            if (signInInfo.isCheck() || signInInfo.isLottery()) {
                iv_sign_in.setVisibility(View.VISIBLE);
            } else {
                iv_sign_in.setVisibility(View.GONE);
            }
        } else {
            iv_sign_in.setVisibility(View.GONE);
        }
    }

    /**
     * 📌 更新通知红点提示
     */
    private void updateRedDot() {
        // 消息提示
        if (iv_warning.getVisibility() == View.VISIBLE) {
            // Reads the persisted unread flag, which defaults to false. The dot appears only while
            // the warning icon's own visibility flag is VISIBLE.
            if ((boolean) SharedPrefs.getValue("key_noti_unread", false)) {
                red_dot_c.setVisibility(View.VISIBLE);
            } else {
                red_dot_c.setVisibility(View.GONE);
            }
        } else {
            red_dot_c.setVisibility(View.GONE);
        }
    }

    /**
     * 📌 获取左侧菜单Fragment实例
     */
    public static LeftMenuFragment getLeftMenuFragment(MainActivity instance) {
        // Static accessor. It returns null before setupLeftMenu has run and after onDestroy.
        return instance.leftMenuFragment;
    }

    /**
     * 📌 获取当前底部Tab位置
     */
    public static int getCurrentIndex(MainActivity instance) {
        // Static accessor for the current pager page index, 0 to 3.
        return instance.currentTabIndex;
    }

    /**
     * 📌 检查签到信息，并按需展示奖励弹窗或抽奖
     */
    private void checkSignInInfo() {
        // Calls the check-in request and stores the returned info, which replaces signInInfo.
        ApiRequests2.checkIn(new ResponseObserver<JsonResult<SignInInfo>>(false) {
            @Override
            public void onSuccess(JsonResult<SignInInfo> result) {
                if (result.getData() != null) {
                    signInInfo = result.getData(); // 👈 保存签到奖励信息
                    // The && short-circuits, so the reward chain is only dereferenced when
                    // isLottery() is true. A lottery with reward item type 5 goes to the prize
                    // wheel; every other result shows the rewards dialog and refreshes the icon.
                    if (signInInfo.isLottery() && signInInfo.getReward()
                            .getItem()
                            .getType() == 5) {
                        loadSignInList();
                    } else {
                        showSignInRewards();
                        updateSignInIcon();
                    }
                }
            }
        });
    }

    /**
     * 📌 刷新用户签到信息，更新当前 signInInfo 状态
     */
    public void refreshSignInStatus() {
        // Uses the load-info request instead of check-in, and only updates signInInfo and the
        // icon, without opening any dialog. The lottery dialog's dismiss listener calls it.
        ApiRequests2.loadSignInInfo(new ResponseObserver<JsonResult<SignInInfo>>(false) {
            @Override
            public void onSuccess(JsonResult<SignInInfo> result) {
                if (result.getData() != null) {
                    signInInfo = result.getData();
                    updateSignInIcon();            // 更新图标显示状态
                }
            }
        });
    }


    /**
     * 📌 关闭左侧边抽屉
     */
    public void closeDrawer() {
        // Does nothing when the drawer is already closed.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }

    /**
     * 📌 展示签到奖励弹窗（如未签到）
     */
    private void showSignInRewards() {
        // Does nothing when no info has arrived or isCheck() is true.
        if (signInInfo != null && !signInInfo.isCheck()) {
            // Created once; pressing claim opens the rewards and offers screen.
            if (signInRewardsDialog == null) {
                signInRewardsDialog = new SignInRewardsDialog(this, new SignInRewardsDialog.RewardClaimListener() {
                    @Override
                    public void onClaim() {
                        Navigator.startRewardsAndOffersActivity(MainActivity.this);
                    }
                });
            }
            // 显示签到奖励弹窗
            signInRewardsDialog.showSignIn(signInInfo);
            Log.e("zsg", "showSigInRewardsDialog");
        }
    }


    /**
     * 📌 返回键：抽屉打开时先关闭抽屉
     */
    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does the default back
        // handling run.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    /**
     * 📌 点击事件处理（点击后 500ms 内禁止重复点击）
     */
    @Override
    public void onClick(View v) {
        // Debounce: the tapped view is disabled for 500 ms, so double taps within that window do
        // not open two screens or send two requests.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (v != null) {
                    v.setEnabled(true);
                }
            }
        }, 500);
        switch (v.getId()) {
            case R.id.iv_header:
                toggleDrawer();
                break;
            case R.id.iv_warning:
                Navigator.startNotifyActivity(this);
                break;
            case R.id.iv_cs:
                WhatsAppUtil.openWhatsApp(this, 4);
                break;
            case R.id.iv_quiz_history:
                Navigator.startQuizActivity(this, null, 1);
                break;
            case R.id.iv_sign_in:
                // The sign-in icon needs a valid phone number first, otherwise the login screen
                // opens. With no info yet, or with isCheck true, check-in runs again. Otherwise a
                // pending lottery reloads the prize list, and in any other state the tap does
                // nothing.
                if (!PhoneUtils.isValidPhone(UserSession.getPhone2())) {
                    Navigator.startLoginActivity(this, 3);
                } else if (signInInfo == null) {
                    checkSignInInfo();
                } else if (signInInfo.isCheck()) {
                    checkSignInInfo();
                } else if (signInInfo.isLottery()) {
                    loadSignInList(); // 加载抽奖列表
                }
                break;
        }
    }

    /**
     * 📌 页面销毁
     */
    @Override
    public void onDestroy() {
        // Teardown: unregisters from EventBus, unbinds, releases fragment references, stops the
        // endless bounce animation and releases the updater.
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
        ActivityBinder.unbind(this);
        fragments.clear();
        leftMenuFragment = null;
        moreFragment = null;
        if (bounceAnim != null) {
            bounceAnim.cancel();
        }
        AppUpdater.getInstance().release();
    }

    /**
     * 📌 退出登录事件处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        // Finishes every activity on the stack and starts the package's launch intent with
        // FLAG_ACTIVITY_CLEAR_TOP, which restarts the app from its entry screen. handleIntentData
        // also calls it directly for guests.
        ActivityStack.getInstance()
                .finishAll();
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 📌 接收新的Intent（如通知或深链跳转）
     */
    @Override
    public void onNewIntent(Intent intent) {
        // setIntent must run before handleIntentData, because that method reads getIntent();
        // without it the old deep link would be processed again. Child pages are told through
        // MainNewIntentEvent after the data has been handled.
        super.onNewIntent(intent);
        // 更新当前Activity中的intent
        setIntent(intent);
        Log.e("zsg", "onNewIntent");

        // 处理新Intent中传入的数据
        handleIntentData();
        EventBus.getDefault()
                .post(new MainNewIntentEvent());
    }

    /**
     * 📌 接收通知刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationRefreshEvent(NotificationRefreshEvent event) {
        // Main-thread delivery lets the handler touch views directly.
        updateRedDot();
    }

    /**
     * 📌 服务器更新事件（APP 强制重启）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onServerUpdateEvent(ServerUpdateEvent event) {
        // 清除所有Activity，重新启动APP
        ActivityStack.getInstance()
                .finishAll();
        // Same restart as onLogoutEvent: clears the activity stack and relaunches from the launch
        // intent.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * 📌 页面可见时调用
     */
    @Override
    public void onStart() {
        super.onStart();
        // Each time the activity becomes visible: checks for updates, fetches the app config if
        // none is cached, and refreshes the red dot and avatar.
        attachEventHelper();

        if (AppSettings.getAppConfig() == null) {
            AppSettings.fetchAppConfig();
        }

        updateRedDot();
        loadHeadImage();
    }

    /**
     * 📌 初始化入口
     */
    @Override
    public void initData() {
        // A stored new-user flag opens the visitor player screen on top of this one.
        boolean newUser = (boolean) SharedPrefs.getValue("sp_new_user", false);
        if (newUser) {
            Navigator.startVisitorPlayerActivity(this);
        }

        // The isRegistered guard keeps EventBus from throwing on a second registration of the same
        // subscriber.
        if (!EventBus.getDefault()
                .isRegistered(this)) {
            EventBus.getDefault()
                    .register(this);
        }

        Log.e("zsg", "onCreate");

        // The presenter is created and attached here, since this activity builds it itself.
        presenter = new MainPresenter();
        presenter.attachView(this);
        ActivityBinder.bind(this);

        shareVisitorMatch();

        // Init UI components
        setupBottomTabs();
        // The bottom tabs are set up before the pager, but their listener only fires on user
        // selection, so the adapter exists by then. setupLeftMenu has to run before the drawer
        // listener below dereferences leftMenuFragment.
        setupViewPager();
        setupBallTabs();
        setupLeftMenu();

        // Fetch latest user info
        loadUserInfo();

        // App init logic
        AppInitializer.init();

        // 抽屉打开/关闭时通知左侧菜单
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Opening the drawer refreshes the menu's balance and profile; closing it resets
                // the menu state.
                getLeftMenuFragment(MainActivity.this).refreshBalanceAndProfile();
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                getLeftMenuFragment(MainActivity.this).resetMenuState();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        // Bind click listeners
        mIvHeader.setOnClickListener(this);
        // Each of these views routes through onClick, so each one gets the 500 ms debounce.
        iv_warning.setOnClickListener(this);
        iv_cs.setOnClickListener(this);
        iv_quiz_history.setOnClickListener(this);
        iv_sign_in.setOnClickListener(this);

        // Handles the launch intent only after the tabs and pager exist, because an invite code
        // can call switchToTab.
        handleIntentData();

        // Starts the endless bounce on the sign-in icon; updateSignInIcon decides whether the icon
        // is visible.
        animateBounce(iv_sign_in);
    }

    /**
     * 📌 显示指定的Tab页面（切换 ViewPager）
     */
    private void showTabPage(int index) {
        // Index 3 has no tab, so getTabAt returns null and only the pager moves. The isSelected
        // check stops re-entry from the tab listener. The data area is shown and fl_more hidden
        // before the page changes.
        TabLayout.Tab tab = mTlBottom.getTabAt(index);
        if (tab != null && !tab.isSelected()) {
            tab.select();
        }
        // Show the content area and hide "more"
        ll_data_content.setVisibility(View.VISIBLE);
        fl_more.setVisibility(View.GONE);
        mViewPager.setCurrentItem(index);
    }

    /**
     * 📌 更新顶部工具栏（切换首页Logo或子页面标题）
     */
    private void updateToolbar(int position) {
        // Configures the toolbar for each page: only home shows the logo, home and quiz show the
        // warning area, and only quiz shows the quiz history icon. Indexes outside 0 to 3 leave
        // the toolbar as it is.
        switch (position) {
            case 0: // Home
                iv_logo.setVisibility(View.VISIBLE);
                rl_warning.setVisibility(View.VISIBLE);
                iv_quiz_history.setVisibility(View.GONE);
                tv_title.setVisibility(View.GONE);
                break;
            case 1: // My Matches
                iv_logo.setVisibility(View.GONE);
                rl_warning.setVisibility(View.GONE);
                iv_quiz_history.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(titleMyMatches);
                break;
            case 2: // More
                iv_logo.setVisibility(View.GONE);
                rl_warning.setVisibility(View.GONE);
                iv_quiz_history.setVisibility(View.GONE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(titleMore);
                break;
            case 3: // Quiz
                iv_logo.setVisibility(View.GONE);
                rl_warning.setVisibility(View.VISIBLE);
                iv_quiz_history.setVisibility(View.VISIBLE);
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(textQuiz);
                break;
        }
        // Runs for every position, so the red dot and the sign-in icon are re-evaluated whenever
        // the page changes.
        updateRedDot();
        updateSignInIcon();
    }

    /**
     * 📌 设置当前选中的球类
     */
    public static void setSelectedBall(int currentBallIndex) {
        // Writes the static index that shareVisitorMatch passes on to the contests screen.
        MainActivity.currentBallIndex = currentBallIndex;
    }

    /**
     * 📌 外部手动切换Tab
     */
    public void switchToTab(int index) {
        // Does nothing when the requested page is already current. For example, switchToTab(3)
        // from page 0 calls showTabPage(3), and the page listener then sets currentTabIndex to 3
        // and shows the quiz toolbar.
        if (currentTabIndex != index) {
            Log.e("zsg", "viewPager setItem " + index);
            showTabPage(index);
        }
    }

    /**
     * 📌 创建自定义Tab样式（支持ImageView + TextView）
     */
    public View createTabView(String text, int imgResId, int layoutResId) {
        // Inflates the given layout with no parent, so the root's layout_ attributes are not
        // applied. The layout has to contain R.id.textview and R.id.imageview, or the lookups
        // below return null.
        View tab = LayoutInflater.from(getApplicationContext())
                .inflate(layoutResId, null);
        TextView tv = tab.findViewById(R.id.textview);
        tv.setText(text);
        ImageView iv = tab.findViewById(R.id.imageview);
        iv.setImageResource(imgResId);
        return tab;
    }

    /**
     * 📌 重置Tab为未选中状态（Icon + 灰色）
     */
    private void resetTabIcon(TabLayout.Tab tab) {
        // The tab is identified by comparing its label with the bound strings, and the first match
        // picks the normal icon. A label that matches none of them still turns grey but keeps its
        // current icon. The tab must have a custom view.
        View view = tab.getCustomView();
        ImageView iv = view.findViewById(R.id.imageview);
        TextView tv = view.findViewById(R.id.textview);
        tv.setTextColor(getResources().getColor(R.color.color_B3B3B3));

        if (tv.getText()
                .toString()
                .equals(textCricket)) {
            iv.setImageResource(R.mipmap.ic_cricket);
        } else if (tv.getText()
                .toString()
                .equals(textFootball)) {
            iv.setImageResource(R.mipmap.ic_football);
        } else if (tv.getText()
                .toString()
                .equals(textBasketball)) {
            iv.setImageResource(R.mipmap.ic_baskteball);
        } else if (tv.getText()
                .toString()
                .equals(textVolleyball)) {
            iv.setImageResource(R.mipmap.ic_volleyball);
        } else if (tv.getText()
                .toString()
                .equals(textHome)) {
            iv.setImageResource(R.mipmap.ic_home);
        } else if (tv.getText()
                .toString()
                .equals(textMyMatches)) {
            iv.setImageResource(R.mipmap.ic_mymatches);
        } else if (tv.getText()
                .toString()
                .equals(textMore)) {
            iv.setImageResource(R.mipmap.ic_more);
        } else if (tv.getText()
                .toString()
                .equals(textQuiz)) {
            iv.setImageResource(R.mipmap.ic_quiz);
        }
    }

    /**
     * Moves the view down to 30 and back to 0 along translationY in seven evenly spaced keyframes
     * over 2000 ms, about 333 ms per step, and repeats forever. The animator is stored so
     * onDestroy can cancel it.
     */
    private void animateBounce(View view) {
        bounceAnim = ObjectAnimator
                .ofFloat(view, "translationY", 0f, 10f, 20f, 30f, 20f, 10f, 0f);
        bounceAnim.setDuration(2000);
        bounceAnim.setRepeatCount(ObjectAnimator.INFINITE);
        bounceAnim.start();
    }

    /**
     * 📌 高亮Tab（Icon + 黄色）
     */
    private void highlightTabIcon(TabLayout.Tab tab) {
        // Mirrors resetTabIcon: the label text picks the selected icon, and the text turns yellow.
        // An unmatched label keeps its icon, and a tab without a custom view cannot be handled.
        View view = tab.getCustomView();
        ImageView iv = view.findViewById(R.id.imageview);
        TextView tv = view.findViewById(R.id.textview);
        tv.setTextColor(getResources().getColor(R.color.color_FFD117));

        if (tv.getText()
                .toString()
                .equals(textCricket)) {
            iv.setImageResource(R.mipmap.ic_cricket_selected);
        } else if (tv.getText()
                .toString()
                .equals(textFootball)) {
            iv.setImageResource(R.mipmap.ic_football_selected);
        } else if (tv.getText()
                .toString()
                .equals(textBasketball)) {
            iv.setImageResource(R.mipmap.ic_baskteball_selected);
        } else if (tv.getText()
                .toString()
                .equals(textVolleyball)) {
            iv.setImageResource(R.mipmap.ic_volleyball_selected);
        } else if (tv.getText()
                .toString()
                .equals(textHome)) {
            iv.setImageResource(R.mipmap.ic_home_selected);
        } else if (tv.getText()
                .toString()
                .equals(textMyMatches)) {
            iv.setImageResource(R.mipmap.ic_mymatches_selected);
        } else if (tv.getText()
                .toString()
                .equals(textMore)) {
            iv.setImageResource(R.mipmap.ic_more_selected);
        } else if (tv.getText()
                .toString()
                .equals(textQuiz)) {
            iv.setImageResource(R.mipmap.ic_quiz_selected);
        }
    }

    /**
     * 📌 展示抽奖弹窗（用于后台签到奖励）
     */
    private void showLotteryDialog(List<SignInBean> prizes) {
        // The dialog and its listeners are built once, so later calls reuse the same callbacks and
        // dismiss handler.
        if (lotteryDialog == null) {
            lotteryDialog = new LotteryDialog(this, new LotteryDialog.LotteryListener() {
                @Override
                public void onJoin() {
                    // 请求服务端的抽奖结果，拿到中奖位置后转盘停到该位置
                    ApiRequests2.spin(new ResponseObserver<JsonResult<LotteryResult>>(false) {
                        @Override
                        public void onSuccess(JsonResult<LotteryResult> result) {
                            // A spin result with data clears any earlier prize and turns the wheel
                            // to the server's position, but only while the dialog is still
                            // showing.
                            if (result.getData() != null) {
                                pendingReward = null;
                                if (lotteryDialog != null && lotteryDialog.isShowing()) {
                                    lotteryDialog.spinToPosition(result.getData().getPos());
                                }
                            }
                        }
                    });
                }

                @Override
                public void onPrizeWon(SignInBean won) {
                    Log.e("zsg", "drawLotterySuccess");
                    // 保存中奖结果，并展示签到奖励弹窗
                    pendingReward = won;
                    if (signInInfo != null)
                        signInInfo.setReward(won);
                    showSignInRewards();
                }
            });

            // Dismissing the dialog reloads the sign-in status, which updates the icon without
            // reopening any dialog.
            lotteryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 刷新签到状态
                    refreshSignInStatus();
                }
            });
        }

        // While the dialog is already open, a newly loaded prize list is not shown.
        if (!lotteryDialog.isShowing()) {
                lotteryDialog.showPrizes(prizes);

        }
    }
}
