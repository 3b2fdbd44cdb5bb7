/*
 * Opens the warehouse-move list as two different users and checks the rows each one sees and what
 * the print-label button does. Rows are read through the text helper by view id. For the admin,
 * the test also waits for the cached label templates, points printing at a paired HM-A300 and
 * clicks the first row's button, then checks the printer commands and the posted print record
 * together.
 */
package com.prironor.main.modulemovewarehouse;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.main.core.util.X;
import com.prironor.main.modulemovewarehouse.ui.MoveWarehouseActivity;
import com.prironor.main.moduleprint.PrintManagerTest;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.testing.HomeMenuTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

/**
 * The user's warehouse moves.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveWarehouseTest extends HomeMenuTestSupport {

    @Test
    public void listShowsTheUsersMoves() {
        // The screen is reached through its home-menu entry, so the admin must hold that menu.
        MoveWarehouseActivity screen = openFromHome("admin", "移库入库", MoveWarehouseActivity.class);
        RecyclerView list = screen.findViewById(R.id.move_warehouse_rcv);
        // Rows are bound after the list is fetched, so the test waits for both of the admin's
        // moves.
        waitFor(() -> list.getChildCount() == 2);
        View row = list.getChildAt(0);
        assertEquals("YD20240001", text(row, R.id.move_warehouse_move_orderNum_tv));
        assertEquals("移库中", text(row, R.id.move_warehouse_move_status_tv));
        assertEquals("广州天河网点", text(row, R.id.move_warehouse_move_depart_tv));
        // The goods cell joins the goods name, four spaces, the piece count and the unit.
        assertEquals("五金配件    5 纸箱", text(row, R.id.move_warehouse_goods_info_tv));
        // The admin may print labels, so the row's print button is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.move_warehouse_printLabel_btn).getVisibility());
        assertEquals("已入库", text(list.getChildAt(1), R.id.move_warehouse_move_status_tv));

        // 打印标签 prints the row's order labels and records them
        waitFor(() -> !new PrintTemplateAccess(X.app()).queryByTemplateType("11002").isEmpty());
        PrintManagerTest.bluetoothPrinter("HM-A300");
        // The command list is static, so it is cleared before the click to hold only this print.
        HPRTPrinterHelper.SENT.clear();
        row.findViewById(R.id.move_warehouse_printLabel_btn).performClick();
        waitFor(() -> !server.requests("printRecord/batchAddPrintRecord").isEmpty());
        // The record names the row's order, O1001, as the printed reference.
        assertEquals("O1001", server.requests("printRecord/batchAddPrintRecord").get(0).param("printRefId"));
        // One barcode per piece: the move number followed by a three-digit piece number, 001 to
        // 005, matching the five pieces shown in the row.
        assertEquals(asList("YD20240001001", "YD20240001002", "YD20240001003", "YD20240001004", "YD20240001005"),
                PrintManagerTest.barcodes(HPRTPrinterHelper.SENT));
    }

    @Test
    public void labelPrintNeedsItsPermission() {
        loginAs("clerk", "123456");
        // The clerk's list is opened directly, not through the home menu.
        MoveWarehouseActivity screen = Robolectric.setupActivity(MoveWarehouseActivity.class);
        RecyclerView list = screen.findViewById(R.id.move_warehouse_rcv);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("YD20240003", text(list.getChildAt(0), R.id.move_warehouse_move_orderNum_tv));
        // The clerk sees only their own move, and without the label permission the print button is
        // gone.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.move_warehouse_printLabel_btn).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
