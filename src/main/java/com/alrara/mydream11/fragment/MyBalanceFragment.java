/*
 * Shows the user's balance split into deposited, winnings and bonus amounts, and sends the
 * screen's buttons to add cash, withdraw or verify, transaction history, info popups and payment
 * terms. initViews routes every click to onClick and starts the balance request. It sets the
 * withdraw/verify button from the PAN status cached in UserSession, or fetches that status when
 * the cache lacks approval. The balance callback fills totalBalance, which the add-cash event
 * later carries. The PAN result sets verified, which onClick reads to choose between the withdraw
 * and verify screens. Add-cash and history actions are posted on the default EventBus instead of
 * being opened here.
 */
package com.alrara.mydream11.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.bean.PancardStats;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.CashFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.AccountApi;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.base.BaseFragment2;
import app.config.AppSettings;
import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;
import app.util2.Navigator;
import app.util2.PopupUtils;
import app.util2.UserSession;

import org.greenrobot.eventbus.EventBus;

public class MyBalanceFragment extends BaseFragment2 implements View.OnClickListener {

    @BindView(R.id.ll_recent_transactions)
    public LinearLayout ll_recent_transactions;
    @BindView(R.id.ll_manage_payment)
    public LinearLayout ll_manage_payment;
    @BindView(R.id.ll_balance_container)
    public LinearLayout ll_balance_container;
    @BindView(R.id.iv_dismiss)
    public ImageView iv_dismiss;
    @BindView(R.id.tv_total_balance)
    public TextView tv_total_balance;
    @BindView(R.id.tv_deposited)
    public TextView tv_deposited;
    @BindView(R.id.tv_winnings)
    public TextView tv_winnings;
    @BindView(R.id.tv_bonus)
    public TextView tv_bonus;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;
    @BindView(R.id.ll_know_more_container)
    public LinearLayout ll_know_more_container;
    @BindView(R.id.tv_add_cash)
    public TextView tv_add_cash;
    @BindView(R.id.tv_verify_now)
    public TextView tv_verify_now;
    @BindView(R.id.iv_bonus_info)
    public ImageView iv_bonus_info;
    @BindView(R.id.iv_deposited_info)
    public ImageView iv_deposited_info;
    @BindView(R.id.iv_winnings_info)
    public ImageView iv_winnings_info;
    @BindView(R.id.tv_know_more)
    public TextView tv_know_more;

    /**
     * Sum of the three amounts from the last successful balance response. It stays 0 until a
     * response arrives and is sent with the add-cash event.
     */
    public double totalBalance;
    /**
     * Most recently created info popup, kept so that the next info tap, or a tap on the popup's
     * own content, can dismiss it.
     */
    public PopupWindow popupWindow;
    /**
     * Written only through updateVerifyButton. True makes the shared button open the withdraw
     * screen; false makes it open the verify screen.
     */
    public boolean verified;

