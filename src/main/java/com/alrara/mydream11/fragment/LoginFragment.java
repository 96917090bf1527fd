/*
 * Runs the first login step. A mobile number submitted with btn_next is normalised and validated,
 * an SMS is requested for it, and on success a LoginFragmentChangeEvent carrying the number is
 * posted. Facebook login starts through FacebookManager and comes back as a FacebookLoginEvent on
 * the main thread, so the fragment registers with EventBus in initViews and unregisters in
 * onDestroyView. A successful Facebook login stores the login info in UserSession. It then either
 * starts MainActivity or posts LoginFragmentChangeEvent(true, 3) when the account has no phone
 * number.
 */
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

import app.base.SimpleFragment;
import app.dialog.NewUserBonusDialog;
import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.core.common.cache.facebook.FacebookManager;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SharedPrefs;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginFragment extends SimpleFragment implements View.OnClickListener {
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

    /**
     * Used only to re-enable the Facebook row 1000 ms after a tap.
     */
    public Handler handler = new Handler();

    /**
     * Called only for new users, to save their full profile into UserSession; a null body leaves
     * the session as setLoginInfo left it.
     */
    private void refreshUserInfo() {
        ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>(false) {
            @Override
            public void onSuccess(UserInfo data) {
                if (data != null) {
                    UserSession.setUserInfo(data);
                }
            }
        });
    }

    /**
     * The number is normalised by PhoneUtils.addCountryCode before validation, and the formatted value is
     * what gets sent and passed on. Invalid input shows an error and sends nothing.
     */
    private void submitMobile() {
        final String mobile = PhoneUtils.addCountryCode(et_mobile.getText().toString());
        if (!PhoneUtils.isValidPhone(mobile)) {
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
            return;
        }
        // reportDot is sent before the SMS request and does not depend on its result.
        UserApiCalls.reportDot(Dot.MOBILE_LOGIN.getValue(), "", new ResponseObserver(false));
        UserApiCalls.sendSms(mobile, new ResponseObserver<JsonResult>() {
            @Override
            public void onTick(long millisUntilFinished) {
                super.onTick(millisUntilFinished);
            }

            @Override
            public void onSuccess(JsonResult data) {
                til_mobile.setErrorEnabled(false);
                til_mobile.setErrorEnabled(true);
                // The event carries the normalised number rather than the raw text, so the next
                // step gets the same value the SMS was sent to.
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
        // The isRegistered check stops a repeated initViews from registering twice, which EventBus
        // would reject by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ll_facebook.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        // Any edit to the number clears the error that submitMobile shows.
        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_mobile.setErrorEnabled(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_facebook:
                // The row stays disabled until a FacebookLoginEvent arrives or the 1000 ms timer
                // fires, whichever comes first.
                ll_facebook.setEnabled(false);
                FacebookManager.getInstance().login(getActivity());
                UserApiCalls.reportDot(Dot.FACEBOOK_LOGIN.getValue(), "", new ResponseObserver(false));
                // Re-enable after a delay so repeated taps don't start several logins
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ll_facebook.setEnabled(true);
                    }
                }, 1000);
                break;
            case R.id.btn_next:
                // The keyboard is hidden before submitMobile runs, whether or not the number turns
                // out to be valid.
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                submitMobile();
                break;
            case R.id.tv_register:
                // The register link posts (true, 1) with no data attached, then sends reportDot.
                LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 1);
                EventBus.getDefault().post(event);
                UserApiCalls.reportDot(Dot.REGISTER_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews, so events stop reaching a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookLoginEvent(FacebookLoginEvent event) {
        // The login goes ahead only when the event carries a bean and the fragment is not hidden;
        // the Facebook row is re-enabled in every case.
        if (event.bean != null && !isHidden()) {
            loginWithThirdParty(event.bean);
        }
        ll_facebook.setEnabled(true);
    }


    /**
     * The avatar comes from the third-party bean and overwrites the server value. UserSession is
     * cleared before saving so no field from a previous account remains.
     */
    private void loginWithThirdParty(final ThirdLoginBean thirdLoginBean) {
        // The access token, id and short name from the bean go to the server; the bean is final
        // because the callback still reads its image URL.
        UserApiCalls.loginByFacebook(thirdLoginBean.getAccessToken(), thirdLoginBean.getId(), thirdLoginBean.getShortName(), new ResponseObserver<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo data) {
                if (data != null) {
                    data.setHeaderUrl(thirdLoginBean.getImgUrl());
                    UserSession.logout();
                    UserSession.setLoginInfo(data);
                    // New users get a profile fetch and the sp_new_user flag, and navigation waits
                    // until the dialog closes. Only the existing-user branch calls clearVisitorTeam.
                    if (data.isNewUser()) {
                        refreshUserInfo();
                        SharedPrefs.put("sp_new_user", true);
                        NewUserBonusDialog dialog = new NewUserBonusDialog(getActivity(), 0, new NewUserBonusDialog.NewUserBonusListener() {
                            @Override
                            public void onOk() {
                                // The route is chosen from the captured login data only after the
                                // user taps OK.
                                if (TextUtils.isEmpty(data.getPhone())) {
                                    EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                                } else {
                                    Navigator.startMainActivity(getActivity());
                                    EventBus.getDefault().post(new LoginEvent());
                                    getActivity().finish();
                                }
                            }
                        });
                        dialog.show();
                    } else {
                        UserSession.clearVisitorTeam();
                        // With no phone number, only LoginFragmentChangeEvent(true, 3) is posted.
                        // With one, MainActivity starts, LoginEvent is posted and the current
                        // activity finishes.
                        if (TextUtils.isEmpty(data.getPhone())) {
                            EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                        } else {
                            Navigator.startMainActivity(getActivity());
                            EventBus.getDefault().post(new LoginEvent());
                            getActivity().finish();
                        }
                    }
                }
            }
        });
    }

}
