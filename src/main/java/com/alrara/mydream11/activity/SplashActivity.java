/*
 * Decides at startup whether to resume a saved session or to offer sign-in choices. initData
 * registers with EventBus. When UserSession reports a login, checkSavedLogin hides the button area
 * and calls autoLogin; a successful reply stores valid login info, fetches app config and, one
 * second later, opens the main screen and finishes. With no session, or after an error code other
 * than 999, showLoginButtons clears the session and routes the four buttons to onClick, which
 * opens the login, register or visitor screen. A LoginEvent from another screen fetches config and
 * finishes this one, and onDestroy undoes the registration.
 */
package com.alrara.mydream11.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.LoginEvent;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.config.AppSettings;
import app.dialog.LanguageSelectDialog;
import app.util2.ActivityUtils;
import app.util2.SharedPrefs;
import app.util2.SnackbarUtils;
import app.util2.UserSession;
import app.util2.Navigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SplashActivity extends BaseStatusBarActivity implements View.OnClickListener {
    public static final String TAG = SplashActivity.class.getSimpleName();

    @BindView(R.id.tv_login)
    public TextView tv_login;

    @BindView(R.id.tv_visitor_login)
    public TextView tv_visitor_login;

    @BindView(R.id.rl_login_container)
    public RelativeLayout rl_login_container;

    @BindView(R.id.ll_login_container)
    public LinearLayout ll_login_container;

    @BindView(R.id.tv_login_big)
    public TextView tv_login_big;

    @BindView(R.id.tv_register_big)
    public TextView tv_register_big;
    public LanguageSelectDialog loginHelper;

    // A launcher start on top of an existing task only closes this duplicate instance.
    @Override
    public boolean isSkipContentLayout() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    this.finish();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {
        // The skip flag is consumed on read: the alert shows once and the key is removed, so the
        // next launch stays silent.
        if ((boolean) SharedPrefs.getValue("key_skip_app", false)) {
            SnackbarUtils.showShortAlert(this, getString(R.string.share_unlogin_hint));
            SharedPrefs.remove("key_skip_app");
        }
        // The guard prevents a second register call if initData runs again, which EventBus would
        // reject as already registered.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        if (UserSession.isLoggedIn()) {
            checkSavedLogin();
        } else {
            // The flag defaults to true, so only the very first launch opens the dialog. It is
            // written false before the dialog opens, so dismissing the dialog does not make it
            // come back.
            if ((boolean) SharedPrefs.getValue("key_first_open", true)) {
                SharedPrefs.putValue("key_first_open", false);
                openLoginHelper();
            }
            // The buttons are wired whether or not the first-launch dialog was shown.
            showLoginButtons();
        }
    }

    /**
     * The dialog is created lazily on first use and reused on later calls.
     */
    private void openLoginHelper() {
        if (loginHelper == null)
            loginHelper = new LanguageSelectDialog(this);

        loginHelper.showWithTarget(SplashActivity.class);
    }

    private void checkSavedLogin() {
        ll_login_container.setVisibility(View.GONE);

        // The buttons stay hidden while the request runs; only the callbacks below decide what the
        // user sees next.
        UserApiCalls.autoLogin(new ResponseObserver<LoginInfo>(false) {
            @Override
            public void onErrorCode(long code) {
                super.onErrorCode(code);
                // Code 999 leaves the buttons hidden; every other error code falls back to the
                // sign-in choices.
                if (code != 999) {
                    SplashActivity.revealLoginButtons(SplashActivity.this);
                }
            }

            @Override
            public void onSuccess(LoginInfo data) {
                // Login info is saved only when the token is non-empty and the id is positive;
                // otherwise the session is left untouched.
                if (data != null && !TextUtils.isEmpty(data.getToken()) && data.getId() > 0) {
                    UserSession.setLoginInfo(data);
                    //获取配置信息
                    AppSettings.fetchAppConfig();
                }
                // The jump to the main screen runs whatever the check above decided. The Handler
                // posts on the thread that built it, 1000 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Navigator.startMainActivity(SplashActivity.this);
                        finish();
                    }
                },1000);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    private void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.error_code_999))
            .setPositiveButton(getString(R.string.error_code_999_btn), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            }).setCancelable(true).show();
    }

    /**
     * Logging out first means a failed auto-login leaves no stale session behind when the user
     * picks a new way in.
     */
    private void showLoginButtons() {
        UserSession.logout();
        rl_login_container.setVisibility(View.GONE);
        ll_login_container.setVisibility(View.VISIBLE);

        tv_login.setOnClickListener(this);
        tv_visitor_login.setOnClickListener(this);
        tv_login_big.setOnClickListener(this);
        tv_register_big.setOnClickListener(this);
    }

    /**
     * Static entry point the auto-login observer uses to reach the private showLoginButtons.
     */
    public static void revealLoginButtons(SplashActivity activity) {
        activity.showLoginButtons();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Both login buttons share one case. The second argument to startLoginActivity is 0 for
        // login and 1 for register.
        switch (view.getId()) {
            case R.id.tv_login_big:
            case R.id.tv_login: {
                Navigator.startLoginActivity(SplashActivity.this,0);
                // Each button also sends its Dot value through reportDot with an empty
                // second argument.
                UserApiCalls.reportDot(Dot.LOGIN_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
            }
            case R.id.tv_register_big: {
                Navigator.startLoginActivity(SplashActivity.this,1);
                UserApiCalls.reportDot(Dot.REGISTER_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
            }
            case R.id.tv_visitor_login: {
                Navigator.startVisitorPlayerActivity(SplashActivity.this);
                UserApiCalls.reportDot(Dot.VISITOR_LOGIN.getValue(), "", new ResponseObserver(false));
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initData, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread once login succeeds on another screen, so this splash is closed
     * rather than left underneath.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        AppSettings.fetchAppConfig();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        ActivityUtils.updateStatusBar(this);
    }
}
