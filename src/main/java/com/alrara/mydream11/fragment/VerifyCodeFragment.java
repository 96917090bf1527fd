/*
 * Runs the one-time code step of a phone flow. The caller sets the phone and the flow type with
 * setPhoneAndType before the views are initialised. initViews registers an SMS Retriever receiver,
 * wires up the code input and starts a 60-second resend countdown. A code can be typed by hand or
 * filled in from a received SMS; a completed four-digit input is sent to one of several login,
 * bind or register calls, chosen by loginType. On success these calls store the login info in
 * UserSession and post EventBus events, and then open the main screen, finish the activity or
 * switch fragments. onDestroyView unregisters the receiver, stops the countdown and removes the
 * stored invite code.
 */
package com.alrara.mydream11.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.xuexiang.xui.widget.edittext.verify.PwdEditText;
import com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText;
import com.alrara.mydream11.activity.LoginActivity;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.LoginInfo;
import com.alrara.mydream11.bean.UserInfo;
import com.alrara.mydream11.constants.Dot;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.LoginEvent;
import com.alrara.mydream11.event.VerifyFragmentChangeEvent;

import app.base.SimpleFragment;
import app.dialog.NewUserBonusDialog;
import app.util2.ColorAndSizeTextUtil;
import app.util2.KeyboardUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SharedPrefs;
import app.util2.SnackbarUtils;
import app.util2.UserSession;
import api.ResponseObserver;
import api.profile.ApiRequests2;
import api.profile.UserApiCalls;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerifyCodeFragment extends SimpleFragment implements View.OnClickListener {

  @BindView(R.id.vcet) public VerifyCodeEditText vcet;
  @BindView(R.id.tv_send_des) public TextView tv_send_des;
  @BindView(R.id.tv_has_send) public TextView tv_has_send;
  @BindView(R.id.tv_resend) public TextView tv_resend;

  /**
   * Read by initViews and by every API call below, so it must be set before the view is created.
   */
  public String phone;
  /**
   * Picks the path taken in verifyCode: 0 and 1 log in, 2, 3 and 5 bind the phone, and 4
   * registers.
   */
  public int loginType;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_verify_code;
  }

  @Override
  public void initViews() {
    // The receiver is registered before the input is wired, so an SMS arriving early can still
    // fill the code.
    registerSmsReceiver();
    tv_resend.setOnClickListener(this);
    vcet.clearInputValue();
    vcet.setOnInputListener(
        new VerifyCodeEditText.OnInputListener() {
          @Override
          public void onComplete(String result) {
            // verifyCode checks again that the input is exactly four digits before anything is
            // sent.
            verifyCode(result);
            Log.e("zsg", "onComplete");
          }

          @Override
          public void onClear() {}

          @Override
          public void onChange(String result) {}
        });
    // If the phone is not valid, no countdown starts and countdownSeconds stays 0, so resend is
    // allowed at once.
    if (PhoneUtils.isValidPhone(phone)) {
      tv_send_des.setText(
          getActivity().getString(R.string.verify_opt_send_des)
              + " "
              + PhoneUtils.stripCountryCode(phone));
      startCountdown();
    }
  }

  @Override
  public void onClick(View v) {
    // 禁用View，防止快速点击
    final View tempView = v;
    // The view is disabled for 500 ms to block double taps; the posted runnable turns it back on.
    v.setEnabled(false);
    v.postDelayed(
        new Runnable() {
          @Override
          public void run() {
            if (tempView != null) {
              tempView.setEnabled(true);
            }
          }
        },
        500);
    switch (v.getId()) {
      case R.id.tv_resend:
        // Taps during the countdown do nothing beyond the short disable; a resend happens only
        // once the count reaches 0.
        if (countdownSeconds == 0) {
          resendCode();
        }
        break;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    try {
      // The receiver is removed and the pending countdown ticks are dropped, so neither touches
      // views after they are destroyed; failures are only printed.
      unregisterSmsReceiver();
      handler.removeCallbacksAndMessages(null);
      SharedPrefs.remove("sp_invite_code");
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 0 means resend is allowed; startCountdown sets it to 60.
   */
  public int countdownSeconds;
  public Handler handler = new Handler();

  private void startCountdown() {
    countdownSeconds = 60;
    // Dropping earlier ticks means a resend restarts the count instead of running two countdowns
    // together.
    handler.removeCallbacksAndMessages(null);
    handler.post(
        new Runnable() {
          @Override
          public void run() {
            // Trace: the first tick shows 60 and stores 59, then reposts every second; after 1 is
            // shown the value becomes 0, and the next tick, about 60 s after the start, shows the
            // resend prompt and stops reposting.
            if (countdownSeconds == 0) {
              tv_has_send.setText(getActivity().getString(R.string.verify_resend_not_receive));
              tv_resend.setText(getString(R.string.verify_resend_opt));
              tv_resend.setTextColor(getResources().getColor(R.color.color_3B589E));

            } else {
              tv_has_send.setText(getString(R.string.verify_has_send_not_receive));
              tv_resend.setText(countdownSeconds + " " + getString(R.string.verify_second));
              tv_resend.setTextColor(getResources().getColor(R.color.colorPrimary));
              countdownSeconds--;

              // The runnable reposts itself, so the handler drives the whole countdown.
              handler.postDelayed(this, 1000);
            }
          }
        });
  }

  private void resendCode() {
    UserApiCalls.sendSms(
        phone,
        new ResponseObserver<JsonResult>() {

          @Override
          public void onErrorCode(long errorCode) {
            super.onErrorCode(errorCode);
          }

          @Override
          public void onSuccess(JsonResult jsonResult) {
            // A successful send restarts the 60-second count; errors go to the base observer's
            // handling.
            startCountdown();
            SnackbarUtils.showLong(
                getActivity(), getActivity().getString(R.string.success_send_opt));
          }
        });
  }

  private void registerSmsReceiver() {
    IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
    // The permission argument limits which senders this receiver accepts broadcasts from.
    getActivity().registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
    // Starts listening for one SMS; the message arrives through smsReceiver, and these task
    // listeners only log the outcome.
    Task<Void> task = SmsRetriever.getClient(getActivity()).startSmsRetriever();
    // 注册成功调用
    task.addOnSuccessListener(
        new OnSuccessListener<Void>() {
          @Override
          public void onSuccess(Void aVoid) {
            Log.e("zsg", "task success : ");

          }
        });
    // 注册失败调用
    task.addOnFailureListener(
        new OnFailureListener() {
          @Override
          public void onFailure(@NonNull Exception e) {
            Log.e("zsg", "task failure : " + e.getMessage());
          }
        });
  }

  public final BroadcastReceiver smsReceiver =
      new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
          Log.e("zsg", "BroadcastReceiver onReceive : " + intent.getAction());
          try {
            // Only a SUCCESS status is acted on; other statuses fall through the switch, and any
            // exception, such as missing extras, is caught and printed.
            if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
              Bundle extras = intent.getExtras();
              Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
              switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                  String sms = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                  Log.e("zsg", "sms received");
                  onSmsReceived(sms);
                  break;
              }
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      };

  public void onSmsReceived(String sms) {
    // 获取验证码
    Pattern pattern = Pattern.compile("(\\d{4})");
    // 匹配字符串
    Matcher matcher = pattern.matcher(sms);
    if (matcher.find()) {
      String tempResultCode = matcher.group(0);
      Log.e("zsg", "send code");
      fillVerifyCode(tempResultCode);
    }
  }

  private void unregisterSmsReceiver() {
    try {
      // Unregistering a receiver that is not registered throws; it is caught so destroy can go on.
      getActivity().unregisterReceiver(smsReceiver);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void fillVerifyCode(String code) {
    try {
      // The input is cleared first, then the widget's private mEditText field is found by
      // reflection and given the code; if no field has that name, nothing is set.
      vcet.clearInputValue();

      Class<?> commonResultViewClazz =
          Class.forName("com.xuexiang.xui.widget.edittext.verify.VerifyCodeEditText");
      Field[] fields = commonResultViewClazz.getDeclaredFields();
      for (Field field : fields) {
        field.setAccessible(true);
        if (field.getName().equals("mEditText")) {
          ((PwdEditText) field.get(vcet)).setText(code);
          Log.e("zsg", "set code");
        }
      }
    } catch (Exception e) {
      Log.e("zsg", e.getMessage());
    }
  }

  private String getPhone() {
    return phone;
  }

  private void verifyCode(String input) {
    // Input that is not four digits is ignored without feedback.
    if (PhoneUtils.isFourDigitNumber(input)) {
      KeyboardUtils.hideKeyboardFromFocus(getActivity());
      switch (loginType) {
        case 0:
          // Types 0 and 1 take the same login path; any type not listed in these cases does
          // nothing.
          loginByCode(input);
          break;
        case 1:
          loginByCode(input);
          break;
        case 2:
          bindPhoneAndFinish(input);
          break;
        case 3:
          bindPhoneAndSwitch(input);
          break;
        case 4:// 手机号注册
          registerAndFinish(input);
          break;
        case 5:
          bindPhone(input);
          break;
        default:
          break;
      }
    }
  }

  // 验证码登录
  private void loginByCode(final String authCode) {
    // Login by phone plus code; a null LoginInfo on success leaves the screen as it is.
    UserApiCalls.loginWithCode(
        phone,
        authCode,
        new ResponseObserver<LoginInfo>() {
          @Override
          public void onErrorCode(long errorCode) {
            super.onErrorCode(errorCode);
          }

          @Override
          public void onSuccess(LoginInfo loginInfo) {
            if (loginInfo != null) {
              // 上报手机号注册成功
              if (getActivity() instanceof LoginActivity) {
                if (((LoginActivity) getActivity()).getType() == 1) {
                  // 游客转正
                  UserApiCalls.reportDot(
                      Dot.VISITOR_MOBILE_REGISTER_SUCCESS.getValue(),
                      "",
                      new ResponseObserver(false));
                } else {
                  UserApiCalls.reportDot(
                      Dot.MOBILE_REGISTER_SUCCESS.getValue(),
                      "",
                      new ResponseObserver(false));
                }
              }

              // The session gets the login info before the invite code is submitted and the
              // success event is reported.
              UserSession.setLoginInfo(loginInfo);
              // 提交邀请码
              submitInviteCode();

              // 上报登录验证码输入成功
              UserApiCalls.reportDot(
                  Dot.OPT_SUCCESS.getValue(), "", new ResponseObserver(false));
              // An existing user goes straight to the main screen. A new user first has the
              // profile fetched and a flag saved, and sees the bonus dialog; navigation waits for
              // that dialog's OK.
              if (!loginInfo.isNewUser()) {
                UserSession.clearVisitorTeam();
                EventBus.getDefault().post(new LoginEvent());
                Navigator.startMainActivity(getActivity());
                if (getActivity() != null) {
                  getActivity().finish();
                }
              } else {// 新用户额外请求一次用户信息
                refreshUserInfo();
                SharedPrefs.putValue("sp_new_user", true);
                String invite_code = (String) SharedPrefs.getValue("sp_invite_code", "");
                new NewUserBonusDialog(
                        getActivity(),
                        TextUtils.isEmpty(invite_code) ? 0 : 1,
                        new NewUserBonusDialog.NewUserBonusListener() {
                          @Override
                          public void onOk() {
                            EventBus.getDefault().post(new LoginEvent());
                            Navigator.startMainActivity(getActivity());
                            if (getActivity() != null) {
                              getActivity().finish();
                            }
                          }
                        })
                    .show();
              }
            }
          }
        });
  }

  // 注册
  private void registerAndFinish(String authCode) {

    // Registration uses the same bindPhone call as binding. It differs in reporting the
    // registration event and then opening the main screen.
    UserApiCalls.bindPhone(
        phone,
        authCode,
        new ResponseObserver<LoginInfo>() {

          @Override
          public void onSuccess(LoginInfo loginInfo) {
            if (loginInfo != null) {
              // 上报手机号注册成功
              if (getActivity() instanceof LoginActivity) {
                if (((LoginActivity) getActivity()).getType() == 1) {
                  // 游客转正
                  UserApiCalls.reportDot(
                      Dot.VISITOR_MOBILE_REGISTER_SUCCESS.getValue(),
                      "",
                      new ResponseObserver(false));
                } else {
                  UserApiCalls.reportDot(
                      Dot.MOBILE_REGISTER_SUCCESS.getValue(),
                      "",
                      new ResponseObserver(false));
                }
              }

              UserSession.setLoginInfo(loginInfo);

              // 注册成功时触发绑定手机事件
              BindPhoneEvent bindPhoneEvent = new BindPhoneEvent(getPhone(), true);
              EventBus.getDefault().post(bindPhoneEvent);

              EventBus.getDefault().post(new LoginEvent());
              Navigator.startMainActivity(getActivity());
              if (getActivity() != null) {
                getActivity().finish();
              }
            }
          }
        });
  }

  // 绑定手机关闭当前页面
  private void bindPhoneAndFinish(String authCode) {

    // On success this binds the phone, stores the session, posts BindPhoneEvent and closes the
    // host activity.
    UserApiCalls.bindPhone(
        phone,
        authCode,
        new ResponseObserver<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo loginInfo) {
            if (loginInfo != null) {
              UserSession.setLoginInfo(loginInfo);
              // 触发绑定手机事件
              BindPhoneEvent bindPhoneEvent = new BindPhoneEvent(getPhone(), true);
              EventBus.getDefault().post(bindPhoneEvent);
              if (getActivity() != null) {
                getActivity().finish();
              }
            }
          }
        });
  }

  // 绑定手机 切换至验证fragment
  private void bindPhoneAndSwitch(String authCode) {

    // Same bind as above, but instead of finishing it posts a VerifyFragmentChangeEvent with false
    // and 0.
    UserApiCalls.bindPhone(
        phone,
        authCode,
        new ResponseObserver<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo loginInfo) {
            if (loginInfo != null) {
              UserSession.setLoginInfo(loginInfo);
              // 触发绑定手机事件
              BindPhoneEvent bindPhoneEvent = new BindPhoneEvent(getPhone(), true);
              EventBus.getDefault().post(bindPhoneEvent);
              // 更换界面
              VerifyFragmentChangeEvent changeEvent = new VerifyFragmentChangeEvent(false, 0);
              EventBus.getDefault().post(changeEvent);
            }
          }
        });
  }

  // 手机验证
  private void bindPhone(String authCode) {

    // Repeats the steps of bindPhoneAndFinish: store the session, post BindPhoneEvent, finish.
    UserApiCalls.bindPhone(
        phone,
        authCode,
        new ResponseObserver<LoginInfo>() {
          @Override
          public void onSuccess(LoginInfo loginInfo) {
            if (loginInfo != null) {
              UserSession.setLoginInfo(loginInfo);
              // 触发绑定手机事件
              BindPhoneEvent bindPhoneEvent = new BindPhoneEvent(getPhone(), true);
              EventBus.getDefault().post(bindPhoneEvent);
              if (getActivity() != null) {
                getActivity().finish();
              }
            }
          }
        });
  }

  // 如果用户输入过邀请码，提交邀请码
  private void submitInviteCode() {
    // Defaults to "", so nothing is submitted when no code was stored.
    final String inviteCode = (String) SharedPrefs.getValue("sp_invite_code", "");
    if (!TextUtils.isEmpty(inviteCode)) {
      ApiRequests2.inviteReward(
          inviteCode,
          new ResponseObserver());
    }
  }

  // 刷新用户信息
  private void refreshUserInfo() {
    // A null profile leaves the stored user info unchanged.
    ApiRequests2.loadUserInfo(
        new ResponseObserver<UserInfo>(false) {
          @Override
          public void onSuccess(UserInfo userInfo) {
            if (userInfo != null) {
              UserSession.setUserInfo(userInfo);
            }
          }
        });
  }

  // 获取手机号和输入类型
  public void setPhoneAndType(String phone, int loginType) {
    // Must run before initViews, which reads phone to decide on the countdown.
    this.phone = phone;
    this.loginType = loginType;
  }

  /**
   * 高亮显示匹配的文字
   *
   * @param info 数据
   */
  public void highlightMatches(
      final TextView textView,
      String info,
      String[] constraintArray,
      @ColorRes final int color) {
    // With no terms or no text, the method returns before setting anything, so the TextView keeps
    // its old text.
    if (constraintArray == null || constraintArray.length == 0 || TextUtils.isEmpty(info)) {
      return;
    }
    List<int[]> matches = new ArrayList<>();

    for (String searchTerm : constraintArray) {
      if (!TextUtils.isEmpty(searchTerm)) {
        // Each search runs on lowercased copies, so matching ignores case; each int[] found gives
        // the span start and end used below.
        ColorAndSizeTextUtil.findMatches(
            info.toLowerCase(),
            searchTerm.toLowerCase(),
            0,
            matches);
      }
    }

    SpannableString spannableString = new SpannableString(info);
    // Offsets found in the lowercased text are applied to the original info.
    for (int[] match : matches) {

      spannableString.setSpan(
          new CharacterStyle() {
            @Override
            public void updateDrawState(TextPaint tp) {
              // The color is resolved at draw time, and matches are drawn bold with no underline.
              tp.setColor(getResources().getColor(color));
              tp.setFakeBoldText(true);
              tp.setUnderlineText(false);
            }
          },
          match[0],
          match[1],
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    textView.setText(spannableString);
  }
}
