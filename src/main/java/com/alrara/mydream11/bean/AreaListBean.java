package com.alrara.mydream11.bean;

import java.util.List;

/**
 * The states offered in the address and PAN forms; list holds their names.
 */
public class AreaListBean extends JsonResult<AreaListBean> {

    public List<String> list;

    public List<String> getList() {
        return list;
    }
}
