/*
 * Holds a cnt value, a pos value and a BonusBean item for one sign-in entry; item starts null and
 * both ints start at zero.
 */
package com.alrara.mydream11.bean;

public class SignInBean {
    public int cnt;
    public int pos;
    public BonusBean item;

    public int getCnt() {
        return cnt;
    }

    public BonusBean getItem() {
        return item;
    }

    public int getPos() {
        return pos;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public void setItem(BonusBean item) {
        this.item = item;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
