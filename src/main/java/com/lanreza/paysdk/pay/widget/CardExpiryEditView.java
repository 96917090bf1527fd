/*
 * EditText that keeps card expiry input in "MM/YY" form as the user types. After each change,
 * afterTextChanged strips every "/", inserts one after each second character, cuts the result to
 * five characters and reports it to the listener. onTextChanged runs first and records in
 * cursorPosition where the cursor should land once the text is rewritten. lastText holds the last
 * formatted text, so a backspace that removed only a separator can be recognised. getMonth and
 * getYear split the text on "/" and return a part only when it has exactly two characters.
 */
package com.lanreza.paysdk.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.cricpanga.cricket.R;

public class CardExpiryEditView extends AppCompatEditText {

    private CardExpiryTextListener textChangeListener;
    /**
     * Target cursor index, set in onTextChanged and applied in afterTextChanged.
     */
    private int cursorPosition;

    /**
     * Last formatted text, written before any setText so the deletion check compares against it.
     */
    private String lastText;
    public CardExpiryEditView(Context context) {
        super(context);
        initTextWatcher();
    }

    public CardExpiryEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public CardExpiryEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTextWatcher();
    }

    public final void initTextWatcher(){
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips a multi-character insert at position 0 while the cursor is at 0, such as a
                // wholesale text replacement, keeping the cursor target from the user's edit.
                if (start == 0 && count > 1 && getSelectionStart() == 0){
                    return;
                }

                String text = getTextInterval();
                if (TextUtils.isEmpty(text)){
                    return;
                }
                // 做删除操作
                if (before > 0 && count == 0){
                    cursorPosition = start;
                    if (TextUtils.isEmpty(lastText)){
                        return;
                    }
                    // Stripped text unchanged means only a "/" was deleted; the digit before it is
                    // removed too. Example: backspacing the slash in "12/3" deletes index 1,
                    // giving "1/3", which reformats to "13/".
                    if (text.equals(lastText.replaceAll("/",""))){
                        StringBuilder s1 = new StringBuilder(lastText);
                        s1.deleteCharAt(start-1);
                        cursorPosition = start -1;
                        setText(s1.toString());
                    }

                }else {
                    // step the cursor past the "/" separator
                    int temp = start + count;
                    // Example: typing the second digit gives start 1 and count 1, so temp is 2
                    // (even) and the cursor moves to 3, just past the new "/".
                    if (temp % 2 == 0){
                        cursorPosition = temp + 1;
                    }else{
                        cursorPosition = temp;
                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String oldText = getText().toString();
                if (TextUtils.isEmpty(oldText)){
                    if (textChangeListener != null){
                        textChangeListener.onValueChanged("");
                    }
                    return;
                }
                // Reformatting calls setText, which fires this watcher again; the second pass
                // finds the text already formatted and stops.
                String newText = formatInterval(oldText);
                lastText = newText;
                if (!newText.equals(oldText)) {
                    setText(newText);
                    // Clamped because the target can exceed the shorter formatted text.
                    setSelection(Math.min(cursorPosition, newText.length()));
                }

                if (textChangeListener != null){
                    textChangeListener.onValueChanged(newText);
                }
            }
        });
    }

    /**
     * Example: "1234" becomes "12/34/" in the loop and is cut to "12/34"; "12" becomes "12/".
     * Digits past the fourth are dropped.
     */
    private String formatInterval(String text){
        if (TextUtils.isEmpty(text)){
            return "";
        }
        String originText = text.replaceAll("/","");
        if (TextUtils.isEmpty(originText)){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= originText.length(); i++){
            if (i % 2 == 0){
                sb.append(originText.charAt(i-1) + "/");
            }else {
                sb.append(originText.charAt(i-1));
            }
        }

        if (sb.length() > 5){
            return sb.substring(0, 5);
        }

        return sb.toString();
    }

    /**
     * Returns null for empty text; split drops trailing empty parts, so "12/" yields a single
     * part.
     */
    private String[] getTextWithoutInterval(){
        String text = super.getText().toString();
        if (TextUtils.isEmpty(text)){
            return null;
        }

        return text.split("/");
    }

    public String getMonth(){
        String month = null;
        String[] parts = getTextWithoutInterval();
        // Needs both parts, so "12/" gives null, and a one-character month like "1" is rejected.
        if(parts != null && parts.length > 1){
            month = parts[0];
           if (month != null && month.length() == 2){
               return month;
           }
           return null;
        }
        return null;
    }

    public String getYear(){
        String year = null;
        String[] parts = getTextWithoutInterval();
        if(parts != null &&  parts.length > 1){
            year = parts[1];
            if (year != null && year.length() == 2){
                // A two-digit year is passed as the argument to the pay_card_year string resource;
                // "12/3" returns null.
                return getResources().getString(R.string.pay_card_year, year);
            }
            return null;
        }
        return null;
    }

    /**
     * Current text with every "/" removed.
     */
    public String getTextInterval(){
        return getText().toString().replaceAll("/","");
    }

    public interface CardExpiryTextListener{
        void onValueChanged(String text);
    }

    public void setTextChangeListener(CardExpiryTextListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
}
