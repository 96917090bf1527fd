/*
 * Wraps start-up of the patch library in guarded static calls. setApplicationLike stores the entry
 * object, install or installMinimal hands an entry object to TinkerInstaller once, and
 * installUncaughtHandler registers a process-wide crash handler once. The two install methods
 * share the isInstalled flag, so whichever runs first wins and later calls only log a warning.
 */
package app.tinker;

import com.tencent.tinker.entry.ApplicationLike;
import com.alrara.mydream11.tinker.service.SampleResultService;

import app.tinker.crash.CrashHandler;
import app.tinker.reporter.LoadReporter;
import app.tinker.reporter.PatchListener;
import app.tinker.reporter.PatchReporter;
import com.tencent.tinker.lib.patch.UpgradePatch;
import com.tencent.tinker.lib.tinker.TinkerInstaller;
import com.tencent.tinker.lib.util.TinkerLog;
import com.tencent.tinker.lib.util.UpgradePatchRetry;

public class TinkerManager {
    public static final String TAG = "Tinker.TinkerManager";

    public static ApplicationLike applicationLike;
    public static CrashHandler  uncaughtHandler;

    /**
     * Set only after TinkerInstaller.install returns, so an install that throws leaves it false
     * and a later call tries again.
     */
    public static boolean isInstalled = false;

    public static ApplicationLike getApplicationLike() {
        return applicationLike;
    }

    public static void installUncaughtHandler() {
        // The null check keeps a second call from replacing the handler that is already
        // registered.
        if (uncaughtHandler == null) {
            uncaughtHandler = new CrashHandler();
            Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
        }
    }


    public static void setApplicationLike(ApplicationLike appLike) {
        applicationLike = appLike;
    }


    public static void setTinkerEnabled(boolean enabled) {
        // Needs setApplicationLike to have run first, because install does not store its argument;
        // with only install done, this dereferences a null field.
        UpgradePatchRetry.getInstance(getApplicationLike().getApplication()).setRetryEnable(enabled);
    }

    /**
     * 进行 tinker 的安装
     */
    public static void install(ApplicationLike appLike) {

        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike, new LoadReporter(appLike.getApplication()),
                new PatchReporter(appLike.getApplication()),
                new PatchListener(appLike.getApplication()),
                SampleResultService.class,
                new UpgradePatch());

        isInstalled = true;
    }


    public static void installMinimal(ApplicationLike appLike) {
        if (isInstalled) {
            TinkerLog.w(TAG, "install tinker, but has installed, ignore");
            return;
        }
        TinkerInstaller.install(appLike);
        isInstalled = true;
    }
}
