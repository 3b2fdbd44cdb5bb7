/*
 * Robolectric tests of the claim apply screen, in both its new-claim and update modes. A new claim
 * is reached through the home menu or set up bare, and update mode comes from the intent extras.
 * Photos never come from a real picker: the tests catch the picker's start intent and hand back a
 * result listing freshly written PNG files. The screen then uploads those files to the stub
 * server. Assertions read the requests that the server recorded and the toasts shown, and waitFor
 * covers the work that runs off the main thread. choosePhotos builds on pickPhotos and also checks
 * the picker's limit and waits for the grid to grow.
 */
package com.prironor.tms.main.moduleclaim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulebase.entity.dicts.OrderStatus;
import com.prironor.main.modulebase.transferexception.GridImageAdapter;
import com.prironor.main.modulebase.ui.PreviewPhotoActivity;
import com.prironor.main.testing.HomeMenuTestSupport;
import com.prironor.stub.server.TmsServer;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.ui.activity.ClaimApplyActivity;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Claim apply, and its update mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ClaimApplyTest extends HomeMenuTestSupport {

    @Test
    public void lookUpTypePhotosAndSubmit() throws Exception {
        ClaimApplyActivity screen = openFromHome("admin", "理赔管理", ClaimApplyActivity.class);
        TagFlowLayout types = screen.findViewById(R.id.claimApply_claimType_tag);
        // The claim type tags arrive from the server, so the test waits for all four.
        waitFor(() -> types.getChildCount() == 4);
        EditText orderNo = screen.findViewById(R.id.claimApply_orderNo_et);
        // Focus must be in the order field first, so that moving it away triggers the lookup that
        // fills the shipper.
        orderNo.requestFocus();
        orderNo.setText("YD20240001");
        screen.findViewById(R.id.claimApply_errorQty_et).requestFocus(); // leaving the field looks the order up
        waitFor(() -> "王建国".equals(text(screen, R.id.claimApply_shipper_tv)));
        types.getChildAt(1).performClick();
        // A selected tag shows white text.
        assertEquals(Color.WHITE, ((TextView) types.getChildAt(1)).getCurrentTextColor());
        // The grid is empty, so the picker offers the full nine.
        choosePhotos(screen, 2, 9);
        ComponentName viewer = new ComponentName("viewer", "viewer.ViewActivity");
        shadowOf(X.app().getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter images = new IntentFilter(Intent.ACTION_VIEW, "image/*");
        images.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(X.app().getPackageManager()).addIntentFilterForActivity(viewer, images);
        ((RecyclerView) screen.findViewById(R.id.claimApply_photo_rcv)).getChildAt(0).performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        // The type follows the picked PNG files, and the data is a content URI from the app's
        // FileProvider rather than a file path.
        assertEquals("image/png", view.getType());
        assertTrue(view.getDataString(), view.getDataString().startsWith("content://com.prironor.main.fileprovider/"));
        ((EditText) screen.findViewById(R.id.claimApply_errorQty_et)).setText("1");
        ((EditText) screen.findViewById(R.id.claimApply_applyAmount_et)).setText("300");
        screen.findViewById(R.id.claimApply_applyConfirm_btn).performClick();
        waitFor(screen::isFinishing);
        // The screen finishes with RESULT_OK once the add request succeeds.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        TmsServer.Request sent = server.requests("claimOrder/addClaimOrder").get(0);
        // The order id comes from the lookup, not from the typed waybill number.
        assertEquals("O1001", sent.param("orderId"));
        // The code that the second tag maps to.
        assertEquals("10102", sent.param("claimType"));
        assertEquals("0", sent.param("isLocked"));
        // The uploaded files' addresses are joined with commas in upload order.
        assertEquals("F1,F2", sent.param("applyImgAddr"));
        // Every file of the first upload request is checked.
        for (TmsServer.Upload file : server.requests("upload/uploadFileMobile").get(0).files) {
            assertTrue(file.fileName, file.fileName.endsWith(".jpg")); // the compressed copies
        }
    }

    @Test
    public void updateModeLoadsTheClaimById() {
        // Update mode is chosen by the menu extra. The claim id and the waybill number travel
        // under the class names of ClaimOrderBean and OrderStatus as keys.
        Intent intent = new Intent(X.app(), ClaimApplyActivity.class)
                .putExtra(MenuPressionStatus.class.getName(), MenuPressionStatus.CLAIM_UPDATE.toString())
                .putExtra(ClaimOrderBean.class.getName(), "CL1")
                .putExtra(OrderStatus.class.getName(), "YD20240003");
        ClaimApplyActivity screen = Robolectric.buildActivity(ClaimApplyActivity.class, intent).setup().get();
        TagFlowLayout types = screen.findViewById(R.id.claimApply_claimType_tag);
        waitFor(() -> "YD20240003".equals(text(screen, R.id.claimApply_orderNo_et))
                && "周华".equals(text(screen, R.id.claimApply_shipper_tv)));
        // In update mode the waybill number is locked.
        assertFalse(screen.findViewById(R.id.claimApply_orderNo_et).isEnabled());
        assertTrue(types.getChildAt(0).isSelected());
        assertEquals("是", text(screen, R.id.claimApply_lockOrder_spn));
        RecyclerView photos = screen.findViewById(R.id.claimApply_photo_rcv);
        waitFor(() -> photos.getChildCount() == 1);
        photos.getChildAt(0).performClick();
        // The photo preview is started from the application, so the application's shadow holds the
        // intent.
        Intent toPreview = shadowOf(X.app()).getNextStartedActivity();
        ViewPager preview = Robolectric.buildActivity(PreviewPhotoActivity.class, toPreview).setup().get().findViewById(R.id.previewPhoto_photos_vp);
        waitFor(() -> preview.getChildCount() == 1);
        Object shown = preview.getChildAt(0).getTag(); // the request of Glide, which tags the view it loads into
        // Glide's request model is the server base address followed by the stored image address,
        // here Config.baseIp + "F100".
        assertEquals(Config.baseIp + "F100", ReflectionHelpers.getField(shown, "model"));
        ((EditText) screen.findViewById(R.id.claimApply_applyReason_et)).setText("外箱破损, 内件受潮");
        screen.findViewById(R.id.claimApply_applyConfirm_btn).performClick();
        waitFor(screen::isFinishing);
        TmsServer.Request sent = server.requests("claimOrder/updateClaimOrder").get(0);
        assertEquals("CL1", sent.param("claimId"));
        assertEquals("10101", sent.param("claimType"));
        // The existing photo is sent back unchanged, as the address loaded with the claim.
        assertEquals("F100", sent.param("applyImgAddr"));
        assertEquals("外箱破损, 内件受潮", sent.param("claimReason"));
    }

    @Test
    public void orderNumberAndClaimTypeAreRequired() {
        // Set up without extras, the screen opens as a new claim.
        ClaimApplyActivity screen = Robolectric.setupActivity(ClaimApplyActivity.class);
        waitFor(() -> ((TagFlowLayout) screen.findViewById(R.id.claimApply_claimType_tag)).getChildCount() == 4);
        // The order number is checked before the claim type, so the toast changes only after the
        // number is filled in.
        screen.findViewById(R.id.claimApply_applyConfirm_btn).performClick();
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.claimApply_orderNo_et)).setText("YD20240001");
        screen.findViewById(R.id.claimApply_applyConfirm_btn).performClick();
        assertEquals("请选择理赔类型", ShadowToast.getTextOfLatestToast());
        // Idling lets any posted request go out, so an empty log shows that nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(server.requests("claimOrder/addClaimOrder").isEmpty());
    }

    @Test
    public void atMostNinePhotos() throws IOException {
        ClaimApplyActivity screen = Robolectric.setupActivity(ClaimApplyActivity.class);
        choosePhotos(screen, 3, 9);
        // With 3 photos already attached, the picker offers 9 − 3 = 6, and all six are taken.
        choosePhotos(screen, 6, 6);
        RecyclerView grid = screen.findViewById(R.id.claimApply_photo_rcv);
        waitFor(() -> grid.getChildCount() == 9);
        // At nine photos the grid drops its add cell, so items and children are both nine.
        assertEquals(9, grid.getAdapter().getItemCount()); // no add cell any more
    }

    @Test
    public void photosWhoseUploadFailsAreNotAttached() throws IOException {
        server.handle("upload/uploadFileMobile", r -> TmsServer.fail("上传失败"));
        ClaimApplyActivity screen = Robolectric.setupActivity(ClaimApplyActivity.class);
        // pickPhotos is used rather than choosePhotos, since the grid never grows when the upload
        // fails.
        pickPhotos(screen, 2);
        waitFor(() -> "图片上传失败，请重新选择".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((GridImageAdapter) ((RecyclerView) screen.findViewById(R.id.claimApply_photo_rcv)).getAdapter()).getSize());
    }

    /** Taps the add cell, checks how many photos the picker offers, returns count photos and waits for their upload. */
    private void choosePhotos(ClaimApplyActivity screen, int count, int offered) throws IOException {
        GridImageAdapter adapter = (GridImageAdapter) ((RecyclerView) screen.findViewById(R.id.claimApply_photo_rcv)).getAdapter();
        int before = adapter.getSize();
        assertEquals(offered, pickPhotos(screen, count).getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        // Waits for the upload to finish, which is when the photos join the adapter.
        waitFor(() -> adapter.getSize() == before + count);
    }

    /** Taps the add cell and returns count photos from the picker; gives the picker's intent. */
    private static Intent pickPhotos(ClaimApplyActivity screen, int count) throws IOException {
        RecyclerView grid = screen.findViewById(R.id.claimApply_photo_rcv);
        GridImageAdapter adapter = (GridImageAdapter) grid.getAdapter();
        int before = adapter.getSize();
        // The add cell follows the photos, so it is child index before once the grid shows before
        // + 1 children.
        waitFor(() -> grid.getChildCount() == before + 1);
        grid.getChildAt(before).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Real 400×300 PNGs in the app's cache directory, so decoding and compressing them can
            // work on actual files.
            File photo = File.createTempFile("photo", ".png", X.app().getCacheDir());
            try (OutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(photo.getPath());
        }
        // The paths are returned under Matisse's selection-path key, as the picker would return
        // them.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        return pick;
    }

    /**
     * Works for any TextView subclass, including the EditText and the lock spinner read here.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
