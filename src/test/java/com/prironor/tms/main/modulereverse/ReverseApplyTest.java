/*
 * Drives the reverse-settlement apply screen under Robolectric against the stub server in the
 * inherited server field, which keeps the requests it receives by path. An order is looked up when
 * focus leaves the order-number field (lookUp). Replies arrive after the action that asked for
 * them, so each test waits with waitFor on a shown value or a toast before asserting. Applying
 * posts reverseOrder/addOrderReverse, and the tests read its parameters back from server.requests.
 * Every click on the apply button goes through click, which first resets ViewUtil's static
 * sLastClickTime.
 */
package com.prironor.tms.main.modulereverse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.zxing.ScanActivity;
import com.prironor.main.testing.HomeMenuTestSupport;
import com.prironor.stub.server.TmsServer;
import com.prironor.tms.main.modulereverse.ui.activity.ReverseApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Reverse-settlement apply.
 */
@RunWith(RobolectricTestRunner.class)
public class ReverseApplyTest extends HomeMenuTestSupport {

    @Test
    public void lookUpApplyAndClose() {
        // This test reaches the screen through the home menu entry 反结算管理 as user admin, while the
        // other tests start the activity directly.
        ReverseApplyActivity screen = openFromHome("admin", "反结算管理", ReverseApplyActivity.class);
        EditText reason = screen.findViewById(R.id.reverseApply_applyReason_et);
        lookUp(screen, "YD20240001");
        // The shipper name shows that the lookup reply has been applied. The values checked below
        // for YD20240001 come from the stub server's data.
        waitFor(() -> "王建国".equals(text(screen, R.id.reverseApply_shipper_tv)));
        assertEquals("13900000001", text(screen, R.id.reverseApply_consigneeMobile_tv));
        assertEquals("12.5", text(screen, R.id.reverseApply_amountBxf_tv));
        reason.setText("运费录错");
        click(screen.findViewById(R.id.reverseApply_applyConfirm_btn));
        // A successful apply finishes the screen, so waiting on isFinishing shows the reply came
        // back before the toast is read.
        waitFor(screen::isFinishing);
        assertEquals("申请成功", ShadowToast.getTextOfLatestToast());
        // get(0) takes the first apply sent. Its orderId O1001 came from the lookup; nobody typed
        // it.
        TmsServer.Request sent = server.requests("reverseOrder/addOrderReverse").get(0);
        assertEquals("O1001", sent.param("orderId"));
        assertEquals("运费录错", sent.param("applyReason"));
    }

    @Test
    public void anEditedOrderNumberIsNotSentWithTheOldOrdersId() {
        ReverseApplyActivity screen = Robolectric.setupActivity(ReverseApplyActivity.class);
        lookUp(screen, "YD20240001");
        waitFor(() -> "王建国".equals(text(screen, R.id.reverseApply_shipper_tv)));
        EditText orderNo = screen.findViewById(R.id.reverseApply_orderNo_et);
        orderNo.requestFocus();
        orderNo.setText("YD20240002"); // and applied at once, with no lookup
        ((EditText) screen.findViewById(R.id.reverseApply_applyReason_et)).setText("运费录错");
        click(screen.findViewById(R.id.reverseApply_applyConfirm_btn));
        waitFor(screen::isFinishing);
        // The number was changed after the lookup. The test expects the typed number to be sent
        // with orderId left out, so the id from the YD20240001 lookup does not go with YD20240002.
        TmsServer.Request sent = server.requests("reverseOrder/addOrderReverse").get(0);
        assertEquals("YD20240002", sent.param("orderNo"));
        assertNull(sent.param("orderId"));
    }

    @Test
    public void scannedOrderIsLookedUpAndItsPhonesDial() {
        // Both permissions are granted up front, and the test then expects the scan and the calls
        // to start their activities straight away.
        shadowOf(X.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        ReverseApplyActivity screen = Robolectric.setupActivity(ReverseApplyActivity.class);
        screen.findViewById(R.id.reverseApply_orderNoScan_iv).performClick();
        // The scan icon starts ScanActivity for a result. Its intent is taken from the shadow so
        // the test can answer it.
        ShadowActivity.IntentForResult scan = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The reply imitates a scan of YD20240002 in the SCAN_RESULT_DATA extra. The screen puts
        // it in the order field and looks it up, which the shipper 赵丽 confirms.
        shadowOf(screen).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT_DATA", "YD20240002"));
        waitFor(() -> "赵丽".equals(text(screen, R.id.reverseApply_shipper_tv)));
        assertEquals("YD20240002", text(screen, R.id.reverseApply_orderNo_et));
        // Tapping a shown mobile starts ACTION_CALL with a tel: URI of that number: 13800000002
        // for the shipper, 13900000002 for the consignee.
        screen.findViewById(R.id.reverseApply_shipperMobile_tv).performClick();
        Intent call = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());
        screen.findViewById(R.id.reverseApply_consigneeMobile_tv).performClick();
        assertEquals("tel:13900000002", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void unknownOrderNumberIsReported() {
        ReverseApplyActivity screen = Robolectric.setupActivity(ReverseApplyActivity.class);
        lookUp(screen, "YD404");
        // An unknown number only gives the toast; the shipper field stays empty.
        waitFor(() -> "运单号不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(screen, R.id.reverseApply_shipper_tv));
    }

    @Test
    public void applyNeedsOrderNumberAndReason() {
        ReverseApplyActivity screen = Robolectric.setupActivity(ReverseApplyActivity.class);
        EditText orderNo = screen.findViewById(R.id.reverseApply_orderNo_et);
        EditText reason = screen.findViewById(R.id.reverseApply_applyReason_et);
        Button apply = screen.findViewById(R.id.reverseApply_applyConfirm_btn);
        // The button stays disabled until both the number and the reason hold text, as the three
        // checks below show.
        assertFalse(apply.isEnabled());
        reason.setText("运费录错");
        assertFalse(apply.isEnabled());
        click(apply); // a disabled button's listener still checks
        // With the number empty, the listener reports the number first, even though the reason is
        // filled.
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        reason.setText("");
        orderNo.setText("YD20240001");
        assertFalse(apply.isEnabled());
        click(apply);
        // With the number filled and the reason empty, the reason is reported instead.
        assertEquals("请输入申请原因", ShadowToast.getTextOfLatestToast());
        reason.setText("运费录错");
        assertTrue(apply.isEnabled());
        // Running the main looper's queue lets any apply the clicks started go out before the test
        // checks that none did.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests("reverseOrder/addOrderReverse").isEmpty());
    }

    /** Types the order number, then leaves the field, which looks the order up. */
    private static void lookUp(ReverseApplyActivity screen, String number) {
        EditText orderNo = screen.findViewById(R.id.reverseApply_orderNo_et);
        // Focus goes to the field first so that moving it to the reason field counts as leaving
        // the order field, which starts the lookup.
        orderNo.requestFocus();
        orderNo.setText(number);
        screen.findViewById(R.id.reverseApply_applyReason_et).requestFocus();
    }

    private static void click(Button button) {
        // This is set before every click so the static value left by an earlier click in the run
        // does not carry into this one.
        ReflectionHelpers.setStaticField(ViewUtil.class, "sLastClickTime", -500L);
        button.performClick();
    }

    private static String text(Activity screen, int id) {
        // EditText is a TextView, so this also reads the order-number field.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
