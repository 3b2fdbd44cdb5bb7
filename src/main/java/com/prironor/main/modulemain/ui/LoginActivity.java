/*
 * Login screen. It restores remembered credentials, requests the runtime permissions, triggers the
 * version check and passes login clicks to LoginPresenter. It also acts as the view for
 * UpdatePresenter, which is created alongside the login presenter. That presenter's callbacks show
 * the update dialog, and updateConfigData uses it to refresh all cached reference data. A second
 * back press within two seconds exits the app.
 */
package com.prironor.main.modulemain.ui;

import android.Manifest;
import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prironor.main.core.Config;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.apk.UploadApkUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.contract.LoginContract;
import com.prironor.main.modulemain.contract.UpdateContract;
import com.prironor.main.modulemain.dialog.UpdataDialog;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;
import com.prironor.main.modulemain.presenter.LoginPresenter;
import com.prironor.main.modulemain.presenter.UpdatePresenter;
import com.tbruyelle.rxpermissions2.RxPermissions;

@Route(path = "/main/LoginActivity")
public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View, UpdateContract.View {

    private EditText mLoginAccountTv;
    private EditText mLoginPwdTv;
    private CheckBox mLoginRememberPwdCbx;
    private Button mLoginBtn;

    /**
     * A second presenter kept beside mPresenter; it is typed by its contract, so only
     * UpdateContract calls are made through it.
     */
    private UpdateContract.Presenter mUpdatePresenter;

    /**
     * 上次按返回键的时间，用于双击退出
     */
    private long firstTime = 0;

    @Override
    protected void initPresenter() {
        mPresenter = new LoginPresenter(this);
        mUpdatePresenter = new UpdatePresenter(this);
        // The version check is started through the login presenter as soon as the presenters
        // exist, before the user does anything.
        mPresenter.checkUpDateVersion();
    }

    @Override
    protected int initLayout() {
        return R.layout.main_activity_login;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.main_login_title_bar));
        mLoginAccountTv = findViewById(R.id.login_account_edit);
        mLoginPwdTv = findViewById(R.id.login_pwd_edit);
        mLoginRememberPwdCbx = findViewById(R.id.login_remember_pwd_cbx);
        mLoginBtn = findViewById(R.id.login_btn);
        TextView loginVersionTv = findViewById(R.id.login_vrsion_tv);

        RxPermissions rxPermissions = new RxPermissions(this);
        // With several permissions, RxPermissions emits one combined result that is true only when
        // every permission is granted, so denying any single one exits the app.
        compositeDisposable.add(rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        exitApp();
                    }
                }));
        loginVersionTv.setText("版本号:V" + MobileUtil.getLocalVersionName(getContext()));
        UserBean user = SharedPreferencesUser.getInstance().getUser(LoginActivity.this);
        // Fields are filled only when a saved user exists and its remember flag was set; otherwise
        // the form starts empty.
        if (user != null && user.isSavePassword()) {
            mLoginAccountTv.setText(user.getLoginCode());
            mLoginPwdTv.setText(user.getLoginPassword());
            mLoginRememberPwdCbx.setChecked(user.isSavePassword());
        }
    }

    @Override
    protected void initEvent() {
        mLoginBtn.setOnClickListener(view -> mPresenter.tmsLogin());
    }

    @Override
    public UserBean getUserInput() {
        UserBean user = new UserBean();
        user.setLoginCode(mLoginAccountTv.getText().toString());
        user.setLoginPassword(mLoginPwdTv.getText().toString());
        user.setSavePassword(mLoginRememberPwdCbx.isChecked());
        user.setMachineCode(MobileUtil.getIemiNo(this));
        // Every read of the form also persists it, including the password and the remember flag
        // that initView checks next time.
        SharedPreferencesUser.getInstance().saveUser(X.app(), user);
        return user;
    }

    @Override
    public void showUpDateDialog(final CheckUpdateBean checkUpdateBean) {
        // Version codes are compared as values with equals, so any difference, older or newer,
        // opens the dialog.
        if (!checkUpdateBean.getVersionCode().equals(MobileUtil.getLocalVersionCode(this))) {
            UpdataDialog dl = new UpdataDialog(this, R.style.dialog, checkUpdateBean.getRemark(), checkUpdateBean.getVersionCode(), false, new UpdataDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        String url;
                        // The server URL may carry an {IP} placeholder, which is swapped for
                        // Config.baseIp; without it the URL is treated as a path and baseIp is put
                        // in front.
                        if (checkUpdateBean.getApkUrl().contains("{IP}")) {
                            url = checkUpdateBean.getApkUrl().replace("{IP}", Config.baseIp);
                        } else {
                            url = Config.baseIp + checkUpdateBean.getApkUrl();
                        }
                        UploadApkUtil.upLoadAPK(LoginActivity.this, url);
                    }
                }
            });
            dl.show();
        }
    }

    @Override
    public void updateConfigData() {
        // These four calls start at once without waiting for each other; passing false means no
        // progress dialogs during the background refresh.
        mUpdatePresenter.updateConfigSystem(); // 更新配置信息
        mUpdatePresenter.updateDepartment(false);
        mUpdatePresenter.updateDriver(false);
        mUpdatePresenter.updateTruck(false);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The first press after launch always shows the toast, because firstTime starts at 0.
        // After a press at time t, a second press at t + 1500 ms exits, while one at t + 2500 ms
        // shows the toast again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                ToastUtil.showToast("再按一次退出程序");
                firstTime = secondTime;
                return true;
            } else {
                // After exiting, control still falls through to super.onKeyUp below.
                exitApp();
            }
        }
        return super.onKeyUp(keyCode, event);
    }
}
