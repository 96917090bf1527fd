package com.alrara.mydream11.bean;

/**
 * The user part of a login reply, carried as it came.
 */
public class UserInfoEntity {
}
