/*
 * Withdrawal screen. initData wires the clicks, shows the user's phone without its country code
 * and the allowed minimum and maximum, then loads the balance, whose winnings value caps any
 * request. Tapping withdraw parses the entered amount as a whole number, checks it against the
 * range and the winnings, reports a tracking event and opens the WithdrawDialog. The dialog calls
 * back onConfirm, which repeats the checks and creates the withdrawal record. On success it
 * reports a second event and swaps the form for a success panel showing the amount.
 */
package com.alrara.mydream11.activity;

import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.base.BaseStatusBarActivity;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.WithdrawInfo;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.AccountApi;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.config.AppSettings;
import app.dialog.WithdrawDialog;
import app.util2.CurrencyFormatter;
import app.util2.KeyboardUtils;
import app.util2.PhoneUtils;
import app.util2.SnackbarUtils;
import app.util2.UserSession;
import app.util2.WhatsAppUtil;

public class WithdrawActivity extends BaseStatusBarActivity implements View.OnClickListener, WithdrawDialog.WithdrawCallback{

    @BindView(R.id.iv_back)
    public ImageView ivBack;

    @BindView(R.id.tv_title)
    public TextView tv_title;

    @BindView(R.id.tv_winnings)
    public TextView tv_winnings;
    @BindView(R.id.tv_mobile)
    public TextView tv_mobile;
    @BindView(R.id.et_money)
    public EditText et_money;
    @BindView(R.id.tv_withdraw)
    public TextView tv_withdraw;

    @BindView(R.id.rl_withdraw_success_root)
    public RelativeLayout rl_withdraw_success_root;

    @BindView(R.id.ll_withdraw_container)
    public LinearLayout ll_withdraw_container;
    @BindView(R.id.tv_success_amount)
    public TextView tv_success_amount;
    @BindView(R.id.iv_cs)
    public ImageView iv_cs;
    @BindView(R.id.tv_des)
    public TextView tv_des;
    /**
     * Confirmation dialog; this activity is registered as its callback, so confirmation returns
     * through onConfirm.
     */
    public WithdrawDialog presenter;
    /**
     * Stays 0 until loadBalance succeeds, so before then every positive amount fails the winnings
     * check in submitWithdraw and onConfirm.
     */
    public double winnings;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initData() {
        presenter = new WithdrawDialog(this);
        presenter.setCallback(this);
        ivBack.setOnClickListener(this);
        tv_withdraw.setOnClickListener(this);
        iv_cs.setOnClickListener(this);
        tv_mobile.setText(PhoneUtils.stripCountryCode(UserSession.getPhone2()));
        // The form starts visible and the success panel hidden; showSuccessPanel reverses both.
        rl_withdraw_success_root.setVisibility(View.GONE);
        ll_withdraw_container.setVisibility(View.VISIBLE);
        tv_des.setText(getString(R.string.withdraw_min_max, CurrencyFormatter.formatDecimal(AppSettings.getMinWithdrawAmount()),
                CurrencyFormatter.formatDecimal(AppSettings.getMaxWithdrawAmount())));
        loadBalance();
    }

    public void loadBalance() {
        ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(true) {
            @Override
            public void onSuccess(BalanceBean balanceBean) {
                // A null body leaves the displayed winnings and the stored cap unchanged.
                if (balanceBean != null) {
                    tv_winnings.setText(CurrencyFormatter.formatCroreLakh(balanceBean.getWinnings()));
                    setCurrentWinnings(balanceBean.getWinnings());
                }
            }
        });
    }

    private void setCurrentWinnings(double winnings) {
        this.winnings = winnings;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_cs:
                WhatsAppUtil.openWhatsApp(this, 4);
                break;
            case R.id.tv_withdraw:
                submitWithdraw();
                break;
        }
    }

    private void submitWithdraw() {
        try {
            String moneytStr = et_money.getText().toString();
            // Empty, decimal or non-numeric text makes parseLong throw; the catch below shows
            // the allowed range, so "12.5" or "" gets visible feedback.
            long money = Long.parseLong(moneytStr);
            if (money >= AppSettings.getMinWithdrawAmount() && money <= AppSettings.getMaxWithdrawAmount() && money <= winnings) {
                UserApiCalls.reportDot(Dot.WITHDRAW_BUTTON.getValue(), "", new ResponseObserver(false));
                presenter.showWithAmount(money);
            } else if (money < AppSettings.getMinWithdrawAmount()) {
                // The minimum is formatted with formatCroreLakh here, while the maximum below uses
                // formatDecimal.
                SnackbarUtils.showShortAlert(this, getString(R.string.warn_withdraw_min, CurrencyFormatter.formatCroreLakh(AppSettings.getMinWithdrawAmount())));
            } else if (money > AppSettings.getMaxWithdrawAmount()) {
                SnackbarUtils.showShortAlert(this, getString(R.string.warn_withdraw_max, CurrencyFormatter.formatDecimal(AppSettings.getMaxWithdrawAmount())));
            } else {
                // Reached only when the amount is within the range but above the current winnings.
                Log.w("[Withdraw] ", "Money:" + money + " CurWinnings:" + winnings);
            }
        } catch(NumberFormatException e) {
            // Also thrown for digits beyond the long range, which get the same range message.
            SnackbarUtils.showShortAlert(this, getString(R.string.withdraw_min_max, CurrencyFormatter.formatDecimal(AppSettings.getMinWithdrawAmount()),
                    CurrencyFormatter.formatDecimal(AppSettings.getMaxWithdrawAmount())));
        } catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardFromFocus(this); // 隐藏键盘
        super.onBackPressed();
    }



    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onConfirm(long money) {
        // The amount comes back from the dialog, so the range and winnings checks are repeated
        // here; if they fail, nothing is sent and nothing is shown.
        if (money >= AppSettings.getMinWithdrawAmount() && money <= AppSettings.getMaxWithdrawAmount() && money <= winnings) {
            AccountApi.createWithdrawRecord(money, UserSession.getPhone2(), UserSession.getUserId(), new ResponseObserver<WithdrawInfo>() {
                @Override
                public void onSuccess(WithdrawInfo data) {
                    // The success event and panel depend on a non-null record; its withdrawal
                    // serial is sent with the event.
                    if (data != null) {
                        UserApiCalls.reportDot(Dot.WITHDRAW_SUCCESS.getValue(), data.getWdSn(), new ResponseObserver(false));
                        displaySuccess(money);
                    }
                }
            });
        }
    }

    private void displaySuccess(long money){
        showSuccessPanel(money);
    }

    /**
     * Hides the form and shows the confirmed amount, leaving the entered text and the stored
     * winnings as they were.
     */
    private void showSuccessPanel(long money){
        rl_withdraw_success_root.setVisibility(View.VISIBLE);
        ll_withdraw_container.setVisibility(View.GONE);
        tv_success_amount.setText(CurrencyFormatter.formatCroreLakh(money));
    }
}
