/*
 * Holds a single integer position, 0 in the sample.
 */
package com.alrara.mydream11.bean;

public class LotteryResult {

    /**
     * pos : 0
     */

    public int pos;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
