/*
 * Drives the drawer's side menu. initViews first fills the header from cached UserSession values
 * through updateHeader, then refreshBalanceAndProfile asks the server for the balance and the user
 * info and rewrites the header when each reply arrives. Menu rows are handled in onClick. Most
 * rows start a screen through Navigator and then close the drawer after a delay; logout and
 * language switching do not close it. The shared Handler runs both the delayed drawer close and
 * the re-enabling of the language row. Logout clears the local session only after the server call
 * succeeds, and then announces it on the EventBus.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.activity.MainActivity;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.LogoutEvent;

import app.base.BaseFragment;
import app.config.AppSettings;
import app.dialog.LanguageSelectDialog;
import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.util2.Navigator;
import app.util2.CurrencyFormatter;
import app.util2.UserSession;
import app.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

public class LeftMenuFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.sv_left_menu)
    public ScrollView sv_left_menu;
    @BindView(R.id.ll_header)
    public LinearLayout ll_header;
    @BindView(R.id.iv_header)
    public ImageView iv_header;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_level)
    public TextView tv_level;
    @BindView(R.id.ll_my_profile)
    public LinearLayout ll_my_profile;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.ll_my_balance)
    public LinearLayout ll_my_balance;
    @BindView(R.id.ll_my_rewards)
    public LinearLayout ll_my_rewards;
    @BindView(R.id.ll_my_referrals)
    public LinearLayout ll_my_referrals;
    @BindView(R.id.ll_my_info_setting)
    public LinearLayout ll_my_info_setting;
    @BindView(R.id.ll_point_system)
    public LinearLayout ll_point_system;
    @BindView(R.id.ll_logout)
    public LinearLayout ll_logout;
    @BindView(R.id.ll_switch_language)
    public LinearLayout ll_switch_language;

    /**
     * A no-argument Handler posts to the Looper of the thread that constructed the fragment; both
     * delayed Runnables in this class run there.
     */
    public Handler handler = new Handler();
    /**
     * Created on the first language tap and kept, so later taps show the same dialog instance
     * again.
     */
    public LanguageSelectDialog languageSwitcher;

    /**
     * The close runs 600 ms after Navigator has been asked to start the next screen; when the host
     * is not MainActivity, nothing is posted and the drawer stays open.
     */
    private void closeDrawerDelayed() {
        if (getActivity() instanceof MainActivity) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) getActivity()).closeDrawer();
                }
            }, 600);
        }
    }


    /**
     * Fills the header from cached UserSession values. The balance stays hidden until
     * refreshBalanceAndProfile gets one, and an empty avatar URL leaves the current image in
     * place. Also makes this fragment the click listener for every menu row.
     */
    private void updateHeader() {
        tv_name.setText(UserSession.getUserName2());
        tv_level.setText(getString(R.string.profile_level) + " " + UserSession.getUserLevel2());
        if (!TextUtils.isEmpty(UserSession.getAvatarUrl())) {
            ImageLoader.load(getActivity(), UserSession.getAvatarUrl(), iv_header);
        }
        tv_balance.setVisibility(View.GONE);

        ll_header.setOnClickListener(this);
        ll_my_profile.setOnClickListener(this);
        ll_my_balance.setOnClickListener(this);
        ll_my_rewards.setOnClickListener(this);
        ll_my_referrals.setOnClickListener(this);
        ll_my_info_setting.setOnClickListener(this);
        ll_point_system.setOnClickListener(this);
        ll_logout.setOnClickListener(this);
        ll_switch_language.setOnClickListener(this);
    }

    /**
     * Only a successful server response clears UserSession and posts LogoutEvent; otherwise this
     * code leaves the local session as it is, and it never closes the drawer.
     */
    private void logout() {
        UserApiCalls.logout(new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult data) {
                UserSession.logout();
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    private void showLanguageDialog() {
        if (languageSwitcher == null) {
            languageSwitcher = new LanguageSelectDialog(getActivity());
        }
        languageSwitcher.showWithTarget(MainActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_left_menu;
    }

    /**
     * Cached values go in first, so the header shows them while the two requests started by
     * refreshBalanceAndProfile are still running.
     */
    @Override
    public void initViews() {
        updateHeader();
        refreshBalanceAndProfile();
    }

    /**
     * Starts two independent requests whose callbacks may come back in either order; each callback
     * updates only its own views. It is public, so it can be called again after initViews to
     * reload the header.
     */
    public void refreshBalanceAndProfile() {
        ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(false) {
            @Override
            public void onSuccess(BalanceBean data) {
                // tv_balance is null once the binding has been unbound, so a balance that arrives
                // after the views are gone is dropped.
                if (data != null && tv_balance != null) {
                    tv_balance.setVisibility(View.VISIBLE);
                    // The shown total is deposited plus winnings plus bonus; for example 100 + 50
                    // + 10 gives 160, which CurrencyFormatter.formatMoney then formats.
                    tv_balance.setText(CurrencyFormatter.formatMoney(data.getDeposited() + data.getWinnings() + data.getBonus()));
                }
            }
        });
        ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>(false) {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    // Saved first because the header below reads from UserSession, not from data.
                    UserSession.setUserInfo(data);
                    // Same header fill as updateHeader, but it leaves the click listeners and the
                    // balance visibility untouched.
                    tv_name.setText(UserSession.getUserName2());
                    tv_level.setText(getString(R.string.profile_level) + " " + UserSession.getUserLevel2());
                    if (!TextUtils.isEmpty(UserSession.getAvatarUrl())) {
                        ImageLoader.load(getActivity(), UserSession.getAvatarUrl(), iv_header);
                    }
                }
            }
        });
    }

    /**
     * Returns the menu to the top and hides the balance, which stays hidden until the next
     * successful balance reply makes it visible.
     */
    public void resetMenuState() {
        sv_left_menu.scrollTo(0, 0);
        tv_balance.setVisibility(View.GONE);
    }

    /**
     * The header row and the My Profile row behave the same way: both open the personal-info
     * screen for UserSession's user id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_header:
                Navigator.startMyPersonalInfoActivity(getActivity(), UserSession.getUserId());
                closeDrawerDelayed();
                break;
            case R.id.ll_my_profile:
                Navigator.startMyPersonalInfoActivity(getActivity(), UserSession.getUserId());
                closeDrawerDelayed();
                break;
            case R.id.ll_my_balance:
                Navigator.startMyBalanceActivity(getActivity());
                // The balance row also sends reportDot with the MY_BALANCE_BUTTON value and an
                // empty second argument; nothing reads the response.
                UserApiCalls.reportDot(Dot.MY_BALANCE_BUTTON.getValue(), "", new ResponseObserver(false));
                closeDrawerDelayed();
                break;
            case R.id.ll_my_rewards:
                Navigator.startRewardsAndOffersActivity(getActivity());
                closeDrawerDelayed();
                break;
            case R.id.ll_my_referrals:
                // Opens the referrals screen without an invite code.
                Navigator.startMyReferralsActivity(getActivity(), null);
                closeDrawerDelayed();
                break;
            case R.id.ll_my_info_setting:
                Navigator.startMyInfoSettingActivity(getActivity());
                closeDrawerDelayed();
                break;
            case R.id.ll_point_system:
                // Opens a web view titled from the string resource and loaded from
                // AppSettings.SYSTEM_POINT_URL.
                Navigator.startWebViewActivity(getActivity(), getResources().getString(R.string.title_point_system), AppSettings.SYSTEM_POINT_URL);
                closeDrawerDelayed();
                break;
            case R.id.ll_logout:
                // No navigation and no drawer close happen here; after a successful call, only
                // LogoutEvent is posted.
                logout();
                break;
            case R.id.ll_switch_language:
                // Block repeated taps for a short while
                ll_switch_language.setEnabled(false);
                // The row becomes usable again after 500 ms; the null check covers views that were
                // unbound in the meantime.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ll_switch_language != null) {
                            ll_switch_language.setEnabled(true);
                        }
                    }
                }, 500);
                // The dialog opens at once, while the row is already disabled.
                showLanguageDialog();
                break;
            default:
                break;
        }
    }
}
