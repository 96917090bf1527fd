/*
 * Lets the user enter a mobile number and either request an SMS code or, in bind mode, hand the
 * number back to the caller. The host sets type through setType before the views are set up,
 * because initViews uses it to show the deposit button only for type 2. Both buttons add a country
 * code and validate the number first, and an invalid number shows an error on the text layout. A
 * successful SMS request posts a LoginFragmentChangeEvent on EventBus that carries the phone
 * number.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.LoginFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.base.SimpleFragment;
import app.util2.KeyboardUtils;
import app.util2.PhoneUtils;

import org.greenrobot.eventbus.EventBus;

public class VerifyMobileFragment extends SimpleFragment implements View.OnClickListener {


    /**
     * Screen mode: only 2 and 5 change behaviour here, and any other value is reported onward as
     * 4.
     */
    public int type;


    @BindView(R.id.et_mobile)
    public EditText et_mobile;

    @BindView(R.id.til_mobile)
    public TextInputLayout til_mobile;

    @BindView(R.id.btn_send_otp)
    public Button btn_send_otp;

    @BindView(R.id.btn_deposit)
    public Button  btn_deposit;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_verify_mobile;
    }

    @Override
    public void initViews() {
        btn_send_otp.setOnClickListener(this);
        btn_deposit.setOnClickListener(this);
        btn_deposit.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_otp:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                requestOtp();
                break;
            case R.id.btn_deposit:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                // Bind flow: a valid number is posted as a BindPhoneEvent and the hosting activity
                // closes, with nothing sent over the network.
                final String phone = PhoneUtils.addCountryCode(et_mobile.getText().toString());
                if (PhoneUtils.isValidPhone(phone)) {
                    if (type == 2) {
                        BindPhoneEvent bindPhoneEvent = new BindPhoneEvent(phone, false);
                        EventBus.getDefault().post(bindPhoneEvent);
                        getActivity().finish();
                    }
                } else {
                    til_mobile.setErrorEnabled(true);
                    til_mobile.setError(getString(R.string.login_error_mobile));
                }
                break;
            default:
                break;
        }
    }



    /**
     * 请求手机验证码
     */
    private void requestOtp() {
        final String phone = PhoneUtils.addCountryCode(et_mobile.getText().toString());
        if (PhoneUtils.isValidPhone(phone)) {
            // Only the success callback is overridden, and the event carries the number captured
            // above, not whatever the field holds when the reply arrives.
            UserApiCalls.sendSms(phone, new ResponseObserver<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {
                    til_mobile.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(true);
                    LoginFragmentChangeEvent event = new LoginFragmentChangeEvent(true, 2);
                    event.data = phone;
                    // Maps the screen mode to the event type: 5 stays 5, 2 stays 2, and anything
                    // else, for example 0 or 3, becomes 4.
                    if (type == 5) {
                        event.type = type;
                    } else {
                        event.type = type != 2 ? 4 : 2;
                    }
                    EventBus.getDefault().post(event);
                }
            });
        } else {
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
        }
    }
}
