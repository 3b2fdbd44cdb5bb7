/*
 * Holds the string constants for the operational report screens, grouped per report. Most groups
 * have a display name, a relative request URL for the summary, a detail URL and a detail page ID,
 * and some of those fields are empty strings. Most URLs are built by prefixing the private REPORT
 * segment, but the line profit, account management and receivable groups use their own path
 * segments instead. A few shared values stand apart from the groups: the REPORT_TYPE key, the text
 * "Mobile", and REPORT_ERROR, whose text has the form of the message Gson produces when a JsonNull
 * is read where a JsonObject was expected. The invoice statistics group also has KPTJ_COLUMN, a
 * separate URL for its table header. Every field is a public static final String with a constant
 * initializer, so the class holds no state and needs no call order.
 */
package com.prironor.main.modulereport.api;

/**
 * 运营报表接口配置文件
 */
public class ReportConfig {
    /**
     * Shared path prefix, including its trailing slash, for the report URLs below. The endpoint
     * names are appended with no separator of their own, so DHKC_URL becomes
     * "report/discStockReport". Dropping the slash here would merge the two path segments in every
     * URL that uses this prefix. Each concatenation with this field is a compile-time constant
     * expression, so Java folds it into a literal. Other classes that read those public URL
     * constants get the folded value compiled into them. A change here therefore reaches those
     * classes only after they are recompiled too.
     */
    private final static  String REPORT = "report/";
    /**
     * 报表类型
     */
    public static final String REPORT_TYPE = "REPORT_TYPE";
    /**
     * 运营接口返回Json错误
     */
    public static final String REPORT_ERROR = "Expected a com.google.gson.JsonObject but was com.google.gson.JsonNull";
    /**
     * MOBILE
     */
    public static final String MOBNILE = "Mobile";
    /**
     * 到货库存
     */
    public static final String DHKC = "到货库存";
    /**
     * 到货库存URL
     */
    public static final String DHKC_URL = REPORT + "discStockReport";
    /**
     * 到货库存明细URL
     */
    public static final String DHKC_DET_URL = "";
    /**
     * 到货库存明细主页面ID
     */
    public static final String DHKC_DET_ID = "";
    /**
     * 到货统计
     */
    public static final String DHTJ = "到货统计";
    /**
     * 到货统计URL
     */
    public static final String DHTJ_URL = REPORT + "discItemSumReport";
    /**
     * 到货统计明细URL
     */
    public static final String DHTJ_DET_URL = REPORT + "discItemDtlReport";
    /**
     * 到货统计明细主页面ID
     */
    public static final String DHTJ_DET_ID = "discItemDtlReport";
    /**
     * 发货库存
     */
    public static final String FHKC = "发货库存";
    /**
     * 发货库存URL
     */
    public static final String FHKC_URL = REPORT + "billStockReport";
    /**
     * 发货库存明细URL
     */
    public static final String FHKC_DET_URL = "";
    /**
     * 发货库存明细主页面ID
     */
    public static final String FHKC_DET_ID = "";
    /**
     * 提货统计
     */
    public static final String THTJ = "提货统计";
    /**
     * 提货统计URL
     */
    public static final String THTJ_URL = REPORT + "custSigninSumReport";
    /**
     * 提货统计明细URL
     */
    public static final String THTJ_DET_URL = REPORT + "custSigninDtlReport";
    /**
     * 提货统计明细主页面ID
     */
    public static final String THTJ_DET_ID = "custSigninDtlReport";
    /**
     * 到货库存统计
     */
    public static final String DHKCTJ = "到货库存统计";
    /**
     * 到货库存统计URL
     */
    public static final String DHKCTJ_URL = REPORT + "discStockSumReport";
    /**
     * 到货库存统计明细URL
     */
    public static final String DHKCTJ_DET_URL = REPORT + "discStockDtlReport";
    /**
     * 到货库存统计明细主页面ID
     */
    public static final String DHKCTJ_DET_ID = "discStockDtlReport";
    /**
     * 始发货统计
     */
    public static final String SFHTJ = "始发货统计";
    /**
     * 始发货统计URL
     */
    public static final String SFHTJ_URL = REPORT + "discOrderGroupQuery";
    /**
     * 始发货统计明细URL
     */
    public static final String SFHTJ_DET_URL = REPORT + "discOrderListQuery";
    /**
     * 始发货统计明细主页面ID
     */
    public static final String SFHTJ_DET_ID = "discOrderListReport";
    /**
     * 发车统计
     */
    public static final String FCTJ = "发车统计";
    /**
     * 发车统计URL
     */
    public static final String FCTJ_URL = REPORT + "voyageReportHdr";
    /**
     * 发车统计明细URL
     */
    public static final String FCTJ_DET_URL = REPORT + "voyageReportDtl";
    /**
     * 发车统计明细主页面ID
     */
    public static final String FCTJ_DET_ID = "transportReportDtl";
    /**
     * 线路利润分成
     */
    public static final String XLYLFC = "线路利润分成";
    /**
     * 线路利润分成URL
     */
    public static final String XLYLFC_URL = "lineProfit/selectLineProfitDtlList";
    /**
     * 线路利润分成明细URL
     */
    public static final String XLYLFC_DET_URL = "lineProfit/selectLineProfitDtl";
    /**
     * 线路利润分成明细主页面ID
     */
    public static final String XLYLFC_DET_ID = "2";
    /**
     * 账户管理
     */
    public static final String ZHGL = "账户管理";
    /**
     * 账户管理URL
     */
    public static final String ZHGL_URL = "prepayAccount/selectPrepayAccount";
    /**
     * 账户管理明细URL
     */
    public static final String ZHGL_DET_URL = "";
    /**
     * 账户管理明细主页面ID
     */
    public static final String ZHGL_DET_ID = "";
    /**
     * 滞留票据
     */
    public static final String ZLPJ = "滞留票据";
    /**
     * 滞留票据URL
     */
    public static final String ZLPJ_URL = REPORT + "retentionOrderListByDeptId";
    /**
     * 滞留票据明细URL
     */
    public static final String ZLPJ_DET_URL = "";
    /**
     * 滞留票据明细主页面ID
     */
    public static final String ZLPJ_DET_ID = "";
    /**
     * 收货统计
     */
    public static final String SHTJ = "收货统计";
    /**
     * 收货统计URL
     */
    public static final String SHTJ_URL = REPORT + "orderRcvSumReport";
    /**
     * 收货统计明细URL
     */
    public static final String SHTJ_DET_URL = REPORT + "orderRcvDtlReport";
    /**
     * 收货统计明细主页面ID
     */
    public static final String SHTJ_DET_ID = "orderRcvDtlReport";
    /**
     * 应回款统计
     */
    public static final String YHKTJ = "应回款统计";
    /**
     * 应回款URL
     */
    public static final String YHKTJ_URL = "orderHdrRvk/reimbursementStatistics";
    /**
     * 应回款明细URL
     */
    public static final String YHKTJ_DET_URL = "orderHdrRvk/reimbursementStatisticsDtl";
    /**
     * 应回款明细主页面ID
     */
    public static final String YHKTJ_DET_ID = "deptPaymentReportDtl";
    /**
     * 开票信息统计
     */
    public static final String KPTJ = "开票信息统计";
    /**
     * 开票信息统计URL
     */
    public static final String KPTJ_URL = REPORT + "orderBillDeptCountByDiscDept";
    /**
     * 开票信息统计明细URL
     */
    public static final String KPTJ_DET_URL = "";
    /**
     * 开票信息统计明细主页面ID
     */
    public static final String KPTJ_DET_ID = "";
    /**
     * 开票信息统计表头
     */
    public static final String KPTJ_COLUMN = REPORT + "orderBillDeptInfoColumn";
}
