/*
 * Wrapper whose only content is the nested DeliveryDtlListBean, the element type of the list
 * returned by DispatchService.selectDeliveryDtlByEmployeeId.
 */
package com.prironor.main.moduledispatch.entity.bean;

/**
 * 派送任务
 */
public class DispatchConfirmListBean {

    /**
     * 派送明细(一票运单)
     */
    public static class DeliveryDtlListBean {
        /**
         * deliveryId and orderId are the same two identifiers that DispatchService's refuse,
         * electronic-receipt and photo calls take.
         */
        private String deliveryId;
        private String orderId;
        private String orderNo;
        private String consignee;
        private String consigneeMobile;
        private String consigneeAddress;
        private String itemDesc;
        /**
         * totalQty, loadedKgs and loadedCbm are primitives and read 0 unless set, while the amount
         * fields are Strings and can be null.
         */
        private int totalQty;
        private double loadedKgs;
        private double loadedCbm;
        private String totalAmount;
        private String totalAmountTf;
        private String amountCod;
        /**
         * A boxed Long that can be null; unboxing it to long without a check throws
         * NullPointerException.
         */
        private Long deliveryTime;
        /**
         * signinStatus and signinStatusValue are separate strings, and nothing here keeps them in
         * step.
         */
        private String signinStatus;
        private String signinStatusValue;

        public String getDeliveryId() {
            return deliveryId;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getConsigneeMobile() {
            return consigneeMobile;
        }

        public String getConsigneeAddress() {
            return consigneeAddress;
        }

        public String getItemDesc() {
            return itemDesc;
        }

        public int getTotalQty() {
            return totalQty;
        }

        public double getLoadedKgs() {
            return loadedKgs;
        }

        public double getLoadedCbm() {
            return loadedCbm;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getTotalAmountTf() {
            return totalAmountTf;
        }

        public String getAmountCod() {
            return amountCod;
        }

        public Long getDeliveryTime() {
            return deliveryTime;
        }

        public String getSigninStatus() {
            return signinStatus;
        }

        public String getSigninStatusValue() {
            return signinStatusValue;
        }
    }
}
