package com.alrara.mydream11.tinker.service;

import android.util.Log;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;

import com.hotfix.sdk.core.patch.PatchInstaller;

/**
 * Receives the result of a patch run in the main process. The listener registered through
 * PatchInstaller hears it first, because the default handling may end the process when the new
 * patch needs a restart.
 */
public class SampleResultService extends DefaultTinkerResultService {
    public static final String TAG = "Tinker.SampleResultService";

    @Override
    public void onPatchResult(PatchResult result) {
        if (result != null) {
            Log.i(TAG, "patch result: " + result);
            PatchInstaller.dispatchResult(result);
        }
        super.onPatchResult(result);
    }
}
