/*
 * Carries a user's level progress for a match: current and next join counts, current and next
 * level, current and next cost, a condition type, a bonus type and three numeric properties,
 * following the sample above the class. Every value is stored and returned unchanged; this class
 * computes no progress between current and next values.
 */
package com.alrara.mydream11.bean;

/**
 * matchId: 56689
 * format: "T20"
 * conditionType: 0
 * joinCnt: 0
 * nextJoinCnt: 1
 * bonusType: 0
 * userLevel: 0
 * prop1: 0.1
 * prop2: 0.1
 * prop3: 200
 * cost: 0
 * nextCost: 0
 * nextLevel: 1
 */


public class LevelInfo extends JsonResult<LevelInfo> {

    /**
     * The sample shows 0 joins now and 1 needed for the next level.
     */
    public int joinCnt;
    public int nextJoinCnt;
    /**
     * Integer codes, 0 in the sample; no meaning is applied to them in this class.
     */
    public int conditionType;
    public int bonusType;
    public int level;
    public int nextLevel;
    /**
     * Not in the sample above, so it stays 0 unless set or filled by parsing.
     */
    public int bonusLevel;
    /**
     * Doubles; the sample gives 0.1, 0.1 and 200, so the values are not limited to fractions.
     */
    public double prop1;
    public double prop2;
    public double prop3;
    /**
     * Both 0 in the sample; held as doubles so fractional amounts are kept.
     */
    public double cost;
    public double nextCost;

    public int getBonusLevel() {
        return bonusLevel;
    }

    public void setBonusLevel(int bonusLevel) {
        this.bonusLevel = bonusLevel;
    }

    public int getJoinCnt() {
        return joinCnt;
    }

    public void setJoinCnt(int joinCnt) {
        this.joinCnt = joinCnt;
    }

    public int getNextJoinCnt() {
        return nextJoinCnt;
    }

    public void setNextJoinCnt(int nextJoinCnt) {
        this.nextJoinCnt = nextJoinCnt;
    }

    public int getConditionType() {
        return conditionType;
    }

    public void setConditionType(int conditionType) {
        this.conditionType = conditionType;
    }

    public int getBonusType() {
        return bonusType;
    }

    public void setBonusType(int bonusType) {
        this.bonusType = bonusType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public double getProp1() {
        return prop1;
    }

    public void setProp1(double prop1) {
        this.prop1 = prop1;
    }

    public double getProp2() {
        return prop2;
    }

    public void setProp2(double prop2) {
        this.prop2 = prop2;
    }

    public double getProp3() {
        return prop3;
    }

    public void setProp3(double prop3) {
        this.prop3 = prop3;
    }

    public double getCost() {
        return cost;
    }

    public void setCost(double cost) {
        this.cost = cost;
    }

    public double getNextCost() {
        return nextCost;
    }

    public void setNextCost(double nextCost) {
        this.nextCost = nextCost;
    }
}
