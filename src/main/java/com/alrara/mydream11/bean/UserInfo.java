package com.alrara.mydream11.bean;

/**
 * The profile of a user. gender and isSmsNoti are numeric flags; updateNameCount counts the team-
 * name changes already made.
 */
public class UserInfo extends JsonResult<UserInfo> {

    public String name;

    public String nick;

    public String headImg;

    public int userLevel;

    public String email;

    public String birthDate;

    public int gender;

    public String address;

    public String city;

    public String area;

    public String country;

    public int isSmsNoti;

    public int updateNameCount;

    public long matchId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getIsSmsNoti() {
        return isSmsNoti;
    }

    public void setIsSmsNoti(int isSmsNoti) {
        this.isSmsNoti = isSmsNoti;
    }

    public int getUpdateNameCount() {
        return updateNameCount;
    }

    public long getMatchId() {
        return matchId;
    }
}
