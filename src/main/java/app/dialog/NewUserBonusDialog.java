/*
 * Non-cancelable full-screen bonus dialog whose bonus amount argument decides whether the icon,
 * amount and description views named for 100 are shown. The OK button dismisses and then notifies
 * the listener. The contact button opens WhatsApp through WhatsAppUtil after a short debounce.
 * Views are bound and shown or hidden in onCreate, which runs on first show.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.cricpanga.cricket.R;

import app.util2.WhatsAppUtil;

public class NewUserBonusDialog extends Dialog {
  private Activity activity;
  private NewUserBonusListener listener;
  private int bonusType;
  private TextView okButton;
  private TextView contactButton;

  private ImageView bonus10Icon;
  private ImageView bonus100Icon;

  private TextView money10Text;
  private TextView money100Text;
  private TextView des10Text;
  private TextView des100Text;

  public static final int TYPE_10 = 0;
  public static final int TYPE_100 = 1;

  public NewUserBonusDialog(@NonNull Activity context, int bonusAmount, NewUserBonusListener l) {
    super(context);
    activity = context;
    // Compared with TYPE_100; any other value hides the views named for 100.
    bonusType = bonusAmount;
    listener = l;
  }

  @Override
  public void dismiss() {
    super.dismiss();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_newuser_bonus);
    setCanceledOnTouchOutside(false);
    // Neither the back key nor an outside tap closes it; in this class only the OK button
    // dismisses it.
    setCancelable(false);
    getWindow().setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_transparent)));
    getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
    bindViews();
  }

  @Override
  public void show() {
    super.show();
  }

  private void bindViews() {
    okButton = findViewById(R.id.tv_ok);
    contactButton = findViewById(R.id.tv_contact);
    bonus10Icon = findViewById(R.id.iv_bonus_10);
    bonus100Icon = findViewById(R.id.iv_bonus_100);
    money10Text = findViewById(R.id.tv_money_10);
    money100Text = findViewById(R.id.tv_money_100);
    des10Text = findViewById(R.id.tv_des_10);
    des100Text = findViewById(R.id.tv_des_100);

    // Only the views for 100 are toggled; the views for 10 keep the visibility set in the layout.
    bonus100Icon.setVisibility(bonusType == TYPE_100 ? View.VISIBLE : View.GONE);
    money100Text.setVisibility(bonusType == TYPE_100 ? View.VISIBLE : View.GONE);
    des100Text.setVisibility(bonusType == TYPE_100 ? View.VISIBLE : View.GONE);

    okButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Dismissing before onOk means the listener runs after the dialog has closed.
        if (isShowing()) {
          dismiss();
        }
        if (listener != null) {
          listener.onOk();
        }
      }
    });

    contactButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Disabled for 500 ms so that rapid taps open WhatsApp only once.
        contactButton.setEnabled(false);
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            contactButton.setEnabled(true);
          }
        }, 500);
        WhatsAppUtil.openWhatsApp(activity, 1);
      }
    });
  }

  public void setListener(NewUserBonusListener listener) {
    this.listener = listener;
  }

  /**
   * Replaces any listener given to the constructor before showing.
   */
  public void showWithListener(NewUserBonusListener l) {
    listener = l;
    show();
  }

  public interface NewUserBonusListener{
    void onOk();
  }
}