    /**
     * Fetches the PAN card status for the current user. A status of 1 switches the button to
     * withdraw and caches the result in UserSession, so later setups can skip this request. Any
     * other status switches the button to verify.
     */
    private void loadPancardStatus() {
        AccountApi.getPancardStats(UserSession.getUserId(), new ResponseObserver<PancardStats>() {
            @Override
            public void onSuccess(PancardStats data) {
                if (data.getStatus() == 1) {
                    updateVerifyButton(true);
                    UserSession.setPanStats(data);
                } else {
                    updateVerifyButton(false);
                }
            }

            @Override
            public void onErrorCode(long errorCode) {
                // Only this one error code resets the button to verify. Any other error code
                // leaves the label and verified as they were.
                if (errorCode == 10047) {
                    updateVerifyButton(false);
                }
            }

            @Override
            public void showErrorMessage(long errorCode, String message) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_balance;
    }

    @Override
    public void initViews() {
        // The dismiss icon stays hidden on this screen. iv_delete, not iv_dismiss, closes the
        // know-more box.
        iv_dismiss.setVisibility(View.GONE);
        iv_delete.setOnClickListener(this);
        tv_add_cash.setOnClickListener(this);
        tv_verify_now.setOnClickListener(this);
        ll_recent_transactions.setOnClickListener(this);
        iv_bonus_info.setOnClickListener(this);
        iv_winnings_info.setOnClickListener(this);
        iv_deposited_info.setOnClickListener(this);
        tv_know_more.setOnClickListener(this);

        loadBalance();

        // A cached approved status sets the button without a network call. A missing cache or any
        // other cached status triggers a fresh fetch, so an unverified user is rechecked on every
        // setup.
        if (UserSession.getPanStats() != null && UserSession.getPanStats().getStatus() == 1) {
            updateVerifyButton(true);
        } else {
            loadPancardStatus();
        }
    }

    /**
     * Keeps the verified flag and the button label in step, so a tap always does what the label
     * shows.
     */
    private void updateVerifyButton(final boolean approved) {
        verified = approved;
        tv_verify_now.setText(approved ? getResources().getString(R.string.balance_btn_withdraw) :
                getResources().getString(R.string.balance_btn_verify_now));
    }


    /**
     * Requests the balance and, on a non-null response, formats each amount with the crore/lakh
     * formatter and shows their sum. For example, deposited 100 + winnings 50 + bonus 25 gives a
     * totalBalance of 175. A null response leaves the previous texts and total unchanged.
     */
    public void loadBalance() {
        ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(false) {
            @Override
            public void onSuccess(BalanceBean data) {
                if (data != null) {
                    tv_bonus.setText(CurrencyFormatter.formatCroreLakh(data.getBonus()));
                    tv_deposited.setText(CurrencyFormatter.formatCroreLakh(data.getDeposited()));
                    tv_winnings.setText(CurrencyFormatter.formatCroreLakh(data.getWinnings()));
                    totalBalance = data.getDeposited() + data.getWinnings() + data.getBonus();
                    tv_total_balance.setText(CurrencyFormatter.formatCroreLakh(totalBalance));
                }
            }
        });

    }

    /********************************************************************************************
     * onclick method
     * CashFragmentChangeEvent(type),type1 add cash event ,type2 transaction history event;
     ******************************************************************************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                ll_know_more_container.setVisibility(View.GONE);
                break;
            case R.id.tv_add_cash:
                // Add cash hands the current totalBalance to whatever handles the event, then
                // reports the tap through reportDot with an empty extra value.
                CashFragmentChangeEvent event1 = new CashFragmentChangeEvent(true, 1);
                event1.data = totalBalance;
                EventBus.getDefault().post(event1);
                UserApiCalls.reportDot(Dot.ADD_CASH_BUTTON.getValue(), "", new ResponseObserver(false));
                break;
            case R.id.tv_verify_now:
                // The same button withdraws or verifies depending on the last PAN result, and each
                // path reports its own dot.
                if (verified) {
                    Navigator.startWithdrawActivity(getActivity());
                    UserApiCalls.reportDot(Dot.OPEN_WITHDRAW.getValue(), "", new ResponseObserver(false));
                } else {
                    Navigator.startVerifyAccountActivity(getActivity());
                    UserApiCalls.reportDot(Dot.VERIFY_NOW_BUTTON.getValue(), "", new ResponseObserver(false));
                }
                break;
            case R.id.ll_recent_transactions:
                CashFragmentChangeEvent event2 = new CashFragmentChangeEvent(true, 2);
                EventBus.getDefault().post(event2);
                break;
            case R.id.iv_bonus_info:
                // Each info icon opens the popup for its own amount, anchored under that icon.
                showInfoPopup(TYPE_BONUS);
                break;
            case R.id.iv_deposited_info:
                showInfoPopup(TYPE_DEPOSITED);
                break;

            case R.id.iv_winnings_info:
                showInfoPopup(TYPE_WINNINGS);
                break;
            case R.id.tv_know_more:
                // Payment terms open in an in-app web view whose title comes from resources.
                Navigator.startWebViewActivity(getActivity(), getResources().getString(R.string.title_payment_terms), AppSettings.PAYMENT_TERMS_URL);
                break;
        }
    }

    /********************************************************************************************
     * show Info Popup
     ******************************************************************************************/
    public static final int TYPE_DEPOSITED = 0;
    public static final int TYPE_WINNINGS = 1;
    public static final int TYPE_BONUS = 2;

    /**
     * Toggles the popup. If one is already showing, any info tap only dismisses it, even a tap on
     * a different icon, so a second tap is needed to open the new one. Otherwise the layout is
     * inflated, its text is chosen by type, and a drop-down window is created under the matching
     * icon with a -10 dp offset converted by DensityUtil.
     */
    private void showInfoPopup(int type) {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            View popupLayout = View.inflate(context, R.layout.popup_mybalance, null);
            TextView pop_content = popupLayout.findViewById(R.id.pop_content);

            switch (type) {
                case TYPE_DEPOSITED:
                    pop_content.setText(context.getString(R.string.my_balance_popup_deposited));
                    popupWindow = PopupUtils.createDropDownWindow((Context) getActivity(),iv_deposited_info,popupLayout, DensityUtil.dpToPx(getActivity(), -10));

                    break;
                case TYPE_WINNINGS:
                    pop_content.setText(context.getString(R.string.my_balance_popup_winnings));
                    popupWindow = PopupUtils.createDropDownWindow((Context) getActivity(),iv_winnings_info,popupLayout, DensityUtil.dpToPx(getActivity(), -10));

                    break;
                case TYPE_BONUS:
                    pop_content.setText(context.getString(R.string.my_balance_popup_bonus));
                    popupWindow = PopupUtils.createDropDownWindow((Context) getActivity(),iv_bonus_info,popupLayout, DensityUtil.dpToPx(getActivity(), -10));

                    break;
            }

            // Tapping the popup's own content closes it.
            popupLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }

    }

}
