package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.ThirdLoginBean;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.FacebookLoginEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;

import app.main.common.base.BasePageFragment;
import app.main.common.dialog.NewUserDialog;
import app.main.common.net.ApiCallback;
import app.main.common.net.api.AccountApi;
import app.main.common.net.api.UserApi;
import app.main.common.third.facebook.FacebookLoginHelper;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.main.common.util.SpUtils;
import app.main.common.util.UserManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Login page with phone entry, Facebook login and a link to registration. It moves to other pages
 * by posting LoginFragmentChangeEvent, not by navigating directly.
 */
public class LoginFragment extends BasePageFragment implements View.OnClickListener {
    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.til_mobile)
    public TextInputLayout til_mobile;
    @BindView(R.id.ll_facebook)
    public LinearLayout ll_facebook;
    @BindView(R.id.ll_google)
    public LinearLayout ll_google;
    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.tv_register)
    public TextView tv_register;

    public Handler handler = new Handler();

    /**
     * Stores the full profile when one comes back. A failure is silent and leaves only the login
     * info saved.
     */
    private void refreshUserInfo() {
        UserApi.getUserInfo(new ApiCallback<UserInfo>(false) {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    UserManager.saveUserInfo(data);
                }
            }
        });
    }

    /**
     * The number is normalised by PhoneUtils.format before validation, and the formatted value is
     * what gets sent and passed on. Invalid input shows an error and sends nothing.
     */
    private void submitMobile() {
        final String mobile = PhoneUtils.format(et_mobile.getText().toString());
        if (!PhoneUtils.isValid(mobile)) {
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
            return;
        }
        AccountApi.reportDot(Dot.MOBILE_LOGIN.getValue(), "", new ApiCallback(false));
        AccountApi.requestLoginCode(mobile, new ApiCallback<JsonResult>() {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onSuccess(JsonResult data) {
                til_mobile.setErrorEnabled(false);
                til_mobile.setErrorEnabled(true);
                // Moves to page 2, carrying the formatted number in data and type 1.
                LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 2);
                event.data = mobile;
                event.type = 1;
                EventBus.getDefault().post(event);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    public void initViews() {
        // Guarded because greenrobot EventBus throws when an already registered subscriber
        // registers again. onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_facebook.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Removes any shown error as soon as the number is edited.
                til_mobile.setErrorEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_facebook:
                // Stays disabled until a FacebookLoginEvent arrives or 1000 ms pass, whichever
                // comes first.
                ll_facebook.setEnabled(false);
                FacebookLoginHelper.getInstance().login(getActivity());
                AccountApi.reportDot(Dot.FACEBOOK_LOGIN.getValue(), "", new ApiCallback(false));
                // Re-enable after a delay so repeated taps don't start several logins
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_facebook.setEnabled(true);
                    }
                }, 1000);
                break;
            case R.id.btn_next:
                KeyboardUtils.hideSoftInput(getActivity());
                submitMobile();
                break;
            case R.id.tv_register:
                LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 1);
                EventBus.getDefault().post(event);
                AccountApi.reportDot(Dot.REGISTER_BUTTON.getValue(), "", new ApiCallback(false));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. A null bean still re-enables the button. The login call is
     * skipped while this fragment is hidden.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookLoginEvent(FacebookLoginEvent event) {
        if (event.bean != null && !isHidden()) {
            loginWithThirdParty(event.bean);
        }
        ll_facebook.setEnabled(true);
    }


    /**
     * The avatar comes from the third-party bean and overwrites the server value. UserManager is
     * cleared before saving so no field from a previous account remains.
     */
    private void loginWithThirdParty(final ThirdLoginBean thirdLoginBean) {
        AccountApi.thirdPartyLogin(thirdLoginBean.getAccessToken(), thirdLoginBean.getId(), thirdLoginBean.getShortName(), new ApiCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                if (data != null) {
                    data.setHeaderUrl(thirdLoginBean.getImgUrl());
                    UserManager.clear();
                    UserManager.saveLoginInfo(data);
                    // New users get a profile fetch and the sp_new_user flag, and navigation waits
                    // until the dialog closes. Only the existing-user branch calls markLoggedIn.
                    if (data.isNewUser()) {
                        refreshUserInfo();
                        SpUtils.put("sp_new_user", true);
                        NewUserDialog dialog = new NewUserDialog(getActivity(), 0, new NewUserDialog.OnCloseListener() {
                            @Override
                            public void onClose() {
                                // With no phone on record, moves to page 3. Otherwise opens the
                                // main screen, posts LoginEvent and finishes this activity.
                                if (TextUtils.isEmpty(data.getPhone())) {
                                    EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                                } else {
                                    Navigator.openMain(getActivity());
                                    EventBus.getDefault().post(new LoginEvent());
                                    getActivity().finish();
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        UserManager.markLoggedIn();
                        if (TextUtils.isEmpty(data.getPhone())) {
                            EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                        } else {
                            Navigator.openMain(getActivity());
                            EventBus.getDefault().post(new LoginEvent());
                            getActivity().finish();
                        }
                    }
                }
            }
        });
    }

}
