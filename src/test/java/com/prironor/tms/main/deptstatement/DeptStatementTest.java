/*
 * Robolectric tests of the department statement screens, run against the stub server that
 * AppTestSupport starts. Each test logs in as admin and opens the home screen through
 * DispatchConfirmTest.home with the statement-management code. It then builds each screen from the
 * intent its predecessor started, as captured by a shadow. The tests cover the search → list →
 * detail path, confirmation by signature, the status image and list paging. Requests run off the
 * main thread, so every check of loaded data goes through waitFor. The server's request log is the
 * shared state that the assertions on query parameters read.
 */
package com.prironor.tms.main.deptstatement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduledispatch.DispatchConfirmTest;
import com.prironor.main.testing.AppTestSupport;
import com.prironor.stub.server.TmsServer;
import com.prironor.tms.main.deptstatement.entity.bean.DeptStatementBean;
import com.prironor.tms.main.deptstatement.entity.param.SelectDeptStatementParam;
import com.prironor.tms.main.deptstatement.ui.activity.DeptStatementActivity;
import com.prironor.tms.main.deptstatement.ui.activity.DeptStatementListActivity;
import com.prironor.tms.main.deptstatement.ui.activity.DeptStatementSearchActivity;
import com.prironor.tms.main.libsignature.SignatureActivity;

