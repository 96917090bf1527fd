/*
 * Prize wheel dialog. showPrizes stores the prize list and shows the dialog, which turns each
 * prize into a name, a label and an icon for the wheel view. The join button disables itself and
 * reports to the listener. spinToPosition takes a prize position, spins the wheel to the matching
 * sector, and after four seconds reports the won prize and dismisses. dismiss cancels pending
 * delayed work and resets the wheel and the join button, so closing early also drops the prize
 * callback.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.SignInBean;
import com.alrara.mydream11.widget.LotteryPanBaseView;

import java.util.ArrayList;
import java.util.List;

import app.util2.CurrencyFormatter;

/***
 * 抽奖盘
 */
public class LotteryDialog extends Dialog implements View.OnClickListener{
  private Activity activity;
  private LotteryListener listener;
  private ImageView closeButton;
  private TextView joinButton;
  private LotteryPanBaseView lotteryPan;

  /**
   * Copy of the last list passed to showPrizes; indexes into it match the wheel sectors.
   */
  private List<SignInBean> prizes = new ArrayList();
  /**
   * Bound to the constructing thread's looper; dismiss cancels every delayed task posted here.
   */
  private Handler handler = new Handler();

  public LotteryDialog(@NonNull Activity context) {
    super(context);
    activity = context;
  }

  public LotteryDialog(@NonNull Activity context, LotteryListener l) {
    super(context);
    activity = context;
    listener = l;
  }

  public LotteryDialog(@NonNull Activity context, int themeResId) {
    super(context, themeResId);
    activity = context;
  }

  public LotteryDialog(@NonNull Activity context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
    activity = context;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    Log.e("zsg", "LotteryDialog dismiss");
    if (handler != null) {
      // Clears both the 1 s angle reset and the 4 s prize callback, so a dismiss during a spin
      // reports nothing.
      handler.removeCallbacksAndMessages(null);
    }
    if (lotteryPan != null) {
      lotteryPan.resetAngle();
      lotteryPan.stop();
    }
    if (joinButton != null) {
      joinButton.setEnabled(true);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_lottery_pan);
    setCanceledOnTouchOutside(false);
    setCancelable(true);
    getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    bindViews();
  }

  @Override
  public void show() {
    // On first show the wheel is still null, because bindViews runs in onCreate during super.show.
    if (lotteryPan != null) {
      lotteryPan.reset();
    }
    super.show();
    try {
      if (lotteryPan != null && prizes.size() > 0) {
        String[] names = new String[prizes.size()];
        String[] infos = new String[prizes.size()];
        int[] images = new int[prizes.size()];

        for (int i = 0; i < prizes.size(); i++) {
          SignInBean item = prizes.get(i);
          // A null entry or an unlisted type leaves that slot's name, label and icon as null or 0,
          // while sector positions stay aligned with the list.
          if (item == null || item.getItem() == null) {
            continue;
          }
          switch (item.getItem().getType()) {
            case 1:
              names[i] = "BONUS";
              infos[i] = CurrencyFormatter.formatDecimal(item.getItem().getProp1());
              images[i] = R.mipmap.ic_pan_bouns;
              break;
            case 2:
              names[i] = "CASH";
              infos[i] = CurrencyFormatter.formatDecimal(item.getItem().getProp1());
              images[i] = R.mipmap.ic_pan_cash;
              break;
            case 3:
              names[i] = "Cashback Coupon";
              // The coupon label shows 100 minus prop1 as a percent: a prop1 of 80 gives 20,
              // formatted, with a percent sign.
              infos[i] = CurrencyFormatter.formatDecimal(100.0 - item.getItem().getProp1()) + "%";
              images[i] = R.mipmap.ic_pan_coupon;
              break;
          }
        }

        lotteryPan.setData(names, infos, images,
            R.mipmap.ic_pan_rotate_bg, R.mipmap.ic_pan_base, R.mipmap.ic_pan_pointer);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  /**
   * A null list keeps the previous prizes.
   */
  public void showPrizes(List<SignInBean> prizes) {
    if (prizes != null) {
      this.prizes.clear();
      this.prizes.addAll(prizes);
    }
    show();
  }

  private void bindViews() {
    closeButton = findViewById(R.id.iv_close);
    joinButton = findViewById(R.id.tv_join);
    lotteryPan = findViewById(R.id.lp_pan);

    closeButton.setOnClickListener(this);
    joinButton.setOnClickListener(this);
  }

  public void setListener(LotteryListener listener) {
    this.listener = listener;
  }

  public void spinToPosition(int pos) {
    //根据pos，转动抽奖盘
    try {
      // Ignored unless the dialog is showing; a pos that matches no prize does nothing.
      if (isShowing()) {
        for (int i = 0; i < prizes.size(); i++) {
          if (pos == prizes.get(i).getPos()) {
            Log.e("zsg", "pos, index : " + pos + ", " + i);
            if (lotteryPan != null) {
              // The sector index is the list index, not pos itself: pos 7 stored at index 2 spins
              // to sector 2.
              lotteryPan.spinToSector(i);
              handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                  if (lotteryPan != null) {
                    lotteryPan.resetAngle();
                  }
                }
              }, 1000);
            }

            final int index = i;
            // After 4 s the listener gets the prize and the dialog closes, which also re-enables
            // the join button.
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (listener != null) {
                  listener.onPrizeWon(prizes.get(index));
                }
                dismiss();
              }
            }, 4000);
            break;
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_close:
        if (isShowing()) {
          dismiss();
        }
        break;
      case R.id.tv_join:
        // Disabled to block repeat joins; only dismiss enables it again.
        joinButton.setEnabled(false);
        if (listener != null) {
          listener.onJoin();
        }
        break;
    }
  }

  public interface LotteryListener {
    void onPrizeWon(SignInBean bean);
    void onJoin();
  }

  public void setListener2(LotteryListener l) {
    listener = l;
  }
}
