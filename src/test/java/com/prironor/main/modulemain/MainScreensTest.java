/*
 * Exercises the start, login and home screens and the EditTextView widget under Robolectric,
 * advancing the main looper by hand wherever timing matters. The splash tests step the looper in
 * fixed slices to bound its delay, and the login test feeds a location fix before logging in, then
 * inspects the request parameters, the saved token and each reference cache the login fills. The
 * home tests open the screen as a given user and then look at its entries, banner images, menu
 * clicks and scanner broadcasts. The last test measures and lays out an EditTextView by hand so
 * touches can land inside or outside its right icon.
 */
package com.prironor.main.modulemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.prironor.main.R;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.core.view.EditTextView;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.modulemain.ui.SplashActivity;
import com.prironor.main.modulemain.utils.GlideImageLoader;
import com.prironor.main.modulereport.activity.ReportActivity;
import com.prironor.main.testing.HomeMenuTestSupport;
import com.prironor.stub.server.TmsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Start, login, home (permitted menu, menu entry, hardware scan), EditTextView.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest extends HomeMenuTestSupport {

    @Test
    public void startOpensLoginAfterOneSecond() {
        // Nothing is started after 900 ms but the login screen is after 1100 ms, so the splash
        // delay falls between those two times.
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(X.app()).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(LoginActivity.class.getName(), shadowOf(X.app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginSavesTokenCachesReferenceDataAndOpensHome() {
        // the start asks for the device's location, which comes before the login
        LocationManager locations = X.app().getSystemService(LocationManager.class);
        // Enabling the network provider and granting fine location let the splash screen's
        // location request succeed once a fix is simulated.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(X.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(SplashActivity.class).setup();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(113.26);
        fix.setLatitude(23.13);
        // The fix arrives after the splash is set up, so it answers the request the splash made.
        shadowOf(locations).simulateLocation(fix);
        loginAs("admin", "123456");
        TmsServer.Request login = server.requests("token/login").get(0);
        // The login request carries the fix as strings in XLong and YLati, so 113.26 and 23.13
        // come back exactly as given.
        assertEquals(Arrays.asList("113.26", "23.13"), Arrays.asList(login.param("XLong"), login.param("YLati")));
        // The token is kept in the default shared preferences under "token", and the server's
        // session table maps it back to the account that logged in.
        String token = PreferenceManager.getDefaultSharedPreferences(X.app()).getString("token", "");
        assertEquals("admin", server.sessions.get(token).get("loginCode").getAsString());
        assertEquals("102", new DepartmentAccess(X.app()).queryByDeptName("广州网点").getDeptId());
        assertEquals(Arrays.asList("张三", "张小明"), new DriverAccess(X.app()).queryDriverName("张"));
        // A query text matching no active driver gives an empty list rather than null.
        assertTrue(new DriverAccess(X.app()).queryDriverName("停用").isEmpty());
        assertEquals(Arrays.asList("粤A11111"), new TruckAccess(X.app()).queryTruckCodeList("粤A"));
        // The system parameter "scanType" is cached from the login data and read back as the int
        // 1.
        assertEquals(1, new ConfigSystemAccess(X.app()).queryParamValue("scanType"));
    }

    @Test
    public void homeShowsOnlyPermittedEntries() {
        // The clerk's permissions decide which home entries exist: the two permitted labels are
        // found, the two others are absent.
        MainMenuActivity home = openHome("clerk");
        assertNotNull(find(home.getWindow().getDecorView(), "发车出库"));
        assertNotNull(find(home.getWindow().getDecorView(), "到货通知"));
        assertNull(find(home.getWindow().getDecorView(), "账户管理"));
        assertNull(find(home.getWindow().getDecorView(), "预付管理"));
        assertTrue(new PermissionAccess(X.app()).hasPermissionByCode("Z.01.02.02"));
        // A code the clerk lacks gives null from getPermissionByCode, while a permitted code
        // answers true from hasPermissionByCode.
        assertNull(new PermissionAccess(X.app()).getPermissionByCode("Z.05.02"));

        // a user with no menu at all is told so, and the loading dialog goes
        server.handle("webMenu/selectAllWebMenuForAndroid", r -> TmsServer.ok(new ArrayList<>()));
        // A fresh home screen fetches the menu again, this time getting the empty list set up just
        // above.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        waitFor(() -> "用户暂无权限，请管理员分配权限".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed once the empty-menu toast has been shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsTheServersImagesAndOneGlideHoldsAtOnce() {
        MainMenuActivity home = openHome("admin");
        // The banner holds its pages in a ViewPager, its first child, and the first page is an
        // ImageView.
        ViewPager pages = (ViewPager) ((ViewGroup) home.findViewById(R.id.header_homepage_banner)).getChildAt(0);
        ImageView first = (ImageView) pages.getChildAt(0);
        // The banner image loads asynchronously, so the test waits for a drawable.
        waitFor(() -> first.getDrawable() != null);
        // a laid-out page of the same image gets it from Glide's memory at once
        ImageView again = new ImageView(home);
        again.setScaleType(first.getScaleType());
        again.setLayoutParams(new ViewGroup.LayoutParams(first.getWidth(), first.getHeight()));
        again.layout(0, 0, first.getWidth(), first.getHeight());
        new GlideImageLoader().displayImage(home, Config.baseIp + "systemImageUrl/image?no=1", again);
        // No wait is made here: a drawable present right after displayImage means Glide answered
        // from memory rather than loading again.
        assertNotNull(again.getDrawable());
    }

    @Test
    public void menuEntryOpensItsScreen() {
        MainMenuActivity home = openHome("admin");
        ((View) find(home.getWindow().getDecorView(), "账户管理").getParent()).performClick();
        // Clicking an entry's parent row starts ReportActivity with the entry's label in the
        // REPORT_TYPE extra.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("账户管理", started.getStringExtra("REPORT_TYPE"));
        ((View) find(home.getWindow().getDecorView(), "到货通知").getParent()).performClick();
        // An entry with no screen behind it only shows a toast.
        assertEquals("该功能暂未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hardwareScanSearchesTheOrder() {
        // Brand and model are set before the home screen is built, so they are already in place
        // when it starts.
        ShadowBuild.setBrand("Newland");
        ShadowBuild.setModel("NLS-MT60");
        MainMenuActivity home = openHome("admin");
        // The scanner's broadcast carries the barcode in SCAN_BARCODE1, and the home screen puts
        // it into the order-number field.
        home.sendBroadcast(new Intent("nlscan.action.SCANNER_RESULT").putExtra("SCAN_BARCODE1", "YF2001"));
        EditText search = home.findViewById(R.id.homePage_orderNum_edit);
        waitFor(() -> "YF2001".equals(search.getText().toString()));
    }

    @Test
    public void iDataScanKeepsTheScreenFreeUntilItIsHandled() {
        ShadowBuild.setBrand("alps");
        MainMenuActivity home = openHome("admin");
        // The idle must finish in under a second of real time, which shows the scan is handled
        // later on the looper rather than by blocking the main thread.
        long start = System.nanoTime();
        home.sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", "YF2002"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the screen waited for the scan", System.nanoTime() - start < 1_000_000_000L);
        // Advancing the looper's clock by one second runs the deferred handling, which then fills
        // the order-number field.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("YF2002", ((EditText) home.findViewById(R.id.homePage_orderNum_edit)).getText().toString());
    }

    @Test
    public void editTextViewClearsOnTapOfItsRightIcon() {
        // The view is built with the app theme wrapped around the context, so it gets a themed
        // context.
        EditTextView view = new EditTextView(new ContextThemeWrapper(X.app(), R.style.AppTheme));
        ColorDrawable icon = new ColorDrawable(Color.GRAY);
        // The icon is 40 px wide and sits at the right edge of a 400 px view, so it covers roughly
        // x 360 to 400.
        icon.setBounds(0, 0, 40, 40);
        view.setCompoundDrawables(null, null, icon, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(400, 100));
        view.setText("YF2001");
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 100);
        // A tap at x=100 lies outside the icon and leaves the text unchanged; the tap at x=380
        // lies inside it and clears the text.
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 50, 0));
        assertEquals("YF2001", view.getText().toString());
        view.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 380, 50, 0));
        assertEquals("", view.getText().toString());
    }
}
