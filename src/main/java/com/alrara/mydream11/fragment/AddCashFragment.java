/*
 * Lets the user pick a deposit amount and an optional bonus coupon, creates a charge order on the
 * server, gets it signed and hands it to PayManager, then polls the order status. initView wires
 * the views, loads the balance and the bonus list, and preselects a bonus. The Add Cash button
 * runs submitRecharge, which validates input and goes through payWithBonus to submitOrder or
 * submitBonusOrder, then startPayment. The button is disabled on click and every failure path
 * re-enables it. EventBus events drive what follows: RechargeEvent starts polling or shows the
 * failure dialog, and BindPhoneEvent queues a resubmit for onStart.
 */
package com.alrara.mydream11.fragment;

import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.lanreza.paysdk.pay.model.PayOrder;
import com.alrara.mydream11.activity.MyBalanceActivity;
import com.alrara.mydream11.adapter.BonusSelectAdapter;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.BonusList;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.CashFragmentChangeEvent;
import com.alrara.mydream11.event.RechargeEvent;

import app.pay.bridge.PayManager;
import api.ResponseObserver;
import api.profile.AccountApi;
import api.profile.ApiRequests2;
import api.profile.HttpHelper;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.core.common.comparator.BonusComparator;
import app.config.AppSettings;
import app.dialog.FailedTransactionDialog;
import app.dialog.LoadingDialog;
import app.dialog.TransactionDialog;
import app.filter.DecimalInputFilter;
import app.util2.CurrencyFormatter;
import app.util2.DreamTeamUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SnackbarUtils;
import app.util2.StringUtils;
import app.util2.UserSession;
import app.util2.WhatsAppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddCashFragment extends BaseFragment2 implements View.OnClickListener, TransactionDialog.TransactionResultListener, BonusSelectAdapter.OnBonusSelectListener {
    /**
     * Created lazily by showConfirmDialog and reused; its listener is cleared in onDestroyView.
     */
    public FailedTransactionDialog failedDialog;
    @BindView(R.id.tv_cash_1)
    public TextView tvCash1;
    @BindView(R.id.tv_cash_2)
    public TextView tvCash2;
    @BindView(R.id.tv_cash_3)
    public TextView tvCash3;
    @BindView(R.id.tv_add_cash)
    public TextView tvAddCash;
    @BindView(R.id.tv_current_balance)
    public TextView tv_current_balance;
    @BindView(R.id.et_pay_result)
    public EditText et_pay_result;
    @BindView(R.id.tv_expires)
    public TextView tv_expires;
    @BindView(R.id.tv_bonus_select)
    public TextView tv_bonus_select;
    @BindView(R.id.tv_cash_bonus_des)
    public TextView tv_cash_bonus_des;
    @BindView(R.id.tv_no_coupons)
    public TextView tv_no_coupons;
    @BindView(R.id.rv_bonus)
    public RecyclerView rv_bonus;
    @BindView(R.id.iv_bonus)
    public ImageView iv_bonus;
    @BindView(R.id.iv_arrows)
    public ImageView iv_arrows;
    @BindView(R.id.cl_cur_bonus)
    public ConstraintLayout cl_cur_bonus;
    /**
     * Queues the delayed status checks and the auto-dismiss; removeCallbacksAndMessages(null)
     * cancels all of them at once.
     */
    public Handler handler = new Handler();
    /**
     * Sum of bonus, winnings and deposited from loadBalance, shown as the current balance.
     */
    public double currentBalance;
    /**
     * Index into bonusList, which is sorted; it starts at 0 even when the list is empty, so
     * payWithBonus checks the bounds before using it.
     */
    public int selectedBonusIndex;
    /**
     * Merchant order id, set only after the order signature succeeds; the status checks read it
     * and scheduleOrderChecks does nothing while it is null.
     */
    public String orderNumber;
    /**
     * Holds the entered recharge amount, set when an order is created, and is passed to the
     * transaction dialog's showResult.
     */
    public long orderId;
    /**
     * Set by onBindPhoneEvent so that onStart calls submitRecharge again; submitRecharge clears it
     * first so the retry runs only once.
     */
    public boolean pendingPay;
    public String userMobile;
    /**
     * Bonus id taken from MyBalanceActivity; it picks the preselected coupon, and a value above
     * zero makes onConfirm finish the activity.
     */
    public long activityBonusId;
    public LoadingDialog loadingDialog;
    public TransactionDialog payDialog;
    public BonusSelectAdapter bonusAdapter;
    /**
     * The same list instance is given to the adapter, so loadBonuses refills it in place.
     */
    public List<BonusBean> bonusList = new ArrayList();

    private void submitRecharge() {
        // Cleared before any check so a queued retry from onStart cannot fire twice.
        this.pendingPay = false;
        String amountString = this.et_pay_result.getText().toString();
        try {
            // Whole amounts inside the configured range pass; anything else, including empty or
            // non-numeric text, drops to the alert branch below.
            if (StringUtils.isNumeric(amountString) && Long.parseLong(amountString) >= AppSettings.getMinDepositedAmount()
                    && Long.parseLong(amountString) <= AppSettings.getMaxDepositedAmount()) {
                long amount = Long.parseLong(amountString);
                // With a valid phone the order flow starts and the button stays disabled until a
                // callback re-enables it.
                if (PhoneUtils.isValidPhone(this.userMobile)) {
                    payWithBonus(amount);
                    PayManager.getInstance().payBtnClickReport(getActivity(), "YOUR_MERCHANT_ID", String.valueOf(UserSession.getUserId()), "no_vdm");
                    return;
                }
                // Without a valid phone the login screen opens; the button stays disabled until
                // onStart re-enables it.
                Navigator.startLoginActivity(getActivity(), 2);
                return;
            }
            try {
                // Decimal text such as 12.5 (which the input filter allows) is parsed too, so an
                // out-of-range amount gets its alert.
                double rechargeNum = Double.parseDouble(amountString);
                // Empty text makes parseDouble throw, which the catch swallows; an amount that is
                // in range but not a whole number gets no alert, and either way the button is
                // re-enabled.
                if (rechargeNum < AppSettings.getMinDepositedAmount()) {
                    SnackbarUtils.showShortAlert(getActivity(), getResources().getString(R.string.warn_recharge_min, CurrencyFormatter.formatCroreLakh(AppSettings.getMinDepositedAmount())));
                } else if (rechargeNum > AppSettings.getMaxDepositedAmount()) {
                    SnackbarUtils.showShortAlert(getActivity(), getResources().getString(R.string.warn_recharge_max, CurrencyFormatter.formatDecimal(AppSettings.getMaxDepositedAmount())));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the rejection path re-enables the button here; the accepted paths return before
            // this line.
            this.tvAddCash.setEnabled(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void applyBonus(int index) {
        // Types 1, 2 and 3 each get their own icon and text; for any other type only the index is
        // stored and the views keep their previous content.
        this.selectedBonusIndex = index;
        BonusBean bonusBean = this.bonusList.get(index);
        int type = bonusBean.getType();
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    return;
                }
                this.tv_expires.setVisibility(View.GONE);
                this.tv_cash_bonus_des.setVisibility(View.VISIBLE);
                this.iv_bonus.setImageResource(R.mipmap.ic_bonus3);
                // Shows the percent off as 100 minus prop1, so prop1 80 gives 20% off; prop3
                // appears as the threshold amount.
                this.tv_bonus_select.setText(CurrencyFormatter.formatDecimal(100.0d - bonusBean.getProp1()) + "%" + getString(R.string.coupons_off) + getString(R.string.coupons_on) + CurrencyFormatter.formatDecimal(bonusBean.getProp3()));
                // The second value is prop2 times the percent off, so prop1 80 and prop2 300 give
                // 300 × 20 / 100 = 60.
                this.tv_cash_bonus_des.setText(getString(R.string.coupons_cash_off, CurrencyFormatter.formatDecimal(bonusBean.getProp3()), CurrencyFormatter.formatDecimal((bonusBean.getProp2() * (100.0d - bonusBean.getProp1())) / 100.0d)));
                return;
            }
            this.tv_expires.setVisibility(View.VISIBLE);
            this.tv_cash_bonus_des.setVisibility(View.GONE);
            this.iv_bonus.setImageResource(R.mipmap.ic_bonus1);
            this.tv_bonus_select.setText(CurrencyFormatter.formatCroreLakh(bonusBean.getProp1()) + " " + getString(R.string.coupons_cash_deposited));
            this.tv_expires.setText(formatExpiry(bonusBean.getDeadSecondTime()));
            return;
        }
        this.tv_expires.setVisibility(View.VISIBLE);
        this.tv_cash_bonus_des.setVisibility(View.GONE);
        this.iv_bonus.setImageResource(R.mipmap.ic_bonus2);
        this.tv_bonus_select.setText(CurrencyFormatter.formatCroreLakh(bonusBean.getProp1()) + " " + getString(R.string.personal_cash_bonus));
        this.tv_expires.setText(formatExpiry(bonusBean.getDeadSecondTime()));
    }

    public void checkOrderStatus() {
        AccountApi.getOrderStatus(this.orderNumber, new ResponseObserver<JsonResult<Integer>>() {
            @Override
            public void onSuccess(JsonResult<Integer> jsonResult) {
                // Only the exact value 10031 counts as complete; any other status leaves the
                // pending checks queued.
                if (jsonResult == null || jsonResult.getData() == null || jsonResult.getData().intValue() != 10031) {
                    return;
                }
                UserApiCalls.reportDot(Dot.RECHARGE_ORDER_STATUES_SUCCESS.getValue(), AddCashFragment.this.orderNumber, new ResponseObserver(false));
                // Clears the remaining status checks and the 12-second auto-dismiss, so the
                // success result stays on screen.
                AddCashFragment.this.handler.removeCallbacksAndMessages(null);
                if (AddCashFragment.this.payDialog != null) {
                    AddCashFragment.this.payDialog.showResult(true, AddCashFragment.this.orderId);
                }
                PayManager.getInstance().paySucIssuedReport(AddCashFragment.this.getActivity(), "YOUR_MERCHANT_ID", String.valueOf(UserSession.getUserId()), AddCashFragment.this.orderNumber, "no_vdm");
            }
        });
    }

    private void hideLoading() {
        try {
            LoadingDialog loadingDialog = this.loadingDialog;
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initBonusList() {
        // Part of the view setup that initView runs before any bonuses are loaded.
        this.rv_bonus.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) this.rv_bonus.getItemAnimator()).setSupportsChangeAnimations(false);
        BonusSelectAdapter bonusSelectAdapter = new BonusSelectAdapter(getActivity(), this.bonusList);
        this.bonusAdapter = bonusSelectAdapter;
        bonusSelectAdapter.setOnBonusSelectListener(this);
        this.rv_bonus.setAdapter(this.bonusAdapter);
        // The list starts collapsed with the current-bonus row hidden; loadBonuses shows the row
        // once coupons exist.
        setBonusListVisible(false);
        this.tv_no_coupons.setVisibility(View.VISIBLE);
        this.cl_cur_bonus.setVisibility(View.GONE);
        this.cl_cur_bonus.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent bindPhoneEvent) {
        // Takes the newly bound number and marks a payment as pending; onStart then resubmits with
        // it.
        this.userMobile = bindPhoneEvent.mobile;
        this.pendingPay = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(RechargeEvent rechargeEvent) {
        // Every recharge event re-enables the button, whatever its state.
        this.tvAddCash.setEnabled(true);
        int state = rechargeEvent.state;
        // State 0 starts status polling, state 1 opens the failure dialog, and other states are
        // ignored.
        if (state != 0) {
            if (state == 1) {
                showConfirmDialog();
                return;
            }
            return;
        }
        scheduleOrderChecks();
    }

    // Polls the order status a few times, then closes the result dialog if it is still open
    private void scheduleOrderChecks() {
        if (this.orderNumber != null) {
            TransactionDialog transactionDialog = this.payDialog;
            if (transactionDialog != null) {
                // Opens the transaction dialog in its not-yet-successful state while the checks
                // run.
                transactionDialog.showResult(false, this.orderId);
            }
            // Checks run at 1, 5 and 10 seconds; a success in checkOrderStatus cancels the checks
            // still queued.
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrderStatus();
                }
            }, 1000L);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrderStatus();
                }
            }, 5000L);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkOrderStatus();
                }
            }, 10000L);
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs only if no check succeeded, since a success removes this callback as
                    // well.
                    if (AddCashFragment.this.payDialog != null && AddCashFragment.this.payDialog.isShowing()) {
                        AddCashFragment.this.payDialog.dismiss();
                    }
                }
            }, 12000L);
        }
    }

    private void showConfirmDialog() {
        // Built once per view; later failures reuse the same dialog and its listener.
        if (this.failedDialog == null) {
            FailedTransactionDialog failedTransactionDialog = new FailedTransactionDialog(getActivity());
            this.failedDialog = failedTransactionDialog;
            failedTransactionDialog.setListener(new FailedTransactionDialog.FailedTransactionListener() {
                @Override
                public void onHelp() {
                    WhatsAppUtil.openWhatsApp(AddCashFragment.this.getActivity(), 2);
                }

                @Override
                public void onRetry() {
                    // Retry replays a tap on Add Cash, so it runs the same validation and order
                    // flow again.
                    AddCashFragment.this.tvAddCash.performClick();
                }
            });
        }
        // Guards against stacking the dialog when several failure events arrive.
        if (this.failedDialog.isShowing()) {
            return;
        }
        this.failedDialog.show();
    }

    private void showLoading() {
        try {
            // The dialog is created once and its message is set only at creation; hideLoading
            // dismisses it in onStop.
            if (this.loadingDialog == null) {
                LoadingDialog loadingDialog = new LoadingDialog(getActivity());
                this.loadingDialog = loadingDialog;
                loadingDialog.setMessage(getString(R.string.dialog_title_wait));
            }
            this.loadingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * rechargeAmount is the entered amount and payAmount the discounted amount actually charged.
     */
    private void submitBonusOrder(final long rechargeAmount, final long payAmount, long bonusId) {
        // Only the entered amount is kept in orderId, not the discounted one.
        this.orderId = rechargeAmount;
        AccountApi.createChargeOrderWithExt(rechargeAmount, payAmount, bonusId, this.userMobile, new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onErrorCode(long errCode) {
                super.onErrorCode(errCode);
                // Every failure path re-enables the button so the user can try again.
                AddCashFragment.this.tvAddCash.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AddCashFragment.this.tvAddCash.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResult<String> jsonResult) {
                if (jsonResult == null || TextUtils.isEmpty(jsonResult.getData())) {
                    AddCashFragment.this.tvAddCash.setEnabled(true);
                } else {
                    // The discounted amount is what gets charged, together with the server's order
                    // token.
                    startPayment(payAmount, jsonResult.getData());
                }
            }
        });
    }

    private void submitOrder(final long amount) {
        // Plain order with no bonus: the full amount is charged.
        this.orderId = amount;
        AccountApi.createChargeOrder(amount, this.userMobile, new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onErrorCode(long errCode) {
                super.onErrorCode(errCode);
                AddCashFragment.this.tvAddCash.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AddCashFragment.this.tvAddCash.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResult<String> jsonResult) {
                if (jsonResult == null || TextUtils.isEmpty(jsonResult.getData())) {
                    AddCashFragment.this.tvAddCash.setEnabled(true);
                } else {
                    startPayment(amount, jsonResult.getData());
                }
            }
        });
    }

    private void payWithBonus(final long amount) {
        int index = this.selectedBonusIndex;
        // A bonus is applied only when the index is inside the list; otherwise a plain order is
        // made for the full amount.
        if (index >= 0 && index < this.bonusList.size()) {
            final BonusBean bonusBean = this.bonusList.get(this.selectedBonusIndex);
            // Amount to pay after the selected bonus is applied, rounded up
            double payAmount = amount;
            // Above prop2, only the first prop2 is discounted to prop1 percent: amount 500, prop2
            // 300, prop1 80 gives 200 + 240 = 440.
            if (payAmount > bonusBean.getProp2()) {
                double prop2 = bonusBean.getProp2();
                payAmount = payAmount - prop2 + bonusBean.getProp2() * bonusBean.getProp1() / 100.0d;
            } else if (payAmount >= bonusBean.getProp3()) {
                double prop1 = bonusBean.getProp1();
                payAmount = payAmount * prop1 / 100.0d;
            }
            // Rounds any fraction up: 123.4 becomes 124, while 124.0 stays 124.
            long roundedAmount = (long) payAmount;
            if (payAmount > roundedAmount) {
                roundedAmount += 1L;
            }
            // Status 0 needs activation first, status 1 goes straight to the bonus order, and any
            // other status falls back to a plain order.
            if (bonusBean.getStatus() == 0) {
                final long discountedAmount = roundedAmount;
                HttpHelper.activateBonus(this.bonusList.get(this.selectedBonusIndex).getId(), new ResponseObserver<JsonResult>() {
                    @Override
                    public void onErrorCode(long errCode) {
                        super.onErrorCode(errCode);
                        // If activation fails the recharge still goes ahead, as a plain order for
                        // the full amount.
                        AddCashFragment.this.submitOrder(amount);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        AddCashFragment.this.submitOrder(amount);
                    }

                    @Override
                    public void onSuccess(JsonResult jsonResult) {
                        // The bonus used is the one chosen when activation was requested.
                        bonusBean.setStatus(1);
                        AddCashFragment.this.submitBonusOrder(amount, discountedAmount,
                                bonusBean.getId());
                    }
                });
            } else if (bonusBean.getStatus() == 1) {
                submitBonusOrder(amount, roundedAmount, this.bonusList.get(this.selectedBonusIndex).getId());
            } else {
                submitOrder(amount);
            }
        } else {
            submitOrder(amount);
        }
    }

    private void setBonusListVisible(boolean visible) {
        // The Add Cash button is hidden while the list is open, so a payment cannot start
        // mid-selection.
        this.rv_bonus.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.tvAddCash.setVisibility(visible ? View.GONE : View.VISIBLE);
        this.iv_arrows.setImageResource(visible ? R.mipmap.ic_cash_arrows_up : R.mipmap.ic_cash_arrows_down);
    }

    public String formatExpiry(long deadSecondTime) {
        // deadSecondTime is in epoch seconds; integer division truncates, so 47 hours left shows
        // as 1 day and 23 hours shows as 23 hours.
        int hours = (int) ((deadSecondTime - System.currentTimeMillis() / 1000L) / 3600L);
        if (hours >= 0) {
            if (hours < 24) {
                return getString(R.string.coupons_expire_hours, Integer.valueOf(hours));
            }
            return getString(R.string.coupons_expire, Integer.valueOf(hours / 24));
        }
        // An expiry already passed shows as 0 hours, never a negative count.
        return getString(R.string.coupons_expire_hours, Integer.valueOf(0));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_cash;
    }

    @Override
    public void initView() {
        // The check avoids a double registration if the view is rebuilt; onDestroyView
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        TransactionDialog transactionDialog = new TransactionDialog(getActivity());
        this.payDialog = transactionDialog;
        transactionDialog.setListener(this);
        this.tv_current_balance.setText(CurrencyFormatter.formatCroreLakh(this.currentBalance));
        // Allows at most two decimal places and six characters, which caps the entered amount.
        this.et_pay_result.setFilters(new InputFilter[]{new DecimalInputFilter(2), new InputFilter.LengthFilter(6)});
        // Starts with the session phone; onBindPhoneEvent can replace it later.
        this.userMobile = UserSession.getPhone2();
        this.tvAddCash.setOnClickListener(this);
        this.tvCash1.setOnClickListener(this);
        this.tvCash2.setOnClickListener(this);
        this.tvCash3.setOnClickListener(this);
        if (getActivity() instanceof MyBalanceActivity) {
            this.activityBonusId = ((MyBalanceActivity) getActivity()).getBonusId();
        }
        initBonusList();
        // The balance and bonus requests run independently; each updates its own views when it
        // returns.
        loadBalance();
        loadBonuses();
    }

    public void loadBalance() {
        ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(false) {
            @Override
            public void onSuccess(BalanceBean balanceBean) {
                if (balanceBean != null) {
                    // The balance shown is the sum of the three parts.
                    AddCashFragment.this.updateBalance(balanceBean.getBonus() + balanceBean.getWinnings() + balanceBean.getDeposited());
                }
            }
        });
    }

    private void loadBonuses() {
        // The list is refilled only on a non-null response; on failure the previous bonuses and
        // selection stay.
        HttpHelper.getBonusList(3, new ResponseObserver<BonusList>() {
            @Override
            public void onSuccess(BonusList bonusList) {
                if (bonusList != null && bonusList.getItems() != null) {
                    AddCashFragment.this.bonusList.clear();
                    AddCashFragment.this.bonusList.addAll(bonusList.getItems());
                    // Filtering and sorting happen before selection, so selectedBonusIndex refers
                    // to positions in the sorted list.
                    DreamTeamUtils.filterBonuses(true, AddCashFragment.this.bonusList);
                    if (AddCashFragment.this.bonusList.size() > 0) {
                        AddCashFragment.this.tv_no_coupons.setVisibility(View.GONE);
                        AddCashFragment.this.cl_cur_bonus.setVisibility(View.VISIBLE);
                        Collections.sort(AddCashFragment.this.bonusList, new BonusComparator(true));
                        boolean found = false;
                        for (int i = 0; i < AddCashFragment.this.bonusList.size(); i++) {
                            BonusBean bonusBean = (BonusBean) AddCashFragment.this.bonusList.get(i);
                            // A coupon whose id matches the activity's bonus id is selected; if
                            // several match, the last one's index is kept.
                            if (bonusBean.getId() == AddCashFragment.this.activityBonusId) {
                                bonusBean.setSelect(true);
                                AddCashFragment.this.applyBonus(i);
                                found = true;
                            } else {
                                bonusBean.setSelect(false);
                            }
                        }
                        // With no match the first coupon after sorting is selected.
                        if (!found) {
                            ((BonusBean) AddCashFragment.this.bonusList.get(0)).setSelect(true);
                            AddCashFragment.this.applyBonus(0);
                        }
                    } else {
                        AddCashFragment.this.tv_no_coupons.setVisibility(View.VISIBLE);
                        AddCashFragment.this.cl_cur_bonus.setVisibility(View.GONE);
                    }
                    // The adapter shares this list, so this only refreshes what it shows.
                    AddCashFragment.this.bonusAdapter.updateItems(AddCashFragment.this.bonusList);
                }
            }
        });
    }

    @Override
    public void onBonusSelected(int index) {
        // The chosen coupon is applied and the list collapses, which brings back the Add Cash
        // button.
        applyBonus(index);
        setBonusListVisible(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_cur_bonus:
                if (this.rv_bonus.getVisibility() == View.VISIBLE) {
                    setBonusListVisible(false);
                    return;
                } else {
                    setBonusListVisible(true);
                    return;
                }
            case R.id.tv_add_cash:
                // Disabled before submitting to block double taps; each failure path turns it back
                // on.
                this.tvAddCash.setEnabled(false);
                submitRecharge();
                return;
            case R.id.tv_cash_1:
                // The quick-amount labels carry a rupee sign, which is stripped so the text passes
                // the numeric check.
                this.et_pay_result.setText(this.tvCash1.getText().toString().replace("₹", ""));
                EditText editText = this.et_pay_result;
                // Puts the cursor at the end so typing appends to the amount.
                editText.setSelection(editText.getText().length());
                return;
            case R.id.tv_cash_2:
                this.et_pay_result.setText(this.tvCash2.getText().toString().replace("₹", ""));
                EditText editText2 = this.et_pay_result;
                editText2.setSelection(editText2.getText().length());
                return;
            case R.id.tv_cash_3:
                this.et_pay_result.setText(this.tvCash3.getText().toString().replace("₹", ""));
                EditText editText3 = this.et_pay_result;
                editText3.setSelection(editText3.getText().length());
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Drops any queued status checks and auto-dismiss so they cannot touch a destroyed view.
        this.handler.removeCallbacksAndMessages(null);
        TransactionDialog transactionDialog = this.payDialog;
        if (transactionDialog != null) {
            transactionDialog.dismiss();
            // Clearing the listeners stops the dialogs from calling back into this fragment after
            // teardown.
            this.payDialog.setListener(null);
        }
        FailedTransactionDialog failedTransactionDialog = this.failedDialog;
        if (failedTransactionDialog != null) {
            failedTransactionDialog.dismiss();
            this.failedDialog.setListener(null);
        }
    }

    @Override
    public void onConfirm() {
        EventBus.getDefault().post(new CashFragmentChangeEvent(false, 0));
        // When a bonus id came from the activity, confirming closes the whole activity as well.
        if (this.activityBonusId > 0) {
            getActivity().finish();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-enables the button after the user returns, for example from login or the payment
        // screen.
        this.tvAddCash.setEnabled(true);
        // Runs the resubmission queued by a phone-bind event.
        if (this.pendingPay) {
            submitRecharge();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading dialog opened in startPayment once the fragment stops.
        hideLoading();
    }

    private void startPayment(final long amount, String payToken) {
        final PayOrder payOrder = new PayOrder();
        payOrder.setMerchantId("YOUR_MERCHANT_ID");
        payOrder.setMerchantOrderId(payToken);
        payOrder.setUserId(String.valueOf(UserSession.getLoginInfo().getId()));
        payOrder.setPayAmount(String.valueOf(amount));
        // The number is prefixed with a plus sign; realPhone below is true only when it matches
        // the session phone.
        payOrder.setPhoneNumber("+" + this.userMobile);
        payOrder.setCallbackUrl("http://pay.example/notify/vidmatePayCallback");
        payOrder.setClientType("WAP");
        payOrder.setRealPhone(this.userMobile != null && this.userMobile.equals(UserSession.getPhone2()));
        // The fields are joined in a fixed order to make the string to sign; changing the order or
        // any value changes what the server signs.
        AccountApi.signOrder(payOrder.getCallbackUrl() + payOrder.getClientType() + payOrder.getMerchantOrderId() + payOrder.getMerchantId() + payOrder.getPayAmount() + payOrder.getPhoneNumber() + payOrder.getUserId(), new ResponseObserver<JsonResult<String>>() {
            @Override
            public void onErrorCode(long errCode) {
                super.onErrorCode(errCode);
                AddCashFragment.this.tvAddCash.setEnabled(true);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                AddCashFragment.this.tvAddCash.setEnabled(true);
            }

            @Override
            public void onSuccess(JsonResult<String> jsonResult) {
                if (jsonResult == null || jsonResult.getData() == null) {
                    AddCashFragment.this.tvAddCash.setEnabled(true);
                    return;
                }
                // The order number is stored only now, so polling and the activity's pay token
                // refer to an order that was signed.
                showLoading();
                AddCashFragment.this.orderNumber = payOrder.getMerchantOrderId();
                if (getActivity() instanceof MyBalanceActivity) {
                    ((MyBalanceActivity) getActivity()).setPayToken(AddCashFragment.this.orderNumber);
                }
                // The checksum from the server is attached before the transaction starts; the
                // result comes back later as a RechargeEvent.
                payOrder.setChecksum(jsonResult.getData());
                PayManager.getInstance().startPayTransaction(AddCashFragment.this.getActivity(), payOrder, "no_vdm", null, 101);
            }
        });
    }

    public void updateBalance(double balance) {
        // Stored even when the view is gone, so initView can show the latest value.
        this.currentBalance = balance;
        TextView textView = this.tv_current_balance;
        // May be called before the views are bound or after they are released, hence the null
        // check.
        if (textView != null) {
            textView.setText(CurrencyFormatter.formatCroreLakh(balance));
        }
    }
}
