/*
 * Checks the fields of a card entry form and switches an input field between its normal and error
 * look. The is...Valid methods test only lengths and, for the expiry date, the current month.
 * isCardInputValid combines all four checks, and updateFieldState turns one field's validity into
 * the matching show...State call.
 */
package app.pay.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Date;

import lib.payment.sdk.R;

public class CardInputValidator {

    public static boolean isCardInputValid(String number, String name, String month, String year, String cvv) {
        return isCardNumberValid(number) &&
               isNameValid(name) &&
               isExpiryValid(month, year) &&
               isCvvValid(cvv);
    }

    /**
     * Names of 1 to 46 characters pass, and their content is not checked.
     */
    public static boolean isNameValid(String name) {
        return !TextUtils.isEmpty(name) && name.length() <= 46;
    }

    public static void showNormalState(EditText editText, TextView textView, int id) {
        editText.setBackgroundResource(R.drawable.nemo_pay_card_bg_edittext_normal);
        textView.setText(id);
        textView.setTextColor(editText.getResources().getColor(R.color.color_2F2F2F));
    }

    /**
     * Exactly three characters of any kind pass, so a four-digit CVV fails.
     */
    public static boolean isCvvValid(String cvv) {
        return !TextUtils.isEmpty(cvv) && cvv.length() == 3;
    }

    /**
     * Only the length is checked, 13 to 19 characters. There is no digit or checksum test.
     */
    public static boolean isCardNumberValid(String number) {
        return !TextUtils.isEmpty(number) && number.length() >= 13 && number.length() <= 19;
    }

    /**
     * Empty content shows the normal state, not the error, so a cleared field shows no error. The
     * error state appears only for content that is non-empty and invalid.
     */
    public static void updateFieldState(EditText editText, String content, TextView textView, int normalStringId, int errorStringId, boolean isValid) {
        if (TextUtils.isEmpty(content)) {
            showNormalState(editText, textView, normalStringId);
        } else if(!isValid){
            showErrorState(editText, textView, errorStringId);
        } else {
            showNormalState(editText, textView, normalStringId);
        }
    }

    /**
     * Unlike isCardInputValid, the expiry here only has to be non-empty.
     */
    public static boolean isCardCoreValid(String number, String expiry, String cvv) {
        return isCardNumberValid(number) && !TextUtils.isEmpty(expiry) && isCvvValid(cvv);
    }

    /**
     * The month must be two characters and the year four. Non-numeric text throws
     * NumberFormatException, which gives false.
     */
    public static boolean isExpiryValid(String month, String year) {
        if (!TextUtils.isEmpty(month) && month.length() == 2 && !TextUtils.isEmpty(year) && year.length() == 4) {
            try {
                Date currentDate = new Date(System.currentTimeMillis());
                int currentYear = currentDate.getYear() + 1900;
                int currentMonth = currentDate.getMonth() + 1;
                int parsedMonth = Integer.parseInt(month);
                int parsedYear = Integer.parseInt(year);

                if (parsedMonth >= 1 && parsedMonth <= 12) {
                    if (parsedYear < currentYear) return false;

                    // Folding year and month into year*100+month lets one comparison order them.
                    // In year Y with current month 6, "05" of Y gives Y*100+5, which is below
                    // Y*100+6 and fails; "06" passes.
                    int comparableYear = parsedYear * 100 + parsedMonth;
                    int currentComparable = currentYear * 100 + currentMonth;
                    return comparableYear >= currentComparable;
                }
            } catch (NumberFormatException ignored) {

            }
        }
        return false;
    }

    public static void showErrorState(EditText editText, TextView textView, int id) {
        editText.setBackgroundResource(R.drawable.nemo_pay_card_bg_edittext_error);
        textView.setTextColor(editText.getResources().getColor(R.color.pay_card_edittext_eror_color));
        textView.setText(id);
    }
}
