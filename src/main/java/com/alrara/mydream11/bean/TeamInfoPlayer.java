package com.alrara.mydream11.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A player of a match squad: type is WK, BAT, ALL or BOWL, teamId and teamName the real team he
 * plays for. role (1 captain, 2 vice-captain), c, vc, checked, leftTeam and my are set on the
 * client. Parcelable, so screens can hand players on in intents.
 */
public class TeamInfoPlayer implements Parcelable {

    public long id;

    public String name;

    public String icon;

    public String type;

    public long teamId;

    public String teamName;

    public double credits;

    public double points;

    public double selectionRate;

    public double cselectionRate;

    public double vcSelectionRate;

    public String lineupStatus;

    public String lineupText;

    public int inDreamTeam;

    public String dreamTeamRole;

    public List<PointDetail> pointDetails;

    public int role;

    public boolean c;

    public boolean vc;

    public boolean checked;

    public boolean leftTeam;

    public boolean my;

    public TeamInfoPlayer() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected TeamInfoPlayer(Parcel in) {
        id = in.readLong();
        name = in.readString();
        icon = in.readString();
        type = in.readString();
        teamId = in.readLong();
        teamName = in.readString();
        credits = in.readDouble();
        points = in.readDouble();
        selectionRate = in.readDouble();
        cselectionRate = in.readDouble();
        vcSelectionRate = in.readDouble();
        lineupStatus = in.readString();
        lineupText = in.readString();
        inDreamTeam = in.readInt();
        dreamTeamRole = in.readString();
        pointDetails = in.createTypedArrayList(PointDetail.CREATOR);
        role = in.readInt();
        c = in.readByte() != 0;
        vc = in.readByte() != 0;
        checked = in.readByte() != 0;
        leftTeam = in.readByte() != 0;
        my = in.readByte() != 0;
    }

    public static final Creator<TeamInfoPlayer> CREATOR = new Creator<TeamInfoPlayer>() {
        @Override
        public TeamInfoPlayer createFromParcel(Parcel in) {
            return new TeamInfoPlayer(in);
        }

        @Override
        public TeamInfoPlayer[] newArray(int size) {
            return new TeamInfoPlayer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(type);
        dest.writeLong(teamId);
        dest.writeString(teamName);
        dest.writeDouble(credits);
        dest.writeDouble(points);
        dest.writeDouble(selectionRate);
        dest.writeDouble(cselectionRate);
        dest.writeDouble(vcSelectionRate);
        dest.writeString(lineupStatus);
        dest.writeString(lineupText);
        dest.writeInt(inDreamTeam);
        dest.writeString(dreamTeamRole);
        dest.writeTypedList(pointDetails);
        dest.writeInt(role);
        dest.writeByte((byte) (c ? 1 : 0));
        dest.writeByte((byte) (vc ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (leftTeam ? 1 : 0));
        dest.writeByte((byte) (my ? 1 : 0));
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }

    public long getTeamId() {
        return teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public double getCredits() {
        return credits;
    }

    public double getPoints() {
        return points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public double getSelectionRate() {
        return selectionRate;
    }

    public double getCselectionRate() {
        return cselectionRate;
    }

    public double getVcSelectionRate() {
        return vcSelectionRate;
    }

    public String getLineupStatus() {
        return lineupStatus;
    }

    public String getLineupText() {
        return lineupText;
    }

    public int getInDreamTeam() {
        return inDreamTeam;
    }

    public String getDreamTeamRole() {
        return dreamTeamRole;
    }

    public List<PointDetail> getPointDetails() {
        return pointDetails;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isC() {
        return c;
    }

    public void setC(boolean c) {
        this.c = c;
    }

    public boolean isVc() {
        return vc;
    }

    public void setVc(boolean vc) {
        this.vc = vc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isLeftTeam() {
        return leftTeam;
    }

    public void setLeftTeam(boolean leftTeam) {
        this.leftTeam = leftTeam;
    }

    public boolean isMy() {
        return my;
    }

    public void setMy(boolean my) {
        this.my = my;
    }
}
