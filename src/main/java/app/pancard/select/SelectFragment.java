/*
 * Shows one of two pickers on a single screen: a list of states or a birth date picker, chosen by
 * type before onActivityCreated runs. A pick only updates a preview line. OK passes the type and
 * chosen text to the SelectCallback and then navigates back, while cancel goes back without
 * calling it. A SelectPresenterImpl supplies the cached or fetched state list, the date range and
 * the remembered date. An already set presenter is reused, so the screen keeps its earlier choices
 * when it is reopened.
 */
package app.pancard.select;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreza.paysdk.pancard.widget.DatePicker;

import lib.pay.res.R;

import c.a.a.fragment.ActivityFragment;

import app.pay.sdk.pancard.adapter.StateAdapter;
import app.state.FieldState;

import java.util.List;

public class SelectFragment extends ActivityFragment
        implements View.OnClickListener, SelectView<SelectPresenterImpl> {

    public SelectPresenterImpl presenter;

    public TextView title, stateText, okButton, cancelButton;

    public RecyclerView stateList;

    public DatePicker datePicker;

    /**
     * May stay null, in which case both submit paths send nothing.
     */
    public SelectCallback callback;

    public StateAdapter adapter;

    /**
     * Set only by item taps and kept when the screen is reopened, so showStatePicker can restore
     * its text.
     */
    public FieldState selectedItem;

    // 1 = state selection, 2 = birth date selection
    public int type = -1;

    /**
     * Updates only the preview while the user scrolls; the presenter's stored date changes only
     * when OK runs submitBirthDate.
     */
    public DatePicker.OnDateSelectedListener dateListener = new DatePicker.OnDateSelectedListener() {
        @Override
        public void onDateSelected(int year, int month, int day) {
            if (presenter == null) return;
            String birth = presenter.formatDate(year, month, day);
            stateText.setText(birth);
        }
    };

    public StateAdapter.OnStateClickListener itemListener = new StateAdapter.OnStateClickListener() {
        @Override
        public void onStateClick(FieldState state) {
            // A null item is ignored, so the previous selection stays.
            if (state == null) return;
            selectedItem = state;
            stateText.setText(state.text);
        }
    };

    /**
     * The parameter order differs from UploadFragment.newInstance (isDebug, mid, uid, token here),
     * but the bundle keys are the same.
     */
    public static SelectFragment newInstance(boolean isDebug, String mid, String uid, String token,
                                             String userSource) {
        SelectFragment fragment = new SelectFragment();
        Bundle args = new Bundle();
        args.putBoolean("isDebug", isDebug);
        args.putString("mid", mid);
        args.putString("uid", uid);
        args.putString("token", token);
        args.putString("user_source", userSource);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onTaskDone(SelectPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public SelectPresenterImpl getPresenter() {
        return presenter;
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
        // The constructor registers itself through onTaskDone, so the new object need not be
        // kept. A presenter set beforehand is reused, keeping its cached list and date.
        if (presenter == null) new SelectPresenterImpl(this);
        // In the fragment lifecycle this runs after onViewCreated, so the pickers below can use
        // bound views; the activity and arguments reach the presenter before load needs mid and
        // activity.
        getPresenter().setActivity(activity);
        getPresenter().readArguments(getArguments());
        // Any other type, including the default -1, shows neither picker, and OK then only goes
        // back.
        if (type == 1) showStatePicker();
        else if (type == 2) showBirthPicker();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pan_card_state_ok_btn) {
            // The choice is reported before leaving; cancel skips this, so an abandoned pick is
            // never reported.
            submitSelection();
            goBack();
        } else if (v.getId() == R.id.pan_card_state_cancel_btn) {
            goBack();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nemo_pay_pan_card_select_frm, container, false);
    }

    @Override
    public void onDestroy() {
        if (presenter != null) presenter.onDone();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        bindClicks();
    }

    public void setType(int type) {
        this.type = type;
    }

    public final void bindViews(View v) {
        title = (TextView) v.findViewById(R.id.pan_card_select_title);
        stateText = (TextView) v.findViewById(R.id.pan_card_select_state_text);
        stateList = (RecyclerView) v.findViewById(R.id.pan_card_state_recycler);
        datePicker = (DatePicker) v.findViewById(R.id.pan_card_date_picker);
        okButton = (TextView) v.findViewById(R.id.pan_card_state_ok_btn);
        cancelButton = (TextView) v.findViewById(R.id.pan_card_state_cancel_btn);
    }

    public final void bindClicks() {
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public final void goBack() {
        Activity activity = this.activity;
        if (activity == null) return;
        activity.onBackPressed();
    }

    public final void submitState() {
        if (selectedItem != null && callback != null) {
            // With no item tapped nothing is sent, so OK without a choice just goes back.
            callback.onSelected(type, selectedItem.text);
        }
    }

    public final void submitBirthDate() {
        if (datePicker == null || presenter == null) return;
        // Stores the picker's current values in the presenter, so the next showBirthPicker starts
        // there, and forwards the formatted text.
        String text = presenter.setDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
        if (callback != null) callback.onSelected(type, text);
    }

    public final void submitSelection() {
        if (type == 2) submitBirthDate();
        else if (type == 1) submitState();
    }

    public final void showBirthPicker() {
        // The list is hidden before the presenter check, so with no presenter the screen shows
        // neither picker.
        stateList.setVisibility(View.GONE);
        if (presenter == null) return;
        // maxDateMillis must run before getYear, getMonth and getDay: on first use it seeds the
        // presenter's date, which otherwise reads as zeros.
        datePicker.setMaxDate(presenter.maxDateMillis());
        datePicker.setMinDate(presenter.minDateMillis());
        datePicker.setDate(presenter.getYear(), presenter.getMonth(), presenter.getDay());
        datePicker.setVisibility(View.VISIBLE);
        title.setText(R.string.pan_card_birth_title);
        datePicker.setOnDateSelectedListener(dateListener);
        // The preview is read back from the picker, so it matches what the picker displays.
        String dob = presenter.formatDate(datePicker.getYear(), datePicker.getMonth(), datePicker.getDay());
        stateText.setText(dob);
    }

    public final void showStatePicker() {
        stateList.setVisibility(View.VISIBLE);
        datePicker.setVisibility(View.GONE);
        title.setText(R.string.pan_card_state_title);
        // Restores the text of an earlier tap when the screen is reopened.
        if (selectedItem != null) stateText.setText(selectedItem.text);
        if (presenter != null) {
            presenter.load();
        }
    }

    @Override
    public void showStates(List<FieldState> items) {
        // The adapter and its click listener are built only on the first call; later calls
        // reattach that adapter and do not pass it the new list.
        if (adapter == null) {
            adapter = new StateAdapter(activity, items);
            adapter.setOnStateClickListener(itemListener);
        }
        // A fresh layout manager is set on every call.
        stateList.setLayoutManager(new LinearLayoutManager(activity));
        stateList.setAdapter(adapter);
    }

    public interface SelectCallback {
        void onSelected(int type, String text);
    }

}
