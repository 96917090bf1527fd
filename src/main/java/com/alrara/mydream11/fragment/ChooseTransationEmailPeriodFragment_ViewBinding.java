/*
 * Fills the email-period fragment's button, input, radio and group fields from the inflated view,
 * and nulls them again on unbind. Every lookup throws if its id is missing or the view has another
 * type, so binding fails at once on a mismatched layout.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

public class ChooseTransationEmailPeriodFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null doubles as the unbound flag.
   */
  public ChooseTransationEmailPeriodFragment target;

  @UiThread
  public ChooseTransationEmailPeriodFragment_ViewBinding(ChooseTransationEmailPeriodFragment target,
      View source) {
    this.target = target;

    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    target.til_email = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'til_email'", TextInputLayout.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.rb_1_month = Utils.findRequiredViewAsType(source, R.id.rb_1_month, "field 'rb_1_month'", RadioButton.class);
    target.rb_3_month = Utils.findRequiredViewAsType(source, R.id.rb_3_month, "field 'rb_3_month'", RadioButton.class);
    target.rb_6_month = Utils.findRequiredViewAsType(source, R.id.rb_6_month, "field 'rb_6_month'", RadioButton.class);
    target.rb_1_year = Utils.findRequiredViewAsType(source, R.id.rb_1_year, "field 'rb_1_year'", RadioButton.class);
    // initViews calls methods on rg and btn_next without checking for null, so it depends on these
    // assignments having run.
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseTransationEmailPeriodFragment target = this.target;
    // A second unbind reaches this check and throws instead of quietly nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_next = null;
    target.til_email = null;
    target.et_email = null;
    target.rb_1_month = null;
    target.rb_3_month = null;
    target.rb_6_month = null;
    target.rb_1_year = null;
    target.rg = null;
  }
}
