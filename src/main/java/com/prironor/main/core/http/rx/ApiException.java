package com.prironor.main.core.http.rx;

/**
 * 服务器返回 success=false 时的异常, message 为服务器的 msg
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
