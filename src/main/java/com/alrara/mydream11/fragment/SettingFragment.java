/*
 * Profile settings screen: it loads the signed-in user's profile from the server, shows it in
 * editable fields, checks the edits and sends them back. It also handles logout, phone binding, a
 * birth-date picker and a state picker. initViews registers for events, wires the listeners, then
 * starts the profile request and a silent state-list request, whose callbacks fill the form and
 * areaNames. userInfo is a separate copy of the server profile made by a JSON round trip, so edits
 * that validateAndFill writes into it do not touch the object held in UserSession until an update
 * succeeds. gender is shared state: the radio group and bindUserInfo write it and validateAndFill
 * reads it.
 */
package com.alrara.mydream11.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.alrara.mydream11.bean.AreaListBean;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.LogoutEvent;

import api.ResponseObserver;
import api.profile.AccountApi;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.base.SimpleFragment;
import app.util2.EmailUtils;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import java.util.Calendar;

import io.reactivex.observers.DisposableObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own click listener; onClick picks the action from the id of the clicked view, and
 * only the views registered in setListeners reach it.
 */
public class SettingFragment extends SimpleFragment implements View.OnClickListener {

    @BindView(R.id.sv_setting_root)
    public ScrollView sv_setting_root;
    @BindView(R.id.ll_logout)
    public LinearLayout ll_logout;
    @BindView(R.id.tv_update_profile)
    public TextView tv_update_profile;

