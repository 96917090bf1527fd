/*
 * Describes one quiz tournament: schedule, entry and prize amounts, join counts, health, status,
 * rank and won values, and contest type data. It implements Parcelable so it can be passed between
 * Android components. writeToParcel and the Parcel constructor must stay in step, because the
 * parcel holds values in sequence with no names. Every field is public, so the getters and setters
 * add no checks and direct writes bypass nothing.
 */
package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizeTournamentBean implements Parcelable {

    public long id;
    public String title;
    public String desc;
    public double entry;
    public long startAt;
    public long finishAt;
    /**
     * The three join counts are independent ints; nothing here keeps minJoinNum at or below
     * currentJoinNum, or currentJoinNum at or below maxJoinNum.
     */
    public int currentJoinNum;
    public int maxJoinNum;
    public double prizePool;
    public double useBonus;
    public int health;
    /**
     * Starts at -1 instead of the int default of zero, so a bean made by the no-arg constructor
     * and never updated reports -1 here, which tells it apart from a real zero. The Parcel
     * constructor overwrites it with whatever was written, so -1 survives a round trip only if it
     * was -1 when flattened.
     */
    public int currentHealth=-1;
    public int status;
    public int minutes;
    public int rank;
    public double won;
    public int tableId;
    public String icon;
    public int bankType;
    public int minJoinNum;
    public int ruleId;
    public int contestType;
    public String contestTypeName;
    public int contestTypeOrder;

    public int getBankType() {
        return bankType;
    }

    public int getContestType() {
        return contestType;
    }

    public String getContestTypeName() {
        return contestTypeName;
    }

    public int getContestTypeOrder() {
        return contestTypeOrder;
    }

    /**
     * Returns -1 until setCurrentHealth or a direct write changes the field.
     */
    public int getCurrentHealth() {
        return currentHealth;
    }

    public int getCurrentJoinNum() {
        return currentJoinNum;
    }

    public String getDesc() {
        return desc;
    }

    public double getEntry() {
        return entry;
    }

    public long getFinishAt() {
        return finishAt;
    }

    public int getHealth() {
        return health;
    }

    public String getIcon() {
        return icon;
    }

    public long getId() {
        return id;
    }

    public int getMaxJoinNum() {
        return maxJoinNum;
    }

    public int getMinJoinNum() {
        return minJoinNum;
    }

    public int getMinutes() {
        return minutes;
    }

    public double getPrizePool() {
        return prizePool;
    }

    public int getRank() {
        return rank;
    }

    public int getRuleId() {
        return ruleId;
    }

    public long getStartAt() {
        return startAt;
    }

    public int getStatus() {
        return status;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTitle() {
        return title;
    }

    public double getUseBonus() {
        return useBonus;
    }

    public double getWon() {
        return won;
    }

    public void setBankType(int bankType) {
        this.bankType = bankType;
    }

    public void setContestType(int contestType) {
        this.contestType = contestType;
    }

    public void setContestTypeName(String contestTypeName) {
        this.contestTypeName = contestTypeName;
    }

    public void setContestTypeOrder(int contestTypeOrder) {
        this.contestTypeOrder = contestTypeOrder;
    }

    public void setCurrentHealth(int currentHealth) {
        this.currentHealth = currentHealth;
    }

    public void setCurrentJoinNum(int currentJoinNum) {
        this.currentJoinNum = currentJoinNum;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setEntry(double entry) {
        this.entry = entry;
    }

    public void setFinishAt(long finishAt) {
        this.finishAt = finishAt;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxJoinNum(int maxJoinNum) {
        this.maxJoinNum = maxJoinNum;
    }

    public void setMinJoinNum(int minJoinNum) {
        this.minJoinNum = minJoinNum;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void setPrizePool(double prizePool) {
        this.prizePool = prizePool;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUseBonus(double useBonus) {
        this.useBonus = useBonus;
    }

    public void setWon(double won) {
        this.won = won;
    }

    /**
     * Leaves every field at its Java default, except currentHealth, which its initializer sets to
     * -1.
     */
    public QuizeTournamentBean() {

    }

    @Override
    public int describeContents() {
        // Zero means the flattened form contains no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from declaration order: icon follows currentHealth,
        // contestTypeOrder comes before contestTypeName, and ruleId is last. Each added field
        // needs a write here and a read at the same position in the Parcel constructor.
        dest.writeLong(this.id);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeDouble(this.entry);
        dest.writeLong(this.startAt);
        dest.writeLong(this.finishAt);
        dest.writeInt(this.currentJoinNum);
        dest.writeInt(this.maxJoinNum);
        dest.writeDouble(this.prizePool);
        dest.writeDouble(this.useBonus);
        dest.writeInt(this.health);
        dest.writeInt(this.currentHealth);
        dest.writeString(this.icon);
        // status and minutes are both ints, so swapping just these two writes would not fail; each
        // would silently come back holding the other's value.
        dest.writeInt(this.status);
        dest.writeInt(this.minutes);
        dest.writeInt(this.rank);
        dest.writeDouble(this.won);
        dest.writeInt(this.tableId);
        dest.writeInt(this.bankType);
        dest.writeInt(this.minJoinNum);
        dest.writeInt(this.contestType);
        dest.writeInt(this.contestTypeOrder);
        dest.writeString(this.contestTypeName);
        dest.writeInt(this.ruleId);
    }

    /**
     * Reads the values in exactly the sequence writeToParcel wrote them; one read out of step
     * shifts every value read after it.
     */
    public QuizeTournamentBean(Parcel p) {
        id = p.readLong();
        title = p.readString();
        desc = p.readString();
        entry = p.readDouble();
        startAt = p.readLong();
        finishAt = p.readLong();
        currentJoinNum = p.readInt();
        maxJoinNum = p.readInt();
        prizePool = p.readDouble();
        useBonus = p.readDouble();
        health = p.readInt();
        // Replaces the -1 initializer with the flattened value.
        currentHealth = p.readInt();
        icon = p.readString();
        status = p.readInt();
        minutes = p.readInt();
        rank = p.readInt();
        won = p.readDouble();
        tableId = p.readInt();
        bankType = p.readInt();
        minJoinNum = p.readInt();
        contestType = p.readInt();
        contestTypeOrder = p.readInt();
        contestTypeName = p.readString();
        ruleId = p.readInt();
    }

    /**
     * Android finds this static field by name to rebuild beans from a Parcel; newArray only
     * allocates an array of null slots.
     */
    public static final Creator<QuizeTournamentBean> CREATOR = new Creator<QuizeTournamentBean>() {
        @Override
        public QuizeTournamentBean createFromParcel(Parcel source) {
            return new QuizeTournamentBean(source);
        }

        @Override
        public QuizeTournamentBean[] newArray(int size) {
            return new QuizeTournamentBean[size];
        }
    };
}
