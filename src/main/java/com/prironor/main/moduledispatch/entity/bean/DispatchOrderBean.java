/*
 * Serializable so DispatchOrderActivity can read it from its Intent under the key
 * DispatchOrderBean.class.getName(); it carries the orderId and deliveryId passed to
 * saveDeliveryPhoto.
 */
package com.prironor.main.moduledispatch.entity.bean;

import java.io.Serializable;

/**
 * 上传派送照片的运单
 */
public class DispatchOrderBean implements Serializable {
    private String orderId;
    private String deliveryId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }
}
