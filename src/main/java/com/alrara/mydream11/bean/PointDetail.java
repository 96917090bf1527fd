/*
 * Holds two strings and a double, and lets Android pass the object between components through a
 * Parcel. writeToParcel writes actual, title and value in that order. The Parcel constructor,
 * reached through CREATOR, reads them back in the same order.
 */
package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PointDetail implements Parcelable {

    public String actual;

    public String title;

    public double value;

    /**
     * The only constructor; its read order must stay in step with writeToParcel, or each field
     * receives another field's data.
     */
    public PointDetail(Parcel in) {
        actual = in.readString();
        title = in.readString();
        value = in.readDouble();
    }

    public static final Creator<PointDetail> CREATOR = new Creator<PointDetail>() {
        @Override
        public PointDetail createFromParcel(Parcel in) {
            return new PointDetail(in);
        }

        @Override
        public PointDetail[] newArray(int size) {
            return new PointDetail[size];
        }
    };

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(actual);
        dest.writeString(title);
        dest.writeDouble(value);
    }
}
