package com.prironor.main.core.util.scan;

/**
 * Newland - N5
 */
public class XdlN5Scan extends XdlScan {
}
