/*
 * Shows a sign-up form that takes a mobile number, an optional invite code and Facebook sign-in. A
 * register click runs submitMobile, then checkInviteCode, then requestVerifyCode, and ends by
 * posting a LoginFragmentChangeEvent that carries the number. Facebook sign-in is started from
 * onClick and finishes in onFacebookLoginEvent, which calls loginWithThirdParty. That stores the
 * session and then either asks for a phone screen or opens the main activity. EventBus
 * registration in initViews and removal in onDestroyView must stay paired, because view recreation
 * runs both again.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.bean.InviteResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.ThirdLoginBean;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.FacebookLoginEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.base.SimpleFragment;
import app.dialog.NewUserBonusDialog;
import app.core.common.cache.facebook.FacebookManager;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SharedPrefs;
import app.util2.UserSession;
import app.util2.VisitorGuide;
import app.util2.WhatsAppUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RegisterFragment extends SimpleFragment implements View.OnClickListener {

    /**
     * Used only to post the delayed re-enable of a clicked view in onClick.
     */
    public Handler handler = new Handler();

    @BindView(R.id.til_mobile)
    public TextInputLayout til_mobile;

    @BindView(R.id.et_mobile)
    public EditText et_mobile;

    @BindView(R.id.til_pwd)
    public TextInputLayout til_pwd;

    @BindView(R.id.et_pwd)
    public EditText et_pwd;

    @BindView(R.id.ll_facebook)
    public LinearLayout ll_facebook;

    @BindView(R.id.ll_google)
    public LinearLayout ll_google;

    @BindView(R.id.btn_register)
    public Button btn_register;

    @BindView(R.id.tv_tc)
    public TextView tv_tc;

    @BindView(R.id.tv_login)
    public TextView tv_login;

    @BindView(R.id.ll_guide)
    public LinearLayout ll_guide;

    @BindView(R.id.et_invite_code)
    public EditText et_invite_code;

    @BindView(R.id.til_invite_code)
    public TextInputLayout til_invite_code;
    @BindView(R.id.iv_invite_code_delete)
    public ImageView iv_invite_code_delete;
    @BindView(R.id.tv_need_help)
    public TextView tv_need_help;


    /**
     * This layout supplies every id that RegisterFragment_ViewBinding looks up, so renaming a view
     * there breaks binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    public void initViews() {

        // greenrobot EventBus throws if the same subscriber registers twice, so the guard lets
        // initViews run again without a crash.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        ll_facebook.setOnClickListener(this);
        ll_google.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        tv_tc.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        iv_invite_code_delete.setOnClickListener(this);
        tv_need_help.setOnClickListener(this);
        et_invite_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Any edit to the invite code undoes what a rejected code does in checkInviteCode: the
            // register button is enabled again and the error is cleared.
            @Override
            public void afterTextChanged(Editable editable) {
                btn_register.setEnabled(true);
                til_invite_code.setErrorEnabled(false);
            }
        });

        et_mobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Editing the number also clears the invite error, so a code rejected for one number
            // can be tried again with another number.
            @Override
            public void afterTextChanged(Editable editable) {
                til_mobile.setErrorEnabled(false);
                btn_register.setEnabled(true);
                til_invite_code.setErrorEnabled(false);
            }
        });

    }

    @Override
    public void onClick(final View view) {

        // block repeated clicks on the same view for one second
        view.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, 1000);

        // Each reportDot call with a Dot value and an empty second argument reports the
        // action. Its response is not used here.
        switch (view.getId()){
            case R.id.ll_facebook:
                // Only the login is started here. Its outcome arrives later as a
                // FacebookLoginEvent, which onFacebookLoginEvent handles.
                FacebookManager.getInstance().login(getActivity());
                UserApiCalls.reportDot(Dot.FACEBOOK_REGISTER.getValue(), "", new ResponseObserver(false));
                break;
            case R.id.ll_google:
                break;
            case R.id.btn_register:
                // This runs before submitMobile, so it happens even when the number turns out to
                // be invalid.
                KeyboardUtils.fixInputMethodLeak(getActivity());
                submitMobile();
                break;
            case R.id.tv_tc:
                break;
            case R.id.iv_invite_code_delete:
                et_invite_code.setText("");
                break;
            case R.id.tv_login:
                // Switching to the login form is left to whatever receives this event. The second
                // argument is 0 here, while the SMS and Facebook paths post 2 and 3.
                LoginFragmentChangeEvent loginFragmentChangeEvent = new LoginFragmentChangeEvent(true, 0);
                EventBus.getDefault().post(loginFragmentChangeEvent);

                UserApiCalls.reportDot(Dot.LOGIN_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
            case R.id.tv_need_help:
                WhatsAppUtil.openWhatsApp(getActivity(), 0);
                break;
        }
    }

    /**
     * The country code is added before validation, so isValidPhone checks the full number and the
     * same full number is sent on. An invalid number only shows the error and makes no network
     * call.
     */
    private void submitMobile() {
        final String mobile = PhoneUtils.addCountryCode(et_mobile.getText().toString());
        if (PhoneUtils.isValidPhone(mobile)) {
            checkInviteCode(mobile);
        } else {
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
        }
    }

    private void showGuideIfNeeded() {
        if (((LoginActivity) getActivity()).getType() == 1 && !VisitorGuide.getInstance().isRegisterGuideShown()) {
            VisitorGuide.getInstance().showRegisterGuide(getActivity(), ll_guide);
        }
    }

    /**
     * An empty code skips the server and goes straight to the SMS step. Otherwise the server
     * checks the code together with the number. Result 0 accepts the code and continues. Any other
     * result disables the register button and turns on the error. Results 1 to 8 each pick their
     * own message; for example, 5 shows invite_result_5. The button stays disabled until either
     * field is edited. A null result does nothing, so the form stays as it is.
     */
    private void checkInviteCode(final String mobile) {
        final String inviteCode = et_invite_code.getText().toString();
        if (TextUtils.isEmpty(inviteCode)) {
            requestVerifyCode(mobile);
        } else {
            ApiRequests2.checkInvite(inviteCode, mobile, new ResponseObserver<InviteResult>() {
                @Override
                public void onSuccess(InviteResult inviteResult) {
                    if (inviteResult != null) {
                        if (inviteResult.getResult() == 0) {
                            // The accepted code is stored before the SMS is requested. This
                            // fragment never reads it back.
                            SharedPrefs.putValue("sp_invite_code", inviteCode);
                            requestVerifyCode(mobile);
                        } else {
                            til_invite_code.setErrorEnabled(true);
                            btn_register.setEnabled(false);
                            if (inviteResult.getResult() == 7) {
                                til_invite_code.setError(getString(R.string.invite_result_7));
                            } else if (inviteResult.getResult() == 5) {
                                til_invite_code.setError(getString(R.string.invite_result_5));
                            } else if (inviteResult.getResult() == 4) {
                                til_invite_code.setError(getString(R.string.invite_result_4));
                            } else if (inviteResult.getResult() == 2) {
                                til_invite_code.setError(getString(R.string.invite_result_2));
                            } else if (inviteResult.getResult() == 6) {
                                til_invite_code.setError(getString(R.string.invite_result_6));
                            } else if (inviteResult.getResult() == 8) {
                                til_invite_code.setError(getString(R.string.invite_result_8));
                            } else if (inviteResult.getResult() == 1) {
                                til_invite_code.setError(getString(R.string.invite_result_1));
                            } else if (inviteResult.getResult() == 3) {
                                til_invite_code.setError(getString(R.string.invite_result_3));
                            }
                        }
                    }
                }

                @Override
                public void onErrorCode(long code) {
                }
            });
        }
    }

    /**
     * The MOBILE_REGISTER report is sent before the SMS request, so it is recorded even if sending
     * the SMS fails.
     */
    private void requestVerifyCode(final String mobile) {
        UserApiCalls.reportDot(Dot.MOBILE_REGISTER.getValue(), "", new ResponseObserver(false));

        UserApiCalls.sendSms(mobile, new ResponseObserver<JsonResult>() {
            @Override
            public void onErrorCode(long code) {
                // A failure gets only the base observer's handling. No event is posted, so the
                // form stays on screen.
                super.onErrorCode(code);
            }

            @Override
            public void onSuccess(JsonResult loginInfo) {
                til_mobile.setErrorEnabled(false);
                // The event carries the full number with the country code, which a later screen
                // can use for the code entry. The number 2 and type 0 are the values this path
                // sends.
                LoginFragmentChangeEvent loginFragmentChangeEvent = new LoginFragmentChangeEvent(true, 2);
                loginFragmentChangeEvent.data = mobile;
                loginFragmentChangeEvent.type = 0;
                EventBus.getDefault().post(loginFragmentChangeEvent);
            }
        });
    }

    /**
     * This is the counterpart of the registration in initViews. Without it, a destroyed view would
     * still get Facebook events.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the view calls here run where Android requires them. A
     * hidden instance ignores the result. A null bean means no sign-in attempt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFacebookLoginEvent(FacebookLoginEvent event) {
        if (event.bean != null) {
            if (!isHidden()) {
                loginWithThirdParty(event.bean);
            }
        }

        // The button is re-enabled whether or not a login was made, even before the one-second
        // timer from onClick runs.
        ll_facebook.setEnabled(true);
    }

    /**
     * The Facebook token, id and short name are sent to the server. After a non-null result, a
     * success report is sent only when the host is LoginActivity, and type 1 picks the visitor
     * variant. Next the Facebook image is set as the header URL and the session is stored.
     * Existing users have their visitor team cleared. New users get a bonus dialog first. In both
     * cases an empty phone posts event 3 to ask for a number; otherwise the main activity starts,
     * a LoginEvent is posted and this activity finishes.
     */
    private void loginWithThirdParty(final ThirdLoginBean bean) {
        UserApiCalls.loginByFacebook(bean.getAccessToken(), bean.getId(), bean.getShortName(), new ResponseObserver<LoginInfo>() {
            @Override
            public void onSuccess(final LoginInfo loginInfo) {
                if (loginInfo != null) {

                    if (getActivity() instanceof LoginActivity) {

                        if (((LoginActivity) getActivity()).getType() == 1) {
                            UserApiCalls.reportDot(Dot.VISITOR_REGISTER_SUCCESS.getValue(), "", new ResponseObserver(false));
                        } else {
                            UserApiCalls.reportDot(Dot.REGISTER_SUCCESS.getValue(), "", new ResponseObserver(false));
                        }

                    }

                    loginInfo.setHeaderUrl(bean.getImgUrl());
                    UserSession.setLoginInfo(loginInfo);
                    if (!loginInfo.isNewUser()) {
                        UserSession.clearVisitorTeam();
                        if (TextUtils.isEmpty(loginInfo.getPhone())) {
                            EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                        } else {
                            Navigator.startMainActivity(getActivity());
                            EventBus.getDefault().post(new LoginEvent());
                            getActivity().finish();
                        }
                    } else {
                        loadUserInfo();
                        // For new users, loadUserInfo is called here but not waited for, so the
                        // dialog's onOk can run before the user info is stored.
                        SharedPrefs.putValue("sp_new_user", true);
                        new NewUserBonusDialog(getActivity(), 0, new NewUserBonusDialog.NewUserBonusListener() {
                            @Override
                            public void onOk() {
                                if (TextUtils.isEmpty(loginInfo.getPhone())) {
                                    EventBus.getDefault().post(new LoginFragmentChangeEvent(true, 3));
                                } else {
                                    Navigator.startMainActivity(getActivity());
                                    EventBus.getDefault().post(new LoginEvent());
                                    getActivity().finish();
                                }
                            }
                        }).show();

                    }


                }


            }
        });
    }

    /**
     * Fetches the profile and stores it in UserSession only if it is non-null. A failure leaves
     * the stored user info unchanged.
     */
    private void loadUserInfo() {
        ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>(false) {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if(userInfo!=null) {
                    UserSession.setUserInfo(userInfo);
                }
            }
        });
    }
}
