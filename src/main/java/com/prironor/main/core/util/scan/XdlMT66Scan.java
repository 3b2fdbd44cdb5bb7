package com.prironor.main.core.util.scan;

/**
 * Newland - MT65  NLS-MT65  NLS-MT66
 */
public class XdlMT66Scan extends XdlScan {
}
