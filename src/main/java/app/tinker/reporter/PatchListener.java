package app.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.listener.DefaultPatchListener;

/**
 * Checks a received patch file before Tinker's patch service applies it (see
 * TinkerInstaller.onReceiveUpgradePatch in TinkerUpdater).
 */
public class PatchListener extends DefaultPatchListener {

    public PatchListener(Context context) {
        super(context);
    }
}
