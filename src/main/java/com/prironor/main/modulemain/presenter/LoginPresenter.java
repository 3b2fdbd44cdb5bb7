/*
 * Drives the login screen. It validates the credentials the view supplies, adds the device
 * location and the value from MobileUtil.getIemiNo as the machine code, and posts them to the
 * token login endpoint. On success it stores the returned token and user, then routes to the main
 * menu. Each request goes through the RxObservableUtil scheduler and response-handling
 * transformers, is registered with addSubscribe, and reports through a BaseObserver that holds the
 * view. checkUpDateVersion is independent of login and asks the view for an update dialog only
 * when the server returns a payload.
 */
package com.prironor.main.modulemain.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.MobileUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.libbaidumap.entity.bean.BdLocation;
import com.prironor.main.libbaidumap.utils.LocationUtil;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.LoginContract;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter{

    private Context mContext;
    private LoginContract.View mView;
    /** 定位成功的信息 */
    private BdLocation bdLocation;

    /**
     * The Context is read from the view once here and reused for progress dialogs and the machine
     * code, so the view must be able to supply one at construction.
     */
    public LoginPresenter(LoginContract.View view){
        this.mView = view;
        this.mContext = mView.getContext();
    }

    /**
     * 登录
     */
    @Override
    public void tmsLogin(){
        // 调用View获取用户输入的信息
        final UserBean tmsLoginBean = mView.getUserInput();
        // A validation failure shows its toast inside checkUserInput and returns before any
        // location lookup, dialog or network call.
        if (!checkUserInput(tmsLoginBean)){
            return;
        }
        //3、添加获取的经纬度
        bdLocation = LocationUtil.getLocation();
        // When there is no location fix, zero coordinates and a placeholder city are sent so the
        // login request always carries location values; the field is overwritten on every attempt.
        if (bdLocation == null){
            bdLocation = new BdLocation();
            bdLocation.setLongitude(0.00);
            bdLocation.setLatitude(0.00);
            bdLocation.setCity("无");
        }
        // 显示登录对话框
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在登陆...");
        //4、使用Token登录
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .loginAndToken(tmsLoginBean.getLoginCode(),
                                tmsLoginBean.getLoginPassword(),
                                "Android",
                                bdLocation.getLongitude(),
                                bdLocation.getLatitude(),
                                bdLocation.getCity(),
                                "","",
                                MobileUtil.getIemiNo(mContext))
                .compose(RxObservableUtil.<BaseResponse<UserBean>>rxSchedulerHelper())
                .compose(RxObservableUtil.<UserBean>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<UserBean>>(mView) {
                    // Runs only for responses that pass handleResponseResult; it first dismisses
                    // the progress dialog opened before the request.
                    @Override
                    public void onNext(BaseResponse<UserBean> tmsLoginBeanResponse) {
                        DialogUtil.dismissDialog();
                        // The token goes into the default SharedPreferences under the key token,
                        // written with apply before updateConfigData is called.
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(X.app()).edit();
                        editor.putString("token", tmsLoginBeanResponse.getRows().getToken());
                        editor.apply();
                        LoginPresenter.this.mView.updateConfigData();
                        // The user object returned by the server is what gets cached; from the
                        // typed input, only the password is copied over, and only when saving was
                        // requested.
                        UserBean bean = tmsLoginBeanResponse.getRows();
                        // 保存用户名和密码
                        if (tmsLoginBean.isSavePassword()){
                            bean.setLoginPassword(tmsLoginBean.getLoginPassword());
                            bean.setSavePassword(true);
                            SharedPreferencesUser.getInstance().saveUser(X.app(), bean);
                        }else {
                            // clearPassword runs after saveUser so that it acts on the record just
                            // saved, leaving the account remembered without its password.
                            SharedPreferencesUser.getInstance().saveUser(X.app(), bean);
                            SharedPreferencesUser.getInstance().clearPassword(X.app());
                        }

                        // 跳转页面
                        ARouter.getInstance().build("/main/MainMenuActivity").navigation();
                        // 初始化模板
                        PrintTemplatePresenter presenter = new PrintTemplatePresenter();
                        // Navigation is triggered before the print-template refresh, which runs on
                        // a separate PrintTemplatePresenter rather than through this presenter's
                        // subscriptions.
                        presenter.updatePrintTemplate();
                        //5、更新用户登录信息位置信息
                        upUserLoginInfo();
                    }
                }));
    }

    /**
     * 检测版本信息
     */
    @Override
    public void checkUpDateVersion() {
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .checkUpDateVersion()
                .compose(RxObservableUtil.<BaseResponse<CheckUpdateBean>>rxSchedulerHelper())
                .compose(RxObservableUtil.<CheckUpdateBean>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<CheckUpdateBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<CheckUpdateBean> updateResponseResponse) {
                        // A null payload means no update to offer, so the view is prompted only
                        // when version data arrives.
                        if (updateResponseResponse.getRows() != null){
                            LoginPresenter.this.mView.showUpDateDialog(updateResponseResponse.getRows());
                        }
                    }
                }));
    }


    /**
     * Checks the account before the password and returns at the first empty one, so at most one
     * toast appears; TextUtils.isEmpty treats null and an empty string alike.
     */
    private boolean checkUserInput(UserBean tmsLoginBean) {
        if (TextUtils.isEmpty(tmsLoginBean.getLoginCode())){
            ToastUtil.showToast("请输入账号");
            return false;
        }
        if (TextUtils.isEmpty(tmsLoginBean.getLoginPassword())){
            ToastUtil.showToast("请输入密码");
            return false;
        }
        return true;
    }

    /**
     * 更新用户登录信息
     */
    private void upUserLoginInfo() {
        //获取定位的经纬度及城市名称
        if (LocationUtil.isGetLocation()) {
            LocationUtil.getLocation();
        } else {
            BdLocation bdLocation = new BdLocation();
            bdLocation.setLatitude(0.00);
            bdLocation.setLongitude(0.00);
        }
    }
}
