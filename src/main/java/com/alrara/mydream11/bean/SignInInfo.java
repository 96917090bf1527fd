package com.alrara.mydream11.bean;

/**
 * Holds the current and next sign-in reward entries plus two flags, check and lottery.
 */
public class SignInInfo {
    /**
     * Both reward fields are SignInBean and start null, so either may be absent.
     */
    public SignInBean reward;
    public SignInBean nextReward;
    /**
     * The flags default to false until set.
     */
    public boolean check;
    public boolean lottery;

    public SignInBean getNextReward() {
        return nextReward;
    }

    public SignInBean getReward() {
        return reward;
    }

    public boolean isCheck() {
        return check;
    }

    public boolean isLottery() {
        return lottery;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public void setLottery(boolean lottery) {
        this.lottery = lottery;
    }

    public void setNextReward(SignInBean nextReward) {
        this.nextReward = nextReward;
    }

    public void setReward(SignInBean reward) {
        this.reward = reward;
    }
}
