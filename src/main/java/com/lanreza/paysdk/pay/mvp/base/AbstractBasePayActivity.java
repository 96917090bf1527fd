/*
 * The base screen for the payment flow. On create it blocks screenshots of the window, inflates
 * the layout the subclass names, and finds the loading overlay and the toolbar. The set*Result
 * methods store an outcome code (10001 error, 10002 success, 10004 failed, 10005 cancelled) and an
 * Intent carrying the orderId in resultCode and resultIntent. When resultSet is true, a back press
 * replays that stored result. The overlay is shown by onPaySuccess/showLoading and hidden by
 * showAddCard/hideLoading, and the loading flag tracks it so onStop can hide it.
 */
package com.lanreza.paysdk.pay.mvp.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;

import app.pay.sdk.common.Logger;

import com.lanreza.paysdk.base.BaseFragmentActivity;

import com.dorlera.cashfreesdk.CFPaymentService;
import com.cricpanga.cricket.R;
import app.payment.model.PayError;

public abstract class AbstractBasePayActivity extends BaseFragmentActivity {

	/**
	 * Tag for every log call made in this class.
	 */
	public final Logger.LogTag logger = new Logger.LogTag("AbstractBasePay");

	public TextView titleView;

	@Nullable
	public View loadingView;

	public abstract int getLayoutRes();

	/**
	 * Gates both onActivityResult and onBackPressed; when true, child results are ignored and back
	 * replays the stored result.
	 */
	public boolean resultSet = false;
	/**
	 * resultCode and resultIntent hold the last result written by a set*Result method, so
	 * onBackPressed can apply it again.
	 */
	public int resultCode = Activity.RESULT_CANCELED;

	@Nullable
	public Intent resultIntent;

	/**
	 * init views inner method
	 */
	private void initViews() {
		// Null when the layout has no view with this id; every user of loadingView checks for
		// null.
		loadingView = findViewById(R.id.loading_view_layout);
		// Runs after setContentView, so the toolbar views can be found.
		initToolbar();
	}

	public void setTitleText(CharSequence text) {
		if (null != titleView) {
			titleView.setText(text);
		}
	}

	public void setTitleRes(int resId) {
		if (null != titleView) {
			titleView.setText(resId);
		}
	}

	/**
	 * Hides the loading overlay and clears loading. INVISIBLE keeps the overlay's layout space,
	 * and nothing changes when there is no overlay.
	 */
	public void showAddCard() {
		Logger.debug(logger, "hideLoading");
		if (loadingView != null) {
			loading = false;
			loadingView.setVisibility(View.INVISIBLE);
		}
	}

	public void setCancelledResult(String orderId) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putString("orderId", orderId);
		data.putExtras(b);
		// Applies the result right away and also stores it for replay on back.
		setResult(10005, data);
		resultIntent = data;
		resultCode = 10005;
	}

	/**
	 * init Toolbar views
	 */
	public final void initToolbar() {
		// Stays null if the layout has no top_title; setTitleText and setTitleRes skip the update
		// then.
		titleView = (TextView) findViewById(R.id.top_title);
		// The view with id back_ic must be an AppCompatImageButton, or this cast throws.
		ImageButton imageButton = ((AppCompatImageButton) this
				.findViewById(R.id.back_ic));
		if (imageButton != null) {
			imageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The back icon goes through onBackPressed, so it replays the stored result
					// the same way the system back button does.
					onBackPressed();
				}
			});
		}
	}

	public abstract String getOrderId();

	public boolean loading;

	public boolean isLoading() {
		return loading;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			@Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Once resultSet is true, results from child activities are ignored and the stored result
		// is kept. Otherwise only requestCode CFPaymentService.REQ_CODE is forwarded as RESULT_OK and ends this
		// screen.
		if (!resultSet) {
			if (requestCode == CFPaymentService.REQ_CODE) {
				// Only string extras are logged; getString returns null for values of other types,
				// so those keys are skipped.
				if (Logger.isEnabled()) {
					Logger.info(logger, "ReqCode : " + CFPaymentService.REQ_CODE);
					Logger.info(logger, "API Response : ");
					if (data != null) {
						Bundle bundle = data.getExtras();
						if (bundle != null) {
							for (String key : bundle.keySet()) {
								if (bundle.getString(key) != null) {
									Logger.info(logger, "onActivityResult:" + key
											+ " : " + bundle.getString(key));
								}
							}
						}
					}

				}

				// Passes the child's data on unchanged as RESULT_OK, whatever result code the
				// child returned, then closes this screen.
				setResult(Activity.RESULT_OK, data);
				finish();
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Example: after setFailedResult("A1", "x"), back returns 10004 with orderId A1 and errMsg
		// x. With no stored intent but a known order id, a success result is sent instead.
		if (resultSet) {
			if (resultIntent != null) {
				setResult(resultCode, resultIntent);
			} else {
				if (getOrderId() != null) {
					setSuccessResult(getOrderId());
				}
			}
		}
		// Called after the result is set, so the result goes back with the finishing activity.
		super.onBackPressed();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Added before the content is set, so screenshots and screen capture of the payment views
		// are blocked from the start.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		Logger.debug(logger, "onCreate : " + this);
		setContentView(getLayoutRes());
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Logger.debug(logger, "onDestroy :" + this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Logger.debug(logger, "onPause : " + this);
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(logger, "onResume : " + this);
		// Finds the toolbar again on every resume and attaches a new back listener.
		initToolbar();
	}

	@Override
	public void onStart() {
		super.onStart();
		Logger.debug(logger, "onStart : " + this);
	}

	@Override
	public void onStop() {
		super.onStop();
		Logger.debug(logger, "onStop : " + this);
		// If the screen leaves view while loading, the overlay is hidden and loading is cleared.
		if (isLoading()) {
			showAddCard();
		}
	}

	public void onPaySuccess() {
		Logger.debug(logger, "showLoading");
		// Looks the overlay up again in case it was not found when the views were first set up.
		if (loadingView == null) {
			loadingView = findViewById(R.id.loading_view_layout);
		}
		if (loadingView != null) {
			loading = true;
			loadingView.setVisibility(View.VISIBLE);
		}
	}

	public void showLoading() {
		onPaySuccess();
	}

	public void hideLoading() {
		showAddCard();
	}

	public void setSuccessResult(String orderId) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putString("orderId", orderId);
		data.putExtras(b);
		setResult(10002, data);
		resultIntent = data;
		resultCode = 10002;
	}

	public void setFailedResult(String orderId, String msg) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putString("orderId", orderId);
		b.putString("errMsg", msg);
		data.putExtras(b);
		setResult(10004, data);
		resultIntent = data;
		resultCode = 10004;
	}

	public void setErrorResult(String orderId, PayError error) {
		Intent data = new Intent();
		Bundle b = new Bundle();
		b.putString("orderId", orderId);
		// error must not be null; its code and message go under errCode and errMsg.
		b.putInt("errCode", error.getCode());
		b.putString("errMsg", error.getMessage());
		data.putExtras(b);
		setResult(10001, data);
		resultIntent = data;
		resultCode = 10001;
	}
}
