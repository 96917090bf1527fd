/*
 * Hosts the PAN card upload form. It inflates the layout, binds the id, name, state, birth date
 * and picture widgets, and passes taps and edits to a PanCardPresenter. It also implements the
 * UploadView calls that read the input and switch the error and submit styling. The presenter
 * field is set only through onTaskDone, so every presenter call is guarded and quietly skipped
 * until then. Views are bound in onViewCreated, which the fragment lifecycle runs before
 * onActivityCreated creates the presenter, so early text-watcher events reach no presenter.
 * Picking a state, birth date or picture is handed to the host PanCardUploadActivity, and the
 * chosen values are displayed through showState, showBirth and showPicture.
 */
package app.pancard;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.lanreza.paysdk.pancard.PanCardUploadActivity;

import lib.pay.res.R;

import app.util.MaskTransformation;
import app.util.SimpleTextWatcher;

import c.a.a.fragment.ActivityFragment;

public class UploadFragment extends ActivityFragment
        implements View.OnClickListener, UploadView<PanCardPresenter> {

    /**
     * Written only by onTaskDone; every read checks for null first.
     */
    public PanCardPresenter presenter;

    public ImageView backIcon, stateIcon, birthIcon, picIcon;

    public EditText idInput, firstNameInput, middleNameInput, lastNameInput;

    public TextView idError, firstNameError, middleNameError, lastNameError;

    public RelativeLayout stateLayout, birthLayout;

    public TextView stateText, birthText;

    public LinearLayout picLayout;

    public TextView picText, picError;

    public TextView submitButton;

    /**
     * Packs the session values into the arguments under the keys isDebug, uid, mid, token and
     * user_source, the same key set SelectFragment.newInstance writes and
     * SelectPresenterImpl.readArguments reads.
     */
    public static UploadFragment newInstance(String mid, boolean isDebug, String token, String uid, String userSource) {
        UploadFragment fragment = new UploadFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDebug", isDebug);
        args.putString("uid", uid);
        args.putString("mid", mid);
        args.putString("token", token);
        args.putString("user_source", userSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTaskDone(PanCardPresenter presenter) {
        // The only writer of presenter; a second call replaces the earlier presenter without
        // giving it onDone.
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The new object is not stored by this line, so presenter stays null unless onTaskDone
        // receives one.
        new PanCardPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, matching the five views wired in bindClicks; any other id is
        // ignored, and submit does nothing while no presenter is set.
        if (v.getId() == R.id.back_ic) {
            if (activity != null) activity.onBackPressed();
        } else if (v.getId() == R.id.pan_card_rv_select_state) {
            openStatePicker();
        } else if (v.getId() == R.id.pan_card_rv_birth) {
            openBirthPicker();
        } else if (v.getId() == R.id.pan_card_lv_pic) {
            openPicPicker();
        } else if (v.getId() == R.id.pan_card_submit) {
            if (presenter != null) presenter.confirm();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nemo_pay_pan_card_upload_frm, container, false);
    }

    @Override
    public void onDestroy() {
        // The presenter gets onDone before the superclass teardown; if none was ever set the step
        // is skipped.
        if (presenter != null) presenter.onDone();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // bindViews must run first, because bindClicks attaches listeners to the fields it fills
        // and would throw a NullPointerException on unbound ones.
        bindViews(view);
        bindClicks();
    }

    public void setIdNumber(String id) {
        if (presenter != null) presenter.setPancardArea(id);
    }

    public void setFirstName(String name) {
        if (presenter != null) presenter.setPancard(name);
    }

    public void setPicPath(String path) {
        if (presenter != null) presenter.setBirthday(path);
    }

    @Override
    public void clearIdError() {
        // ContextCompat.getDrawable needs a Context, so without an activity the whole reset is
        // skipped, including hiding the label.
        if (activity == null) return;
        idError.setVisibility(View.INVISIBLE);
        idInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    @Override
    public void clearMiddleNameError() {
        if (activity == null) return;
        middleNameError.setVisibility(View.INVISIBLE);
        middleNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    @Override
    public void clearLastNameError() {
        if (activity == null) return;
        lastNameError.setVisibility(View.INVISIBLE);
        lastNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    @Override
    public void clearFirstNameError() {
        if (activity == null) return;
        firstNameError.setVisibility(View.INVISIBLE);
        firstNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input));
    }

    @Override
    public void clearPicError() {
        // Unlike the text-field variants this loads no drawable, so it needs no Context and has no
        // activity guard.
        picError.setVisibility(View.INVISIBLE);
    }

    @Override
    public String getFirstName() {
        // Trimmed, so input of only spaces reads as an empty string.
        return firstNameInput.getText().toString().trim();
    }

    @Override
    public String getMiddleName() {
        return middleNameInput.getText().toString().trim();
    }

    @Override
    public String getLastName() {
        return lastNameInput.getText().toString().trim();
    }

    @Override
    public String getIdNumber() {
        // TransformationMethod changes only what is drawn, so this returns the typed characters,
        // not the masked form shown on screen.
        return idInput.getText().toString().trim();
    }

    @Override
    public void showPicTooLargeError() {
        // Shares picError with showPicEmptyError, so whichever runs last decides the message.
        picError.setText(R.string.pan_card_pic_upload_tip_large_err);
        picError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPicEmptyError() {
        picError.setText(R.string.pan_card_pic_upload_tip_empty_err);
        picError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showState(String state) {
        stateText.setText(state);
        // Switches to the valid icon; no method here switches it back.
        stateIcon.setImageResource(R.drawable.nemo_pay_ic_pan_card_location_valid);
    }

    @Override
    public void showBirth(String birthday) {
        birthText.setText(birthday);
        birthIcon.setImageResource(R.drawable.nemo_pay_ic_pan_card_birth_valid);
    }

    @Override
    public void showPicture(String pic) {
        picText.setText(pic);
        picIcon.setImageResource(R.drawable.nemo_pay_ic_pan_card_img_valid);
    }

    @Override
    public void setSubmitActive() {
        // Only the background changes; the button stays clickable in both states, and onClick
        // still forwards to presenter.confirm.
        submitButton.setBackgroundResource(R.drawable.nemo_pay_bg_pan_card_upload_submit);
    }

    @Override
    public void setSubmitInactive() {
        submitButton.setBackgroundResource(R.drawable.nemo_pay_bg_pan_card_upload_tip_btn);
    }

    @Override
    public void showFirstNameError() {
        // The label and the error background change together; without an activity neither changes,
        // so the field shows no error at all.
        if (activity == null) return;
        firstNameError.setVisibility(View.VISIBLE);
        firstNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input_err));
    }

    @Override
    public void showMiddleNameError() {
        if (activity == null) return;
        middleNameError.setVisibility(View.VISIBLE);
        middleNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input_err));
    }

    @Override
    public void showLastNameError() {
        if (activity == null) return;
        lastNameError.setVisibility(View.VISIBLE);
        lastNameInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input_err));
    }

    @Override
    public void showIdError() {
        if (activity == null) return;
        idError.setVisibility(View.VISIBLE);
        idInput.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.nemo_pay_bg_pan_card_upload_input_err));
    }

    /**
     * Each lookup is cast to a concrete widget class, so an id bound to another view type throws
     * ClassCastException here, and a missing id leaves the field null until bindClicks touches it.
     */
    public final void bindViews(@NonNull View view) {
        backIcon = (ImageView) view.findViewById(R.id.back_ic);
        idInput = (EditText) view.findViewById(R.id.pan_card_ed_id);
        idError = (TextView) view.findViewById(R.id.pan_card_id_err);
        firstNameInput = (EditText) view.findViewById(R.id.pan_card_ed_first_name);
        firstNameError = (TextView) view.findViewById(R.id.pan_card_first_name_err);
        middleNameInput = (EditText) view.findViewById(R.id.pan_card_ed_middle_name);
        middleNameError = (TextView) view.findViewById(R.id.pan_card_middle_name_err);
        lastNameInput = (EditText) view.findViewById(R.id.pan_card_ed_last_name);
        lastNameError = (TextView) view.findViewById(R.id.pan_card_last_name_err);
        stateLayout = (RelativeLayout) view.findViewById(R.id.pan_card_rv_select_state);
        stateText = (TextView) view.findViewById(R.id.pan_card_tv_select_state);
        stateIcon = (ImageView) view.findViewById(R.id.pan_card_select_state_icon);
        birthLayout = (RelativeLayout) view.findViewById(R.id.pan_card_rv_birth);
        birthText = (TextView) view.findViewById(R.id.pan_card_tv_birth);
        birthIcon = (ImageView) view.findViewById(R.id.pan_card_birth_icon);
        picLayout = (LinearLayout) view.findViewById(R.id.pan_card_lv_pic);
        picText = (TextView) view.findViewById(R.id.pan_card_tv_pic);
        picError = (TextView) view.findViewById(R.id.pan_card_pic_err);
        picIcon = (ImageView) view.findViewById(R.id.pan_card_img_icon);
        submitButton = (TextView) view.findViewById(R.id.pan_card_submit);
    }

    public final void bindClicks() {
        backIcon.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // MaskTransformation affects only the display of the id; the stored text that getIdNumber
        // reads is unchanged.
        idInput.setTransformationMethod(new MaskTransformation());
        idInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Fires both when focus is gained and when it is lost; hasFocus tells the
                // presenter which.
                if (presenter != null) presenter.onPancardFocusLost(hasFocus);
            }
        });
        idInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Submit state is rechecked on every id edit, whatever the length rule below
                // decides about the error.
                if (presenter != null) presenter.updateSubmitState();
                // the error is cleared while the id is still shorter than a full card number
                if (idInput.getText().toString().length() < 10) clearIdError();
            }
        });
        firstNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears this field's error before the submit state is rechecked, so a
                // shown error lasts only until the next keystroke.
                clearFirstNameError();
                if (presenter != null) presenter.updateSubmitState();
            }
        });
        middleNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearMiddleNameError();
                if (presenter != null) presenter.updateSubmitState();
            }
        });
        lastNameInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                clearLastNameError();
                if (presenter != null) presenter.updateSubmitState();
            }
        });
    }

    public final void openBirthPicker() {
        // Reads the field once into a local so the null check and the cast use the same reference.
        Activity activity = this.activity;
        if (activity == null) return;
        // Only a PanCardUploadActivity host can open the picker; under any other host the tap does
        // nothing.
        if (activity instanceof PanCardUploadActivity) ((PanCardUploadActivity) activity).selectBirthday();
    }

    public final void openStatePicker() {
        Activity activity = this.activity;
        if (activity == null) return;
        if (activity instanceof PanCardUploadActivity) ((PanCardUploadActivity) activity).selectState();
    }

    public final void openPicPicker() {
        Activity activity = this.activity;
        if (activity == null) return;
        if (activity instanceof PanCardUploadActivity) ((PanCardUploadActivity) activity).selectPicture();
    }

    @Override
    public void close() {
        // Ends the whole host activity, not just this fragment.
        if (activity != null) activity.finish();
    }

}
