/*
 * Groups the string constants used by the print template code: note type codes, paper kinds and
 * the kinds of element a template prints.
 */
package com.prironor.main.moduleprint.template;

public class TemplateConfig {

    /**
     * Codes are kept as strings. PrintTemplateAccess stores note_type as text, and
     * queryPageByTemplateType turns its int argument into such a string, so 11002 becomes "11002",
     * the LABEL code.
     */
    public static class NoteType {
        //标签
        public final static String LABEL = "11002";
        //客户签收单
        public final static String CUSTOMER = "11003";
        //到付存根
        public final static String STUB = "11004";
        //班车交接单/装车清单
        public final static String VOYAGE_LIST = "11005";
        //送货清单
        public final static String DELIVERY = "11006";
        //送货存根
        public final static String DELIVERY_STUB = "11007";
        // 互点标签
        public final static String LABEL_HD = "11008";
    }

    public static class PaperType {
        public final static String LABLE = "lable";
        public final static String PAPER = "paper";
    }

    public static class PrintType {
        public final static String LIST = "list";
        public final static String LINE = "line";
        public final static String TEXT = "text";
        public final static String BARCODE128 = "barcode128";
        public final static String QRCODE = "qrcode";
    }
}
