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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getRows() {
        return rows;
    }

    public void setRows(T rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
