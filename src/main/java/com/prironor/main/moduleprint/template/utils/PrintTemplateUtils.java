/*
 * Flattens the server's print templates into one list of elements for the local cache, tagging
 * each element with its note type and with the note config serialized to JSON.
 */
package com.prironor.main.moduleprint.template.utils;

import com.google.gson.Gson;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;

import java.util.ArrayList;
import java.util.List;

public class PrintTemplateUtils {

    /**
     * 服务器模板展开为本地缓存的打印元素, 每个元素带上所属票据类型和纸张配置
     */
    public static List<PrintTemplate> getPrintTemplateInfo(List<PrintTemplateBean> beans) {
        List<PrintTemplate> list = new ArrayList<>();
        // A null input gives an empty list, not null.
        if (beans == null) {
            return list;
        }
        Gson gson = new Gson();
        for (PrintTemplateBean bean : beans) {
            // Serialized once per bean, so all elements of one note type carry the same JSON
            // string. The element objects are changed in place and added in input order; for
            // example, beans with 3 and 4 elements give 7 entries.
            String noteJson = gson.toJson(bean.getNoteConfig());
            for (PrintTemplate template : bean.getTemplateList()) {
                template.setNoteType(bean.getNoteType());
                template.setNoteJson(noteJson);
                list.add(template);
            }
        }
        return list;
    }
}