    @BindView(R.id.til_name)
    public TextInputLayout til_name;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.til_email)
    public TextInputLayout til_email;
    @BindView(R.id.et_email)
    public EditText et_email;
    @BindView(R.id.til_birth)
    public TextInputLayout til_birth;
    @BindView(R.id.et_birth)
    public EditText et_birth;
    @BindView(R.id.rg_gender)
    public RadioGroup rg_gender;
    @BindView(R.id.rb_male)
    public RadioButton rb_male;
    @BindView(R.id.rb_female)
    public RadioButton rb_female;
    @BindView(R.id.til_mobile)
    public TextInputLayout til_mobile;
    @BindView(R.id.et_mobile)
    public EditText et_mobile;

    @BindView(R.id.tb1)
    public ToggleButton tb1;

    @BindView(R.id.til_address)
    public TextInputLayout til_address;
    @BindView(R.id.et_address)
    public EditText et_address;
    @BindView(R.id.til_city)
    public TextInputLayout til_city;
    @BindView(R.id.et_city)
    public EditText et_city;
    @BindView(R.id.til_pin_code)
    public TextInputLayout til_pin_code;
    @BindView(R.id.et_pin_code)
    public EditText et_pin_code;

    @BindView(R.id.ll_state)
    public LinearLayout ll_state;
    @BindView(R.id.til_state)
    public TextInputLayout til_state;
    @BindView(R.id.tv_state)
    public TextView tv_state;
    @BindView(R.id.iv_state)
    public ImageView iv_state;

    @BindView(R.id.til_country)
    public TextInputLayout til_country;
    @BindView(R.id.et_country)
    public EditText et_country;


    /**
     * Built on the first showBirthPicker call and reused after that, so its date limits are worked
     * out once, from the day the dialog was first built.
     */
    public DatePickerDialog datePicker;

    /**
     * Null until the first profile load succeeds; while it is null, validateAndFill still marks
     * field errors but copies nothing, and the update button sends no request.
     */
    public UserInfo userInfo = null;
    public String selectedBirthDate;
    /**
     * 1 for male and 2 for female; it stays 0 until a radio choice or a loaded profile sets it,
     * and validateAndFill rejects any value other than 1 or 2.
     */
    public int gender;
    /**
     * Null until a state-list response arrives; openStateDialog indexes into it, so callers check
     * it first.
     */
    public String[] areaNames;

    /**
     * The current state-list subscription. It is disposed before a new request starts and in
     * onDestroyView, so an older request's onNext is not delivered.
     */
    private DisposableObserver<AreaListBean> areaObserver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting;
    }

    /**
     * Reached only from onClick when the mobile field is empty; the value 3 is passed through to
     * Navigator as it stands.
     */
    private void openBindPhone() {
        Navigator.startLoginActivity(getActivity(), 3);
    }

    /**
     * Runs every check instead of stopping at the first failure, so all field errors show at once,
     * and the result is false if any check failed. Each value that passes is copied into userInfo
     * straight away, so after a failed run userInfo can hold part of the edit; the update request
     * is only sent when the whole result is true.
     */
    private boolean validateAndFill() {
        boolean isValid = true;

        if (TextUtils.isEmpty(et_name.getText().toString())) {
            til_name.setErrorEnabled(true);
            til_name.setError(getString(R.string.setting_error_name));
            isValid = false;
        } else {
            if (userInfo != null) {
                userInfo.setNick(et_name.getText().toString());
            }
        }

        // Only emptiness is checked here; the text comes either from the picker, as year-MM-dd, or
        // from the server.
        if (TextUtils.isEmpty(et_birth.getText().toString())) {
            til_birth.setErrorEnabled(true);
            til_birth.setError(getString(R.string.setting_error_birth));
            isValid = false;
        } else {
            if (userInfo != null) {
                userInfo.setBirthDate(et_birth.getText().toString());
            }
        }

        if (!EmailUtils.isValidEmail(et_email.getText().toString())) {
            til_email.setErrorEnabled(true);
            til_email.setError(getString(R.string.setting_error_email));
            isValid = false;
        } else {
            if (userInfo != null) {
                userInfo.setEmail(et_email.getText().toString());
            }
        }

        // The radio group has no TextInputLayout to hold an error, so a missing choice is reported
        // with a snackbar instead.
        if (gender == 1 || gender == 2) {
            if (userInfo != null) {
                userInfo.setGender(gender);
            }
        } else {
            SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warning_select_gender));
            isValid = false;
        }

        if (TextUtils.isEmpty(et_address.getText().toString())) {
            til_address.setErrorEnabled(true);
            til_address.setError(getString(R.string.setting_error_address));
            isValid = false;
        } else {
            if (userInfo != null) {
                userInfo.setAddress(et_address.getText().toString());
            }
        }
        if (TextUtils.isEmpty(et_city.getText().toString())) {
            til_city.setErrorEnabled(true);
            til_city.setError(getString(R.string.setting_error_city));
            isValid = false;
        } else {
            if (userInfo != null) {
                userInfo.setCity(et_city.getText().toString());
            }
        }
        // If the text still equals the hint string, no state has been picked from the dialog or
        // loaded from the server.
        if (getString(R.string.setting_state_hint).equals(tv_state.getText().toString())) {
            til_state.setErrorEnabled(true);
            til_state.setError(getString(R.string.setting_error_state));
            isValid = false;
        } else {
            if (userInfo != null) {
                userInfo.setArea(tv_state.getText().toString());
            }
        }

        // Country and the SMS flag are copied without any check; the toggle maps to 1 when on and
        // 2 when off, which matches the getIsSmsNoti() == 1 test in bindUserInfo.
        if (userInfo != null) {
            userInfo.setCountry(et_country.getText().toString());
        }

        if (userInfo != null) {
            userInfo.setIsSmsNoti(tb1.isChecked() ? 1 : 2);
        }

        return isValid;
    }

    /**
     * On success it stores the server object in UserSession, fills the form from it, and then
     * keeps its own Gson-serialized-and-parsed copy in userInfo, so later edits to userInfo leave
     * the session's object unchanged. A null response changes nothing.
     */
    private void loadUserInfo() {
        ApiRequests2.loadUserInfo(new ResponseObserver<UserInfo>() {
            @Override
            public void onSuccess(UserInfo serverInfo) {
                if (serverInfo != null) {
                    UserSession.setUserInfo(serverInfo);

                    bindUserInfo(serverInfo);

                    Gson gson = new Gson();
                    userInfo = gson.fromJson(gson.toJson(serverInfo), UserInfo.class);
                }
            }
        });
    }

    private void setListeners() {
        ll_logout.setOnClickListener(this);
        et_birth.setOnClickListener(this);
        et_mobile.setOnClickListener(this);
        // Keeps gender in step with the radio buttons. Checking a button from code in bindUserInfo
        // also runs this, and it writes the same value again.
        rg_gender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        gender = 1;
                        break;
                    case R.id.rb_female:
                        gender = 2;
                        break;
                }
            }
        });
        ll_state.setOnClickListener(this);
        tv_update_profile.setOnClickListener(this);

        // Only ASCII letters, space, apostrophe and period can be typed into the name field.
        // getInputType is overridden because DigitsKeyListener would otherwise ask for a numeric
        // keyboard.
        et_name.setKeyListener(new DigitsKeyListener() {
            @Override
            public char[] getAcceptedChars() {
                return "'. abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // Each of these watchers clears its field's error on any text change, so an error left by
        // a failed update goes away as soon as the user starts to correct it.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_name.setErrorEnabled(false);
            }
        });
        et_email.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_email.setErrorEnabled(false);
            }
        });
        et_address.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_address.setErrorEnabled(false);
            }
        });
        et_city.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                til_city.setErrorEnabled(false);
            }
        });
    }

    /**
     * The local session is cleared, and LogoutEvent posted, only when the server call succeeds;
     * what happens next is up to the event's subscribers.
     */
    private void logout() {
        UserApiCalls.logout(new ResponseObserver<JsonResult>() {
            @Override
            public void onSuccess(JsonResult responseBean) {
                UserSession.logout();

                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    /**
     * Lists areaNames, which must be non-null here; cancelling the dialog leaves the current state
     * text as it was.
     */
    private void openStateDialog() {
        new AlertDialog.Builder(getActivity())
                .setItems(areaNames, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing a name replaces the hint text in tv_state, so the state check
                        // in validateAndFill then passes.
                        if (which >= 0 && which < areaNames.length) {
                            tv_state.setText(areaNames[which]);
                            til_state.setErrorEnabled(false);
                        }
                    }
                })
                .setCancelable(true)
                .create()
                .show();
    }

    /**
     * The guard is needed because EventBus throws if the same subscriber is registered twice.
     * loadAreaList(false) preloads the names without opening the dialog, so the first tap on the
     * state row can open it at once.
     */
    @Override
    public void initViews() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setListeners();

        loadUserInfo();

        loadAreaList(false);
    }

    public void showBirthPicker() {
        if (datePicker == null) {
            // Latest allowed birth date: 18 years ago
            final Calendar c = Calendar.getInstance();
            c.set(c.get(Calendar.YEAR) - 18, c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            // Earliest allowed birth date: 100 years ago
            Calendar limitD = Calendar.getInstance();
            limitD.set(limitD.get(Calendar.YEAR) - 100, limitD.get(Calendar.MONTH), limitD.get(Calendar.DAY_OF_MONTH));

            // The dialog opens on the latest allowed date, the day 18 years before it was built.
            datePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {
                    // DatePicker months start at 0, so one is added, and day and month are padded
                    // to two digits: month index 0 and day 5 give "01" and "05", so the text reads
                    // year-01-05.
                    monthOfYear = monthOfYear + 1;
                    String dayString = dayOfMonth > 9 ? String.valueOf(dayOfMonth) : "0" + dayOfMonth;
                    String monthString = monthOfYear > 9 ? String.valueOf(monthOfYear) : "0" + monthOfYear;
                    selectedBirthDate = year + "-" + monthString + "-" + dayString;
                    et_birth.setText(selectedBirthDate);
                    til_birth.setErrorEnabled(false);
                }
            }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

            // Limits are in epoch milliseconds, so only dates between 100 and 18 years before the
            // day the dialog was built can be chosen.
            DatePicker dp = datePicker.getDatePicker();
            dp.setMaxDate(c.getTime().getTime());
            dp.setMinDate(limitD.getTime().getTime());
        }
        // Launch Date Picker Dialog
        datePicker.show();
    }

    /**
     * Runs on the main thread because it changes views. An event with bind false is ignored. When
     * bind is true, a valid stored phone is shown without its country code and the field is
     * locked; otherwise the field stays enabled, so tapping it while empty starts binding again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        if (event.bind) {
            if (PhoneUtils.isValidPhone(UserSession.getPhone2())) {
                et_mobile.setText(PhoneUtils.stripCountryCode(UserSession.getPhone2()));
                et_mobile.setEnabled(false);
            } else {
                et_mobile.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_logout:
                logout();
                break;
            case R.id.et_mobile:
                // Binding starts only when the field is empty; once a valid phone is shown the
                // field is disabled and receives no taps.
                if (TextUtils.isEmpty(et_mobile.getText().toString())) {
                    openBindPhone();
                }
                break;
            case R.id.et_birth:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                showBirthPicker();
                break;
            case R.id.ll_state:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                iv_state.performClick();
                // If names are already cached the dialog opens at once; otherwise
                // loadAreaList(true) fetches them and opens the dialog when they arrive.
                if (areaNames != null && areaNames.length > 0) {
                    openStateDialog();
                } else {
                    loadAreaList(true);
                }
                break;
            case R.id.tv_update_profile:
                KeyboardUtils.hideKeyboardFromFocus(getActivity());
                // Nothing is sent before the profile has loaded, because userInfo is still null
                // then.
                if (validateAndFill() && userInfo != null) {
                    ApiRequests2.updateUserInfo(userInfo, new ResponseObserver<JsonResult>() {
                        @Override
                        public void onSuccess(JsonResult responseBean) {
                            SnackbarUtils.showLong(getActivity(), getString(R.string.setting_update_success));

                            // The session gets its own copy of userInfo, so later edits in the
                            // form do not change the stored profile until the next successful
                            // update.
                            Gson gson = new Gson();
                            UserSession.setUserInfo(gson.fromJson(gson.toJson(userInfo), UserInfo.class));
                        }
                    });
                }
                break;
        }
    }

    /**
     * Pairs with the registration in initViews and stops any state-list reply still in flight.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);

        if (areaObserver != null) {
            areaObserver.dispose();
        }
    }

    /**
     * Returns early when the views are not bound (et_name is null). Empty server values leave the
     * current text in place instead of blanking it, and the phone is read from UserSession, not
     * from serverInfo.
     */
    private void bindUserInfo(UserInfo serverInfo) {
        if (serverInfo == null || et_name == null) {
            return;
        }

        if (!TextUtils.isEmpty(serverInfo.getNick())) {
            et_name.setText(serverInfo.getNick());
        }
        if (!TextUtils.isEmpty(serverInfo.getEmail())) {
            et_email.setText(serverInfo.getEmail());
        }
        if (!TextUtils.isEmpty(serverInfo.getBirthDate())) {
            et_birth.setText(serverInfo.getBirthDate());
        }

        // 0 means unset and leaves the radio group alone; 1 checks male, and any other non-zero
        // value checks female.
        if (serverInfo.getGender() != 0) {
            gender = serverInfo.getGender();
            if (gender == 1) {
                rb_male.setChecked(true);
            } else {
                rb_female.setChecked(true);
            }
        }

        if (PhoneUtils.isValidPhone(UserSession.getPhone2())) {
            et_mobile.setText(PhoneUtils.stripCountryCode(UserSession.getPhone2()));
            et_mobile.setEnabled(false);
        } else {
            et_mobile.setEnabled(true);
        }

        tb1.setChecked(serverInfo.getIsSmsNoti() == 1);
        if (!TextUtils.isEmpty(serverInfo.getAddress())) {
            et_address.setText(serverInfo.getAddress());
        }
        if (!TextUtils.isEmpty(serverInfo.getCity())) {
            et_city.setText(serverInfo.getCity());
        }

        if (!TextUtils.isEmpty(serverInfo.getArea())) {
            tv_state.setText(serverInfo.getArea());
        }

        // The country field is always set to this fixed text, whatever the server sent.
        et_country.setText("India");
    }

    /**
     * Any earlier request is disposed first, so only the latest response is applied. needShow
     * tells it whether to open the dialog when names arrive. A response with a null data or list
     * level leaves areaNames unchanged and opens nothing. onError and onComplete do nothing, so
     * after a failure the next tap on the state row tries again.
     */
    private void loadAreaList(boolean needShow) {
        if (areaObserver != null) {
            areaObserver.dispose();
        }
        AccountApi.getAreaList(areaObserver = new DisposableObserver<AreaListBean>() {
            @Override
            public void onNext(AreaListBean response) {
                if (response != null && response.getData() != null && response.getData().getList() != null) {
                    // The array is sized to the list, so toArray fills it in list order.
                    areaNames = new String[response.getData().getList().size()];
                    response.getData().getList().toArray(areaNames);

                    if (needShow) {
                        openStateDialog();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
}
