/*
 * Wraps a list of sign-in entries; the list is null until setList stores the caller's list.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class SignInBeanList {

    public List<SignInBean> list;

    public List<SignInBean> getList() {
        return list;
    }

    public void setList(List<SignInBean> list) {
        this.list = list;
    }
}
