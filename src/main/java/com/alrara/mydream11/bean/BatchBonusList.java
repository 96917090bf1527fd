/*
 * Holds two lists side by side, BonusBean items and ErrorResult entries, without the JsonResult
 * parent the other result beans use; either list is null until set.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class BatchBonusList {
    public List<ErrorResult> errorResultList;
    public List<BonusBean> itemList;

    public List<ErrorResult> getErrorResultList() {
        return errorResultList;
    }

    public List<BonusBean> getItemList() {
        return itemList;
    }

    public void setErrorResultList(List<ErrorResult> errorResultList) {
        this.errorResultList = errorResultList;
    }

    public void setItemList(List<BonusBean> itemList) {
        this.itemList = itemList;
    }
}
