package com.prironor.main.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.R;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.ViewUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.libbaidumap.utils.LocationUtil;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.stub.server.TmsServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Base of the Robolectric tests: the server replacement on a free port of 127.0.0.1, Config.baseIp
 * pointed at it, ARouter's static state reset after each test.
 */
public abstract class AppTestSupport {

    protected TmsServer server;

    @Before
    public void startServer() throws Exception {
        server = TmsServer.start(0);
        Config.baseIp = server.baseUrl();
        // as in a new app process no click is accepted yet: the clock restarts with each test, ViewUtil's static does not
        ReflectionHelpers.setStaticField(ViewUtil.class, "sLastClickTime", -500L);
    }

    @After
    public void stopServer() {
        server.stop();
        ARouter.openDebug(); // destroy() only works in debug mode
        ARouter.getInstance().destroy();
        ReflectionHelpers.setStaticField(LocationUtil.class, "sLocation", null); // a location fix stays static too
    }

    /** Runs the main looper until the condition holds (requests run on Rx's io threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Logs in through LoginActivity as a user would (the permissions it asks for granted, account and
     * password typed, login tapped) and waits until MainMenuActivity is started and the reference
     * data (system params, departments, drivers, trucks) is cached. The start intent is consumed.
     */
    protected void loginAs(String code, String password) {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(code);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(AppTestSupport::startedHome);
        waitFor(() -> Stream.of("addManully", "manualConfirmation", "splitOrder", "scanType", "manualConfirmationQty", "signature", "labelPrintedNumber")
                .allMatch(param -> new ConfigSystemAccess(X.app()).queryParamValue(param) >= 0)
                && !new DepartmentAccess(X.app()).queryDeptNameByQry("").isEmpty()
                && !new DriverAccess(X.app()).queryDriverName("").isEmpty()
                && !new TruckAccess(X.app()).queryTruckCodeList("").isEmpty());
    }

    /** Whether the next started activity is MainMenuActivity (the start intent is consumed). */
    protected static boolean startedHome() {
        Intent started = shadowOf(X.app()).getNextStartedActivity();
        return started != null && MainMenuActivity.class.getName().equals(started.getComponent().getClassName());
    }

    /** LoginActivity set up, with the permissions it asks for granted. */
    protected static LoginActivity openLogin() {
        shadowOf(X.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }
}
