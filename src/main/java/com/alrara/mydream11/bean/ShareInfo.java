/*
 * Holds a share code and a share URL string as public fields with matching getters and setters.
 */
package com.alrara.mydream11.bean;

public class ShareInfo {
    public String code;
    public String shareUrl;

    public String getCode() {
        return code;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
