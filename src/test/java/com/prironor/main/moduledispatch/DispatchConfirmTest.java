/*
 * Robolectric tests of the dispatch confirmation list against the stub server. They cover direct
 * sign-off with WiFi printing, drawn signatures uploaded before sign-off, refusal, delivery
 * photos, a clerk's reduced rights and an empty upload result. Each test logs in and opens the
 * screen through home and the router in open(), then reads rows through row(). signatureOn
 * switches the signature parameter on before login where a test needs it, and the print settings
 * are reset after each test.
 */
package com.prironor.main.moduledispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.prironor.main.core.util.SignatureBitmapUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.moduledispatch.dispatchconfirm.DispatchConfirmActivity;
import com.prironor.main.moduledispatch.dispatchrefuse.DispatchRefuseActivity;
import com.prironor.main.moduledispatch.ui.DispatchOrderActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.testing.AppTestSupport;
import com.prironor.stub.server.TmsServer;
import com.prironor.tms.main.libsignature.SignatureActivity;
import com.zhihu.matisse.Matisse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DispatchConfirmTest extends AppTestSupport {

    /**
     * Sign-off without a signature uses SIGN. With the signature parameter on, SIGN_URL carries
     * the uploaded file id instead.
     */
    private static final String SIGN = "deliveryDtl/confirmSignin";
    private static final String SIGN_URL = "deliveryDtl/confirmSigninAndSignatureUrl";
    /**
     * Set by open() and read by row(), so each test opens the screen before touching any row.
     */
    private RecyclerView list;

    @After
    public void noPrinter() {
        // PrintConfig fields are static, so a test that enables WiFi printing would otherwise
        // carry it into later tests in the same process.
        PrintConfig.IS_WIFI_ENABLE = false;
        PrintConfig.ADDRESS_ORDER = "";
    }

    @Test
    public void signDirectlyThenPrints() {
        loginAs("admin", "123456");
        PrintConfig.IS_WIFI_ENABLE = true;
        // WiFi printing pointed at the loopback address makes sign-off trigger a print, which
        // shows up below as a request for the order's print data.
        PrintConfig.ADDRESS_ORDER = "127.0.0.1";
        open();
        // Before sign-off, the first row offers sign, refuse and print.
        for (int id : new int[]{R.id.item_dispatch_confirm_dispatch_tv, R.id.item_dispatch_confirm_refuse_tv, R.id.item_customer_sign_order_print_btn}) {
            assertEquals(View.VISIBLE, row(0).findViewById(id).getVisibility());
        }
        row(0).findViewById(R.id.item_dispatch_confirm_dispatch_tv).performClick();
        waitFor(() -> "已签收".equals(text(row(0), R.id.item_dispatch_confirm_tag_tv)));
        TmsServer.Request sign = server.requests(SIGN).get(0);
        // The sign request carries the row's order id and delivery id, plus a longitude of 0.0.
        assertEquals(Arrays.asList("O0001", "D0001", "0.0"), Arrays.asList(sign.param("orderIds"), sign.param("deliveryId"), sign.param("longitude")));
        // Once the row is signed, sign and refuse are hidden but print stays.
        assertEquals(View.GONE, row(0).findViewById(R.id.item_dispatch_confirm_dispatch_tv).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.item_dispatch_confirm_refuse_tv).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_customer_sign_order_print_btn).getVisibility());
        // The print after sign-off is asynchronous, so the test waits for the print lookup before
        // reading its orderId.
        waitFor(() -> !server.requests("orderHdr/PrintSelectOrderHdrById").isEmpty());
        assertEquals("O0001", server.requests("orderHdr/PrintSelectOrderHdrById").get(0).param("orderId"));

        // The second row's print button fetches its own order, recorded as the second print
        // lookup.
        row(1).findViewById(R.id.item_customer_sign_order_print_btn).performClick();
        waitFor(() -> server.requests("orderHdr/PrintSelectOrderHdrById").size() == 2);
        assertEquals("O0002", server.requests("orderHdr/PrintSelectOrderHdrById").get(1).param("orderId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void signatureIsDrawnUploadedAndSigned() throws Exception {
        signatureOn();
        loginAs("admin", "123456");
        DispatchConfirmActivity activity = open();
        row(1).findViewById(R.id.item_dispatch_confirm_dispatch_tv).performClick();
        // With the signature parameter on, signing opens SignatureActivity for a result instead of
        // calling SIGN.
        Intent toSign = shadowOf(activity).getNextStartedActivityForResult().intent;
        SignatureActivity signature = Robolectric.buildActivity(SignatureActivity.class, toSign).setup().get();
        // sign() draws on the real pad and confirms, and its result intent is fed back to the list
        // as the activity result.
        shadowOf(activity).receiveResult(toSign, Activity.RESULT_OK, sign(signature));

        waitFor(() -> "已签收".equals(text(row(1), R.id.item_dispatch_confirm_tag_tv)));
        TmsServer.Upload upload = server.requests("upload/uploadFileMobile").get(0).files.get(0);
        assertEquals("signature.png", upload.fileName);
        // Bytes 1 to 3 of every PNG file are the ASCII letters PNG, so this checks that the upload
        // is a PNG encoding.
        assertEquals("PNG", new String(upload.bytes, 1, 3, "ISO-8859-1"));
        TmsServer.Request sign = server.requests(SIGN_URL).get(0);
        // The signed call sends the id returned by the upload, F1, as signatureUrl, and the plain
        // SIGN endpoint is never called.
        assertEquals(Arrays.asList("O0002", "D0002", "F1"), Arrays.asList(sign.param("orderId"), sign.param("deliveryId"), sign.param("signatureUrl")));
        assertTrue(server.requests(SIGN).isEmpty());
    }

    @Test
    public void refuseThenTheRefreshedListShowsIt() {
        loginAs("admin", "123456");
        DispatchConfirmActivity activity = open();
        row(0).findViewById(R.id.item_dispatch_confirm_refuse_tv).performClick();
        DispatchRefuseActivity refuse = Robolectric.buildActivity(DispatchRefuseActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        ((EditText) refuse.findViewById(R.id.dispatch_refuse_reason_et)).setText("收货人不在");
        refuse.findViewById(R.id.dispatch_refuse_confirm_btn).performClick();
        // The refuse screen finishes after the request, and the entered reason is sent as
        // refuseReason.
        waitFor(refuse::isFinishing);
        assertEquals("收货人不在", server.requests("deliveryDtl/refuseSignin").get(0).param("refuseReason"));
        assertEquals("拒签成功", ShadowToast.getTextOfLatestToast());

        // The refused state is checked only after an explicit refresh of the list.
        activity.onBGARefreshLayoutBeginRefreshing(null);
        waitFor(() -> "已拒签".equals(text(row(0), R.id.item_dispatch_confirm_tag_tv)));
        assertEquals(View.GONE, row(0).findViewById(R.id.item_dispatch_confirm_refuse_tv).getVisibility());
    }

    @Test
    public void photosAreChosenUploadedAndSavedForTheRow() throws Exception {
        loginAs("admin", "123456");
        DispatchConfirmActivity activity = open();
        // Tapping the row opens the photo screen for a result.
        row(0).performClick();
        DispatchOrderActivity photos = Robolectric.buildActivity(DispatchOrderActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        photos.findViewById(R.id.dispatch_order_choose_btn).performClick();
        // Writes two files and returns their paths as the Matisse selection result.
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            File file = new File(X.app().getCacheDir(), name);
            Files.write(file.toPath(), name.getBytes());
            paths.add(file.getPath());
        }
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        assertEquals("已选择 2 张照片", ((TextView) photos.findViewById(R.id.dispatch_order_photo_tv)).getText().toString());
        // Both files go up in one upload request. The returned ids F1 and F2 are saved for the
        // row's order and delivery as one comma-joined value.
        photos.findViewById(R.id.dispatch_order_upload_btn).performClick();
        waitFor(photos::isFinishing);
        TmsServer.Request save = server.requests("deliveryDtl/saveDeliveryPhoto").get(0);
        assertEquals(Arrays.asList("O0001", "D0001", "F1,F2"), Arrays.asList(save.param("orderId"), save.param("deliveryId"), save.param("photoUrls")));
        assertEquals(2, server.requests("upload/uploadFileMobile").get(0).files.size());
    }

    @Test
    public void clerkMaySignAndRefuseButNotPrintOrAddPhotos() {
        loginAs("clerk", "123456");
        DispatchConfirmActivity activity = open();
        // The clerk sees one row and can sign and refuse. The clerk has no print button, and
        // tapping the row starts nothing.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("GZ2405200004", text(row(0), R.id.item_dispatch_confirm_num_tv));
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_dispatch_confirm_dispatch_tv).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.item_dispatch_confirm_refuse_tv).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.item_customer_sign_order_print_btn).getVisibility());
        row(0).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyUploadResultAsksToSignAgain() throws Exception {
        signatureOn();
        loginAs("admin", "123456");
        // The upload answers with an empty list, so there is no file id for SIGN_URL. The screen
        // asks the user to sign again, and the row keeps its earlier tag.
        server.handle("upload/uploadFileMobile", r -> TmsServer.ok(new ArrayList<>()));
        DispatchConfirmActivity activity = open();
        row(0).findViewById(R.id.item_dispatch_confirm_dispatch_tv).performClick();
        Intent toSign = shadowOf(activity).getNextStartedActivityForResult().intent;
        // An 8x8 bitmap is saved directly instead of drawing, and the launch extras are echoed
        // back the same way SignatureActivity does.
        SignatureBitmapUtil.saveSignatureBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(toSign, Activity.RESULT_OK, new Intent().putExtras(toSign));
        waitFor(() -> "请重新签收确认！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.requests(SIGN_URL).isEmpty());
        assertEquals("派送中", text(row(0), R.id.item_dispatch_confirm_tag_tv));
    }

    /** Draws a stroke on the signature pad and confirms; returns the screen's result. */
    public static Intent sign(Activity signature) {
        // These ids come from the signature module's R class, not from this module's.
        View pad = signature.findViewById(com.prironor.tms.main.libsignature.R.id.signature_view);
        long t = SystemClock.uptimeMillis();
        // A DOWN at (10,10) and then a MOVE to (80,40) add one line segment to the pad's path, so
        // the saved bitmap is not blank.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 80, 40, 0));
        signature.findViewById(com.prironor.tms.main.libsignature.R.id.signature_confirm_btn).performClick();
        // This holds only if the save succeeded, since SignatureActivity sets RESULT_OK only after
        // saving.
        assertEquals(Activity.RESULT_OK, shadowOf(signature).getResultCode());
        return shadowOf(signature).getResultIntent();
    }

    /** Before login: the server's system param signature (0 in its seed) set to 1, for login to cache. */
    private void signatureOn() {
        Map<String, JsonElement> params = new HashMap<>();
        // Indexes the seed's systemParams by paramCode, sets signature to 1, and serves every
        // lookup from that map; an unknown code gets ok(null).
        TmsServer.seed("main").getAsJsonArray("systemParams").forEach(p -> params.put(p.getAsJsonObject().get("paramCode").getAsString(), p));
        params.get("signature").getAsJsonObject().addProperty("paramValue", "1");
        server.handle("systemParam/selectSystemParamByCode", r -> TmsServer.ok(params.get(r.param("paramCode"))));
    }

    /** The home screen, once it has cached the user's menu permissions. */
    public static void home(String permission) {
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Waits until the permission cache reports the given menu code, which open() needs before
        // the route is used.
        waitFor(() -> new PermissionAccess(X.app()).hasPermissionByCode(permission));
    }

    /** From home, the screen of the entry's route, with its rows loaded. */
    private DispatchConfirmActivity open() {
        home(MenuPressionStatus.DISPATCH_DELIVERY.toString());
        // Navigates by route, and the intent started on the application is picked up and built
        // into the activity.
        ARouter.getInstance().build("/dispatch/DispatchConfirmActivity").navigation();
        DispatchConfirmActivity activity = Robolectric.buildActivity(DispatchConfirmActivity.class,
                shadowOf(X.app()).getNextStartedActivity()).setup().get();
        list = activity.findViewById(R.id.base_include_recycler);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private View row(int i) {
        list.scrollToPosition(i);
        // Idling after the scroll lets the RecyclerView bind the holder, so
        // findViewHolderForAdapterPosition finds the row.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
