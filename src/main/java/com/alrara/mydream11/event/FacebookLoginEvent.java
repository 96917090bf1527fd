package com.alrara.mydream11.event;

import com.alrara.mydream11.bean.ThirdLoginBean;

/**
 * Hands the Facebook login result to the login and register pages.
 */
public class FacebookLoginEvent {

    public ThirdLoginBean bean;

    public FacebookLoginEvent(ThirdLoginBean bean) {
        this.bean = bean;
    }

}
