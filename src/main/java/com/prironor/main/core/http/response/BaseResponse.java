/*
 * Envelope that the Gson converter fills from each reply. In RxObservableUtil, success decides
 * whether rows go downstream or msg becomes an ApiException.
 */
package com.prironor.main.core.http.response;

/**
 * 服务器统一返回格式: {"success":true,"msg":"","rows":...,"total":0}
 */
public class BaseResponse<T> {

    private boolean success;
    private String msg;
    private T rows;
    private int total;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
