/*
 * A card entry screen with two modes, chosen by the "action" extra: 2 adds a new card, and 1 edits
 * a saved Card passed with the intent. The activity is the view for a CardPayPresenter, which gets
 * this activity as its CardPayView. Each keystroke sends all field values to checkCardInfo, the
 * save button sends them to submitCard, and the delete button calls deleteCard. The CardPayView
 * callbacks below enable the save button, switch to the saved-card layout, or set a result code
 * and finish. onCreate finds the views before it creates the presenter, so callbacks from the
 * presenter reach views that already exist.
 */
package com.lanreza.paysdk.pay.mvp.card;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import pay.presenter.card.CardPresenter;
import pay.presenter.card.CardPayView;
import pay.presenter.card.CardPayPresenter;
import app.pay.core.click.ClickThrottle;
import app.pay.sdk.common.Logger;

import com.lanreza.paysdk.pay.model.Card;
import com.lanreza.paysdk.pay.mvp.base.AbstractBasePayActivity;
import com.lanreza.paysdk.pay.widget.CardExpiryEditView;
import com.lanreza.paysdk.pay.widget.CardNumberEditView;

import com.cricpanga.cricket.R;
import app.pay.util.CardInputValidator;

public class CardActivity extends AbstractBasePayActivity implements
		View.OnClickListener, CardPayView<CardPresenter> {

	public EditText cardNameView;
	public CardNumberEditView cardNumberView;
	public CardExpiryEditView expiryView;
	public EditText cvvView;

	public Button saveButton;
	public Button deleteButton;

	public CardPresenter presenter;

	public TextView cardNumberTitleView;
	public TextView expiryTitleView;
	public TextView cvvTitleView;

	public CardActivity() {
		new Logger.LogTag("CardActivity");
	}

	/**
	 * Does nothing if orderId is empty or context is null. Action 2 marks add mode, and the result
	 * returns to the caller under requestCode.
	 */
	public static void startAddCard(Activity context, String orderId,
			int requestCode) {
		if (!TextUtils.isEmpty(orderId) && context != null) {
			Intent i = new Intent(context, CardActivity.class);
			i.putExtra("orderId", orderId);
			i.putExtra("action", 2);
			context.startActivityForResult(i, requestCode);
		}
	}

	/**
	 * Edit mode also needs a non-null card; it is put in as an extra with action 1.
	 */
	public static void startEditCard(Activity context, String orderId,
			Card card, int requestCode) {
		if (!TextUtils.isEmpty(orderId) && card != null && context != null) {
			Intent i = new Intent(context, CardActivity.class);
			i.putExtra("orderId", orderId);
			i.putExtra("action", 1);
			i.putExtra("card", card);
			context.startActivityForResult(i, requestCode);
		}
	}

	public TextWatcher textWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Every keystroke in any of the four fields re-sends the whole form to the presenter.
			initViews();
			// reset error state
			View v = getCurrentFocus();
			if (v != null) {
				int id = v.getId();
				if (id == R.id.pay_et_card_number) {
					CardInputValidator.showNormalState(cardNumberView,
							cardNumberTitleView,
							R.string.pay_card_number_title);
				} else if (id == R.id.pay_et_card_expiry) {
					CardInputValidator.showNormalState(expiryView,
							expiryTitleView,
							R.string.pay_card_valid_thru_title);
				} else if (id == R.id.pay_et_card_cvv) {
					CardInputValidator.showNormalState(cvvView, cvvTitleView,
							R.string.pay_card_cvv_title);
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	/**
	 * Reads the name and CVV trimmed, and the number through getTextTrim. The expiry view splits
	 * its value into year and month. It uses the field views, so it must run after initViews3.
	 */
	public final void initViews() {
		String cardName = cardNameView.getText().toString().trim();
		String cardNumber = cardNumberView.getTextTrim();
		String year = expiryView.getYear();
		String month = expiryView.getMonth();
		String cvv = cvvView.getText().toString().trim();
		if (presenter != null) {
			presenter.checkCardInfo(cardName, cardNumber, year, month, cvv);
		}
	}

	public final void initPresenter() {
		// Keeps a presenter already set, for example by onTaskDone. The intent is handed over on
		// every call.
		if (presenter == null) {
			presenter = new CardPayPresenter(this, this);
		}
		presenter.handleIntent(getIntent());
	}

	public final void initViews3() {
		cardNumberView = (CardNumberEditView) findViewById(R.id.pay_et_card_number);
		cardNameView = (EditText) findViewById(R.id.pay_et_card_name);
		expiryView = (CardExpiryEditView) findViewById(R.id.pay_et_card_expiry);
		cvvView = (EditText) findViewById(R.id.pay_et_card_cvv);
		saveButton = (Button) findViewById(R.id.pay_btn_card_save);
		deleteButton = (Button) findViewById(R.id.pay_btn_card_delete);
		cardNumberTitleView = (TextView) findViewById(R.id.pay_tv_card_number_title);
		expiryTitleView = (TextView) findViewById(R.id.pay_tv_card_expiry_title);
		cvvTitleView = (TextView) findViewById(R.id.pay_tv_card_cvv_title);
		// The name field gets a text watcher but no focus listener, so it is never marked invalid
		// on focus loss.
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		cardNumberView.addTextChangedListener(textWatcher);
		cardNameView.addTextChangedListener(textWatcher);
		expiryView.addTextChangedListener(textWatcher);
		cvvView.addTextChangedListener(textWatcher);
		cardNumberView.setOnFocusChangeListener(focusChangeListener);
		expiryView.setOnFocusChangeListener(focusChangeListener);
		cvvView.setOnFocusChangeListener(focusChangeListener);
	}

	/**
	 * Gathers the same values as initViews, but sends them to submitCard.
	 */
	public final void dispatchSubmit() {
		String cardName = cardNameView.getText().toString().trim();
		String cardNumber = cardNumberView.getTextTrim();
		String year = expiryView.getYear();
		String month = expiryView.getMonth();
		String cvv = cvvView.getText().toString().trim();
		if (presenter != null) {
			presenter.submitCard(cardName, cardNumber, year, month, cvv);
		}
	}

	@Override
	public void onBackPressed() {
		// The base class sets any stored result first. presenter.onDone also runs in onDestroy, so
		// a back press leads to two onDone calls.
		super.onBackPressed();
		if (presenter != null) {
			presenter.onDone();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.pay_btn_card_save) {
			// isFastClick drops quick repeat taps, so one tap submits or deletes only once.
			if (!ClickThrottle.isFastClick()) {
				dispatchSubmit();
			}
		} else if (id == R.id.pay_btn_card_delete) {
			if (!ClickThrottle.isFastClick()) {
				dispatchDelete();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Views must exist before the presenter is built and handles the intent.
		initViews3();
		initPresenter();
		// Opens the page only after handleIntent has read the order and mode.
		if (null != presenter)
			presenter.openPayPage();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (presenter != null) {
			presenter.onDone();
		}
	}

	@Override
	public void onTaskDone(CardPresenter presenter) {
		// Replaces the current presenter with the one the task hands back.
		this.presenter = presenter;
	}

	public final void dispatchDelete() {
		if (presenter != null) {
			presenter.deleteCard();
		}
	}

	@Override
	public void showCardOptions() {
		cardNumberView.setEnabled(true);
		setTitleRes(R.string.pay_new_card_title);

	}

	/**
	 * Overrides the base overlay behaviour: it only disables the save button while work runs.
	 */
	@Override
	public void showLoading() {
		saveButton.setEnabled(false);
	}

	/**
	 * Overrides the base: it sets result 20001, hides the overlay through showAddCard, and closes
	 * the screen, so this call always ends the activity.
	 */
	@Override
	public void hideLoading() {
		setResult(20001);
		showAddCard();
		finish();
	}

	@Override
	public void showCheckResult() {
		// Turns the save button back on; showLoading turns it off.
		saveButton.setEnabled(true);
	}

	@Override
	public void showPayFailed() {
		finish();
	}

	/**
	 * The saved-card layout hides the name and expiry fields, shows delete, locks the number, and
	 * moves focus to the CVV, the only field left to fill.
	 */
	@Override
	public void showCardNumber(String cardNumber) {
		findViewById(R.id.pay_tv_card_name_title)
				.setVisibility(View.GONE);
		cardNameView.setVisibility(View.GONE);
		expiryTitleView.setVisibility(View.GONE);
		expiryView.setVisibility(View.GONE);
		deleteButton.setVisibility(View.VISIBLE);
		saveButton.setText(R.string.pay_card_proceed);
		cardNumberView.setText(cardNumber);
		cardNumberView.setEnabled(false);
		cvvView.requestFocus();
		setTitleRes(R.string.pay_history_card_title);
	}

	/**
	 * Returns result 20002 to the caller and closes the screen.
	 */
	@Override
	public void showCardForm() {
		setResult(20002);
		finish();
	}

	public View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			// Fields are checked only when they lose focus. When isCardNumberValid fails, the
			// number title switches to pay_card_number_title_error. Expiry and CVV pass the same
			// title for the normal and the error state.
			if (!hasFocus) {
				int id = v.getId();
				if (id == R.id.pay_et_card_number) {
					String text = cardNumberView.getTextTrim();
					CardInputValidator
							.updateFieldState(
									cardNumberView,
									text,
									cardNumberTitleView,
									R.string.pay_card_number_title,
									R.string.pay_card_number_title_error,
									CardInputValidator.isCardNumberValid(text));
				} else if (id == R.id.pay_et_card_expiry) {
					String month = expiryView.getMonth();
					String year = expiryView.getYear();
					CardInputValidator
							.updateFieldState(
									expiryView,
									expiryView.getTextInterval(),
									expiryTitleView,
									R.string.pay_card_valid_thru_title,
									R.string.pay_card_valid_thru_title,
									CardInputValidator.isExpiryValid(month,
											year));
				} else if (id == R.id.pay_et_card_cvv) {
					String text = cvvView.getText().toString().trim();
					CardInputValidator
							.updateFieldState(
									cvvView,
									text,
									cvvTitleView,
									R.string.pay_card_cvv_title,
									R.string.pay_card_cvv_title,
									CardInputValidator.isCvvValid(text));
				}

			}
		}
	};

	@Override
	public String getOrderId() {
		// Null until a presenter exists; the base onBackPressed then skips the success result.
		return (presenter != null ? presenter.getOrderId() : null);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.nemo_pay_act_card;
	}
}
