/*
 * Carries balance and payment figures between Android components by implementing Parcelable.
 * writeToParcel writes nine values in a fixed order and the Parcel constructor reads them back in
 * that same order, with the boolean sent as a byte. CREATOR is what the platform uses to rebuild
 * instances and typed arrays. Adding, removing or reordering a field needs the same change in both
 * methods, or values land in the wrong fields.
 */
package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LowBalanceBean implements Parcelable {
    public double allBalance;
    public double totalPay;
    public double bonus;
    /**
     * Three separate cash amounts, each written and read as a double in the parcel.
     */
    public double cash_1;
    public double cash_2;
    public double cash_3;
    public boolean canUseBonus;
    /**
     * The only int among the parcelled values, written with writeInt and read with readInt.
     */
    public int bonusPercent;
    public double quizBonus;


    /**
     * Reads in exactly the order writeToParcel wrote; the seventh value is a byte that becomes
     * canUseBonus, where any nonzero byte gives true.
     */
    public LowBalanceBean(Parcel in) {
        allBalance = in.readDouble();
        totalPay = in.readDouble();
        bonus = in.readDouble();
        cash_1 = in.readDouble();
        cash_2 = in.readDouble();
        cash_3 = in.readDouble();
        canUseBonus = in.readByte() != 0;
        bonusPercent = in.readInt();
        quizBonus = in.readDouble();
    }

    /**
     * Must be a public static field named CREATOR for the Parcelable mechanism to find it;
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<LowBalanceBean> CREATOR = new Creator<LowBalanceBean>() {
        @Override
        public LowBalanceBean createFromParcel(Parcel in) {
            return new LowBalanceBean(in);
        }

        @Override
        public LowBalanceBean[] newArray(int size) {
            return new LowBalanceBean[size];
        }
    };

    public double getTotalPay() {
        return totalPay;
    }

    public void setTotalPay(double totalPay) {
        this.totalPay = totalPay;
    }

    public int getBonusPercent() {
        return bonusPercent;
    }

    public void setBonusPercent(int bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public double getQuizBonus() {
        return quizBonus;
    }

    public void setQuizBonus(double quizBonus) {
        this.quizBonus = quizBonus;
    }

    public boolean isCanUseBonus() {
        return canUseBonus;
    }

    public void setCanUseBonus(boolean canUseBonus) {
        this.canUseBonus = canUseBonus;
    }

    public double getAllBalance() {
        return allBalance;
    }

    public void setAllBalance(double allBalance) {
        this.allBalance = allBalance;
    }

    public double getBonus() {
        return bonus;
    }

    /**
     * Leaves every number at 0 and canUseBonus false, so the bean can be filled through its
     * setters instead of from a parcel.
     */
    public LowBalanceBean() {
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public double getCash_1() {
        return cash_1;
    }

    public void setCash_1(double cash_1) {
        this.cash_1 = cash_1;
    }

    public double getCash_2() {
        return cash_2;
    }

    public void setCash_2(double cash_2) {
        this.cash_2 = cash_2;
    }

    public double getCash_3() {
        return cash_3;
    }

    public void setCash_3(double cash_3) {
        this.cash_3 = cash_3;
    }

    @Override
    public int describeContents() {
        // Returns 0, as nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(allBalance);
        dest.writeDouble(totalPay);
        dest.writeDouble(bonus);
        dest.writeDouble(cash_1);
        dest.writeDouble(cash_2);
        dest.writeDouble(cash_3);
        // Writes 1 for true and 0 for false, which the constructor reads back with a nonzero test.
        dest.writeByte((byte) (canUseBonus ? 1 : 0));
        dest.writeInt(bonusPercent);
        dest.writeDouble(quizBonus);
    }
}
