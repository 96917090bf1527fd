/*
 * One bonus record: id, status and type codes, used and expiry times both as strings and as longs,
 * three double values prop1 to prop3, an inactive flag and a selected flag. The int constants
 * below give the codes that status and type are compared with. Accessors copy values straight
 * through and never check that a code is one of those constants.
 */
package com.alrara.mydream11.bean;

public class BonusBean {
    public long id;
    public int status;//0：无效；1：有效；2:已使用
    public int type;//1:cashBonus;3:cashOff;5:Lottery
    public String usedAt;//使用时间
    public String deadAt;//过期时间
    /**
     * Boolean field named isInactive; its accessors are isInactive() and setInactive().
     */
    public boolean isInactive;
    /**
     * usedAt and deadAt keep the times as text while this field and deadSecondTime keep them as
     * longs; nothing here keeps each pair in step.
     */
    public long usedSecondTime;//使用日期
    public long deadSecondTime;//过期时间
    public double prop1;
    public double prop2;
    public double prop3;
    public boolean select;//是否选中状态

    /**
     * These three values are the codes the status field is compared with.
     */
    public final static int STATUS_DISUSE = 0;//禁用
    public final static int STATUS_LOCK = 1;//未使用
    public final static int STATUS_USED = 2;//已使用

    /**
     * Type codes are 0, 1, 2, 3 and 5; there is no constant for 4.
     */
    public final static int TYPE_ALL = 0;//全部
    public final static int TYPE_CASH_BONUS = 1;// CASH_BONUS
    public final static int TYPE_CASH_DEPOSITED = 2;// CASH_DEPOSITED
    public final static int TYPE_CASH_OFF = 3;// CASH_OFF
    public final static int TYPE_LOTTERY = 5;// LOTTERY


    public String getDeadAt() {
        return deadAt;
    }

    public long getDeadSecondTime() {
        return deadSecondTime;
    }

    public long getId() {
        return id;
    }

    public double getProp1() {
        return prop1;
    }

    public double getProp2() {
        return prop2;
    }

    public double getProp3() {
        return prop3;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getUsedAt() {
        return usedAt;
    }

    public long getUsedSecondTime() {
        return usedSecondTime;
    }

    public boolean isInactive() {
        return isInactive;
    }

    public boolean isSelect() {
        return select;
    }

    public void setDeadAt(String deadAt) {
        this.deadAt = deadAt;
    }

    public void setDeadSecondTime(long deadSecondTime) {
        this.deadSecondTime = deadSecondTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInactive(boolean inactive) {
        isInactive = inactive;
    }

    public void setProp1(double prop1) {
        this.prop1 = prop1;
    }

    public void setProp2(double prop2) {
        this.prop2 = prop2;
    }

    public void setProp3(double prop3) {
        this.prop3 = prop3;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUsedAt(String usedAt) {
        this.usedAt = usedAt;
    }

    public void setUsedSecondTime(long usedSecondTime) {
        this.usedSecondTime = usedSecondTime;
    }
}
