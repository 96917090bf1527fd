package sdk.base.pay.manager.impl;

import android.app.Application;

import com.talnero.paysdk.pay.entry.SPInitPara;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import shareit.pay.config.SpConfigManager;

/**
 * The cashier SDK's state: the application it was set up with and the payments in progress
 * (PayTask by key).
 */
public class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private final Map<Integer, PayTask> managers = new ConcurrentHashMap<>();
    private Application application;
    private SPInitPara initPara;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the application and loads the cashier config (after the preload delay, in seconds).
     */
    public synchronized void init(Application application, SPInitPara para) {
        this.application = application;
        this.initPara = para;
        SpConfigManager.getInstance().initConfig(para != null ? para.getInitDelay() * 1000L : 0L,
                para != null ? (int) para.getPreloadDelay() : 0);
    }

    public Application getApplication() {
        return application;
    }

    public SPInitPara getInitPara() {
        return initPara;
    }

    public void addManager(int key, PayTask task) {
        managers.put(key, task);
    }

    public PayTask getManager(int key) {
        return managers.get(key);
    }

    public PayTask removeManager(int key) {
        return managers.remove(key);
    }

    public Map<Integer, PayTask> getManagers() {
        return managers;
    }
}
