/*
 * Fills the fragment's @BindView fields from an inflated layout and clears them again, in the
 * ButterKnife binding pattern. The constructor looks up each view id in the source view and
 * assigns the result to the matching public field on the target. unbind sets every one of those
 * fields back to null and may run only once per binding.
 */
package com.alrara.mydream11.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cricpanga.cricket.R;

/**
 * One instance binds one fragment. It keeps the target so unbind can clear the same fields later.
 */
public class PanFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks this binding as already released.
     */
    public PanFragment target;

    @UiThread
    public PanFragment_ViewBinding(PanFragment target, View source) {
        this.target = target;

        // Each id matches the @BindView annotation on the field of the same name in the fragment.
        target.sv_unverify_root = Utils.findRequiredViewAsType(source, R.id.sv_unverify_root, "field 'sv_unverify_root'", ScrollView.class);
        target.ll_under_review_root = Utils.findRequiredViewAsType(source, R.id.ll_under_review_root, "field 'll_under_review_root'", LinearLayout.class);
        target.ll_verified_root = Utils.findRequiredViewAsType(source, R.id.ll_verified_root, "field 'll_verified_root'", LinearLayout.class);

        target.tv_upload_pan = Utils.findRequiredViewAsType(source, R.id.tv_upload_pan, "field 'tv_upload_pan'", TextView.class);
        target.et_pan_no = Utils.findRequiredViewAsType(source, R.id.et_pan_no, "field 'et_pan_no'", EditText.class);
        target.tv_error_pan_no = Utils.findRequiredViewAsType(source, R.id.tv_error_pan_no, "field 'tv_error_pan_no'", TextView.class);
        target.et_first_name = Utils.findRequiredViewAsType(source, R.id.et_first_name, "field 'et_first_name'", EditText.class);
        target.tv_error_first_name = Utils.findRequiredViewAsType(source, R.id.tv_error_first_name, "field 'tv_error_first_name'", TextView.class);
        target.et_middle_name = Utils.findRequiredViewAsType(source, R.id.et_middle_name, "field 'et_middle_name'", EditText.class);
        target.tv_error_middle_name = Utils.findRequiredViewAsType(source, R.id.tv_error_middle_name, "field 'tv_error_middle_name'", TextView.class);
        target.et_last_name = Utils.findRequiredViewAsType(source, R.id.et_last_name, "field 'et_last_name'", EditText.class);
        target.tv_error_last_name = Utils.findRequiredViewAsType(source, R.id.tv_error_last_name, "field 'tv_error_last_name'", TextView.class);
        target.tv_birth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tv_birth'", TextView.class);
        target.tv_birth_hint = Utils.findRequiredViewAsType(source, R.id.tv_birth_hint, "field 'tv_birth_hint'", TextView.class);
        target.tv_error_birth = Utils.findRequiredViewAsType(source, R.id.tv_error_birth, "field 'tv_error_birth'", TextView.class);
        target.ll_birth = Utils.findRequiredViewAsType(source, R.id.ll_birth, "field 'll_birth'", LinearLayout.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_error_location = Utils.findRequiredViewAsType(source, R.id.tv_error_location, "field 'tv_error_location'", TextView.class);
        target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.tv_kyc = Utils.findRequiredViewAsType(source, R.id.tv_kyc, "field 'tv_kyc'", TextView.class);
        target.iv_img_sucess = Utils.findRequiredViewAsType(source, R.id.iv_img_sucess, "field 'iv_img_sucess'", ImageView.class);

        target.tv_verfied_pan_no = Utils.findRequiredViewAsType(source, R.id.tv_verfied_pan_no, "field 'tv_verfied_pan_no'", TextView.class);

        target.et_review_pan_name = Utils.findRequiredViewAsType(source, R.id.et_review_pan_name, "field 'et_review_pan_name'", EditText.class);
        target.et_review_pan_num = Utils.findRequiredViewAsType(source, R.id.et_review_pan_num, "field 'et_review_pan_num'", EditText.class);
        target.tv_review_why = Utils.findRequiredViewAsType(source, R.id.tv_review_why, "field 'tv_review_why'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is read into a local and then the field is cleared, so a second call finds
        // null and throws instead of clearing again.
        PanFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the view fields drops the fragment's references to the old view tree. Any
        // fragment code that uses these fields after this point finds null.
        target.sv_unverify_root = null;
        target.ll_under_review_root = null;
        target.ll_verified_root = null;

        target.tv_upload_pan = null;
        target.et_pan_no = null;
        target.tv_error_pan_no = null;
        target.et_first_name = null;
        target.tv_error_first_name = null;
        target.et_middle_name = null;
        target.tv_error_middle_name = null;
        target.et_last_name = null;
        target.tv_error_last_name = null;
        target.tv_birth = null;
        target.tv_birth_hint = null;
        target.tv_error_birth = null;
        target.ll_birth = null;
        target.tv_location = null;
        target.tv_error_location = null;
        target.ll_location = null;
        target.btn_submit = null;
        target.tv_kyc = null;
        target.iv_img_sucess = null;
        target.tv_verfied_pan_no = null;

        target.et_review_pan_name = null;
        target.et_review_pan_num = null;
        target.tv_review_why = null;
    }
}
