/*
 * Drives the login screen, its version check and the reference-data caches under Robolectric,
 * using the inherited helpers to open screens, wait on background work and read the requests the
 * server received. Each test fills the login form through the private login helper, which sets
 * both fields and the checkbox and then clicks, so the screen reads the remember choice at click
 * time. The text helper reads fields back, so a test can check what a freshly opened login screen
 * restores. Several tests need a finished login first, because the caches and remembered values
 * only exist after one.
 */
package com.prironor.main.modulemain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.StrictMode;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.Gson;
import com.prironor.main.R;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.AccessUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.cache.UserAccess;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.dialog.UpdataDialog;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;
import com.prironor.main.modulemain.ui.LoginActivity;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.testing.AppTestSupport;
import com.prironor.main.testing.HomeMenuTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.Arrays;

/**
 * The rules under login and home: remembered user, login errors, version check, caches.
 */
@RunWith(RobolectricTestRunner.class)
public class MainRulesTest extends HomeMenuTestSupport {

    @Test
    public void rememberedUserIsPrefilledAndForgottenOtherwise() {
        // The first login has remember ticked, and the wait for the home screen ensures the login
        // finished and saved the credentials before the screen is opened again.
        login(openLogin(), "clerk", "123456", true);
        waitFor(AppTestSupport::startedHome);
        // A new login screen must restore the saved account, password and ticked box from the
        // previous successful login.
        LoginActivity again = openLogin();
        assertEquals("clerk", text(again, R.id.login_account_edit));
        assertEquals("123456", text(again, R.id.login_pwd_edit));
        assertTrue(((CheckBox) again.findViewById(R.id.login_remember_pwd_cbx)).isChecked());

        // Logging in again with the box unticked drops the saved password, so the third screen
        // opens with an empty password field and an unticked box.
        login(again, "clerk", "123456", false);
        waitFor(AppTestSupport::startedHome);
        LoginActivity third = openLogin();
        assertEquals("", text(third, R.id.login_pwd_edit));
        assertFalse(((CheckBox) third.findViewById(R.id.login_remember_pwd_cbx)).isChecked());
    }

    @Test
    public void emptyAccountOrPasswordOrWrongPasswordIsRefused() {
        LoginActivity login = openLogin();
        // An empty account and then an empty password are each refused locally with a toast,
        // before any request is sent.
        login(login, "", "123456", false);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        login(login, "admin", "", false);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login(login, "admin", "654321", false);
        // The wrong-password toast only appears once the server has answered, so this waits
        // instead of asserting at once.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Exactly one login request proves the two empty-field attempts never reached the server.
        assertEquals(1, server.requests("token/login").size());
        // No started activity means a refused login never opens the home screen.
        assertNull(shadowOf(X.app()).getNextStartedActivity());
    }

    @Test
    public void newerVersionOffersUpdateThatDownloadsTheApk() throws Exception {
        // as Android does for apps that target 24 and later
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        try {
            openLogin();
            // Opening the login screen runs the version check, and the update dialog only appears
            // after the server has replied.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog);
            ShadowDialog.getLatestDialog().findViewById(R.id.updata_confirm_btn).performClick();
            // The intent is peeked rather than taken, so it is still there to be read after the
            // policy is restored.
            waitFor(() -> shadowOf(X.app()).peekNextStartedActivity() != null);
        } finally {
            StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        }
        Intent install = shadowOf(X.app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the content resolver proves the granted URI resolves to the downloaded
        // file; an APK is a ZIP archive, and every ZIP file begins with the bytes 'P' 'K'.
        try (InputStream apk = X.app().getContentResolver().openInputStream(install.getData())) {
            assertEquals('P', apk.read());
            assertEquals('K', apk.read());
        }
    }

    @Test
    public void sameVersionOffersNoUpdate() {
        LoginActivity login = openLogin();
        // Opening the screen may already have shown a dialog from its own version check, so the
        // dialog record is cleared; afterwards only what showUpDateDialog does is seen.
        ShadowDialog.reset();
        login.showUpDateDialog(new Gson().fromJson("{\"versionCode\":\"1\"}", CheckUpdateBean.class));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void cachesAnswerQueries() {
        // Before any login the permission cache holds no entries, so the code lookup answers
        // false.
        assertFalse(new PermissionAccess(X.app()).hasPermissionByCode("Z.05.02"));
        openHome("admin");
        assertEquals("网点结算单", new PermissionAccess(X.app()).getPermissionByCode("Z.05.02").getName());
        // A name query matches on a fragment, returning every department whose name contains it,
        // in the order shown.
        assertEquals(Arrays.asList("广州网点", "广州白云网点"), new DepartmentAccess(X.app()).queryDeptNameByQry("广州"));
        // An exact-name lookup with only a fragment still returns an object, not null, but with no
        // department id.
        assertNull(new DepartmentAccess(X.app()).queryByDeptName("广州").getDeptId());
        AutoCompleteTextView dept = new AutoCompleteTextView(X.app());
        dept.setText("白云");
        // getDeptNameByQry reads the view's current text, "白云", and fills the view's adapter with
        // the matching full names.
        AccessUtil.getDeptNameByQry(X.app(), dept);
        assertEquals("广州白云网点", dept.getAdapter().getItem(0));
        PrintTemplateAccess templates = new PrintTemplateAccess(X.app());
        // The print templates are cached in the background after login, so the test waits until
        // type "11002" is present.
        waitFor(() -> !templates.queryByTemplateType("11002").isEmpty());
        // The page lookup takes the template type as an int, while the list lookup above takes a
        // String.
        NoteConfig label = templates.queryPageByTemplateType(11002);
        assertEquals("75 x 50", label.getPaperWidth() + " x " + label.getPaperHigh());

        UserAccess users = new UserAccess(X.app(), true);
        // Gson parses the single-quoted, unquoted-key JSON leniently, so a user bean can be built
        // inline and inserted.
        users.insert(Arrays.asList(new Gson().fromJson("{empName: '张三', tenantId: 'T1', deptId: '102'}", UserBean.class)));
        UserBean user = users.queryByEmpName("张三");
        assertEquals(Arrays.asList("T1", "102"), Arrays.asList(user.getTenantId(), user.getDeptId()));
    }

    private static void login(LoginActivity login, String account, String password, boolean remember) {
        ((EditText) login.findViewById(R.id.login_account_edit)).setText(account);
        ((EditText) login.findViewById(R.id.login_pwd_edit)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_remember_pwd_cbx)).setChecked(remember);
        login.findViewById(R.id.login_btn).performClick();
    }

    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }
}
