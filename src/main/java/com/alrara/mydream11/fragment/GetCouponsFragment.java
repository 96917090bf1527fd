/*
 * Holds a coupon code field whose length controls an apply link, and a progress bar that the link
 * toggles. Each edit to the field updates whether the link is enabled. Tapping the link only flips
 * the bar's visibility; no request is made here.
 */
package com.alrara.mydream11.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.cricpanga.cricket.R;
import com.google.android.material.textfield.TextInputLayout;

import app.base.SimpleFragment;

public class GetCouponsFragment extends SimpleFragment implements View.OnClickListener{

    @BindView(R.id.pb)
    public ProgressBar pb;

    @BindView(R.id.tv_apply_code)
    public TextView tv_apply_code;

    @BindView(R.id.et_coupon_code)
    public EditText et_coupon_code;

    @BindView(R.id.til_coupon_code)
    public TextInputLayout til_coupon_code;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_get_coupons;
    }

    @Override
    public void initViews() {
        tv_apply_code.setOnClickListener(this);
        et_coupon_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The link is enabled at six or more characters: "ABC12" keeps it off and "ABC123"
                // turns it on. Until the first edit, the enabled state set in the layout applies.
                tv_apply_code.setEnabled( et_coupon_code.getText().length() >=6 ? true : false);
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.tv_apply_code:
                // INVISIBLE becomes VISIBLE, and VISIBLE or GONE becomes INVISIBLE, so repeated
                // taps alternate between shown and hidden.
                pb.setVisibility(pb.getVisibility() == View.INVISIBLE ? View.VISIBLE : View.INVISIBLE);
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
