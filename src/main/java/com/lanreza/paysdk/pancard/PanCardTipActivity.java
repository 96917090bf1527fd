package com.lanreza.paysdk.pancard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cricpanga.cricket.R;
import com.lanreza.paysdk.base.BaseFragmentActivity;

/**
 * First screen of the PAN card entry: tells what the upload needs; continue opens the upload form
 * (PanCardUploadActivity) for the same order.
 */
public class PanCardTipActivity extends BaseFragmentActivity {

    public boolean debugMode;
    public String orderId;

    public static void start(Activity activity, boolean debugMode, String orderId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PanCardTipActivity.class);
        intent.putExtra("isDebug", debugMode);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugMode = getIntent().getBooleanExtra("isDebug", false);
        orderId = getIntent().getStringExtra("orderId");

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(R.string.pan_card_tip_title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(title);

        TextView tip = new TextView(this);
        tip.setText(R.string.pan_card_tip_text);
        tip.setPadding(0, padding, 0, padding);
        root.addView(tip);

        Button next = new Button(this);
        next.setText(R.string.pan_card_tip_continue);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PanCardUploadActivity.start(PanCardTipActivity.this, debugMode, orderId);
                finish();
            }
        });
        root.addView(next, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
