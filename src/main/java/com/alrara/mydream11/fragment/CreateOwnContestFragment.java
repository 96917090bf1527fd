/*
 * Lets the user enter a contest name, prize pool and contest size, checks those values, and shows
 * a per-team entry fee before it asks for a winner list. Both number fields store their parsed
 * values in prizePool and contestSize. Each change runs refresh, which sets createMode and the
 * button label, then applies the limits and computes entryFee after a 300 ms pause. Clicking the
 * button sends the size and pool to HttpHelper.getWinnerList and fills the reply with the form
 * values. The reply then goes to showWinners or is posted as a ContestsFragmentChangeEvent,
 * depending on createMode and whether the list has a first item.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.WinnerBean;
import com.alrara.mydream11.bean.WinnerList;
import com.alrara.mydream11.event.ContestsFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.HttpHelper;
import app.base.ContestFragment;
import app.config.AppSettings;
import app.util2.CurrencyFormatter;
import app.common.core.util2.ContestUtils;
import app.util2.KeyboardUtils;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;

public class CreateOwnContestFragment extends ContestFragment implements View.OnClickListener {

    @BindView(R.id.et_name)
    public EditText etName;

    @BindView(R.id.et_winning_amount)
    public EditText etWinningAmount;

    @BindView(R.id.et_contest_size)
    public EditText etContestSize;

    @BindView(R.id.tb1)
    public ToggleButton tb;

    @BindView(R.id.tv_entry_per_team)
    public TextView tvEntryPerTeam;

    @BindView(R.id.pb)
    public ProgressBar pb;

    @BindView(R.id.btn_create_contest)
    public Button btnCreateContest;

    @BindView(R.id.tv_entry_info)
    public TextView tvEntryInfo;

    /**
     * Mirrors the toggle state; it is set at the end of initViews and on every later toggle
     * change.
     */
    public boolean multi;

    /**
     * Parsed prize pool, or -1 when the field does not hold a whole number; refresh treats
     * negative values as invalid.
     */
    public int prizePool = -1;

    /**
     * Parsed contest size, or -1 when the field does not parse; refresh keeps the button disabled
     * for any value under 2.
     */
    public int contestSize = -1;

    /**
     * Set only by the delayed check in refresh, so it holds the fee from the last check that
     * finished.
     */
    public double entryFee;

    /**
     * refresh posts its delayed check here and onDestroy clears it, so at most one check is
     * pending at a time.
     */
    public Handler handler = new Handler();

    /**
     * Written on click and read again when the request's reply arrives.
     */
    public String contestName;

    /**
     * True unless prizePool is above 0 and contestSize is above 2; it picks the button label and
     * the branch taken in onSuccess.
     */
    public boolean createMode = true;

    public static String TAG4 = CreateOwnContestFragment.class.getSimpleName();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_create_own_contest;
    }

    @Override
    public void initViews() {
        // The screen starts with no fee shown and the button disabled until refresh finds valid
        // input.
        tvEntryPerTeam.setText("-");
        pb.setVisibility(View.GONE);
        btnCreateContest.setEnabled(false);
        btnCreateContest.setText(getActivity().getString(R.string.btn_create_contest));
        btnCreateContest.setOnClickListener(this);
        tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                multi = isChecked;
            }
        });

        etWinningAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-numeric text makes parseInt throw NumberFormatException, which
                    // the catch turns into -1 so that refresh disables the button.
                    prizePool = Integer.parseInt(etWinningAmount.getText().toString());
                    refresh();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    prizePool = -1;
                    refresh();
                }
            }
        });

        etContestSize.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same parse-or-minus-one pattern as the prize pool, so clearing the field
                    // also disables the button.
                    contestSize = Integer.parseInt(etContestSize.getText().toString());
                    refresh();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    contestSize = -1;
                    refresh();
                }
            }
        });

        // Syncs multi with the toggle's initial state, because the listener fires only on later
        // changes.
        multi = tb.isChecked();
    }

    @Override
    public void checkRefresh2() {
        super.checkRefresh2();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_create_contest:

                contestName = etName.getText().toString();

                UserSession.setPendingCode(contestName);

                KeyboardUtils.hideKeyboardFromFocus(getActivity());

                final int size = contestSize;
                final int pool = prizePool;
                final double fee = entryFee;
                final boolean isMulti = multi;

                // The request and the callback both use the size, pool, fee and multi values
                // captured at click time, so edits made during the request do not reach the result.
                HttpHelper.getWinnerList(size, pool, new ResponseObserver<WinnerList>() {

                    @Override
                    public void onErrorCode(long code) {
                        super.onErrorCode(code);
                        AppSettings.fetchAppConfig();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(WinnerList data) {
                        // A null reply or a null item list ends the callback here and leaves the
                        // screen unchanged.
                        if (data == null || data.getItems() == null) {
                            return;
                        }
                        data.setEntry(fee);
                        data.setContestSize(size);
                        data.setPrizePool(pool);
                        data.setMulti(isMulti);
                        // Unlike the captured values above, contestName is read from the field
                        // when the reply arrives.
                        data.setContestName(contestName);
                        // Example: pool 0 and size 10 give createMode true, so the first item's
                        // winner goes to showWinners. Pool 1000 and size 10 give createMode false,
                        // so the list is posted as an event. An empty list or a null first item
                        // also takes the event path.
                        if (createMode && data.getItems().size() > 0 && data.getItems().get(0) != null) {
                            showWinners(data, ((WinnerBean) data.getItems().get(0)).getWinner());
                        } else {
                            ContestsFragmentChangeEvent event = new ContestsFragmentChangeEvent(true, 6);
                            event.data = data;
                            EventBus.getDefault().post(event);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops any pending fee check so it cannot touch views after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void refresh() {

        // Example: pool 500 with size 2 keeps createMode true, because the size must be above 2.
        // Pool 500 with size 3 switches the label to the winning breakup.
        if (prizePool > 0 && contestSize > 2) {
            createMode = false;
        } else {
            createMode = true;
        }
        btnCreateContest.setText(createMode ? getResources().getString(R.string.btn_create_contest) : getResources().getString(R.string.btn_choose_winning_breakup));

        // Size 2 passes this check even though createMode needs a size above 2. Pool 0 also passes
        // and leads to a zero fee below.
        if (prizePool < 0 || contestSize < 2) {
            btnCreateContest.setEnabled(false);
            pb.setVisibility(View.GONE);
            tvEntryPerTeam.setVisibility(View.GONE);
            return;
        }

        // Even valid input disables the button and shows the spinner until the delayed check
        // finishes.
        btnCreateContest.setEnabled(false);
        pb.setVisibility(View.VISIBLE);
        tvEntryPerTeam.setVisibility(View.GONE);
        handler.removeCallbacksAndMessages(null);
        // Debounce input changes before recomputing the entry fee
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // The upper limits are checked only after the delay. A pool above 10000 or a size
                // above 500 shows an alert and leaves the button disabled without changing
                // entryFee.
                if (prizePool > 10000) {

                    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_private_contest_amount));
                    btnCreateContest.setEnabled(false);
                    pb.setVisibility(View.GONE);
                    tvEntryPerTeam.setVisibility(View.GONE);
                    return;

                } else if (contestSize > 500) {

                    SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_private_contest_contest_size));
                    btnCreateContest.setEnabled(false);
                    pb.setVisibility(View.GONE);
                    tvEntryPerTeam.setVisibility(View.GONE);
                    return;
                }

                // A zero pool skips the fee computation and enables creation with a fee of 0.
                if (prizePool == 0) {

                    entryFee = 0;
                    tvEntryPerTeam.setText(CurrencyFormatter.formatCroreLakh(entryFee));
                    tvEntryPerTeam.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                    btnCreateContest.setEnabled(true);

                } else {

                    // The fee comes from ContestUtils, computed from the current pool and size.
                    entryFee = ContestUtils.computeEntryFee(prizePool, contestSize);

                    boolean enable = false;

                    // A fee of 5.0 or more is shown and enables the button. Example: 4.99 shows
                    // "-", raises the entry alert and keeps the button disabled.
                    if (entryFee >= 5.0) {

                        tvEntryPerTeam.setText(CurrencyFormatter.formatCroreLakh(entryFee));
                        enable = true;

                    } else {

                        tvEntryPerTeam.setText("-");
                    }

                    btnCreateContest.setEnabled(enable);
                    if (!enable) {

                        SnackbarUtils.showShortAlert(getActivity(), getString(R.string.warn_private_contest_entry));
                    }

                    tvEntryPerTeam.setVisibility(View.VISIBLE);
                    pb.setVisibility(View.GONE);
                }
            }
        }, 300);
    }
}