import org.angmarch.views.NiceSpinner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeptStatementTest extends AppTestSupport {

    /**
     * The statement list endpoint, used both to override the stub's answer and to read the
     * recorded requests.
     */
    private static final String LIST = "deptStatement/selectDeptStatementList";

    @Test
    public void searchThenListThenDetail() {
        loginAs("admin", "123456");
        DispatchConfirmTest.home(MenuPressionStatus.DeptStatement.MANAGE);
        // Under Robolectric, navigation() only records the started intent, so the test builds the
        // search screen from that intent itself.
        ARouter.getInstance().build("/deptstatement/DeptStatementSearchActivity").navigation();
        DeptStatementSearchActivity search = Robolectric.buildActivity(DeptStatementSearchActivity.class,
                shadowOf(X.app()).getNextStartedActivity()).setup().get();
        AutoCompleteTextView dept = search.findViewById(R.id.stateDeptName_et);
        // Typing part of a name filters the department suggestions drawn from the departments that
        // loginAs waited to see cached.
        dept.setText("白云");
        assertEquals("广州白云网点", dept.getAdapter().getItem(0));
        dept.setText("广州网点");
        ((NiceSpinner) search.findViewById(R.id.statementStatus_spn)).setTextInternal("待确认");
        search.findViewById(R.id.statementMonth_iv).performClick();
        // Accepting the month dialog fills in the current month. Idling the looper lets whatever
        // the button posts run before the field is read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText month = search.findViewById(R.id.statementMonth_et);
        // The default depends on the clock, so only the form is checked; the next line fixes the
        // value so that the request is predictable.
        assertTrue(month.getText().toString().matches("\\d{4}-\\d{2}"));
        month.setText("2024-05");
        search.findViewById(R.id.search_btn).performClick();

        // The search screen starts the list itself, so that screen's shadow holds the intent.
        DeptStatementListActivity listScreen = Robolectric.buildActivity(DeptStatementListActivity.class,
                shadowOf(search).getNextStartedActivity()).setup().get();
        RecyclerView list = listScreen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        TmsServer.Request query = server.requests(LIST).get(0);
        // The query carries the chosen department's id, the chosen status as a code, the typed
        // month and the module name. It also carries paging that starts at page 1 with 20 rows.
        assertEquals(Arrays.asList("102", "38701", "2024-05", "网点结算单", "1", "20"), Arrays.asList(query.param("deptId"),
                query.param("statementStatus"), query.param("statementMonth"), query.param("module"), query.param("pageNum"), query.param("pageSize")));
        assertEquals("1750.0", text(row(list, 0), R.id.item_deptstatement_list_amountActual_tv));
        // The row's confirm button opens the detail for a result, so the intent is read with
        // getNextStartedActivityForResult.
        row(list, 0).findViewById(R.id.item_deptstatement_list_stateConfirm_btn).performClick();

        DeptStatementActivity detail = Robolectric.buildActivity(DeptStatementActivity.class,
                shadowOf(listScreen).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView profits = detail.findViewById(R.id.deptStatement_amountProfit_rcv);
        waitFor(() -> profits.getAdapter().getItemCount() == 2);
        assertEquals("广州网点", text(detail.getWindow().getDecorView(), R.id.deptStatement_statementDeptName_tv));
        // The profit formula is built as amount, rate and a percent sign.
        assertEquals("20000.0 x 5.0 %=", text(row(profits, 0), R.id.item_amount_profit_formula_tv));
        assertEquals(2, count(detail, R.id.deptStatement_amountAllowance_rcv));
        assertEquals(1, count(detail, R.id.deptStatement_amountDeduction_rcv));

        // extra items of another type are in neither list
        detail.setViewDeptStatement(new Gson().fromJson("{deptStatementProfits: [], deptStatementExtraList: ["
                + "{extrasItemType: '38801'}, {extrasItemType: '38802'}, {extrasItemType: '38809'}]}", DeptStatementBean.class));
        // The allowance count drops from 2 to 1, so each call replaces the lists rather than
        // appending to them. One item lands in each list.
        assertEquals(1, count(detail, R.id.deptStatement_amountAllowance_rcv));
        assertEquals(1, count(detail, R.id.deptStatement_amountDeduction_rcv));
        // a statement with no extra items at all
        detail.setViewDeptStatement(new Gson().fromJson("{deptStatementProfits: []}", DeptStatementBean.class));
        // A statement whose extra list is absent gives empty lists.
        assertEquals(0, count(detail, R.id.deptStatement_amountAllowance_rcv));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void confirmBySignatureThenTheListShowsIt() {
        loginAs("admin", "123456");
        DispatchConfirmTest.home(MenuPressionStatus.DeptStatement.MANAGE);
        // Opens the list directly with a department filter, skipping the search form.
        DeptStatementListActivity listScreen = list("102");
        RecyclerView list = listScreen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick();
        Intent toDetail = shadowOf(listScreen).getNextStartedActivityForResult().intent;
        DeptStatementActivity detail = Robolectric.buildActivity(DeptStatementActivity.class, toDetail).setup().get();
        waitFor(() -> count(detail, R.id.deptStatement_amountProfit_rcv) == 2);
        detail.findViewById(R.id.deptStatement_statementConfirm_btn).performClick();
        // The confirm button starts the signature screen for a result. The signature result is
        // then handed back to the detail, which sends the confirmation.
        Intent toSign = shadowOf(detail).getNextStartedActivityForResult().intent;
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, toSign).setup().get();
        shadowOf(detail).receiveResult(toSign, Activity.RESULT_OK, DispatchConfirmTest.sign(signature));
        // The detail closes itself once the confirmation succeeds.
        waitFor(detail::isFinishing);
        assertEquals("确认成功", ShadowToast.getTextOfLatestToast());
        TmsServer.Request confirm = server.requests("deptStatement/confirmDeptStatementById").get(0);
        assertEquals(Arrays.asList("S0001", "F1"), Arrays.asList(confirm.param("statementId"), confirm.param("statementSignUrl")));

        // Even with RESULT_CANCELED the list reloads. The row then shows the status the stub now
        // reports, and the row's operate buttons are hidden.
        shadowOf(listScreen).receiveResult(toDetail, Activity.RESULT_CANCELED, null);
        waitFor(() -> "已确认".equals(text(row(list, 0), R.id.item_deptstatement_list_stateStatus_tv)));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_deptstatement_list_operate_layout).getVisibility());
    }

    @Test
    public void statusImageFollowsTheStatus() {
        loginAs("admin", "123456");
        DispatchConfirmTest.home(MenuPressionStatus.DeptStatement.MANAGE);
        // Each statement id pairs with the drawable entry name its status should show.
        String[][] cases = {{"S0001", "status1"}, {"S0002", "status2"}, {"S0003", "status3"}};
        for (String[] c : cases) {
            DeptStatementActivity detail = detail(c[0]);
            ImageView image = detail.findViewById(R.id.deptStatement_statementStatus_tv);
            waitFor(() -> image.getDrawable() != null);
            // getCreatedFromResId gives the resource the drawable was loaded from, which is
            // compared by entry name so the test does not depend on resource ids.
            assertEquals(c[1], X.app().getResources().getResourceEntryName(shadowOf(image.getDrawable()).getCreatedFromResId()));
        }
    }

    @Test
    public void pagingStopsWhenTheRowsReachTheTotal() {
        loginAs("admin", "123456");
        DispatchConfirmTest.home(MenuPressionStatus.DeptStatement.MANAGE);
        List<JsonObject> all = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            JsonObject statement = new JsonObject();
            statement.addProperty("statementId", "S" + i);
            all.add(statement);
        }
        // Serves the 45 statements page by page. Its paging follows the request's pageNum and
        // pageSize, which default to 1 and 10, and it reports 45 as the total.
        server.handle(LIST, r -> TmsServer.page(TmsServer.pageOf(all, r.intParam("pageNum", 1), r.intParam("pageSize", 10)), all.size()));
        DeptStatementListActivity listScreen = list(null);
        RecyclerView list = listScreen.findViewById(R.id.recyclerView);
        // With pages of 20, the loads give 20, then 40, then 45 rows. The load-more after the
        // third page finds the rows equal to the total, so it shows the toast instead of sending a
        // request.
        for (int rows : new int[]{20, 40, 45}) {
            waitFor(() -> list.getAdapter().getItemCount() == rows);
            listScreen.onBGARefreshLayoutBeginLoadingMore(null);
        }
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // Three pages were loaded, so exactly three requests exist.
        assertEquals(3, server.requests(LIST).size());
        // A refresh starts again at page 1 with 20 rows. The next load-more then asks for page 2
        // (the fifth request, index 4), which shows that the page counter was reset.
        listScreen.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        listScreen.onBGARefreshLayoutBeginLoadingMore(null);
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        assertEquals("2", server.requests(LIST).get(4).param("pageNum"));

        // back from a statement's detail, the list is reloaded from page 1
        row(list, 0).performClick();
        Intent toDetail = shadowOf(listScreen).getNextStartedActivityForResult().intent;
        // Returning from the detail with RESULT_OK sends a sixth request for page 1, and the list
        // shrinks back to 20 rows.
        shadowOf(listScreen).receiveResult(toDetail, Activity.RESULT_OK, null);
        waitFor(() -> server.requests(LIST).size() == 6);
        assertEquals("1", server.requests(LIST).get(5).param("pageNum"));
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    /**
     * Opens the list with the search parameters under their class name as extra key; deptId may be
     * null, as in the paging test.
     */
    private static DeptStatementListActivity list(String deptId) {
        SelectDeptStatementParam param = new SelectDeptStatementParam();
        param.setDeptId(deptId);
        return Robolectric.buildActivity(DeptStatementListActivity.class, new Intent(X.app(), DeptStatementListActivity.class)
                .putExtra(SelectDeptStatementParam.class.getName(), param)).setup().get();
    }

    /**
     * The detail's extra is keyed by the bean's class name, but its value is just the statement id
     * string.
     */
    private static DeptStatementActivity detail(String statementId) {
        return Robolectric.buildActivity(DeptStatementActivity.class, new Intent(X.app(), DeptStatementActivity.class)
                .putExtra(DeptStatementBean.class.getName(), statementId)).setup().get();
    }

    /**
     * Counts adapter items, not laid-out children, so rows outside the screen count too.
     */
    private static int count(Activity screen, int listId) {
        return ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Scrolls first and idles so that row i is laid out and bound. It expects a view holder to
     * exist for that position afterwards.
     */
    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
