package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A player of a user team as grouped by side: team_key is the side he plays for and isLeftTeam 1
 * when that is the left team; c and vc mark captain and vice-captain. Parcelable, so it can travel
 * in an intent.
 */
public class TeamMemberBean implements Parcelable {

    public String team_key;

    public int isLeftTeam;

    public boolean c;

    public boolean vc;

    public TeamMemberBean() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TeamMemberBean(Parcel in) {
        team_key = in.readString();
        isLeftTeam = in.readInt();
        c = in.readByte() != 0;
        vc = in.readByte() != 0;
    }

    public static final Creator<TeamMemberBean> CREATOR = new Creator<TeamMemberBean>() {
        @Override
        public TeamMemberBean createFromParcel(Parcel in) {
            return new TeamMemberBean(in);
        }

        @Override
        public TeamMemberBean[] newArray(int size) {
            return new TeamMemberBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(team_key);
        dest.writeInt(isLeftTeam);
        dest.writeByte((byte) (c ? 1 : 0));
        dest.writeByte((byte) (vc ? 1 : 0));
    }

    public String getTeam_key() {
        return team_key;
    }

    public void setTeam_key(String team_key) {
        this.team_key = team_key;
    }

    public int getIsLeftTeam() {
        return isLeftTeam;
    }

    public void setIsLeftTeam(int isLeftTeam) {
        this.isLeftTeam = isLeftTeam;
    }

    public boolean isC() {
        return c;
    }

    public boolean isVc() {
        return vc;
    }
}
