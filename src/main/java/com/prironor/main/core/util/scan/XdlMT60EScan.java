package com.prironor.main.core.util.scan;

/**
 * Newland - NLS-MT60E
 */
public class XdlMT60EScan extends XdlScan {
}
