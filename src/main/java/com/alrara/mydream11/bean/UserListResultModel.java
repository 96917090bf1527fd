package com.alrara.mydream11.bean;

/**
 * Reply of the user-list request. Its handlers use no field of it.
 */
public class UserListResultModel extends JsonResult<UserListResultModel> {
}
