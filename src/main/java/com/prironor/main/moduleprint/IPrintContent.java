/*
 * Prints one item of type T; failures reach the caller as checked exceptions.
 */
package com.prironor.main.moduleprint;

/**
 * 打印内容: 把一份数据排版并发送到打印机
 */
public interface IPrintContent<T> {
    void print(T data) throws Exception;
}
