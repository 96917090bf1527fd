/*
 * Carries the initialization settings that PayManager.init receives: an ads app id, an init delay
 * and a preload delay. The two-argument constructor sets the preload delay to 0. The getters widen
 * the int delays to long.
 */
package com.talnero.paysdk.pay.entry;

public class SPInitPara {
    public String adAppId;
    public int preloadDelay;

    public int initDelay;

    public String getAdAppId() {
        return adAppId;
    }

    public SPInitPara(String adAppId, int initDelay) {
        this.adAppId = adAppId;
        this.initDelay = initDelay;
        this.preloadDelay = 0;
    }

    /**
     * SPPayService.initData uses this constructor with ("", 0, 1).
     */
    public SPInitPara(String adAppId, int initDelay, int preloadDelay) {
        this.adAppId = adAppId;
        this.initDelay = initDelay;
        this.preloadDelay = preloadDelay;
    }

    public long getPreloadDelay() {
        return preloadDelay;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setPreloadDelay(int preloadDelay) {
        this.preloadDelay = preloadDelay;
    }

    public long getInitDelay() {
        return initDelay;
    }

    public void setInitDelay(int initDelay) {
        this.initDelay = initDelay;
    }

}
