package com.alrara.mydream11.bean;

/**
 * The session a login returns: id and token go into the header of every request. headerUrl is the
 * avatar, newUser is true on the first login of a new account.
 */
public class LoginInfo extends JsonResult<LoginInfo> {

    public int id;

    public String token;

    public String userName;

    public String phone;

    public String headerUrl;

    public boolean newUser;

    public int getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public void setHeaderUrl(String headerUrl) {
        this.headerUrl = headerUrl;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
