/*
 * Maps a report's display name to the server paths, permission names and query parameters that a
 * generic report screen needs. Every method is static and switches on the same set of names by
 * exact string match. Names that no case lists get an empty string, an unchanged conditions
 * object, or false. Summary lookups cover thirteen names; the detail path, detail key and
 * conditions lookups cover only the reports that drill down to rows. A null name throws
 * NullPointerException in every method, because Java's switch on a String dereferences it before
 * comparing.
 */
package com.prironor.main.modulereport.utills;

import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds no state, and each switch is independent of the others, so adding a report means adding
 * its name as a case to every method that should know about it.
 */
public class ReportRequstUtils {

    /**
     * 通用报表请求Url
     * @param reportName 报表的名字
     */
    public static String getReportRequstDateUrl(String reportName){
        // Starts empty so any unlisted name returns "", which a caller cannot tell apart from a
        // report that has no path.
        String requstUrl = "";
        switch (reportName){
            case "收货统计":
                requstUrl = "report/orderRcvSumReport";
                break;
            case "到货统计":
                requstUrl ="report/discItemSumReport";
                break;
            case "发货库存":
                requstUrl = "report/billStockReport";
                break;
            case "到货库存":
                requstUrl = "report/discStockReport";
                break;
            case "到货库存统计":
                requstUrl = "report/discStockSumReport";
                break;
            case "提货统计":
                requstUrl = "report/custSigninSumReport";
                break;
            case "开票信息统计":
                requstUrl = "report/orderBillDeptCountByDiscDept";
                break;
            case "滞留票据":
                requstUrl = "report/retentionOrderListByDeptId";
                break;
            case "始发货统计":
                requstUrl = "report/discOrderGroupQuery";
                break;
            case "应回款统计":
               // This name, 账户管理 and 线路利润分成 map to paths outside the report/ prefix, so no path
               // can be built from a shared base plus the name.
               requstUrl = "orderHdrRvk/reimbursementStatistics";
                break;
            case "发车统计":
                requstUrl = "report/voyageReportHdr";
                break;
            case "账户管理":
                requstUrl = "prepayAccount/selectPrepayAccount";
                break;
            case "线路利润分成":
                requstUrl = "lineProfit/selectLineProfitDtlList";
                break;
        }

        return requstUrl;
    }
    //Menu 菜单权限值
    public static String getPressionName(String reportName){
        String presionName =  "";
        // A new PermissionAccess is created from X.app() on every call, before the switch, even
        // when the name matches no case.
        PermissionAccess permissionAccess = new PermissionAccess(X.app());
        switch (reportName){
            case "收货统计":
                // Each case looks up a permission by the string form of a MenuPressionStatus
                // constant and returns its name; if getPermissionByCode returns null, the chained
                // getName() throws NullPointerException instead of yielding "".
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.ORDER_REV_SUM_REPORT.toString()).getName();
                break;
            case "到货统计":
                presionName =permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_ITEM_SUM_REPORT.toString()).getName();
                break;
            case "发货库存":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.BILL_STOCK_REPORT.toString()).getName();
                break;
            case "到货库存":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_STOCK_REPORT.toString()).getName();
                break;
            case "到货库存统计":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_STOCK_SUM_REPORT.toString()).getName();
                break;
            case "提货统计":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.CUST_SIGNIN_SUM_REPORT.toString()).getName();
                break;
            case "开票信息统计":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.BILL_TOTAL_REPORT.toString()).getName();
                break;
            case "滞留票据":
                presionName =permissionAccess.getPermissionByCode(MenuPressionStatus.RETENTION_ORDER_REPORT.toString()).getName();
                break;
            case "始发货统计":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.DISC_ORDER_GROUP_REPORT.toString()).getName();
                break;
            case "应回款统计":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.PAYMENT_REPORT.toString()).getName();
                break;
            case "发车统计":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.DEPART_REPORT.toString()).getName();
                break;
            case "账户管理":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.PRE_PAY_ACCOUNT_MANGER.toString()).getName();
                break;
            case "线路利润分成":
                presionName = permissionAccess.getPermissionByCode(MenuPressionStatus.LINE_PROFIT_DIVIDE.toString()).getName();
                break;
        }
        return presionName;
    }

    /**
     * Returns a detail key only for the eight reports that drill down; the five other summary
     * names, like unknown names, yield "".
     */
    public static String getDetailsPressionName(String reportName){
        
        String presionName ="";
        switch (reportName){
            case "收货统计":
                // For the first four cases the key equals the last segment of the matching path in
                // getReportRequstDateDetalisUrl, e.g. orderRcvDtlReport and
                // report/orderRcvDtlReport; the later cases differ, so neither value can be
                // derived from the other.
                presionName = "orderRcvDtlReport";
                break;
            case "到货统计":
                presionName = "discItemDtlReport";
                break;
            case "到货库存统计":
                presionName = "discStockDtlReport";
                break;
            case "提货统计":
                presionName = "custSigninDtlReport";
                break;
            case "始发货统计":
                presionName = "discOrderListReport";
                break;
            case "应回款统计":
                presionName = "deptPaymentReportDtl";
                break;
            case "发车统计":
                presionName = "transportReportDtl";
                break;
            case "线路利润分成":
                presionName = "2";
                break;
        }
        return presionName;
    }

    /**
     * Gives the drill-down path for a clicked row and covers exactly the same eight names as
     * getDetailsPressionName, returning "" for the rest.
     */
    public static String getReportRequstDateDetalisUrl(String reportName){
        String detalisUrl = "";
        switch (reportName){
            case "收货统计":
                detalisUrl = "report/orderRcvDtlReport";
                break;
            case "到货统计":
                detalisUrl =  "report/discItemDtlReport";
                break;
            case "到货库存统计":
                detalisUrl = "report/discStockDtlReport";
                break;
            case "提货统计":
                detalisUrl = "report/custSigninDtlReport";
                break;
            case "始发货统计":
                detalisUrl = "report/discOrderListQuery";
                break;
            case "应回款统计":
                detalisUrl = "orderHdrRvk/reimbursementStatisticsDtl";
                break;
            case "发车统计":
                detalisUrl = "report/voyageReportDtl";
                break;
            case "线路利润分成":
                detalisUrl = "lineProfit/selectLineProfitDtl";
                break;
        }

        return detalisUrl;
    }



    /**
     * 获取通用报表点击某一项详情时的查询参数
     * @param queryConditions : 通用查询控制对象
     * @param reportName      ：报表的名字
     * @param selectValue     ： 双击选中项的值
     * @param selectKey       ： 双击选中项的字段名
     */
    public static ReportQueryConditions getReportDetalisQueryConditions(ReportQueryConditions queryConditions ,String reportName,LinkedHashMap selectValue,String  selectKey){
        // Turns department names shown in the clicked row back into ids through
        // DepartmentAccess.queryByDeptName. The map keys are column captions, so they must match
        // the summary table's captions exactly. The passed object is modified and returned.
        DepartmentAccess departmentAccess = new DepartmentAccess(X.app());
        switch (reportName){
            case "收货统计":
                // If the row lacks the caption, get returns null and toString() throws
                // NullPointerException; the same happens if queryByDeptName returns null for an
                // unknown name.
                queryConditions.setBillDeptId(departmentAccess.queryByDeptName(selectValue.get("开票部门").toString()).getDeptId());
                break;
            case "到货统计":
                queryConditions.setCurrentDeptId(departmentAccess.queryByDeptName (selectValue.get("当前部门").toString()).getDeptId());
                break;
            // Empty cases leave queryConditions as passed, the same as unlisted names; 线路利润分成 has
            // no case here, so only the JSON overload sets its parameters.
            case "发货库存":

                break;
            case "到货库存":

                break;
            case "到货库存统计":
                queryConditions.setCurrentDeptId(departmentAccess.queryByDeptName (selectValue.get("当前部门").toString()).getDeptId());
                break;
            case "提货统计":
                queryConditions.setDiscDeptId(departmentAccess.queryByDeptName(selectValue.get("到达部门").toString()).getDeptId());
                break;
            case "开票信息统计":

                break;
            case "滞留票据":
                break;
            case "始发货统计":

                break;
            case "应回款统计":
                queryConditions.setPaidDeptId(departmentAccess.queryByDeptName(selectValue.get("网点名称").toString()).getDeptId());
                break;
            case "发车统计":
                // The voyage id is copied straight from the row as text, with no department
                // lookup.
                queryConditions.setVoyageId(selectValue.get("车次ID").toString());
                break;
            case "账户管理":
                break;
        }
        return queryConditions;
    }


    /**
     * 获取下一级报表 请求是的参数
     * @param queryConditions : 通用查询控制对象
     * @param reportName      ：报表的名字
     * @param rowJson        : 点击行的json
     */
    public static ReportQueryConditions getReportDetalisQueryConditions(ReportQueryConditions queryConditions ,String reportName , String rowJson){
        // This overload builds the next-level request from the fields of the clicked row's JSON
        // instead of from its column map. It modifies and returns the same queryConditions object.
        Map<String , String > stringMap = DateJsonHelper.reflect(rowJson);
        // Unlike the map overload, values go to the setters unchanged, with no name-to-id lookup,
        // so a field missing from the JSON passes null to the setter instead of throwing.
        switch (reportName){
            case "收货统计":
                // The map keys are the field names of the row's JSON. Each one must match the
                // name the summary request used.
                queryConditions.setBillDeptId(stringMap.get("billDeptId"));
                break;
            case "到货统计":
                queryConditions.setCurrentDeptId(stringMap.get("currentDeptId"));
                break;
            case "发货库存":

                break;
            case "到货库存":
                break;
            case "到货库存统计":
                queryConditions.setCurrentDeptId((stringMap.get("currentDeptId")));
                break;
            case "提货统计":
                queryConditions.setDiscDeptId(stringMap.get("discDeptId"));
                break;
            case "开票信息统计":

                break;
            case "滞留票据":
                break;
            case "始发货统计":
                // Here 始发货统计 sets discDeptId, whereas the map overload leaves the conditions
                // unchanged for the same report.
                queryConditions.setDiscDeptId(stringMap.get("discDeptId"));
                break;
            case "应回款统计":
                queryConditions.setPaidDeptId(stringMap.get("paidDeptId"));
                // The charge date is read from the JSON field named datea, so renaming that field
                // on the row breaks this drill-down silently with a null.
                queryConditions.setChargeDate(stringMap.get("datea"));
                break;
            case "发车统计":
                queryConditions.setVoyageId(stringMap.get("voyageId"));
                break;
            case "账户管理":
                break;
            case "线路利润分成":
                queryConditions.setDeptId(stringMap.get("deptId"));
                // As the last case it needs no break; a case added below it must first get a break
                // here, or this case would fall through into it.
                queryConditions.setProfitDate(stringMap.get("profitDate"));
        }
        return queryConditions;
    }

    /**
     * 是否使用默认日期控件
     */
    public static boolean getUsetDefaul(String reportName){
        // Both the initial value and every case assign false, so the method returns false for each
        // input except null, which throws.
        boolean isUseDefault = false;
        switch (reportName){
            case "收货统计":
                isUseDefault = false;
                break;
            case "到货统计":
                isUseDefault = false;
                break;
            case "发货库存":
                isUseDefault = false;
                break;
            case "到货库存":
                isUseDefault = false;
                break;
            case "到货库存统计":
                isUseDefault = false;
                break;
            case "提货统计":
                isUseDefault = false;
                break;
            case "开票信息统计":
                isUseDefault = false;
                break;
            case "滞留票据":
                isUseDefault = false;
                break;
            case "始发货统计":
                isUseDefault = false;
                break;
            case "应回款统计":
                isUseDefault = false;
                break;
            case "发车统计":
                isUseDefault = false;
                break;
            case "账户管理":
                isUseDefault = false;
                break;
            case "线路利润分成":
                isUseDefault = false;
                break;
        }
        return  isUseDefault;
    }

}
