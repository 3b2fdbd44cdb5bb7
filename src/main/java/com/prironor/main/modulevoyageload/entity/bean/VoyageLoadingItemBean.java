/*
 * One order row on the loading screen. Only select can be changed: the row checkbox sets it, and
 * the unload button sends the orders that are selected and have a selectQty above zero.
 */
package com.prironor.main.modulevoyageload.entity.bean;

/**
 * 装车货物: 运单的总件数、在库件数、本车次已装件数
 */
public class VoyageLoadingItemBean {

    private boolean select;
    private String no;
    private String itemDesc;
    private int itemQty;
    private int localQty;
    private int selectQty;
    private String serviceLevel;
    /**
     * Boxed Double, so it can be null, unlike the int quantities.
     */
    private Double amountFreight;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getNo() {
        return no;
    }

    public String getItemDesc() {
        return itemDesc;
    }

    public int getItemQty() {
        return itemQty;
    }

    public int getLocalQty() {
        return localQty;
    }

    public int getSelectQty() {
        return selectQty;
    }

    public String getServiceLevel() {
        return serviceLevel;
    }

    public Double getAmountFreight() {
        return amountFreight;
    }
}
