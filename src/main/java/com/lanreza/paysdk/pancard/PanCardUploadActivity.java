package com.lanreza.paysdk.pancard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.pancard.UploadFragment;
import app.pancard.select.SelectFragment;
import app.pay.bridge.PayManager;
import app.pay.sdk.helper.PermissionHelper;

import com.lanreza.paysdk.base.BaseFragmentActivity;
import com.lanreza.paysdk.pay.model.PayOrder;

import pancard.picker.PickerFragment;

/**
 * Hosts the PAN card upload form (UploadFragment) and, on top of it, the pickers the form opens:
 * the state list and the birth date (SelectFragment) and the card picture (PickerFragment).
 * Each picker hands its choice to the form and steps back.
 */
public class PanCardUploadActivity extends BaseFragmentActivity {

    public static final String TAG_PICKER = "pan_card_picker";

    public boolean debugMode;
    public String orderId;
    public String merchantId;
    public String userId;
    public String userSource;
    public int containerId;
    public UploadFragment uploadFragment;

    public static void start(Activity activity, boolean debugMode, String orderId) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, PanCardUploadActivity.class);
        intent.putExtra("isDebug", debugMode);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        debugMode = getIntent().getBooleanExtra("isDebug", false);
        orderId = getIntent().getStringExtra("orderId");
        PayOrder order = PayManager.getInstance().getOrder(orderId);
        if (order != null) {
            merchantId = order.getMerchantId();
            userId = order.getUserId();
            userSource = order.getUserSource();
        }

        FrameLayout container = new FrameLayout(this);
        containerId = savedInstanceState != null && savedInstanceState.containsKey("containerId")
                ? savedInstanceState.getInt("containerId") : View.generateViewId();
        container.setId(containerId);
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        uploadFragment = UploadFragment.newInstance(merchantId, debugMode, "", userId, userSource);
        getSupportFragmentManager().beginTransaction()
                .replace(containerId, uploadFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    /**
     * Opens the state list; the chosen state goes to the form.
     */
    public void selectState() {
        openSelect(1);
    }

    /**
     * Opens the birth date picker; the chosen date goes to the form.
     */
    public void selectBirthday() {
        openSelect(2);
    }

    private void openSelect(int type) {
        SelectFragment fragment = SelectFragment.newInstance(debugMode, merchantId, userId, "", userSource);
        fragment.setType(type);
        fragment.setCallback(new SelectFragment.SelectCallback() {
            @Override
            public void onSelected(int type, String text) {
                if (uploadFragment == null) {
                    return;
                }
                if (type == 1) {
                    // hands the state to the presenter (setPancardArea)
                    uploadFragment.setIdNumber(text);
                } else if (type == 2) {
                    // hands the birth date to the presenter (setBirthday)
                    uploadFragment.setPicPath(text);
                }
            }
        });
        showOnTop(fragment, null);
    }

    /**
     * Opens the picture picker (camera or gallery, then crop); the saved picture goes to the form.
     */
    public void selectPicture() {
        PickerFragment fragment = new PickerFragment();
        fragment.setCallback(new PickerFragment.PickCallback() {
            @Override
            public void onPathSelected(String path) {
                if (uploadFragment != null) {
                    // hands the picture path to the presenter (setPancard)
                    uploadFragment.setFirstName(path);
                }
            }
        });
        showOnTop(fragment, TAG_PICKER);
    }

    private void showOnTop(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction()
                .add(containerId, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * The picker starts the camera, gallery and crop screens from this activity; their answers are
     * handed to it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment picker = getSupportFragmentManager().findFragmentByTag(TAG_PICKER);
        if (picker != null) {
            picker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(requestCode, permissions, grantResults);
    }
}
