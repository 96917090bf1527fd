/*
 * Collapsible balance panel that stays hidden until toggle() is called. It then grows down from
 * its top edge with a loading area, fetches the user's balance once that animation ends, and swaps
 * the loading area for the deposited, winnings, bonus and total figures. The shown flag is the
 * shared state: setPopupShown acts only on a real change, balance results are dropped once the
 * flag is false, and hiding clears it before the collapse animation runs. Most buttons open
 * another screen, report a Dot event and close the panel, while the three info icons toggle a
 * small PopupWindow held in infoPopup.
 */
package com.alrara.mydream11.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.BalanceBean;
import com.alrara.mydream11.constants.Dot;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;
import app.config.AppSettings;
import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;
import app.util2.Navigator;
import app.util2.PopupUtils;
import app.util2.UserSession;

public class CashPopupView extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public CashPopupListener listener;
    /**
     * Set at the start of showPopup and cleared at the start of hidePopup, not when their
     * animations end, so it already reads false while the collapse is still running.
     */
    public boolean shown;

    public RelativeLayout popupRoot;
    public LinearLayout balanceContainer;
    public FrameLayout loadingView;
    public View dismissView;
    public ImageView dismissIcon;
    public TextView totalBalance;
    public TextView deposited;
    public TextView winnings;
    public TextView bonus;
    public ImageView deleteIcon;
    public TextView addCashButton;
    public TextView verifyNowButton;
    public TextView knowMoreText;
    public LinearLayout knowMoreContainer;
    public ImageView depositedInfoIcon;
    public ImageView winningsInfoIcon;
    public ImageView bonusInfoIcon;
    /**
     * Last info popup built by showInfoPopup, kept so a later tap on any info icon can dismiss it
     * instead of opening another.
     */
    public PopupWindow infoPopup;

    public CashPopupView(Context context) {
        super(context);
        // Stored before initViews because that method inflates the layout with this context, and
        // the info popups and navigation calls use it later.
        this.context = context;
        initViews();
    }

    public CashPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public CashPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    public static PopupWindow getInfoPopup(CashPopupView view) {
        return view.infoPopup;
    }

    public static void fetchCashData(CashPopupView view) {
        view.getCashData();
    }

    /**
     * Only onSuccess changes views here, so until a successful response arrives the loading area
     * stays on screen.
     */
    private void getCashData() {
        ApiRequests2.loadBalance(new ResponseObserver<BalanceBean>(false) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onSuccess(BalanceBean balanceBean) {
                // A null bean, or a panel closed while the request was in flight, leaves the views
                // untouched, so a late response does not make the balance rows visible again.
                if (balanceBean != null)
                    if (isPopupShown(CashPopupView.this)) {
                        loadingView.setVisibility(GONE);
                        knowMoreContainer.setVisibility(VISIBLE);
                        balanceContainer.setVisibility(VISIBLE);
                        // X scale stays 1 while Y grows from 0 to 1, pivoting on the top-left
                        // corner, so the rows unfold downward over 300 ms.
                        ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1, 0, 0);
                        animation.setDuration(300);
                        balanceContainer.startAnimation(animation);
                        bonus.setText(CurrencyFormatter.formatCroreLakh(balanceBean.getBonus()));
                        deposited.setText(CurrencyFormatter.formatCroreLakh(balanceBean.getDeposited()));
                        winnings.setText(CurrencyFormatter.formatCroreLakh(balanceBean.getWinnings()));
                        // The total is built here from the three parts with + rather than read
                        // from a separate field of the bean.
                        totalBalance.setText(CurrencyFormatter.formatCroreLakh(balanceBean.getDeposited() + balanceBean.getWinnings() + balanceBean.getBonus()));
                    }
            }
        });
    }

    public static boolean isPopupShown(CashPopupView view) {
        return view.shown;
    }

    /**
     * Requests for the state the panel is already in are ignored, so a second show does not
     * restart the animation or refetch the balance.
     */
    private void setPopupShown(boolean show) {
        if (show) {
            if (!shown) {
                showPopup();
            }
        } else {
            if (shown) {
                hidePopup();
            }
        }
    }


    private void showPopup() {
        shown = true;
        setVisibility(VISIBLE);
        popupRoot.setVisibility(VISIBLE);
        // The balance rows stay hidden until onSuccess fills them, so only the loading area
        // animates in.
        balanceContainer.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        // PAN status 1 counts as verified, and a missing PAN record counts as unverified. Here the
        // result only picks the action button's label; onClick checks it again at tap time.
        boolean isPanVerified = UserSession.getPanStats() != null && UserSession.getPanStats().getStatus() == 1;
        updateActionButton(isPanVerified);
        ScaleAnimation animation = new ScaleAnimation(1, 1, 0, 1, 0, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The fetch waits for the open animation to finish, so the balance rows do not
                // start unfolding while the loading area is still growing.
                fetchCashData(CashPopupView.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingView.startAnimation(animation);
        // The listener is told at once, before the animation or the balance fetch completes.
        if (listener != null) {
            listener.onShow();
        }
    }

    private void hidePopup() {
        // Cleared before animating, so a balance response that arrives during the collapse is
        // dropped by onSuccess.
        shown = false;
        // Y scale shrinks from 1 to 0 toward the top edge, the reverse of the open animation.
        ScaleAnimation animation = new ScaleAnimation(1, 1, 1, 0, 0, 0);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The views go GONE only once the collapse completes, so the panel stays drawn
                // while it shrinks.
                setVisibility(GONE);
                loadingView.setVisibility(GONE);
                popupRoot.setVisibility(GONE);
                balanceContainer.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Whichever area is on screen gets animated: the balance rows after a successful load,
        // otherwise the loading area that is still waiting for data.
        if (balanceContainer.getVisibility() == VISIBLE) {
            balanceContainer.startAnimation(animation);
        } else if (loadingView.getVisibility() == VISIBLE) {
            loadingView.startAnimation(animation);
        }
        // onDismiss fires immediately, not after the collapse animation ends.
        if (listener != null) {
            listener.onDismiss();
        }
    }

    private void updateActionButton(boolean showWithdraw) {
        // True gives the withdraw label and false the verify-now label; the click handler for this
        // same button branches on the same PAN check.
        verifyNowButton.setText(showWithdraw ? getResources().getString(R.string.balance_btn_withdraw) : getResources().getString(R.string.balance_btn_verify_now));
    }

    public void toggle() {
        if (shown) {
            setPopupShown(false);
        } else {
            setPopupShown(true);
        }
    }

    public void setListener(CashPopupListener listener) {
        this.listener = listener;
    }

    private void showInfoPopup(int type) {
        // An info popup that is already showing is simply closed, whatever type was asked for, so
        // tapping a second icon while one is open closes it rather than switching its text.
        if (infoPopup != null && infoPopup.isShowing()) {
            infoPopup.dismiss();
        } else {
            // A fresh content view and window are built for each opening. Type 0 is deposited, 1
            // is winnings and 2 is bonus, and each is anchored to its own info icon with a -10 dp
            // value converted by DensityUtil for PopupUtils.
            View popupView = View.inflate(context, R.layout.popup_mybalance, null);
            TextView popupText = (TextView) popupView.findViewById(R.id.pop_content);
            switch (type) {
                case 0: {
                    popupText.setText(context.getString(R.string.my_balance_popup_deposited));
                    infoPopup = PopupUtils.createDropDownWindow(
                            context, depositedInfoIcon, popupView, DensityUtil.dp2px(context, -10.0F));
                    break;
                }
                case 1: {
                    popupText.setText(context.getString(R.string.my_balance_popup_winnings));
                    infoPopup = PopupUtils.createDropDownWindow(
                            context, winningsInfoIcon, popupView, DensityUtil.dp2px(context, -10.0F));
                    break;
                }
                case 2: {
                    popupText.setText(context.getString(R.string.my_balance_popup_bonus));
                    infoPopup = PopupUtils.createDropDownWindow(
                            context, bonusInfoIcon, popupView, DensityUtil.dp2px(context, -10.0F));
                    break;
                }
            }
            popupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // infoPopup is looked up at tap time, so tapping the content closes whichever
                    // window the field currently holds.
                    if (getInfoPopup(CashPopupView.this) != null) {
                        getInfoPopup(CashPopupView.this).dismiss();
                    }
                }
            });
        }
    }

    private void initViews() {
        // The layout is inflated without a parent and added as a child of this view, so the
        // findViewById calls below search inside it.
        View view = View.inflate(context, R.layout.popup_add_cash, null);
        addView(view);
        popupRoot = (RelativeLayout) findViewById(R.id.rl_cash_popup);
        balanceContainer = (LinearLayout) findViewById(R.id.ll_balance_container);
        loadingView = (FrameLayout) findViewById(R.id.fl_loading);
        dismissView = findViewById(R.id.view_dismiss);
        dismissIcon = (ImageView) findViewById(R.id.iv_dismiss);
        totalBalance = (TextView) findViewById(R.id.tv_total_balance);
        deposited = (TextView) findViewById(R.id.tv_deposited);
        winnings = (TextView) findViewById(R.id.tv_winnings);
        bonus = (TextView) findViewById(R.id.tv_bonus);
        deleteIcon = (ImageView) findViewById(R.id.iv_delete);
        addCashButton = (TextView) findViewById(R.id.tv_add_cash);
        verifyNowButton = (TextView) findViewById(R.id.tv_verify_now);
        knowMoreText = (TextView) findViewById(R.id.tv_know_more);
        knowMoreContainer = (LinearLayout) findViewById(R.id.ll_know_more_container);
        bonusInfoIcon = (ImageView) findViewById(R.id.iv_bonus_info);
        depositedInfoIcon = (ImageView) findViewById(R.id.iv_deposited_info);
        winningsInfoIcon = (ImageView) findViewById(R.id.iv_winnings_info);
        dismissView.setOnClickListener(this);
        dismissIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        addCashButton.setOnClickListener(this);
        verifyNowButton.setOnClickListener(this);
        knowMoreText.setOnClickListener(this);
        depositedInfoIcon.setOnClickListener(this);
        winningsInfoIcon.setOnClickListener(this);
        bonusInfoIcon.setOnClickListener(this);
        // Everything starts GONE, so the panel is invisible and takes no space until toggle is
        // called.
        loadingView.setVisibility(GONE);
        popupRoot.setVisibility(GONE);
        balanceContainer.setVisibility(GONE);
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete: {
                // This hides the know-more strip only until the next successful balance load,
                // because onSuccess makes it visible again.
                knowMoreContainer.setVisibility(GONE);
            }
            break;
            case R.id.view_dismiss:
            case R.id.iv_dismiss: {
                setPopupShown(false);
            }
            break;
            case R.id.iv_deposited_info: {
                showInfoPopup(0);
            }
            break;
            case R.id.iv_winnings_info: {
                showInfoPopup(1);
            }
            break;
            case R.id.iv_bonus_info: {
                showInfoPopup(2);
            }
            break;
            case R.id.tv_add_cash: {
                // The app navigates first, then reports the Dot, then closes the panel; the verify
                // button below follows the same order.
                Navigator.startMyBalanceActivityForBonus(context, 0L);
                // Reports the tap through UserApiCalls.reportDot with the Dot value;
                // the response is not used.
                UserApiCalls.reportDot(Dot.ADD_CASH_BUTTON.getValue(), "", new ResponseObserver(false));
                setPopupShown(false);
            }
            break;
            case R.id.tv_verify_now: {
                // The status is read fresh at tap time rather than taken from the label set in
                // showPopup, so the screen and Dot chosen match the current status.
                boolean isPanVerified = UserSession.getPanStats() != null && UserSession.getPanStats().getStatus() == 1;
                if (isPanVerified) {
                    Navigator.startWithdrawActivity(context);
                    UserApiCalls.reportDot(Dot.OPEN_WITHDRAW.getValue(), "", new ResponseObserver(false));
                } else {
                    Navigator.startVerifyAccountActivity(context);
                    UserApiCalls.reportDot(Dot.VERIFY_NOW_BUTTON.getValue(), "", new ResponseObserver(false));
                }
                setPopupShown(false);
            }
            break;
            case R.id.tv_know_more: {
                // Unlike the add-cash and verify buttons, this one leaves the panel open.
                Navigator.startWebViewActivity(context, getResources().getString(R.string.title_payment_terms), AppSettings.PAYMENT_TERMS_URL);
            }
            break;
        }
    }

    /**
     * Both callbacks fire at the start of showing or hiding, before either animation ends.
     */
    public interface CashPopupListener {
        void onShow();

        void onDismiss();
    }
}
