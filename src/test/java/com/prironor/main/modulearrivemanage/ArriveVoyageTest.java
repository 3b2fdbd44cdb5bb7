/*
 * Robolectric tests of the arrival screens against the stub server: the voyage search screen
 * reached from home, and the voyage list screen. They cover camera and scanner input of truck
 * numbers, single and multiple selection passed to the sign screen, refusal of empty input, status
 * filtering with unsealing, and the paging reset after a new search. Login, navigation, scanning,
 * polling and row lookup come from VoyageTestSupport.
 */
package com.prironor.main.modulearrivemanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.ui.ArriveSignActivity;
import com.prironor.main.modulearrivemanage.ui.ArriveVoyageListActivity;
import com.prironor.main.modulearrivemanage.voyagesearch.VoyageSearchActivity;
import com.prironor.main.modulevoyageload.VoyageTestSupport;
import com.prironor.stub.server.TmsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArriveVoyageTest extends VoyageTestSupport {

    /**
     * Extra key for the voyages passed between screens. The search screen sends a List to the sign
     * screen, while the list screen sends a single ArriveVoyageBean to either screen.
     */
    private static final String KEY = ArriveVoyageBean.class.getName();

    @Test
    public void truckNoFromCameraListsVoyagesAndBothCheckedArriveAtSignScreen() {
        VoyageSearchActivity search = openFromHome("admin", "到货管理", VoyageSearchActivity.class);
        // The scan icon starts ScanActivity for a result. The test answers with RESULT_OK and a
        // truck number under SCAN_RESULT_DATA instead of running the camera.
        click(search.findViewById(R.id.arriveVoyage_voyageNo_scan_iv));
        Intent camera = shadowOf(search).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), camera.getComponent().getClassName());
        shadowOf(search).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "粤B12345"));
        RecyclerView list = search.findViewById(R.id.voyage_search_recyclerView);
        // The result triggers a search, and waitFor polls until both voyages for that truck number
        // are listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        row(list, 0).findViewById(R.id.item_arrive_voyage_list_select_cbx).performClick();
        row(list, 1).findViewById(R.id.item_arrive_voyage_list_select_cbx).performClick();
        // With both rows checked, the unload button passes both voyages on, and the size check
        // below confirms that exactly 2 arrive.
        search.findViewById(R.id.arriveVoyage_voyageNo_unLoading_btn).performClick();

        Intent sign = started(ArriveSignActivity.class);
        assertEquals(2, ((List<?>) sign.getSerializableExtra(KEY)).size());
        Activity signScreen = Robolectric.buildActivity(ArriveSignActivity.class, sign).setup().get();
        String shown = text(signScreen.getWindow().getDecorView(), R.id.arriveSign_voyageList_tv);
        assertTrue(shown, shown.contains("C24050004") && shown.contains("C24050005"));
        // A refresh after the hand-over is expected to report an empty result through the toast.
        search.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emptyTruckNoAndEmptySelectionAreRefusedAndARowConfirmsAlone() {
        enter("admin");
        ShadowBuild.setBrand("alps");
        VoyageSearchActivity search = Robolectric.buildActivity(VoyageSearchActivity.class).setup().get();
        // A refresh before any truck number is entered is refused with a toast, and so is
        // unloading with no row checked. Both checks happen at once, so no waitFor is needed.
        search.onBGARefreshLayoutBeginRefreshing(null);
        assertEquals("车辆编号为空，请扫描车标!", ShadowToast.getTextOfLatestToast());
        search.findViewById(R.id.arriveVoyage_voyageNo_unLoading_btn).performClick();
        assertEquals("请选择要卸车的车次", ShadowToast.getTextOfLatestToast());

        // The scanned number is also copied into the truck number field, as the assertion below
        // checks.
        scan("TN0001");
        RecyclerView list = search.findViewById(R.id.voyage_search_recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("TN0001", text(search.getWindow().getDecorView(), R.id.arriveVoyage_voyageNo_edit));
        // A row's own confirm button sends only that voyage, here the second row, without using
        // the checkboxes.
        click(row(list, 1).findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn));
        List<?> voyages = (List<?>) started(ArriveSignActivity.class).getSerializableExtra(KEY);
        assertEquals("C24050005", ((ArriveVoyageBean) voyages.get(0)).getVoyageNo());
        assertEquals(1, voyages.size());
    }

    @Test
    public void listUnsealsAndForcesUnload() {
        enter("admin");
        ArriveVoyageListActivity activity = Robolectric.buildActivity(ArriveVoyageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.arriveVoyageList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        // On the first load, the first row has its unseal button and checkbox hidden, and its
        // confirm button opens the search screen with that single voyage.
        assertEquals("在途", text(first, R.id.item_arrive_voyage_list_voyageStatus_tv));
        assertEquals(View.GONE, first.findViewById(R.id.item_arrive_voyage_list_arriveUnSeal_btn).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.item_arrive_voyage_list_select_cbx).getVisibility());
        click(first.findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn));
        assertEquals("C24050004", ((ArriveVoyageBean) started(VoyageSearchActivity.class).getSerializableExtra(KEY)).getVoyageNo());

        Spinner status = activity.findViewById(R.id.arriveVoyageList_voyageStatusValue_spn);
        // Spinner position 2 is expected to filter the list to one voyage that offers unsealing
        // instead of arrival confirmation.
        status.setSelection(2);
        click(activity.findViewById(R.id.arriveVoyageList_search_iv));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_arrive_voyage_list_arriveConfirm_btn).getVisibility());
        click(row(list, 0).findViewById(R.id.item_arrive_voyage_list_arriveUnSeal_btn));
        // Unsealing must both toast success and remove the voyage from the filtered list, so the
        // two conditions are awaited together.
        waitFor(() -> "解封成功".equals(ShadowToast.getTextOfLatestToast()) && list.getAdapter().getItemCount() == 0);
        // Position 1 then lists three voyages, and a click on the third row itself opens the sign
        // screen with voyage C24050006.
        status.setSelection(1);
        click(activity.findViewById(R.id.arriveVoyageList_search_iv));
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        click(row(list, 2));
        assertEquals("C24050006", ((ArriveVoyageBean) started(ArriveSignActivity.class).getSerializableExtra(KEY)).getVoyageNo());
    }

    @Test
    public void aSearchAfterPagingStartsAgainAtPageOne() {
        enter("admin");
        // 24 voyages with status 12003 make one full page of 20 and a second page of 4.
        List<JsonObject> onPassage = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            JsonObject voyage = new JsonObject();
            voyage.addProperty("voyageNo", "C" + i);
            voyage.addProperty("voyageStatus", "12003");
            onPassage.add(voyage);
        }
        // Overrides the list endpoint: status 12003 returns data paged 20 at a time from pageNum
        // (default 1), with the total count, and any other status gets an empty page.
        server.handle("arrive/selectArriveVoyageList", r -> {
            List<JsonObject> found = "12003".equals(r.param("voyageStatus")) ? onPassage : new ArrayList<>();
            return TmsServer.page(TmsServer.pageOf(found, r.intParam("pageNum", 1), 20), found.size());
        });
        ShadowBuild.setBrand("alps");
        ArriveVoyageListActivity activity = Robolectric.buildActivity(ArriveVoyageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.arriveVoyageList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // a truck mark's voyages (none here) replace the list, and nothing of the old list is paged onto them
        scan("TN0002");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Loading more after the empty truck search must not fetch page 2 of the earlier list; the
        // toast shows that paging stopped.
        activity.onBGARefreshLayoutBeginLoadingMore(null);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // A refresh loads page 1 again with 20 rows, and one more load appends the remaining 4,
        // for 24 in all.
        activity.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        activity.onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> list.getAdapter().getItemCount() == 24);
        ((Spinner) activity.findViewById(R.id.arriveVoyageList_voyageStatusValue_spn)).setSelection(2);
        // Searching with another status must replace the list rather than append to it. The
        // handler returns nothing for that status, so the list empties.
        click(activity.findViewById(R.id.arriveVoyageList_search_iv));
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void scannedTransportNoOpensSignAndTruckMarkListsItsVoyages() {
        enter("admin");
        ShadowBuild.setBrand("alps");
        ArriveVoyageListActivity activity = Robolectric.buildActivity(ArriveVoyageListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.arriveVoyageList_voyageList_rv);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // A transport number scan opens the sign screen directly with the matching voyage. A truck
        // mark lists that truck's voyages (none for TN0002), and the last number format is
        // redirected to another screen by a toast.
        scan("SNT240518006");
        assertEquals("C24050006", ((ArriveVoyageBean) started(ArriveSignActivity.class).getSerializableExtra(KEY)).getVoyageNo());
        scan("TN0002");
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        scan("SZ240520001001");
        waitFor(() -> "请到[到货入库]页面扫描配载".equals(ShadowToast.getTextOfLatestToast()));
    }
}
