/*
 * Holds a contest's share code, share link, format and timing as public fields with accessors. The
 * start time it reports is shifted by a separately stored delay, so the raw start and the delay
 * stay apart.
 */
package com.alrara.mydream11.bean;

public class ContestCodeBean {
    public long addTime;//比赛延迟时间
    public long startTime;//比赛开始时间
    public String code;//口令
    public String shareUrl;//分享连接
    public String format;//竞赛格式

    public String getCode() {
        return code;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    /**
     * Adds the delay to the raw start: startTime 1000 and addTime 300 give 1300, while getAddTime
     * still returns 300 alone.
     */
    public long getStartTime() {
        return startTime + addTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    // 竞赛Id 存入口令字段
    public void setContest_id(String code) {
        // Writes the same field as setCode, so whichever of the two runs last decides what getCode
        // returns.
        this.code = code;
    }
}
