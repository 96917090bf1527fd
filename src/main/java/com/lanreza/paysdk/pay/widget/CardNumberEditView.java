/*
 * EditText that groups card number input in blocks of four separated by "-". onTextChanged works
 * out where the cursor should go, and afterTextChanged strips every dash and rebuilds the groups.
 * It rewrites the text only when the result differs, then notifies the listener with the formatted
 * value. lastText keeps the last formatted text so that deleting just a dash also removes the
 * digit before it. Unlike the expiry field, the length is never capped.
 */
package com.lanreza.paysdk.pay.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CardNumberEditView extends AppCompatEditText {

    private CardNumberTextListener textChangeListener;
    /**
     * Cursor index computed in onTextChanged, applied after reformatting.
     */
    private int cursorPosition;

    private String lastText;
    public CardNumberEditView(Context context) {
        super(context);
        initTextWatcher();
    }

    public CardNumberEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextWatcher();
    }

    public CardNumberEditView(Context context, AttributeSet attrs, int defStyleAttr) {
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
                // Ignores a multi-character insert at index 0 with the cursor at 0, such as a
                // whole-text replacement, so the cursor target set by the user's edit is kept.
                if (start == 0 && count > 1 && getSelectionStart() == 0){
                    return;
                }

                String text = getTextTrim();
                if (TextUtils.isEmpty(text)){
                    return;
                }
                // 做删除操作
                if (before > 0 && count == 0){
                    cursorPosition = start;
                    if (TextUtils.isEmpty(lastText)){
                        return;
                    }
                    // Equal stripped text means only a dash was deleted. Example: backspacing the
                    // dash in "1234-5" deletes index 3, giving "123-5", which reformats to "1235".
                    if (text.equals(lastText.replaceAll("-",""))){
                        StringBuilder s1 = new StringBuilder(lastText);
                        s1.deleteCharAt(start-1);
                        cursorPosition = start -1;
                        setText(s1.toString());
                    }

                }else {
                    // step the cursor past the "-" separator
                    int temp = start + count;
                    // Example: typing the fifth digit gives start 4 and count 1, so temp is 5 and
                    // the cursor goes to 6, the end of "1234-5".
                    if (temp % 5 == 0){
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
                // setText below re-enters this watcher; the second pass sees formatted text and
                // makes no change.
                String newText = formatNumber(oldText);
                lastText = newText;
                if (!newText.equals(oldText)) {
                    setText(newText);
                    // Clamped so the selection never passes the end of the new text.
                    setSelection(Math.min(cursorPosition, newText.length()));
                }

                if (textChangeListener != null){
                    textChangeListener.onValueChanged(newText);
                }
            }
        });
    }

    /**
     * A dash follows every fourth character except the last: "12345678" gives "1234-5678", and
     * "123456789" gives "1234-5678-9".
     */
    private String formatNumber(String text){
        if (TextUtils.isEmpty(text)){
            return "";
        }
        String originText = text.replaceAll("-","");
        if (TextUtils.isEmpty(originText)){
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= originText.length(); i++){
            if (i % 4 == 0 && i != originText.length()){
                sb.append(originText.charAt(i-1) + "-");
            }else {
                sb.append(originText.charAt(i-1));
            }
        }
        return sb.toString();
    }


    /**
     * Current text with every "-" removed.
     */
    public String getTextTrim(){
        return getText().toString().replaceAll("-","");
    }

    public interface CardNumberTextListener{
        void onValueChanged(String text);
    }

    public void setTextChangeListener(CardNumberTextListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }
}
