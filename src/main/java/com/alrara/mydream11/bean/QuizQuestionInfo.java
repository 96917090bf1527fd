/*
 * Pairs a bankCode string with a list of url strings; the list is null until setUrls stores the
 * caller's list itself.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class QuizQuestionInfo {

    public String bankCode;
    public List<String> urls;

    public String getBankCode() {
        return bankCode;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
