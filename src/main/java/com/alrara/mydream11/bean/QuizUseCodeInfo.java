/*
 * Groups a bank type, room, table, rule and season ids, and room and table expiry values as plain
 * fields that are set and read with no checks.
 */
package com.alrara.mydream11.bean;

public class QuizUseCodeInfo {

    public int bankType;
    /**
     * Both expiry values are plain ints that stay zero until a setter or a direct write assigns
     * them.
     */
    public int roomExpire;
    /**
     * roomId is a long while tableId and the other ids are ints, so a room id may exceed the int
     * range without loss.
     */
    public long roomId;
    public int ruleId;
    public int seasonId;
    public int tableExpire;
    public int tableId;

    public int getBankType() {
        return bankType;
    }

    public int getRoomExpire() {
        return roomExpire;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getSeasonId() {
        return seasonId;
    }

    public int getTableExpire() {
        return tableExpire;
    }

    public int getTableId() {
        return tableId;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public void setRoomExpire(int roomExpire) {
        this.roomExpire = roomExpire;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setSeasonId(int seasonId) {
        this.seasonId = seasonId;
    }

    public void setTableExpire(int tableExpire) {
        this.tableExpire = tableExpire;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }
}
