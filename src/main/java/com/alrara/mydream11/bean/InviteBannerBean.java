/*
 * Describes an invite banner tied to a match. It carries the two sides' names and images, activity
 * text and links, a format string, a start time and two integer codes, matching the JSON sample
 * above the class. Each field is public and has a getter and setter that neither convert nor check
 * the value, so the banner is filled field by field from parsed data.
 */
package com.alrara.mydream11.bean;

/**
 * {"matchId":18345, "leftName": "ENG-W", "rightName": "AUS-W",
 * "activityTitle": "邀请送$3.11",
 * "format": "(4x)",
 * "startTime": 1576082100000,
 * "type": 0,
 * "jumpType": 3
 * }
 */
public class InviteBannerBean {
    /**
     * Held as a long, so ids such as 18345 in the sample fit without narrowing.
     */
    public long matchId;
    public String leftName;
    public String rightName;
    public String leftImg;
    public String rightImg;
    public String activityTitle;
    /**
     * Kept as text, "(4x)" in the sample, and not parsed here.
     */
    public String format;
    /**
     * A large number in the sample such as 1576082100000; getStartTime returns it unchanged, with
     * no delay added as ContestCodeBean and MatchBean do.
     */
    public long startTime;
    public String activityUrl;
    public String activityRes;
    /**
     * Plain integers, 0 and 3 in the sample, stored as received with no check against a fixed set
     * of values.
     */
    public int type;
    public int jumpType;
    /**
     * Absent from the sample above, so it stays null unless set or filled by parsing.
     */
    public String imgurl;
    /**
     * Also absent from the sample; a long that defaults to 0 when never set.
     */
    public long leftDuration;

    public long getLeftDuration() {
        return leftDuration;
    }

    public void setLeftDuration(long leftDuration) {
        this.leftDuration = leftDuration;
    }


    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public String getLeftName() {
        return leftName;
    }

    public void setLeftName(String leftName) {
        this.leftName = leftName;
    }

    public String getRightName() {
        return rightName;
    }

    public void setRightName(String rightName) {
        this.rightName = rightName;
    }

    public String getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(String leftImg) {
        this.leftImg = leftImg;
    }

    public String getRightImg() {
        return rightImg;
    }

    public void setRightImg(String rightImg) {
        this.rightImg = rightImg;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getActivityUrl() {
        return activityUrl;
    }

    public void setActivityUrl(String activityUrl) {
        this.activityUrl = activityUrl;
    }

    public String getActivityRes() {
        return activityRes;
    }

    public void setActivityRes(String activityRes) {
        this.activityRes = activityRes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
