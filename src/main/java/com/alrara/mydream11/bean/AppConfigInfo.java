/*
 * Result bean extending JsonResult whose single field, app_config, holds the AppConfig settings
 * object or null.
 */
package com.alrara.mydream11.bean;

public class AppConfigInfo extends JsonResult<AppConfigInfo> {

    public AppConfig app_config;

    public AppConfig getApp_config() {
        return app_config;
    }

    public void setApp_config(AppConfig app_config) {
        this.app_config = app_config;
    }

}
