/*
 * Login reply carrying the user entity, a token and a signature, exposed through getters only;
 * getToken returns the userToken field.
 */
package com.alrara.mydream11.bean;

/**
 * 登录返回User信息
 */
public class LoginResultModel extends JsonResult<LoginResultModel> {

    public UserInfoEntity userInfoEntity;
    public String userToken;
    public String userSign;

    public String getToken() {
        return userToken;
    }

    public String getUserSign() {
        return userSign;
    }

    public UserInfoEntity getUserInfoEntity() {
        return userInfoEntity;
    }
}
