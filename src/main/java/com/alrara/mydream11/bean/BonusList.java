/*
 * Result bean extending JsonResult that holds a list of BonusBean items under the field name
 * items.
 */
package com.alrara.mydream11.bean;

import java.util.List;

public class BonusList extends JsonResult<BonusList> {
    public List<BonusBean> items;

    public List<BonusBean> getItems() {
        return items;
    }

    public void setItems(List<BonusBean> items) {
        this.items = items;
    }
}
