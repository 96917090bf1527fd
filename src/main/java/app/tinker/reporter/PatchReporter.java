package app.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultPatchReporter;

/**
 * Patch reporter handed to Tinker by TinkerManager.install.
 */
public class PatchReporter extends DefaultPatchReporter {

    public PatchReporter(Context context) {
        super(context);
    }
}
