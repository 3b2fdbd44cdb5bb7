/*
 * Implements IJsonFormat, supplying a page's column titles from TitleKeyNameAndCompareUtils and
 * turning each JSON cell into display text.
 */
package com.prironor.main.modulereport.tableFormat;

import com.google.gson.JsonElement;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.modulereport.utills.TitleKeyNameAndCompareUtils;
import com.prironor.view.form.data.json.IJsonFormat;

import java.util.Map;

/**
 * 报表的列(按该页面的表头)与单元格文本: 空值为 "", 日期、时间字段的毫秒数转为日期
 */
public class SystemReportFormat implements IJsonFormat {

    /**
     * 表头所属的页面: 报表名称, 或明细页面ID
     */
    private final String mPageId;

    public SystemReportFormat(String pageId) {
        mPageId = pageId;
    }

    @Override
    public Map<String, String> getColumnNames() {
        return TitleKeyNameAndCompareUtils.getTitles(mPageId);
    }

    @Override
    public String format(String key, JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        // Only primitive values pass through this check. The string "123" under orderDate is not a
        // number and comes back as text unchanged, while the number 0 under endTime is converted
        // to a date.
        if ((key.endsWith("Date") || key.endsWith("Time")) && value.getAsJsonPrimitive().isNumber()) {
            return DateUtil.formatLongDate(value.getAsLong());
        }
        return value.getAsString();
    }
}
