/*
 * Holds three dictionary type codes as shared string constants.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 字典类型code
 */
public class DictionaryTypeCode {

    public static final String DUTY_TYPE = "DutyType";
    public static final String DUTY_PIC_TYPE = "DutyPicType";
    public static final String CLAIM_TYPE = "ClaimType";
}
