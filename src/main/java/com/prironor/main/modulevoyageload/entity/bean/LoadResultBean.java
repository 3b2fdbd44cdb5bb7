/*
 * Read-only result of a load request; the loading screen toasts it as the number followed by
 * selectQty/itemQty, for example 3/5.
 */
package com.prironor.main.modulevoyageload.entity.bean;

/**
 * 装车结果: 运单号, 本车次已装件数/总件数
 */
public class LoadResultBean {

    private String no;
    private int selectQty;
    private int itemQty;

    public String getNo() {
        return no;
    }

    public int getSelectQty() {
        return selectQty;
    }

    public int getItemQty() {
        return itemQty;
    }
}
