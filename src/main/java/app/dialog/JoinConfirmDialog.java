/*
 * Full-screen confirmation dialog that shows what joining will cost: the total, the bonus deducted
 * from it, the amount left to pay and a winnings line. Callers pick one of the show methods, which
 * store the amounts in fields and then call show. On first display the base show runs onCreate,
 * which binds the views; show then fills them from the fields. dismiss clears both the views and
 * the fields, so each new show starts from the defaults. The join button dismisses and then calls
 * the listener, and the info icon toggles a popup that explains the bonus.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;

import app.config.AppSettings;
import app.util2.CurrencyFormatter;
import app.util2.DensityUtil;
import app.util2.PopupUtils;

public class JoinConfirmDialog extends Dialog {
  private Activity activity;
  private JoinConfirmListener listener;
  private TextView winnerInfoText;
  private TextView contentText;
  private ImageView closeButton;
  private TextView bonusText;
  private TextView joinButton;
  private TextView needPayText;
  private TextView totalPayText;
  private ImageView infoIcon;
  private PopupWindow popupWindow;
  private TextView bonusInfoText;
  private LinearLayout bonusLayout;
  /**
   * TYPE_DEFAULT or TYPE_QUIZ; selects which text the info popup shows.
   */
  private int bonusType;
  private double quizBonus;
  private boolean hasBonus;

  private double winnings;
  private double bonusValue;
  private double totalPay;
  private double remainingPay;
  /**
   * Percent quoted in the default bonus popup; dismiss restores it to 10.
   */
  private int bonusPercent = 10;

  public static final int TYPE_DEFAULT = 0;
  public static final int TYPE_QUIZ = 1;

  public JoinConfirmDialog(@NonNull Activity context) {
    super(context);
    activity = context;
  }

  public JoinConfirmDialog(@NonNull Activity context, JoinConfirmListener l) {
    super(context);
    activity = context;
    listener = l;
  }

  public JoinConfirmDialog(@NonNull Activity context, int themeResId) {
    super(context, themeResId);
    activity = context;
  }

  public JoinConfirmDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    activity = context;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Clears the text and restores every amount and flag to its default, so values from one show
    // do not carry into the next.
    resetViews();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_join_confirm);
    setCanceledOnTouchOutside(false);
    getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_black)));
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    bindViews();
  }

  @Override
  public void show() {
    super.show();
    // Views are bound in onCreate, which the base show triggers on first display, so filling them
    // must come after super.show.
    updateBonusViews();
  }

  /**
   * Leaves hasBonus, bonusPercent and bonusType as they are. After a dismiss these are false, 10
   * and TYPE_DEFAULT, so the bonus row stays hidden.
   */
  public void showDialog(double winnings, double totalPay, double bonus) {
    // Dismissing first resets all fields before the new amounts are stored.
    if (isShowing()) {
      dismiss();
    }
    this.totalPay = totalPay;
    // Caps the bonus at the total, so a large bonus cannot push the amount to pay below zero. A
    // total of 50 with a bonus of 80 gives a bonus of 50 and 0 to pay; a total of 50 with a bonus
    // of 5 gives 45.
    bonus = bonus > totalPay ? totalPay : bonus;
    this.bonusValue = bonus;
    this.remainingPay = totalPay - bonus;
    this.winnings = winnings;
    show();
  }

  /**
   * Takes the same amounts as showDialog, plus whether to show the bonus row and the percent
   * quoted in the info popup.
   */
  public void showWithPercent(double winnings, double totalPay, double bonus, boolean hasBonus, int percent) {
    if (isShowing()) {
      dismiss();
    }
    this.totalPay = totalPay;
    bonus = bonus > totalPay ? totalPay : bonus;
    this.bonusValue = bonus;
    this.remainingPay = totalPay - bonus;
    this.winnings = winnings;
    this.hasBonus = hasBonus;
    this.bonusPercent = percent;
    show();
  }

  /**
   * Marks the dialog as quiz type, so the info popup quotes quizBonus instead of the per-bet
   * maximum and percent.
   */
  public void showQuizBonus(double winnings, double totalPay, double bonus, boolean hasBonus, double quizBonus) {
    if (isShowing()) {
      dismiss();
    }
    this.bonusType = TYPE_QUIZ;
    this.totalPay = totalPay;
    bonus = bonus > totalPay ? totalPay : bonus;
    this.bonusValue = bonus;
    this.remainingPay = totalPay - bonus;
    this.winnings = winnings;
    this.hasBonus = hasBonus;
    this.quizBonus = quizBonus;
    show();
  }

  private void bindViews() {
    winnerInfoText = findViewById(R.id.tv_winner_info);
    contentText = findViewById(R.id.tv_content);
    closeButton = findViewById(R.id.iv_close);
    bonusText = findViewById(R.id.tv_bonus);
    joinButton = findViewById(R.id.tv_join_contests);
    needPayText = findViewById(R.id.tv_need_pay);
    totalPayText = findViewById(R.id.tv_total_pay);
    infoIcon = findViewById(R.id.iv_info);
    bonusInfoText = findViewById(R.id.tv_bonus_info);
    bonusLayout = findViewById(R.id.ll_bonus);

    closeButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isShowing()) {
          dismiss();
        }
      }
    });

    joinButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing before onConfirm means the listener runs with the dialog's fields already
        // reset.
        if (isShowing()) {
          dismiss();
        }
        if (listener != null) {
          listener.onConfirm();
        }
      }
    });

    infoIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A second tap on the icon closes the popup; otherwise a fresh popup view is built on each
        // tap.
        if (popupWindow != null && popupWindow.isShowing()) {
          popupWindow.dismiss();
        } else {
          View popupView = View.inflate(activity, R.layout.popup_bonus_small, null);
          TextView content = popupView.findViewById(R.id.pop_content);
          // The default text fills in the per-bet bonus maximum from AppSettings and the percent
          // with a sign appended, so 10 becomes "10%".
          if (bonusType != TYPE_QUIZ) {
            content.setText(String.format(activity.getString(R.string.popup_bonus_small_1),
                AppSettings.getMaxBonusOneBet(), bonusPercent + "%"));
          } else {
            content.setText(String.format(activity.getString(R.string.popup_bonus_quiz),
                CurrencyFormatter.formatDecimal(quizBonus)));
          }

          //点击事件
          popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (popupWindow != null) {
                popupWindow.dismiss();
              }
            }
          });

          // bonusInfoText is passed as the reference view, along with -30 dp converted to pixels
          // for this screen density.
          popupWindow = PopupUtils.createActivityDropDownWindow(
              activity, bonusInfoText, popupView, DensityUtil.dpToPx(activity, -30.0F));
        }
      }
    });
  }

  private void updateBonusViews() {
    winnerInfoText.setText(activity.getResources().getString(R.string.unutilized_balance_winnings) + " = " + CurrencyFormatter.formatCroreLakh(winnings));
    // The bonus carries a minus sign because it is subtracted from the total to give the amount to
    // pay.
    bonusText.setText("- " + CurrencyFormatter.formatCroreLakh(bonusValue));
    totalPayText.setText(CurrencyFormatter.formatCroreLakh(totalPay));
    needPayText.setText(CurrencyFormatter.formatCroreLakh(remainingPay));
    // GONE rather than INVISIBLE, so the hidden bonus row takes no space.
    bonusLayout.setVisibility(hasBonus ? View.VISIBLE : View.GONE);
  }

  private void resetViews() {
    winnerInfoText.setText("");
    totalPayText.setText("");
    needPayText.setText("");
    bonusText.setText("");
    bonusValue = 0;
    totalPay = 0;
    remainingPay = 0;
    winnings = 0;
    hasBonus = false;
    bonusPercent = 10;
    bonusType = TYPE_DEFAULT;
    quizBonus = 0;
  }

  public void setListener(JoinConfirmListener listener) {
    this.listener = listener;
  }

  public interface JoinConfirmListener{
    void onConfirm();
  }
}
