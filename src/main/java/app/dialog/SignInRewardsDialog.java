/*
 * Shows the sign-in reward just granted, together with a hint of the next one, in a full-screen
 * dialog that only its buttons can close. showSignIn stores the sign-in info and shows the dialog.
 * show creates the views on first use, then binds the current reward and the next reward, each
 * chosen by its numeric type. Close only hides the dialog; join hides it and calls onClaim. An
 * exception while binding a reward is printed, and the views keep whatever was set before it.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.BonusBean;
import com.alrara.mydream11.bean.SignInInfo;

import app.util2.CurrencyFormatter;

public class SignInRewardsDialog extends Dialog implements View.OnClickListener {
    public Activity activity;
    public RewardClaimListener listener;

    public ImageView closeButton;
    public TextView joinButton;
    public TextView typeTomorrowText;
    public ImageView bonusTomorrowImage;
    public TextView bonusText;
    public TextView offBonusText;
    public TextView cashBonusDesc1;
    public TextView cashBonusDesc2;
    /**
     * Read on every show and set through showSignIn. When it is null, the views keep their layout
     * contents.
     */
    public SignInInfo signInInfo;
    public ImageView bonusImage;
    public TextView offBonusText2;

    /**
     * Only this constructor stores the listener; the others need setListener before join reports
     * anything.
     */
    public SignInRewardsDialog(@NonNull Activity context, RewardClaimListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
    }

    public SignInRewardsDialog(@NonNull Activity context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.activity = context;
    }

    public SignInRewardsDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        this.activity = context;
    }

    public SignInRewardsDialog(@NonNull Activity context) {
        super(context);
        this.activity = context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;

            // Dismisses before notifying, so the listener runs with the dialog already hidden.
            case R.id.tv_join:
                if (isShowing()) {
                    dismiss();
                }
                if (listener!=null) {
                    listener.onClaim();
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_in_rewards);
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        // 设置 window 背景
        getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));

        // 设置窗口的大小
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
    }

    private void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        joinButton = findViewById(R.id.tv_join);
        typeTomorrowText = findViewById(R.id.tv_type_tomorrow);
        bonusTomorrowImage = findViewById(R.id.iv_bonus_tomorrow);

        bonusText = findViewById(R.id.tv_bonus);
        offBonusText = findViewById(R.id.tv_off_bonus);
        cashBonusDesc1 = findViewById(R.id.tv_cash_bonus_des1);
        cashBonusDesc2 = findViewById(R.id.tv_cash_bonus_des2);
        bonusImage = findViewById(R.id.iv_bonus);
        offBonusText2 = findViewById(R.id.tv_off_bonus2);

        closeButton.setOnClickListener(this);
        joinButton.setOnClickListener(this);
    }

    @Override
    public void show() {
        // super.show triggers onCreate on the first call, so the views exist before bindReward and
        // bindNextReward touch them.
        super.show();
        if (signInInfo!=null) {
            // Each section is bound only when both the reward wrapper and its item exist. A
            // missing one leaves that section as it was.
            if (signInInfo.getReward()!=null && signInInfo.getReward().getItem()!=null) {
                bindReward(signInInfo.getReward().getItem());
            }
            if (signInInfo.getNextReward()!=null && signInInfo.getNextReward().getItem()!=null) {
                bindNextReward(signInInfo.getNextReward().getItem());
            }
        }
    }

    /**
     * Picks the icon, the texts and which labels are visible from the bonus type. Types other than
     * 1, 2 and 3 change nothing.
     */
    private void bindReward(BonusBean bonusBean) {
        try {
            // Every case sets the visibility of each view it toggles. Rebinding with a different
            // type on a later show therefore replaces the earlier layout rather than mixing the
            // two.
            switch (bonusBean.getType()) {
                case 1:
                    bonusText.setVisibility(View.VISIBLE);
                    offBonusText.setVisibility(View.GONE);
                    offBonusText2.setVisibility(View.GONE);
                    cashBonusDesc1.setVisibility(View.VISIBLE);
                    bonusImage.setImageResource(R.mipmap.ic_bonus2);

                    bonusText.setText(CurrencyFormatter.formatCroreLakh(bonusBean.getProp1()));
                    cashBonusDesc1.setText(activity.getString(R.string.personal_cash_bonus));
                    cashBonusDesc2.setText(activity.getString(R.string.personal_bonus_des));
                    break;
                // Type 2 differs from type 1 only in its icon and its first description line.
                case 2:
                    bonusText.setVisibility(View.VISIBLE);
                    offBonusText.setVisibility(View.GONE);
                    offBonusText2.setVisibility(View.GONE);
                    cashBonusDesc1.setVisibility(View.VISIBLE);
                    bonusImage.setImageResource(R.mipmap.ic_bonus1);

                    bonusText.setText(CurrencyFormatter.formatCroreLakh(bonusBean.getProp1()));
                    cashBonusDesc1.setText(activity.getString(R.string.coupons_cash_deposited));
                    cashBonusDesc2.setText(activity.getString(R.string.personal_bonus_des));
                    break;
                // Type 3 shows a percentage label instead of an amount. Take prop1 = 20, prop2 =
                // 500 and prop3 = 300. The first label shows the formatted 80, then "%" and the
                // coupons_off string. The second shows the coupons_on string and the formatted
                // 300. The description gets the formatted 300 and the formatted 400.
                case 3:
                    bonusText.setVisibility(View.GONE);
                    offBonusText.setVisibility(View.VISIBLE);
                    offBonusText2.setVisibility(View.VISIBLE);
                    cashBonusDesc1.setVisibility(View.GONE);
                    bonusImage.setImageResource(R.mipmap.ic_bonus3);
                    offBonusText.setText(CurrencyFormatter.formatDecimal(100.0-bonusBean.getProp1()) + "%" + activity.getString(R.string.coupons_off));
                    offBonusText2.setText(activity.getString(R.string.coupons_on)  + CurrencyFormatter.formatDecimal(bonusBean.getProp3()));
                    // 100 minus prop1 is applied as a percentage of prop2: 500 × (100 − 20) / 100
                    // = 400.
                    double cashAfterTax = bonusBean.getProp2() * (100.0 - bonusBean.getProp1())/100.0;
                    String cash = CurrencyFormatter.formatDecimal(cashAfterTax);
                    cashBonusDesc2.setText(activity.getString(R.string.coupons_cash_off, CurrencyFormatter.formatDecimal(bonusBean.getProp3()), cash));
                    break;
            }
        }catch (Exception e) {
            // A failure partway through leaves the earlier view changes in place and only prints
            // the trace.
            e.printStackTrace();
        }
    }

    /**
     * Sets only the tomorrow icon and label. Type 5 is handled here but not in bindReward, and
     * unmatched types keep the previous contents.
     */
    private void bindNextReward(BonusBean bonusBean) {
        try {
            switch (bonusBean.getType()) {
                case 1:
                    bonusTomorrowImage.setImageResource(R.mipmap.ic_bonus2);
                    typeTomorrowText.setText(activity.getString(R.string.lottery_tomorrow_type_bonus));
                    break;
                case 2:
                    bonusTomorrowImage.setImageResource(R.mipmap.ic_bonus1);
                    typeTomorrowText.setText(activity.getString(R.string.lottery_tomorrow_type_cash));
                    break;
                case 3:
                    bonusTomorrowImage.setImageResource(R.mipmap.ic_bonus3);
                    typeTomorrowText.setText(activity.getString(R.string.lottery_tomorrow_type_off));
                    break;
                case 5:
                    bonusTomorrowImage.setImageResource(R.mipmap.ic_bonus5);
                    typeTomorrowText.setText(activity.getString(R.string.lottery_tomorrow_type_lucky));
                    break;
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
    public interface RewardClaimListener {
        void onClaim();
    }

    public void showSignIn(SignInInfo info) {
        signInInfo = info;
        show();
    }

    public void setListener(RewardClaimListener listener) {
        this.listener = listener;
    }
}
