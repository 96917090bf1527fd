package app.tinker.reporter;

import android.content.Context;

import com.tencent.tinker.lib.reporter.DefaultLoadReporter;

/**
 * Load reporter handed to Tinker by TinkerManager.install.
 */
public class LoadReporter extends DefaultLoadReporter {

    public LoadReporter(Context context) {
        super(context);
    }
}
