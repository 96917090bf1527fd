package com.cricket.app.tinker.listener;

import android.util.Log;

import com.tencent.tinker.lib.service.PatchResult;

import app.cache.TinkerUpdater;

/**
 * Hears the result of a patch run. A patch that applied is remembered by its MD5 (Tinker's patch
 * version is the MD5 of the patch file), so TinkerUpdater does not download it again.
 */
public class TinkerPatchListener {
    public static final String TAG = "Tinker.TinkerPatchListener";

    public void onPatchResult(PatchResult result) {
        if (result.isSuccess) {
            Log.i(TAG, "patch applied, version: " + result.patchVersion);
            TinkerUpdater.getInstance().saveMd5(result.patchVersion);
        } else {
            Log.e(TAG, "patch failed: " + result, result.e);
        }
    }
}
