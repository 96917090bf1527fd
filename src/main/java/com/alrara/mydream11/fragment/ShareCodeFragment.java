/*
 * Shows the user's own invite code with copy and share actions, and lets them enter another code
 * to claim a referral bonus. initViews registers for events, makes the fragment the listener for
 * every clickable view and calls loadInviteInfo. That method requests the share code and the
 * invite statistics back to back. Once the statistics arrive, it fills the stats views and then
 * asks the server whether this user and device can still be rewarded. inviteInfo and the two
 * rewardable flags are shared state: the checkInvite and inviteReward responses set the flags, and
 * refreshRewards reads all three to pick the bonus text and to show or hide the claim section.
 */
package com.alrara.mydream11.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;
import com.alrara.mydream11.activity.MyReferralsActivity;
import com.alrara.mydream11.bean.InviteInfo;
import com.alrara.mydream11.bean.InviteResult;
import com.alrara.mydream11.bean.JsonResult;
import com.alrara.mydream11.bean.ShareInfo;
import com.alrara.mydream11.event.BindPhoneEvent;
import com.alrara.mydream11.event.MyReferralsFragmentChangeEvent;

import api.ResponseObserver;
import api.profile.ApiRequests2;
import app.base.BaseFragment2;
import app.config.AppSettings;
import app.dialog.RulesDialog;
import app.util2.CurrencyFormatter;
import app.util2.PackageChecker;
import app.util2.ShareUtils;
import app.core.common.util.ToastUtils;
import app.util2.Navigator;
import app.util2.PhoneUtils;
import app.util2.SnackbarUtils;
import app.util2.UserSession;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Handles the clicks of all seven views wired in initViews through the single onClick switch.
 */
public class ShareCodeFragment extends BaseFragment2 implements View.OnClickListener {

    @BindView(R.id.tv_bonus_size)			public TextView tv_bonus_size;
    @BindView(R.id.tv_how)					public TextView tv_how;
    @BindView(R.id.tv_rules)				public TextView tv_rules;
    @BindView(R.id.tv_code)					public TextView tv_code;
    @BindView(R.id.iv_copy)			        public ImageView iv_copy;
    @BindView(R.id.rl_invite_whatsapp)		public RelativeLayout rl_invite_whatsapp;
    @BindView(R.id.tv_invite_whatsapp)		public TextView tv_invite_whatsapp;
    @BindView(R.id.iv_whatsapp)				public ImageView iv_whatsapp;
    @BindView(R.id.tv_more_options)			public TextView tv_more_options;
    @BindView(R.id.ll_friends_info)			public LinearLayout ll_friends_info;
    @BindView(R.id.tv_friend_count)		    public TextView tv_friend_count;
    @BindView(R.id.tv_money)				public TextView tv_money;
    @BindView(R.id.et_invite_code)			public EditText et_invite_code;
    @BindView(R.id.til_invite_code)			public TextInputLayout til_invite_code;
    @BindView(R.id.tv_register)				public TextView tv_register;
    @BindView(R.id.tv_bonus_des)			public TextView tv_bonus_des;
    @BindView(R.id.ll_get_rewards)			public LinearLayout ll_get_rewards;

    /**
     * Set in initViews from the activity's clipboard service; copyInviteCode needs it set first.
     */
    public ClipboardManager clipboardManager;
    /**
     * Filled by loadShareCode from the server response; both stay null until it succeeds, and
     * onClick skips both share actions while either is null.
     */
    public String inviteCode;
    public String shareUrl;
    /**
     * Created on the first tap of the rules link and reused for later taps.
     */
    public RulesDialog progressDialog;
    /**
     * Null until the statistics request returns non-null data; refreshRewards and
     * updateInviteStats do nothing while it is null.
     */
    public InviteInfo inviteInfo;

    /**
     * Constructed without a looper argument, so it uses the looper of the thread that creates the
     * fragment; onClick uses it to re-enable views after a delay.
     */
    public Handler handler = new Handler();

    /**
     * Both flags start true and are reset to true at the start of each checkInvite or inviteReward
     * response, before the result code clears one or both; refreshRewards shows the claim section
     * only while both are true.
     */
    public boolean deviceRewardable = true;
    public boolean userRewardable = true;

    /**
     * Copies the text shown in tv_code rather than the inviteCode field. It returns false without
     * touching the clipboard when that text is empty, which lets onClick skip the toast.
     */
    private boolean copyInviteCode() {
        String code = tv_code.getText().toString();
        if(!TextUtils.isEmpty(code)) {
            ClipData clipData = ClipData.newPlainText("Label", code);
            clipboardManager.setPrimaryClip(clipData);
            return true;
        }
        return false;
    }

