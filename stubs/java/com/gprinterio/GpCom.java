/*
 * Stand-in for the Gprinter SDK's result codes (com.gprinterio): only the type its callback returns.
 */
package com.gprinterio;

public class GpCom {
    public enum ERROR_CODE {}
}
