/*
 * Lets the user pick a period of 1, 3, 6 or 12 months and an email address, sends both to the
 * server, and on success posts an event carrying the email. initViews links the radio group to the
 * months field and prefills the email from the user session when it already validates. onClick
 * validates the typed text before submitEmail sends the request. months is the state shared by the
 * radio listener and the request: the value sent is the one last checked, or 1 if the selection
 * never changed.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.event.CashFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.base.ContestFragment;
import app.util2.SnackbarUtils;
import app.util2.UserSession;
import app.util2.EmailUtils;

import org.greenrobot.eventbus.EventBus;

public class ChooseTransationEmailPeriodFragment extends ContestFragment implements View.OnClickListener {

    /**
     * Sent as the period; it starts at 1 until the radio listener overwrites it.
     */
    public int months = 1;

    @BindView(R.id.btn_next)
    public Button btn_next;
    @BindView(R.id.til_email)
    public TextInputLayout til_email;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.rb_1_month)
    public RadioButton rb_1_month;
    @BindView(R.id.rb_3_month)
    public RadioButton rb_3_month;
    @BindView(R.id.rb_6_month)
    public RadioButton rb_6_month;
    @BindView(R.id.rb_1_year)
    public RadioButton rb_1_year;
    @BindView(R.id.rg)
    public RadioGroup rg;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_email_period;
    }

    @Override
    public void initViews() {
        btn_next.setOnClickListener(this);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // A checked id outside these four cases leaves months at its previous value.
                switch (checkedId){
                    case R.id.rb_1_month:
                        months = 1;
                        break;
                    case R.id.rb_3_month:
                        months = 3;
                        break;
                    case R.id.rb_6_month:
                        months = 6;
                        break;
                    case R.id.rb_1_year:
                        months = 12;
                        break;
                }
            }
        });

        // The stored address is copied into the field only when it passes validation, so an
        // invalid one is never shown.
        if (EmailUtils.isValidEmail(UserSession.getUserInfo().getEmail())) {
            et_email.setText(UserSession.getUserInfo().getEmail());
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.btn_next:
                String email = et_email.getText().toString();
                // Invalid input stops here with a short alert, and no request is sent.
                if (EmailUtils.isValidEmail(email)) {
                    submitEmail(email);
                } else {
                    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warning_invalid_email));
                }
                break;
        }
    }

    private void submitEmail(String email) {
        // months is read when the request starts, so a radio change after this point does not
        // alter the submitted period.
        ApiRequests2.submitEmailQuery(months, email, new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult result) {
                CashFragmentChangeEvent event = new CashFragmentChangeEvent(true, 4);
                // The entered email is attached as the event's data before it is posted on the
                // default EventBus.
                event.data = email;
                EventBus.getDefault().post(event);
            }
        });
    }


}
