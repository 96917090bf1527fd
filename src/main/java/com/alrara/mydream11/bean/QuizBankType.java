package com.alrara.mydream11.bean;

/**
 * A quiz category (question bank) with the prize pool of its open tournaments.
 */
public class QuizBankType {

    public int id;

    public String title;

    public String icon;

    public double totalPricePool;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public double getTotalPricePool() {
        return totalPricePool;
    }
}
