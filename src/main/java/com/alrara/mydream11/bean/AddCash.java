/*
 * Result bean extending JsonResult that carries one PayOrder from the payment SDK.
 */
package com.alrara.mydream11.bean;

import com.lanreza.paysdk.pay.model.PayOrder;

public class AddCash extends JsonResult<AddCash> {
    public PayOrder payOrder;

    public PayOrder getPayOrder() {
        return payOrder;
    }

    public void setPayOrder(PayOrder payOrder) {
        this.payOrder = payOrder;
    }
}
