/*
 * Holds one quiz question: its text, answer options and result list, remote and local media paths,
 * a difficulty value and three timestamps. All of it is read and written through public fields or
 * plain accessors with no validation.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizQuestionBean {

    public long id;
    public String question;
    public int bankType;
    public int selectType;
    /**
     * Both lists start null and the setters keep the caller's list object, so options and result
     * can share state with whoever supplied them; nothing here checks that result entries appear
     * in options.
     */
    public List<String> options;
    public List<String> result;
    public String imgUrl;
    public String videoUrl;
    /**
     * The local paths are separate fields from imgUrl and videoUrl; nothing in this class fills
     * one from the other.
     */
    public String localImg;
    public String localVideo;
    public int difficulty;
    /**
     * The three times are plain longs with no ordering check, so startTime need not precede
     * endTime here.
     */
    public long startTime;
    public long endTime;
    public long answerTime;

    public long getAnswerTime() {
        return answerTime;
    }

    public int getBankType() {
        return bankType;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLocalImg() {
        return localImg;
    }

    public String getLocalVideo() {
        return localVideo;
    }

    public List<String> getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    public List<String> getResult() {
        return result;
    }

    public int getSelectType() {
        return selectType;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLocalImg(String localImg) {
        this.localImg = localImg;
    }

    public void setLocalVideo(String localVideo) {
        this.localVideo = localVideo;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}
