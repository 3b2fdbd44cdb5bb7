/*
 * One server-side note type with its paper config and print elements. PrintTemplateUtils flattens
 * this, copying noteType and the config's JSON into every element.
 */
package com.prironor.main.moduleprint.entity.bean;

import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;

import java.util.List;

/**
 * 服务器的打印模板: 票据类型、纸张配置及其打印元素
 */
public class PrintTemplateBean {
    private String noteType;
    private NoteConfig noteConfig;
    private List<PrintTemplate> templateList;

    public String getNoteType() {
        return noteType;
    }

    public NoteConfig getNoteConfig() {
        return noteConfig;
    }

    public List<PrintTemplate> getTemplateList() {
        return templateList;
    }
}
