/*
 * Shows a bottom sheet that waits for an SMS one-time code, displays it once the consent prompt
 * returns it, and hands it to a callback after a countdown. onCreateView binds the views, creates
 * the SMS helper and enters the waiting state, which starts retrieval; onActivityCreated then
 * registers the helper with the host activity. A successful consent result in onActivityResult
 * extracts the code and moves to the received state. The dismissed flag is set on dismiss and
 * cleared when a code arrives, and it gates both the countdown text and the final submit.
 * setTracker must be called before the view is created, because the waiting state tracks an event
 * at once.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlera.cashfreesdk.analytics.Analytics;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.checkout.core.R;
import app.checkout.core.otp.sms.SmsHelper;
import app.checkout.core.otp.sms.SmsRetriever;
import app.checkout.core.analytics.tracking.Tracker;
import app.pay.sdk.common.Logger;

import java.util.concurrent.TimeUnit;

public class OtpFragment extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView, registered in onActivityCreated and on each consent result, and
     * unregistered in both onDismiss and onStop.
     */
    public SmsHelper smsHelper;

    public OtpCallback callback;

    public TextView otpField, noticeText, titleText;

    public View loader;

    /**
     * requestCode is what extractOtp receives, not the activity-result code; timeoutSeconds is how
     * long the countdown runs before the code is submitted.
     */
    public final int requestCode, timeoutSeconds;

    /**
     * Read by the countdown on every tick and at finish, so setting it stops text updates and
     * blocks the submit.
     */
    public boolean dismissed;

    public String otpCode;

    public Tracker tracker;

    /**
     * Only WAITING_SMS and SMS_RECEIVED change anything in handleState; TIMED_OUT falls through
     * with no effect.
     */
    public enum OtpState{
        WAITING_SMS,
        TIMED_OUT,
        SMS_RECEIVED
    }

    public OtpFragment(int requestCode, int timeoutSeconds) {
        this.requestCode = requestCode;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        smsHelper.register(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of the OTP detector consent prompt
            case 1021:
                // A declined or cancelled prompt leaves the sheet in its waiting state.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                Logger.log("OtpFragment", "OTP Detector onActivityResult");
                smsHelper.register(getActivity());
                Bundle extras = data.getExtras();
                otpCode = smsHelper.extractOtp(this.requestCode, extras);
                // An empty result means no code was found, so no countdown starts.
                if (!otpCode.isEmpty()) {
                    // Cleared so a code that arrives after an earlier dismiss can still be
                    // submitted when the countdown ends.
                    dismissed = false;
                    handleState(OtpState.SMS_RECEIVED);
                }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_otp, container, false);

        otpField = rootView.findViewById(R.id.otpET);
        noticeText = rootView.findViewById(R.id.notifTV);
        titleText = rootView.findViewById(R.id.topLabel);
        loader = rootView.findViewById(R.id.loader);

        // Must be set before handleState, since later lifecycle calls use this instance.
        smsHelper = new SmsRetriever();
        handleState(OtpState.WAITING_SMS);

        return rootView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Set before unregistering so a countdown already running neither updates the text nor
        // calls the callback.
        dismissed = true;
        smsHelper.unregister(getActivity());
        Logger.log("OtpFragment", "On Dismiss");
        tracker.track(Analytics.Event.OTP_UI_CANCELLED);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // onDismiss unregisters as well; here any exception from unregister is printed rather
            // than thrown.
            smsHelper.unregister(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCallback(OtpCallback callback) {
        this.callback = callback;
    }

    public void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }

    private void handleState(OtpState state) {
        switch (state) {
            case WAITING_SMS:
                tracker.track(Analytics.Event.OTP_UI_SHOWN);
                noticeText.setText(Html.fromHtml("Please click on <b>Allow</b> when prompted to share the OTP."));
                new SmsRetriever().start(getActivity());
                break;
            case SMS_RECEIVED:
                tracker.track(Analytics.Event.OTP_RECEIVED);
                titleText.setText("OTP RECEIVED");
                otpField.setText(otpCode);
                loader.setVisibility(View.INVISIBLE);
                // Count down, then submit the OTP unless the sheet was dismissed meanwhile
                new CountDownTimer(timeoutSeconds * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(!dismissed) {
                            try {
                                // toSeconds truncates, so with 4999 ms left the text reads 4 secs;
                                // a timeoutSeconds of 5 gives a 5000 ms timer ticking every 1000
                                // ms.
                                noticeText.setText(String.format("Auto filling OTP in %s secs.", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)));
                            } catch (NullPointerException e) {
                                // A tick that finds a missing view prints the exception instead of
                                // crashing.
                                e.printStackTrace();
                            }
                        }
                    }
                    @Override
                    public void onFinish() {
                        if(!dismissed){
                            // callback must have been set by this point, since it is called
                            // without a check.
                            callback.onOtpReceived(otpCode);
                            tracker.track(Analytics.Event.OTP_UI_SUBMITTED);
                        }
                    }
                }.start();
                break;
            case TIMED_OUT:
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }
    /**
     * Receives the code once per countdown, and only if the sheet was not dismissed before the
     * countdown ended.
     */
    public interface OtpCallback{
        void onOtpReceived(String otp);
    }

    public void setTracker(Tracker tracker) {
        this.tracker = tracker;
    }
}
