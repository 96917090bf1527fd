package pay.core.util;

import app.pay.bridge.LoginListener;
import app.pay.bridge.PanCardCallback;

/**
 * Holds the listeners the host app hands to the payment SDK, so the SDK screens started later can
 * report back: the login listener and the PAN card callback. A new one replaces the old one.
 */
public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private LoginListener loginListener;
    private PanCardCallback panCardCallback;

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void registerLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void addLoginListener(LoginListener listener) {
        registerLoginListener(listener);
    }

    public synchronized LoginListener getLoginListener() {
        return loginListener;
    }

    public synchronized void registerPanCardCallback(PanCardCallback callback) {
        panCardCallback = callback;
    }

    public void addPanCardCallback(PanCardCallback callback) {
        registerPanCardCallback(callback);
    }

    public synchronized PanCardCallback getPanCardCallback() {
        return panCardCallback;
    }

    public synchronized void clear() {
        loginListener = null;
        panCardCallback = null;
    }
}
