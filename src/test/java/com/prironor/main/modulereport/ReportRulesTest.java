/*
 * Checks the report module's rules under Robolectric: how raw JSON rows become report beans for
 * each report name, which names have list and detail URLs, how a clicked row's JSON becomes detail
 * query conditions, the order type codes, which dialog rows each report type shows, and the
 * default conditions a freshly started ReportActivity builds. The helpers parse JSON through one
 * shared Gson into ReportTableBean lists and run ReportBeanConvertUtils on them. They then turn
 * the results back into JsonObject so fields can be checked by name. Query conditions are
 * flattened into string maps with ConvertMapUtils.objectToMap, so an unset condition reads as
 * null.
 */
package com.prironor.main.modulereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.OrderType;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.prironor.main.modulereport.reportbean.ReportBeanConvertUtils;
import com.prironor.main.modulereport.reportbean.ReportTableBean;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.utills.ReportRequstUtils;
import com.prironor.main.modulereport.view.ReportQueryDialog;
import com.prironor.main.testing.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest extends AppTestSupport {

    /**
     * One Gson instance serves every helper; Gson keeps no per-call state, so the static helpers
     * can share it.
     */
    private static final Gson GSON = new Gson();

    /**
     * The anonymous TypeToken subclass keeps the generic type List<ReportTableBean>, which erasure
     * would otherwise lose, so Gson builds ReportTableBean objects rather than generic maps.
     */
    private static List<ReportTableBean> rows(String json) {
        return GSON.fromJson(json, new TypeToken<List<ReportTableBean>>() {
        }.getType());
    }

    /**
     * Converts the parsed rows for one report name, takes the converted row at index and
     * serialises it back to a JsonObject, so assertions read fields by their serialised names
     * whatever bean type convertDate returns; index must lie inside the converted list or get
     * throws.
     */
    private static JsonObject converted(String reportType, String json, int index) {
        return GSON.toJsonTree(ReportBeanConvertUtils.convertDate(reportType, rows(json)).get(index)).getAsJsonObject();
    }

    /**
     * Flattens the conditions into a field-name to string map; the tests read a missing field as
     * null and a report with nothing set as an empty map.
     */
    private static Map<String, String> map(ReportQueryConditions conditions) throws Exception {
        return ConvertMapUtils.objectToMap(conditions);
    }

    @Test
    public void rowsAreConvertedByReportName() {
        // For 收货统计 the id, the count and the freight survive conversion, the freight under the key
        // amountFright, while orderNo is not carried into the converted row at all.
        JsonObject rcv = converted("收货统计", "[{\"billDeptId\":\"101\",\"billDeptName\":\"深圳总部\",\"orderCount\":6,"
                + "\"amountFreight\":1185.5,\"orderNo\":\"100001\"}]", 0);
        assertEquals("101", rcv.get("billDeptId").getAsString());
        assertEquals("6", rcv.get("orderCount").getAsString());
        assertEquals("1185.5", rcv.get("amountFright").getAsString());
        assertFalse(rcv.has("orderNo"));

        // A fixed epoch-millisecond value, compared through DateUtil.formatLongDate so the check
        // does not depend on the time zone; fields the input lacks come out as "" for orderRefNo
        // and "0" for amountOts2.
        long millis = 1717380000000L;
        JsonObject stock = converted("发货库存", "[{\"orderNo\":\"100007\",\"orderDate\":" + millis + "}]", 0);
        assertEquals(DateUtil.formatLongDate(millis), stock.get("orderDate").getAsString());
        assertEquals("", stock.get("orderRefNo").getAsString());
        assertEquals("0", stock.get("amountOts2").getAsString());

        // Two rows: the first gives forDelivery "0" and forHd "1", the second gives neither; 到货库存
        // turns "0" into 否 and "1" into 是, and a missing forDelivery also reads 是.
        String flags = "[{\"forDelivery\":\"0\",\"forHd\":\"1\"},{}]";
        assertEquals("否", converted("到货库存", flags, 0).get("forDelivery").getAsString());
        assertEquals("是", converted("到货库存", flags, 0).get("forHd").getAsString());
        assertEquals("是", converted("到货库存", flags, 1).get("forDelivery").getAsString());

        // Of the two input rows, only the one whose discDeptName is 合计 comes back as the total.
        List total = ReportBeanConvertUtils.converTotaltDate("提货统计", rows("[{\"discDeptName\":\"合计\"},{\"discDeptName\":\"x\"}]"));
        assertEquals(1, total.size());
        assertEquals("合计", GSON.toJsonTree(total.get(0)).getAsJsonObject().get("discDeptName").getAsString());

        // Whole-number amounts come back as "800" and "50", with no decimal part added.
        JsonObject payment = converted("应回款统计", "[{\"monthlyIncome\":800,\"raiseMonthlyIncome\":50}]", 0);
        assertEquals("800", payment.get("monthlyIncome").getAsString());
        assertEquals("50", payment.get("raiseMonthlyIncome").getAsString());

        // A name with no conversion (账户管理), a null name and a null row list each give an empty
        // list rather than an exception.
        assertTrue(ReportBeanConvertUtils.convertDate("账户管理", rows("[{}]")).isEmpty());
        assertTrue(ReportBeanConvertUtils.convertDate(null, rows("[{}]")).isEmpty());
        assertTrue(ReportBeanConvertUtils.converTotaltDate("收货统计", null).isEmpty());
    }

    @Test
    public void reportNamesGiveUrlsAndDetailConditions() throws Exception {
        // An unknown report name gives an empty string, not null.
        assertEquals("", ReportRequstUtils.getReportRequstDateUrl("未知报表"));
        // Every listed name has a list URL, and a name has a detail URL exactly when it has a
        // detail permission name; the name is the assertion message, so a failure shows which
        // report broke the rule.
        for (String name : Arrays.asList("收货统计", "到货统计", "发货库存", "到货库存", "到货库存统计", "提货统计", "开票信息统计",
                "滞留票据", "始发货统计", "应回款统计", "发车统计", "账户管理", "线路利润分成")) {
            assertFalse(ReportRequstUtils.getReportRequstDateUrl(name).isEmpty());
            assertEquals(name, ReportRequstUtils.getDetailsPressionName(name).isEmpty(),
                    ReportRequstUtils.getReportRequstDateDetalisUrl(name).isEmpty());
        }
        // 账户管理 has no detail permission, so by the loop's rule it has no detail URL either.
        assertTrue(ReportRequstUtils.getDetailsPressionName("账户管理").isEmpty());

        // One row carries the keys that several reports read. Each report copies only its own:
        // 应回款统计 takes paidDeptId and moves datea into chargeDate, 发车统计 takes voyageId, 线路利润分成
        // takes deptId and profitDate, and 发货库存 takes nothing.
        String row = "{\"paidDeptId\":\"102\",\"datea\":\"2024-06\",\"voyageId\":\"701\","
                + "\"deptId\":\"103\",\"profitDate\":\"2024-06-01\"}";
        Map<String, String> paid = map(ReportRequstUtils.getReportDetalisQueryConditions(new ReportQueryConditions(), "应回款统计", row));
        assertEquals("102", paid.get("paidDeptId"));
        assertEquals("2024-06", paid.get("chargeDate"));
        assertEquals("701", map(ReportRequstUtils.getReportDetalisQueryConditions(new ReportQueryConditions(), "发车统计", row)).get("voyageId"));
        Map<String, String> profit = map(ReportRequstUtils.getReportDetalisQueryConditions(new ReportQueryConditions(), "线路利润分成", row));
        assertEquals("103", profit.get("deptId"));
        assertEquals("2024-06-01", profit.get("profitDate"));
        assertTrue(map(ReportRequstUtils.getReportDetalisQueryConditions(new ReportQueryConditions(), "发货库存", row)).isEmpty());
    }

    @Test
    public void orderTypesHaveTheirOwnCodes() {
        // 全部 maps to the empty code and the four order kinds map to 11301 through 11304, in the
        // order listed.
        assertEquals(Arrays.asList("", "11301", "11302", "11303", "11304"), Arrays.asList(OrderType.getOrderTypeCode("全部"),
                OrderType.getOrderTypeCode("正常运单"), OrderType.getOrderTypeCode("回单运单"),
                OrderType.getOrderTypeCode("退货运单"), OrderType.getOrderTypeCode("弃货运单")));
    }

    @Test
    public void queryDialogShowsTheRowsOfTheReportTypeItIsShownFor() {
        // The activity is started for 账户管理 so that the dialog has a host, and the dialog is built
        // for the same type.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent(X.app(), ReportActivity.class).putExtra("REPORT_TYPE", "账户管理")).setup().get();
        ReportQueryDialog dialog = new ReportQueryDialog(report, "账户管理");
        dialog.show(true);
        // The view is taken once, from the first showing, so the later checks pass only if
        // setReportType and show(false) update that same window rather than opening another.
        View rows = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // 账户管理 hides the date row, while 收货统计 shows the date, bill-department and disc-department
        // rows and labels the department field 开票部门.
        assertEquals(View.GONE, rows.findViewById(R.id.report_dialog_date_la1).getVisibility());
        dialog.setReportType("收货统计");
        dialog.show(false);
        for (int row : new int[]{R.id.report_dialog_date_la1, R.id.report_dialog_bill_dept_type_sp, R.id.layout_disc_dept_la}) {
            assertEquals(View.VISIBLE, rows.findViewById(row).getVisibility());
        }
        assertEquals("开票部门", ((TextView) rows.findViewById(R.id.report_dialog_bill_dept_name_tv)).getText().toString());
    }

    @Test
    public void defaultConditionsAreTodayAndFollowTheReportType() throws Exception {
        // Today's bounds, from 00:00:00 to 23:59:59, are built with the same DateUtil formatting
        // the activity is expected to use, so the test holds on any day.
        String begin = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00");
        String end = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59");

        // 到货统计 fills orderDateBgn and orderDateEnd, leaves startOrderDate unset and pages from
        // page 1 in pages of 20.
        Map<String, String> arrive = conditions("到货统计");
        assertEquals(begin, arrive.get("orderDateBgn"));
        assertEquals(end, arrive.get("orderDateEnd"));
        assertNull(arrive.get("startOrderDate"));
        assertEquals("1", arrive.get("pageNum"));
        assertEquals("20", arrive.get("pageSize"));

        // 收货统计 uses startOrderDate instead and sets no charge date.
        Map<String, String> receipt = conditions("收货统计");
        assertEquals(begin, receipt.get("startOrderDate"));
        assertNull(receipt.get("chargeDateBen"));

        Map<String, String> departure = conditions("发车统计");
        assertEquals(begin, departure.get("transportTimeBgn"));
        assertEquals(end, departure.get("transportTimeEnd"));

        // 账户管理 sets each begin-style field to the start of today, but no deptId.
        Map<String, String> account = conditions("账户管理");
        for (String key : Arrays.asList("startArriveTime", "shpTimeBen", "beginTime", "beginDate", "chargeDateBen", "dayBgn")) {
            assertEquals(key, begin, account.get(key));
        }
        assertNull(account.get("deptId"));

        // 线路利润分成 has no paging and ends at the end of today through dayEnd.
        Map<String, String> profit = conditions("线路利润分成");
        assertNull(profit.get("pageNum"));
        assertEquals(end, profit.get("dayEnd"));
    }

    /**
     * Passes the type through the REPORT_TYPE extra and runs setup(), which creates, starts and
     * resumes the activity, before the conditions it built are flattened.
     */
    private static Map<String, String> conditions(String reportType) throws Exception {
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class,
                new Intent(X.app(), ReportActivity.class).putExtra("REPORT_TYPE", reportType)).setup().get();
        return map(report.getReportQueryConditions());
    }
}
