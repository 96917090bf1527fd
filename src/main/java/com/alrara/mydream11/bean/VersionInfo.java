package com.alrara.mydream11.bean;

/**
 * The newest app version. versionState 2 makes the update compulsory; updateInfo holds the notes
 * split by "|".
 */
public class VersionInfo extends JsonResult<VersionInfo> {

    public int versionCode;

    public int versionState;

    public String versionUrl;

    public String updateInfo;

    public int getVersionCode() {
        return versionCode;
    }

    public int getVersionState() {
        return versionState;
    }

    public String getVersionUrl() {
        return versionUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }
}