    /**
     * Checks the typed code only for emptiness. An empty field shows the error on the input layout
     * and sends nothing; otherwise the error is cleared and the code is sent to inviteReward.
     */
    private void submitInviteCode() {
        final String code = et_invite_code.getText().toString();
        if(TextUtils.isEmpty(code)) {
            til_invite_code.setErrorEnabled(true);
            til_invite_code.setError(getString(R.string.share_invite_code_invalid));
        } else {
            til_invite_code.setErrorEnabled(false);
            ApiRequests2.inviteReward(code, new ResponseObserver<InviteResult>() {

                @Override
                public void onSuccess(InviteResult result) {
                    // The flags are reset first so that each response decides them afresh. Result
                    // 0 clears both with no message, 7 clears only userRewardable, and 4 clears
                    // only deviceRewardable. Results 1, 2, 3, 5, 6 and 8 only show a snackbar. For
                    // example, result 5 shows invite_result_5 and leaves the claim section
                    // visible.
                    userRewardable = true;
                    deviceRewardable = true;
                    if(result.getResult() == 0) {
                        userRewardable = false;
                        deviceRewardable = false;
                    } else if(result.getResult() == 7) {
                        userRewardable = false;
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_7));
                    } else if(result.getResult() == 4) {
                        deviceRewardable = false;
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_4));
                    } else if(result.getResult() == 2) {
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_2));
                    } else if(result.getResult() == 5) {
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_5));
                    } else if(result.getResult() == 6) {
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_6));
                    } else if(result.getResult() == 8) {
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_8));
                    } else if(result.getResult() == 1) {
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_1));
                    } else if(result.getResult() == 3) {
                        SnackbarUtils.showShort(getActivity(), getString(R.string.invite_result_3));
                    }
                    // Runs for every result code, unlisted ones included, so the bonus text and
                    // claim section always follow the new flags.
                    refreshRewards();
                }

                @Override
                public void showErrorMessage(long errorCode, String error) {
                    super.showErrorMessage(errorCode, error);
                }

                // Overridden with an empty body, so an error code leaves the flags and views as
                // they were.
                @Override
                public void onErrorCode(long errorCode) {
                }
            });
        }
    }

    /**
     * Neither request waits for the other; their responses write separate fields, so they may
     * arrive in either order.
     */
    private void loadInviteInfo() {
        loadShareCode();

        // queryInviteStatus is chained inside this success callback, so refreshRewards, which that
        // query calls, sees a non-null inviteInfo.
        ApiRequests2.loadInviteInfo(0, 1, new ResponseObserver<InviteInfo>() {

            @Override
            public void onSuccess(InviteInfo info) {
                if(info != null) {
                    inviteInfo = info;

                    updateInviteStats();

                    queryInviteStatus();
                }
            }
        });
    }

    /**
     * Queries with a null first argument and the stored phone. Unlike inviteReward, it clears
     * deviceRewardable for both 4 and 2, clears userRewardable for 7 and shows no message. A null
     * result leaves both flags true.
     */
    private void queryInviteStatus() {
        ApiRequests2.checkInvite(null, UserSession.getPhone2(), new ResponseObserver<InviteResult>() {

            @Override
            public void onSuccess(InviteResult result) {
                userRewardable = true;
                deviceRewardable = true;
                if(result != null) {
                    if (result.getResult() == 7) {
                        userRewardable = false;
                    } else if (result.getResult() == 4 || result.getResult() == 2) {
                        deviceRewardable = false;
                    }
                }
                // Called even for a null result, so the views reflect the reset flags.
                refreshRewards();
            }

            @Override
            public void onErrorCode(long errorCode) {
            }
        });
    }

    /**
     * The code is shown at once in tv_code, while shareUrl is kept only for the share actions; a
     * null result or null data leaves all three untouched.
     */
    private void loadShareCode() {
        ApiRequests2.loadShareInfo(1, new ResponseObserver<JsonResult<ShareInfo>>() {

            @Override
            public void onSuccess(JsonResult<ShareInfo> result) {
                if(result != null && result.getData() != null) {
                    inviteCode = result.getData().getCode();
                    shareUrl = result.getData().getShareUrl();
                    tv_code.setText(inviteCode);
                }
            }
        });
    }

    /**
     * The device check comes first, so when both flags are false the device text wins. The two
     * restricted texts use formatPlain and the unrestricted one uses format. Example:
     * userRewardable true and deviceRewardable false gives share_code_bonus_device_get and hides
     * ll_get_rewards.
     */
    private void refreshRewards() {
        if(inviteInfo != null) {
            if(!deviceRewardable) {
                tv_bonus_des.setText(getString(R.string.share_code_bonus_device_get, CurrencyFormatter.formatPlain(inviteInfo.getBonus())));
            } else if(!userRewardable) {
                tv_bonus_des.setText(getString(R.string.share_code_bonus_user_get, CurrencyFormatter.formatPlain(inviteInfo.getBonus())));
            } else {
                tv_bonus_des.setText(getString(R.string.share_code_bonus_not_get, CurrencyFormatter.format(inviteInfo.getBonus())));
            }
            if(userRewardable && deviceRewardable) {
                ll_get_rewards.setVisibility(View.VISIBLE);
                // onClick repeats this phone check, so the label matches the action: next submits
                // the code, register opens login.
                if(PhoneUtils.isValidPhone(UserSession.getPhone2())) {
                    tv_register.setText(getString(R.string.share_code_next));
                } else {
                    tv_register.setText(getString(R.string.share_code_register));
                }
            } else {
                ll_get_rewards.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The guard tests tv_bonus_des before writing the other stats views.
     */
    private void updateInviteStats() {
        if(inviteInfo != null && tv_bonus_des != null) {
            tv_bonus_size.setText(getString(R.string.share_code_des2, CurrencyFormatter.format(inviteInfo.getBonus())));
            double nologinBonus = inviteInfo.getReceived();
            double bonus = inviteInfo.getBonus();
            // Multiplying by 1.0D turns the total into a double, so the money figure is computed
            // in floating point. With bonus 10, total 3 and received 5, tv_money shows 10 * 3 - 5
            // = 25.
            double total = inviteInfo.getTotal() * 1.0D;
            tv_friend_count.setText(getString(R.string.share_code_friends_count, inviteInfo.getTotal()));
            tv_money.setText(CurrencyFormatter.format(bonus * total - nologinBonus));
        }
    }

    /**
     * Passes only the title and shareUrl to ShareUtils; the invite code itself is not part of the
     * shared content.
     */
    private void shareInviteText() {
        ShareUtils.share(getActivity(), getString(R.string.share_code_title), shareUrl);
    }

    /**
     * Targets the hard-coded package when it is installed; otherwise it falls back to the generic
     * share chooser of shareInviteText.
     */
    private void shareToWhatsapp() {
        String whatsApp = "com.whatsapp";
        if(PackageChecker.isPackageInstalled(getActivity(), whatsApp)) {
            ShareUtils.shareToPackage(getActivity(), getString(R.string.share_code_title), shareUrl, whatsApp);
        } else {
            shareInviteText();
        }
    }

    private void showRulesDialog() {
        if(progressDialog == null) {
            progressDialog = new RulesDialog(getActivity());
        }
        progressDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_code;
    }

    @Override
    public void initViews() {

        // The check avoids a second register call, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        tv_how.setOnClickListener(this);
        tv_rules.setOnClickListener(this);
        iv_copy.setOnClickListener(this);
        rl_invite_whatsapp.setOnClickListener(this);
        tv_more_options.setOnClickListener(this);
        ll_friends_info.setOnClickListener(this);
        tv_register.setOnClickListener(this);

        // Uses the same package check as shareToWhatsapp, so the icon and label match what a tap
        // will do.
        if(PackageChecker.isPackageInstalled(getActivity(), "com.whatsapp")) {
            iv_whatsapp.setVisibility(View.VISIBLE);
            tv_invite_whatsapp.setText(getString(R.string.share_code_invite_whatsapp));
        } else {
            iv_whatsapp.setVisibility(View.GONE);
            tv_invite_whatsapp.setText(getString(R.string.share_code_invite_friends));
        }

        // Prefills the entry field only when the host is MyReferralsActivity and it supplies a
        // non-empty code.
        if(getActivity() instanceof MyReferralsActivity) {
            String referCode = ((MyReferralsActivity) getActivity()).getReferralCode();
            if(!TextUtils.isEmpty(referCode)) {
                et_invite_code.setText(referCode);
            }
        }

        loadInviteInfo();
    }

    /**
     * Delivered on the main thread so it can touch views. Only a bind event refreshes, which
     * re-runs the phone check that picks the next or register label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindPhoneEvent(BindPhoneEvent event) {
        if(event.bind) {
            refreshRewards();
        }
    }

    @Override
    public void onClick(final View v) {
        // Each tapped view is disabled for 500 ms to absorb repeated taps. The re-enable is posted
        // before the switch, so it is scheduled whichever action runs.
        v.setEnabled(false);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 500L);
        switch (v.getId()) {
            case R.id.tv_rules :
                showRulesDialog();
                break;
            case R.id.tv_how :
                Navigator.startWebViewActivity(getActivity(), getString(R.string.title_how_it_works), AppSettings.HOW_IT_WORKS_URL);
                break;
            case R.id.iv_copy :
                if(copyInviteCode()) {
                    ToastUtils.show(getActivity(), getString(R.string.share_code_copy_toast));
                }
                break;
            case R.id.rl_invite_whatsapp :
                if(inviteCode != null && shareUrl != null) {
                    shareToWhatsapp();
                }
                break;
            case R.id.tv_more_options :
                if(inviteCode != null && shareUrl != null) {
                    shareInviteText();
                }
                break;
            case R.id.ll_friends_info :
                // Navigation is left to whatever subscribes to MyReferralsFragmentChangeEvent;
                // this fragment only posts it.
                EventBus.getDefault().post(new MyReferralsFragmentChangeEvent(true, 1));
                break;
            case R.id.tv_register :
                if(PhoneUtils.isValidPhone(UserSession.getPhone2())) {
                    submitInviteCode();
                } else {
                    // Without a valid stored phone, no code is submitted and login is opened with
                    // argument 3.
                    Navigator.startLoginActivity(getActivity(), 3);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Matches the register in initViews, so events stop reaching this fragment once its views
        // are destroyed.
        EventBus.getDefault().unregister(this);
    }
}
