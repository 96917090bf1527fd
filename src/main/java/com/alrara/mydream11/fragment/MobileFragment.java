/*
 * Shows either a phone entry form or the already verified number, and sends an OTP for a newly
 * entered number. initViews registers the fragment on the default EventBus and picks which of the
 * two views to show from the session's phone. A BindPhoneEvent with bind set repeats that choice
 * on the main thread. A tap on the send button hides the keyboard, adds the country code,
 * validates the number and calls the SMS API. On success it posts a VerifyFragmentChangeEvent
 * carrying the prefixed phone. The fragment leaves the bus in onDestroyView.
 */
package com.alrara.mydream11.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.VerifyFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.UserApiCalls;
import app.base.SimpleFragment;
import app.util2.KeyboardUtils;
import app.util2.PhoneUtils;
import app.util2.UserSession;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MobileFragment extends SimpleFragment implements View.OnClickListener {

    @BindView(R.id.et_mobile)
    public EditText et_mobile;
    @BindView(R.id.til_mobile)
    public TextInputLayout til_mobile;
    @BindView(R.id.btn_send_otp)
    public Button btn_send_otp;
    @BindView(R.id.ll_unverify_root)
    public LinearLayout ll_unverify_root;
    @BindView(R.id.rl_verify_allready_root)
    public RelativeLayout rl_verify_allready_root;
    @BindView(R.id.tv_allready_phone)
    public TextView tv_allready_phone;

    /**
     * A valid session phone hides the form and shows the number without its country code.
     * Otherwise the form is shown and the send button is wired. The click listener is attached
     * only in the unverified branch.
     */
    private void updateVerifyState() {

        if(PhoneUtils.isValidPhone(UserSession.getPhone2())){
            ll_unverify_root.setVisibility(View.GONE);
            rl_verify_allready_root.setVisibility(View.VISIBLE);
            tv_allready_phone.setText(PhoneUtils.stripCountryCode(UserSession.getPhone2()));
        } else {
            ll_unverify_root.setVisibility(View.VISIBLE);
            rl_verify_allready_root.setVisibility(View.GONE);
            btn_send_otp.setOnClickListener(this);
        }
    }

    private void sendOtp() {

        // The country code is added before validation, so the user types the local number and
        // isValidPhone checks the prefixed form.
        final String phone = PhoneUtils.addCountryCode(et_mobile.getText().toString());
        if (PhoneUtils.isValidPhone(phone)) {
            UserApiCalls.sendSms(phone, new ResponseObserver<JsonResult>() {
                @Override
                public void onSuccess(JsonResult result) {
                    // toggling clears any previously shown error
                    til_mobile.setErrorEnabled(false);
                    til_mobile.setErrorEnabled(true);
                    // The prefixed phone travels in data, so a subscriber gets the same string
                    // that was sent to the SMS API.
                    VerifyFragmentChangeEvent event = new VerifyFragmentChangeEvent(true, 1);
                    event.data = phone;
                    EventBus.getDefault().post(event);
                }
            });

        } else {
            // Invalid input shows the error on the text field and makes no network call.
            til_mobile.setErrorEnabled(true);
            til_mobile.setError(getString(R.string.login_error_mobile));
        }

    }

    @Override
    public void initViews() {
        // The guard keeps a repeated initViews from registering twice, since EventBus rejects
        // registering the same subscriber a second time.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        updateVerifyState();
        TextUtils.isEmpty(UserSession.getPhone2());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        // An event with bind false is ignored, and the current view state stays as it is.
        if(event.bind){
            updateVerifyState();
        }
    }

    @Override
    public int getLayoutId() {
        return  R.layout.fragment_mobile;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_otp) {
            KeyboardUtils.hideKeyboardFromFocus(getActivity());
            sendOtp();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews. Without it the bus would keep calling
        // onBindPhoneEvent on a fragment whose views are gone.
        EventBus.getDefault().unregister(this);
    }
}
