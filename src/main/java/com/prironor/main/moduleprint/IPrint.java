/*
 * Single-method contract that InitPrint calls to start printing.
 */
package com.prironor.main.moduleprint;

public interface IPrint {
    void print();
}
