package com.hotfix.sdk.core.patch;

import com.tencent.tinker.lib.service.PatchResult;

import com.cricket.app.tinker.listener.TinkerPatchListener;

/**
 * Keeps the listener that hears the result of each patch run. It is set at start-up, before
 * Tinker is installed; SampleResultService hands every result to it.
 */
public class PatchInstaller {
    public static TinkerPatchListener listener;

    public static void install(TinkerPatchListener patchListener) {
        listener = patchListener;
    }

    /**
     * Does nothing while no listener is installed.
     */
    public static void dispatchResult(PatchResult result) {
        TinkerPatchListener current = listener;
        if (current != null) {
            current.onPatchResult(result);
        }
    }
}
