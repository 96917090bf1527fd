/*
 * Stand-in for XUI's com.xuexiang.xui.widget.edittext.verify.PwdEditText (XUI is not on Maven
 * Central): the input field inside VerifyCodeEditText that takes the typed code.
 */
package com.xuexiang.xui.widget.edittext.verify;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class PwdEditText extends AppCompatEditText {

    public PwdEditText(Context context) {
        super(context);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
