/*
 * Drives the report screens end to end under Robolectric against the TmsServer stub. Each test
 * opens a report, fills its query dialog, waits for the SmartTable to fill, then pages, sorts,
 * filters or opens row details. It checks both the table's columns and the parameters of the last
 * request sent to each server path. The shadow clock is moved one second forward before every
 * click on the toolbar icon and on a query button. Taps are built as MotionEvent pairs at
 * positions computed from a column's ColumnInfo, so they depend on the table already being laid
 * out with data.
 */
package com.prironor.main.modulereport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.prironor.main.core.util.X;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.prironor.main.modulereport.activity.ReportDetailsActivity;
import com.prironor.main.testing.AppTestSupport;
import com.prironor.stub.server.TmsServer;
import com.prironor.view.form.core.SmartTable;
import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReportScreensTest extends AppTestSupport {

    @Test
    public void accountReportQueriesPagesSortsAndFilters() {
        loginAs("admin", "123456");
        ReportActivity report = open("账户管理");
        Dialog dialog = openQuery(report);
        // 账户管理 hides the date row in its query dialog, so only the department field filters this
        // report.
        assertEquals(View.GONE, dialog.findViewById(R.id.report_dialog_date_la1).getVisibility());
        query(dialog);
        SmartTable table = report.findViewById(R.id.report_activity_report_table);
        waitFor(() -> table.getTableData() != null);
        // The first column is the fixed department-name column, and the first page holds 20 rows.
        Column dept = table.getTableData().getColumns().get(0);
        assertEquals("部门名称", dept.getColumnName());
        assertTrue(dept.isFixed());
        assertEquals(20, dept.getDatas().size());
        // Only the date part of the first 更新时间 value is fixed; the time after the space is left
        // open.
        assertTrue(column(table, "更新时间").getDatas().get(0).startsWith("2024-05-01 "));

        // pull up past the table's end: the next 20 (2 are left)
        dragUp(report.findViewById(R.id.report_activity_report_refreshLayout));
        // 22 is the 20 rows already shown plus the 2 that page 2 returns, and the request for more
        // rows carries pageNum 2.
        waitFor(() -> table.getTableData().getColumns().get(0).getDatas().size() == 22);
        assertEquals("2", last("prepayAccount/selectPrepayAccount").param("pageNum"));

        // Row -1 taps the 账户余额 title. The values are compared as Double, so 9.5 and 10 are ordered
        // by value and not as text, and they must then be in descending order.
        tap(table, info(table, "账户余额"), -1);
        List<Double> balances = new ArrayList<>();
        for (String balance : column(table, "账户余额").getDatas()) {
            balances.add(Double.valueOf(balance));
        }
        List<Double> descending = new ArrayList<>(balances);
        descending.sort(Collections.reverseOrder());
        assertEquals(descending, balances);

        // a new query starts again from page one, for one department
        dialog = openQuery(report);
        ((EditText) dialog.findViewById(R.id.report_dialog_bill_dept_name_et)).setText("广州网点");
        query(dialog);
        waitFor(() -> table.getTableData().getColumns().get(0).getDatas().size() == 5);
        // All five rows are 广州网点, and the request sends its id 102 with pageNum back at 1 rather
        // than 3.
        assertEquals(Collections.nCopies(5, "广州网点"), table.getTableData().getColumns().get(0).getDatas());
        TmsServer.Request request = last("prepayAccount/selectPrepayAccount");
        assertEquals("102", request.param("deptId"));
        assertEquals("1", request.param("pageNum"));
    }

    @Test
    public void rowOfReceiptReportOpensItsDetails() {
        loginAs("admin", "123456");
        ReportActivity report = open("收货统计");
        // The typed dates bound the query to June 2024.
        Dialog dialog = openQuery(report);
        ((EditText) dialog.findViewById(R.id.report_dialog_orderDateBgn_et)).setText("2024-06-01");
        ((EditText) dialog.findViewById(R.id.report_dialog_orderDateEnd_et)).setText("2024-06-30");
        query(dialog);
        SmartTable table = report.findViewById(R.id.report_activity_report_table);
        waitFor(() -> table.getTableData() != null);
        // Five bill departments come back in the server's order, with the matching 票数 counts 6, 3,
        // 1, 1 and 1.
        assertEquals(Arrays.asList("深圳总部", "广州网点", "广州白云网点", "东莞网点", "佛山网点"),
                column(table, "开票部门").getDatas());
        assertEquals(Arrays.asList("6", "3", "1", "1", "1"), column(table, "票数").getDatas());

        // The tap on row 0 of the first column only records a started intent in Robolectric, so
        // the details activity is built from that intent by hand.
        tap(table, table.getTableData().getColumnInfos().get(0), 0);
        Intent started = shadowOf(report).getNextStartedActivity();
        assertEquals(ReportDetailsActivity.class.getName(), started.getComponent().getClassName());
        ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class, started).setup().get();
        SmartTable detailsTable = details.findViewById(R.id.report_details_table);
        waitFor(() -> detailsTable.getTableData() != null);
        // Row 0 was 深圳总部 with 票数 6, so its details list six rows of that department; the detail
        // request sends billDeptId 101 and no paging.
        assertEquals(Collections.nCopies(6, "深圳总部"), column(detailsTable, "开票部门").getDatas());
        TmsServer.Request request = last("report/orderRcvDtlReport");
        assertEquals("101", request.param("billDeptId"));
        assertNull(request.param("pageNum"));

        // only the departments that send orders to 佛山网点
        dialog = openQuery(report);
        ((EditText) dialog.findViewById(R.id.report_dialog_disc_dept_name_et)).setText("佛山网点");
        query(dialog);
        // Filtering by disc department 佛山网点 leaves two bill departments, and the request sends
        // that department's id 105 as discDeptId.
        waitFor(() -> column(table, "开票部门").getDatas().size() == 2);
        assertEquals(Arrays.asList("广州网点", "深圳总部"), column(table, "开票部门").getDatas());
        assertEquals("105", last("report/orderRcvSumReport").param("discDeptId"));
    }

    @Test
    public void departureReportQueriesByArrivalDeptFromItsOwnDialogAndARowOpensItsOrders() {
        loginAs("admin", "123456");
        // 发车统计 has its own dialog fields and query button, so query is given report_fc_query_bt
        // instead of the shared one.
        ReportActivity report = open("发车统计");
        Dialog dialog = openQuery(report);
        ((EditText) dialog.findViewById(R.id.report_fc_load_place_et)).setText("深圳总部");
        ((EditText) dialog.findViewById(R.id.report_fc_disc_place_et)).setText("东莞网点");
        ((EditText) dialog.findViewById(R.id.report_fc_time_bgn_et)).setText("2024-06-01");
        ((EditText) dialog.findViewById(R.id.report_fc_time_end_et)).setText("2024-06-30");
        query(dialog, R.id.report_fc_query_bt);
        SmartTable table = report.findViewById(R.id.report_activity_report_table);
        waitFor(() -> table.getTableData() != null);
        assertEquals(Collections.singletonList("SNT20240605001"), column(table, "车次号").getDatas());
        assertEquals(Collections.singletonList("2"), column(table, "票数").getDatas());
        // The typed load place 深圳总部 is sent as its id 101 in loadPlaceId.
        assertEquals("101", last("report/voyageReportHdr").param("loadPlaceId"));

        // The only voyage row, with 票数 2, opens details listing its two orders, fetched with
        // voyageId 702.
        tap(table, table.getTableData().getColumnInfos().get(0), 0);
        ReportDetailsActivity details = Robolectric.buildActivity(ReportDetailsActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        SmartTable detailsTable = details.findViewById(R.id.report_details_table);
        waitFor(() -> detailsTable.getTableData() != null);
        assertEquals(Arrays.asList("100003", "100004"), column(detailsTable, "运单号").getDatas());
        assertEquals("702", last("report/voyageReportDtl").param("voyageId"));
    }

    private static ReportActivity open(String reportType) {
        return Robolectric.buildActivity(ReportActivity.class,
                new Intent(X.app(), ReportActivity.class).putExtra("REPORT_TYPE", reportType)).setup().get();
    }

    /** taps the query icon until the titles have come and the dialog shows, then waits for its areas */
    private static Dialog openQuery(ReportActivity report) {
        waitFor(() -> {
            // Each attempt moves the clock a second and clicks the icon again, and the loop ends
            // only once the latest dialog is showing.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
            report.findViewById(R.id.core_toolbar_option_iv).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        NiceSpinner areas = dialog.findViewById(R.id.report_dialog_deptArea_spn);
        // A dialog without the area spinner counts as ready at once; otherwise the test waits
        // until the spinner has a selected item.
        waitFor(() -> areas == null || areas.getSelectedItem() != null);
        return dialog;
    }

    private static void query(Dialog dialog) {
        query(dialog, R.id.report_dialog_query_bt);
    }

    private static void query(Dialog dialog, int button) {
        // The clock moves a second before the click, as before each tap of the query icon.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(button).performClick();
    }

    private TmsServer.Request last(String path) {
        // Takes the newest request logged for the path; if none was sent, get(-1) throws
        // IndexOutOfBoundsException.
        List<TmsServer.Request> requests = server.requests(path);
        return requests.get(requests.size() - 1);
    }

    private static Column column(SmartTable table, String title) {
        return info(table, title).column;
    }

    /**
     * Searches the column titles for an exact match; a missing title fails with an AssertionError
     * naming it instead of returning null.
     */
    private static ColumnInfo info(SmartTable table, String title) {
        for (ColumnInfo info : table.getTableData().getColumnInfos()) {
            if (info.column.getColumnName().equals(title)) {
                return info;
            }
        }
        throw new AssertionError("no column " + title);
    }

    /** a tap on the column's title (row -1) or on its cell in a row */
    private static void tap(SmartTable table, ColumnInfo info, int row) {
        // The x value is the column's middle, and y lies (row + 1.5) heights below the column top.
        // With top 0 and height 40, row -1 gives y = 20 on the title and row 0 gives y = 60, the
        // middle of the first data row if data rows share the title's height.
        float x = info.left + info.width / 2f;
        float y = info.top + info.height * (row + 1.5f);
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point and time make a tap with no movement.
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Presses at y = 300 and moves up in 20-pixel steps, 89 moves from 280 to -1480, then lifts at
     * -1500. This drags far past the table's end, which the refresh layout must take as a request
     * for the next page.
     */
    private static void dragUp(View refreshLayout) {
        long now = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int y = 280; y > -1500; y -= 20) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 50, -1500, 0));
    }
}
