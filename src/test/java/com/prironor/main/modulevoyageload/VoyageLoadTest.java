/*
 * Exercises the voyage loading screens under Robolectric through the VoyageTestSupport helpers. It
 * covers the voyage list with search, paging and role-dependent buttons, and opening a voyage from
 * a scanned code. It also covers deleting and adding voyages, and the loading screen, where bar
 * numbers are loaded, rows are confirmed or unloaded and the departure is confirmed. Most tests
 * start a fresh VoyageLoadListActivity, wait for its first 20 rows and act on rows by position, so
 * they depend on the order the server returns. Effects of one screen, such as a new voyage or a
 * departure, are checked by opening a new list that loads again.
 */
package com.prironor.main.modulevoyageload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.prironor.main.modulevoyageload.adapter.VoyageLoadingAdapter;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;
import com.prironor.main.modulevoyageload.ui.VoyageAddActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadListActivity;
import com.prironor.main.modulevoyageload.ui.VoyageLoadingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class VoyageLoadTest extends VoyageTestSupport {

    @Test
    public void listFiltersAndPages() {
        VoyageLoadListActivity activity = openFromHome("admin", "发车出库", VoyageLoadListActivity.class);
        RecyclerView list = activity.findViewById(R.id.voyageLoadList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The load-more call returns false and the next page takes the list from 20 to 24 rows; a
        // further call at the end shows 没有更多了.
        assertFalse(activity.onBGARefreshLayoutBeginLoadingMore(null));
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        activity.onBGARefreshLayoutBeginLoadingMore(null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // a new search after paging: its rows replace the old ones
        AutoCompleteTextView place = activity.findViewById(R.id.voyageLoadList_discPlaceName_autv);
        // Typing 广州 offers 广州网点 as the first suggestion.
        place.setText("广州");
        assertEquals("广州网点", place.getAdapter().getItem(0));
        ((Spinner) activity.findViewById(R.id.voyageLoadList_voyageStatus_spn)).setSelection(1);
        click(activity.findViewById(R.id.voyageLoadList_search_iv));
        // With status item 1 selected, the search brings the list from 24 rows down to six, the
        // last being 广州白云网点 in status 计划.
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("广州白云网点", text(row(list, 5), R.id.item_voyage_load_list_discPlaceName_tv));
        assertEquals("计划", text(row(list, 5), R.id.item_voyage_load_list_voyageStatus_tv));

        // and so do those of a place picked from the suggestions
        place.setText("");
        ((Spinner) activity.findViewById(R.id.voyageLoadList_voyageStatus_spn)).setSelection(0);
        // Clearing both filters and refreshing restores page one, and loading more reaches 24 rows
        // again before the suggestion is picked.
        activity.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        activity.onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        place.setText("广州网点");
        // The item-click listener is called directly for position 0 with null views, and the
        // search it starts replaces all 24 rows with five.
        place.getOnItemClickListener().onItemClick(null, null, 0, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
    }

    @Test
    public void scannedTransportNoOrTruckMarkOpensItsVoyage() {
        enter("admin");
        // ShadowBuild.setBrand makes Build.BRAND read alps for the list activity created next.
        ShadowBuild.setBrand("alps");
        Robolectric.buildActivity(VoyageLoadListActivity.class).setup();
        scan("SNT240520003");
        // Both the transport number SNT240520003 and the truck mark TN0003 start
        // VoyageLoadingActivity for voyage C24050003. The voyage is read from the serialised
        // VoyageLoadBean extra keyed by that class's name.
        assertEquals("C24050003", ((VoyageLoadBean) started(VoyageLoadingActivity.class).getSerializableExtra(VoyageLoadBean.class.getName())).getVoyageNo());
        scan("TN0003");
        assertEquals("C24050003", ((VoyageLoadBean) started(VoyageLoadingActivity.class).getSerializableExtra(VoyageLoadBean.class.getName())).getVoyageNo());
    }

    @Test
    public void deleteAfterConfirmRemovesThePlannedVoyage() {
        enter("admin");
        VoyageLoadListActivity activity = Robolectric.buildActivity(VoyageLoadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.voyageLoadList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Row 0 shows a delete button and row 1 does not; the deletion runs only after the
        // positive button of the alert is pressed.
        View delete = row(list, 0).findViewById(R.id.item_voyage_load_list_delete_btn);
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_voyage_load_list_delete_btn).getVisibility());
        delete.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The toast can come before the list reloads, so the test waits for row 0 to change before
        // checking that C24050002 has moved to the top.
        waitFor(() -> !"C24050001".equals(text(row(list, 0), R.id.item_voyage_load_list_voyageNo_tv)));
        assertEquals("C24050002", text(row(list, 0), R.id.item_voyage_load_list_voyageNo_tv));
    }

    @Test
    public void addVoyageNeedsPlaceAndTruckThenListsIt() {
        enter("admin");
        Activity add = Robolectric.buildActivity(VoyageAddActivity.class).setup().get();
        // Saving with nothing filled is refused with 请输入到达网点.
        click(add.findViewById(R.id.voyageAdd_save_btn));
        assertEquals("请输入到达网点", ShadowToast.getTextOfLatestToast());
        AutoCompleteTextView truck = add.findViewById(R.id.voyageAdd_truckCode_autv);
        ((TextView) add.findViewById(R.id.voyageAdd_discPlaceName_autv)).setText("佛山网点");
        truck.setText("粤A1");
        // The first suggestion for 粤A1 is 粤A11111. With the full plate and 佛山网点 set, saving
        // finishes the activity.
        assertEquals("粤A11111", truck.getAdapter().getItem(0));
        truck.setText("粤A11111");
        click(add.findViewById(R.id.voyageAdd_save_btn));
        waitFor(add::isFinishing);

        VoyageLoadListActivity activity = Robolectric.buildActivity(VoyageLoadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.voyageLoadList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A new list shows the new voyage on top with its place and plate, plus a driver name the
        // test never typed.
        assertEquals("佛山网点", text(row(list, 0), R.id.item_voyage_load_list_discPlaceName_tv));
        assertEquals("粤A11111", text(row(list, 0), R.id.item_voyage_load_list_truckCode_tv));
        assertEquals("张小明", text(row(list, 0), R.id.item_voyage_load_list_driver_tv));
    }

    @Test
    public void loadBarNoThenConfirmDeparture() {
        enter("admin");
        VoyageLoadingActivity loading = openLoading();
        RecyclerView goods = loading.findViewById(R.id.voyageLoading_goodsList_rv);
        ((TextView) loading.findViewById(R.id.voyageLoading_barNo_et)).setText("SZ240520002001");
        click(loading.findViewById(R.id.voyageLoading_load_btn));
        waitFor(() -> "1".equals(text(row(goods, 1), R.id.item_voyage_loading_loadQty_tv)));
        assertEquals("装车成功: SZ240520002 1/2", ShadowToast.getTextOfLatestToast());
        // Confirming finishes the screen; in a new list voyage C24050002, row 1, reads 在途 with 3
        // loaded and shows a print button.
        click(loading.findViewById(R.id.voyageLoading_confirm_btn));
        waitFor(loading::isFinishing);

        VoyageLoadListActivity activity = Robolectric.buildActivity(VoyageLoadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.voyageLoadList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        assertEquals("在途", text(row(list, 1), R.id.item_voyage_load_list_voyageStatus_tv));
        assertEquals("3", text(row(list, 1), R.id.item_voyage_load_list_loadedQty_tv));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.item_voyage_load_list_print_btn).getVisibility());
    }

    @Test
    public void loadingRowsShowCountsColoursAndButtons() {
        enter("admin");
        VoyageLoadingActivity loading = openLoading();
        RecyclerView goods = loading.findViewById(R.id.voyageLoading_goodsList_rv);
        // Row 0, order SZ240520001, reads 3 total, 1 in stock and 2 loaded, with its load count in
        // #E53935 and a manual-confirm button. Row 1 shows #333333 with neither an unload nor a
        // confirm button.
        View part = row(goods, 0);
        assertEquals("SZ240520001", text(part, R.id.item_voyage_loading_orderNo_tv));
        assertEquals("3 1 2", text(part, R.id.item_voyage_loading_totalQty_tv) + " "
                + text(part, R.id.item_voyage_loading_stockQty_tv) + " " + text(part, R.id.item_voyage_loading_loadQty_tv));
        assertEquals(Color.parseColor("#E53935"), colour(part));
        assertEquals(View.VISIBLE, part.findViewById(R.id.item_voyage_loading_manualConfirm_btn).getVisibility());
        View none = row(goods, 1);
        assertEquals(Color.parseColor("#333333"), colour(none));
        assertEquals(View.GONE, none.findViewById(R.id.item_voyage_loading_unload_btn).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.item_voyage_loading_manualConfirm_btn).getVisibility());

        part.findViewById(R.id.item_voyage_loading_detail_btn).performClick();
        // The detail dialog's message must contain piece SZ240520001003 followed by two spaces and
        // 在库, so contains depends on that exact spacing.
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && message.getText().toString().contains("SZ240520001003  在库");
        });
        part.findViewById(R.id.item_voyage_loading_manualConfirm_btn).performClick();
        // Manual confirm brings row 0's stock to 0, and its load count turns #43A047.
        waitFor(() -> "0".equals(text(row(goods, 0), R.id.item_voyage_loading_stockQty_tv)));
        assertEquals(Color.parseColor("#43A047"), colour(row(goods, 0)));

        click(loading.findViewById(R.id.voyageLoading_unload_btn));
        // Unloading with no row ticked is refused with a toast; once row 0 is ticked, its load
        // count drops to 0 and 卸车成功 shows.
        assertEquals("请选择要卸车的运单", ShadowToast.getTextOfLatestToast());
        row(goods, 0).findViewById(R.id.item_voyage_loading_select_cbx).performClick();
        click(loading.findViewById(R.id.voyageLoading_unload_btn));
        waitFor(() -> "0".equals(text(row(goods, 0), R.id.item_voyage_loading_loadQty_tv)));
        assertEquals("卸车成功", ShadowToast.getTextOfLatestToast());

        // the order number shows its service level, and a row of no known level is black
        assertEquals(Color.parseColor("#2E7D32"), orderNoColour(row(goods, 0)));
        ((VoyageLoadingAdapter) goods.getAdapter()).setData(Collections.singletonList(new Gson().fromJson(
                "{no: 'SZ240520009', serviceLevel: '13100', amountFreight: 10}", VoyageLoadingItemBean.class)));
        assertEquals(Color.parseColor("#333333"), orderNoColour(row(goods, 0)));
    }

    /**
     * Reads the order-number text colour, unlike colour, which reads the load-count colour.
     */
    private static int orderNoColour(View row) {
        return ((TextView) row.findViewById(R.id.item_voyage_loading_orderNo_tv)).getCurrentTextColor();
    }

    @Test
    public void clerkGetsNoAddDeleteOrPrint() {
        enter("clerk");
        VoyageLoadListActivity activity = Robolectric.buildActivity(VoyageLoadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.voyageLoadList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // For clerk the add button is hidden, row 0 has no delete button, row 3 has no print
        // button and row 7's transport-number note is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.voyageLoadList_addVoyage_btn).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_voyage_load_list_delete_btn).getVisibility());
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.item_voyage_load_list_print_btn).getVisibility());
        assertEquals("", text(row(list, 7), R.id.item_voyage_load_list_transportNoExplain_tv));
    }

    /** The loading screen of voyage C24050002 (stowage, to 广州网点), opened by tapping its row. */
    private VoyageLoadingActivity openLoading() {
        VoyageLoadListActivity activity = Robolectric.buildActivity(VoyageLoadListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.voyageLoadList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        row(list, 1).performClick();
        // Robolectric only records the intent started by tapping row 1, so the loading activity is
        // built from it by hand.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        VoyageLoadingActivity loading = Robolectric.buildActivity(VoyageLoadingActivity.class, intent).setup().get();
        RecyclerView goods = loading.findViewById(R.id.voyageLoading_goodsList_rv);
        // Rows are later read as views, so the wait covers both the adapter count and the two
        // laid-out children.
        waitFor(() -> goods.getAdapter().getItemCount() == 2 && goods.getChildCount() == 2);
        return loading;
    }

    /**
     * Reads the load-count text colour, which the loading tests use as the row's state colour.
     */
    private static int colour(View row) {
        return ((TextView) row.findViewById(R.id.item_voyage_loading_loadQty_tv)).getCurrentTextColor();
    }
}
