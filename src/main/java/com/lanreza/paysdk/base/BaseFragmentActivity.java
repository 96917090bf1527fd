/*
 * Base activity that marks its window secure and replaces the fragment in a container, either
 * queued or executed at once.
 */
package com.lanreza.paysdk.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.pay.sdk.common.Logger;

public class BaseFragmentActivity extends FragmentActivity {

    public static final Logger.LogTag LOG = new Logger.LogTag("BaseFragmentActivity");

    /**
     * commitAllowingStateLoss lets the replacement go through even after state was saved; false is
     * returned only when building or committing the transaction throws.
     */
    public boolean replaceFragment(Fragment fragment, int containerViewId) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(containerViewId, fragment);
            transaction.commitAllowingStateLoss();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs pending transactions so the fragment is attached before returning; false means queuing
     * failed or execution threw.
     */
    public boolean replaceFragmentNow(Fragment fragment, int containerViewId) {
        try {
            if (replaceFragment(fragment, containerViewId)) {
                getSupportFragmentManager().executePendingTransactions();
                return true;
            }
        } catch (Exception e) {
            Logger.error(LOG, e.getMessage());
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Block screenshots and screen recording
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
