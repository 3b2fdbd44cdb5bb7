/*
 * Holder for one dictionary entry's code and name, readable through getters only, since no setters
 * are defined.
 */
package com.prironor.main.modulebase.entity.bean;

/**
 * 字典项
 */
public class DictionaryBean {

    private String dictionaryCode;
    private String dictionaryName;

    public String getDictionaryCode() {
        return dictionaryCode;
    }

    public String getDictionaryName() {
        return dictionaryName;
    }
}
