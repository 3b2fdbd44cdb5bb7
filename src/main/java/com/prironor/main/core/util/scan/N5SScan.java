package com.prironor.main.core.util.scan;

/**
 * Newland - N5S
 */
public class N5SScan extends XdlScan {
}
