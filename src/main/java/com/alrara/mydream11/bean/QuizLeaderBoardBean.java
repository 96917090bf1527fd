/*
 * Carries one leaderboard row and can cross Android component boundaries as a Parcelable.
 * writeToParcel flattens the eight fields in a fixed order, and CREATOR rebuilds a copy through
 * the Parcel constructor, which reads them back in that same order.
 */
package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizLeaderBoardBean implements Parcelable {

    public long answerTime;
    public String head;
    public int rank;
    public String name;
    public double score;
    public double prize;
    public long userId;
    public int tableId;

    public long getAnswerTime() {
        return answerTime;
    }

    public String getHead() {
        return head;
    }

    /**
     * The nick accessors read and write the field name, so the getter and setter names differ from
     * the field they touch.
     */
    public String getNick() {
        return name;
    }

    public double getPrize() {
        return prize;
    }

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }

    public int getTableId() {
        return tableId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setNick(String nick) {
        this.name = nick;
    }

    public void setPrize(double prize) {
        this.prize = prize;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public QuizLeaderBoardBean() {
    }

    @Override
    public int describeContents() {
        // Zero tells Android the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel stores values with no field names, so this order is the contract with the Parcel
        // constructor; moving the rank write after name here alone would make the constructor read
        // each later value from the wrong slot.
        dest.writeLong(this.answerTime);
        dest.writeString(this.head);
        dest.writeInt(this.rank);
        dest.writeString(this.name);
        dest.writeDouble(this.score);
        dest.writeDouble(this.prize);
        dest.writeLong(this.userId);
        dest.writeInt(this.tableId);
    }

    public QuizLeaderBoardBean(Parcel p) {
        answerTime = p.readLong();
        head = p.readString();
        rank = p.readInt();
        name = p.readString();
        score = p.readDouble();
        prize = p.readDouble();
        userId = p.readLong();
        tableId = p.readInt();
    }

    /**
     * Android looks up this static field by name to unmarshal the class; newArray returns an array
     * whose slots are all null.
     */
    public static final Creator<QuizLeaderBoardBean> CREATOR = new Creator<QuizLeaderBoardBean>() {
        @Override
        public QuizLeaderBoardBean createFromParcel(Parcel source) {
            return new QuizLeaderBoardBean(source);
        }

        @Override
        public QuizLeaderBoardBean[] newArray(int size) {
            return new QuizLeaderBoardBean[size];
        }
    };
}
