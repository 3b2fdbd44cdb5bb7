/*
 * Turns template entries into printable text. It resolves a template's content either as a field
 * of the data object or as literal text, maps a size setting to a font magnification, and wraps
 * text either by width or by a fixed number of characters per line. It also chooses the label
 * template for each piece.
 */
package com.prironor.main.moduleprint.utils;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 打印内容: 模板取值与文本换行
 */
public class PrintContentUtil {

    /**
     * 模板内容是数据的字段名时取该字段的值, 否则原样打印(固定文字)
     */
    public static String getValueByFieldName(String context, Object data) {
        if (context == null || data == null) {
            return CommonUtil.judgmentTxtValue(context);
        }
        try {
            // getDeclaredField searches only the data object's own class, not its superclasses. An
            // inherited field name is therefore treated as literal text and printed as written.
            Field field = data.getClass().getDeclaredField(context);
            field.setAccessible(true);
            return CommonUtil.judgmentTxtValue(field.get(data));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // The content is not a field name, so it is returned as is, without passing through
            // judgmentTxtValue.
            return context;
        }
    }

    /**
     * 字号对应的放大倍数: 3 及以下 1 倍(24点字, 3mm), 4-5 两倍, 6 以上三倍
     */
    public static int fontMag(int textSize) {
        // Zero and negative sizes also give 1. For example, 5 gives 2 and 8 gives 3.
        return textSize <= 3 ? 1 : textSize <= 5 ? 2 : 3;
    }

    /**
     * 按宽度换行: 汉字宽 textSize, 其它字符宽 textSize/2; 宽度不大于0时不换行
     */
    public static List<String> formatTextList(String text, double textSize, int width) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return lines;
        }
        StringBuilder line = new StringBuilder();
        double lineWidth = 0;
        for (char c : text.toCharArray()) {
            // Any char below 128 counts as half width, and every other char counts as full width,
            // including accented Latin letters. Example with textSize 3 and width 7: "ab" takes 3,
            // adding "中" makes 6, and a second "中" would make 9, which is over 7, so it starts a
            // new line.
            double charWidth = c < 128 ? textSize / 2 : textSize;
            // The line.length() check gives every line at least one char. A char wider than the
            // whole width is placed alone on its line, and no empty lines are produced.
            if (width > 0 && line.length() > 0 && lineWidth + charWidth > width) {
                lines.add(line.toString());
                line.setLength(0);
                lineWidth = 0;
            }
            line.append(c);
            lineWidth += charWidth;
        }
        // The last partial line is always added. The list is empty only for null or empty text.
        lines.add(line.toString());
        return lines;
    }

    /**
     * 按扩展配置的每行字数换行
     */
    public static List<String> formatTextList(String text, ExtentConfigJson extentConfig) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            return lines;
        }
        // A count of zero or less falls back to the text length, which gives a single line.
        // Example: a count of 4 on a 10-char text gives lines of 4, 4 and 2 chars. Chinese and
        // ASCII chars count the same here. extentConfig must not be null.
        int length = extentConfig.getTextLength() > 0 ? extentConfig.getTextLength() : text.length();
        for (int i = 0; i < text.length(); i += length) {
            lines.add(text.substring(i, Math.min(text.length(), i + length)));
        }
        return lines;
    }

    /**
     * 标签模板: 互点运单的第一件用互点标签
     */
    public static String labelNoteType(OrderPrintBean data) {
        // The constants are written first in the comparisons, so a null forHd gives the ordinary
        // label rather than an error. The HD label also needs the global Config.printHdLabel
        // switch to be on.
        return data.getCurQty() == 1 && Config.printHdLabel && ("是".equals(data.getForHd()) || "1".equals(data.getForHd()))
                ? TemplateConfig.NoteType.LABEL_HD : TemplateConfig.NoteType.LABEL;
    }
}
