/*
 * Refreshes local cache tables for departments, drivers, trucks and system parameters from the
 * server, and fetches the latest app version for the view to act on. Each public method builds one
 * Retrofit request, or one per parameter code. The request runs through the shared scheduler and
 * response-result transformers and is registered with addSubscribe. Each success callback writes
 * the response rows into its table. Department, driver and truck refreshes empty their table
 * before inserting and then record a "1.0" marker under that table's key through the shared
 * SettingAccess. The view supplies the Context for progress dialogs and receives the version-check
 * result.
 */
package com.prironor.main.modulemain.presenter;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.DriverAccess;
import com.prironor.main.modulebase.cache.SettingAccess;
import com.prironor.main.modulebase.cache.TruckAccess;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.modulebase.entity.bean.DepartmentBean;
import com.prironor.main.modulebase.entity.bean.DriverBean;
import com.prironor.main.modulebase.entity.bean.TruckBean;
import com.prironor.main.modulebase.entity.param.GetDriverParam;
import com.prironor.main.modulebase.entity.param.GetTruckParam;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.UpdateContract;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdatePresenter extends BasePresenter<UpdateContract.View> implements UpdateContract.Presenter {

    /**
     * Kept to call back showUpDateDialog; it is the same view handed to every BaseObserver.
     */
    private UpdateContract.View mView;
    /**
     * Shared by all three table refreshes to record which tables have been filled, keyed by table
     * name.
     */
    private SettingAccess mSettingAccess;

    /**
     * Taken from the view once in the constructor and used only to anchor the progress dialogs.
     */
    private Context mContext;

    public UpdatePresenter(UpdateContract.View view) {
        mView = view;
        mContext = mView.getContext();
        mSettingAccess = new SettingAccess(X.app(), true);
    }

    @Override
    public void updateDepartment(boolean isShowDialog) {
        if (isShowDialog) {
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在更新部门信息...");
        }
        // The department query sends an empty parameter map, so the server decides which
        // departments come back.
        Map<String, String> param = new HashMap();

        addSubscribe(RetrofitUtil.init().
                create(MainService.class).
                selectAllDepartment(param).
                compose(RxObservableUtil.rxSchedulerHelper()).
                compose(RxObservableUtil.handleResponseResult()).
                subscribeWith(new BaseObserver<BaseResponse<List<DepartmentBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DepartmentBean>> departments) {
                        // The table is emptied and refilled only inside onNext, so a request that
                        // never succeeds leaves the previous departments in place.
                        DepartmentAccess departmentAccess = new DepartmentAccess(X.app(), true);
                        departmentAccess.clearTable();
                        departmentAccess.insert(departments.getRows());
                        // The marker is written only after the insert, so its presence means the
                        // table was filled at least once.
                        mSettingAccess.insert("TA_DEPARTMENT", "1.0");
                        // Runs even when no dialog was opened (isShowDialog false), so
                        // dismissDialog is relied on to cope with there being nothing to close.
                        DialogUtil.dismissDialog();
                    }
                })
        );
    }

    @Override
    public void updateDriver(boolean isShowDialog) {
        Map<String, String> param;
        try {
            // The filter object is turned into a map before any dialog appears, so a conversion
            // failure returns early without leaving a progress dialog on screen.
            param = ConvertMapUtils.objectToMap(getDriverParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isShowDialog) {
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在更新驾驶员信息...");
        }

        addSubscribe(RetrofitUtil.init().
                create(MainService.class).
                selectDrivers(param).
                compose(RxObservableUtil.rxSchedulerHelper()).
                compose(RxObservableUtil.handleResponseResult()).
                subscribeWith(new BaseObserver<BaseResponse<List<DriverBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<DriverBean>> driverBeans) {
                        // Here the dialog is closed before the table work, unlike
                        // updateDepartment, so it is gone even if the insert throws.
                        DialogUtil.dismissDialog();
                        DriverAccess driverAccess = new DriverAccess(X.app(), true);
                        driverAccess.clearTable();
                        driverAccess.insert(driverBeans.getRows());
                        mSettingAccess.insert("TA_DRIVER", "1.0");
                    }
                })
        );
    }

    @Override
    public void updateTruck(boolean isShowDialog) {
        Map<String, String> param;
        try {
            param = ConvertMapUtils.objectToMap(getTruckParam());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        if (isShowDialog) {
            DialogUtil.createProgressDialog(mContext, "温馨提示", "正在更新车辆信息...");
        }
        addSubscribe(RetrofitUtil.init()
                .create(MainService.class)
                .selectTrucks(param)
                .compose(RxObservableUtil.<BaseResponse<List<TruckBean>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<TruckBean>>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<TruckBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<TruckBean>> trucks) {
                        DialogUtil.dismissDialog();
                        // Logs the whole response serialized as JSON, which grows with the number
                        // of trucks returned.
                        Log.i(TAG, "---insert:" + new Gson().toJson(trucks));
                        TruckAccess truckAccess = new TruckAccess(X.app(), true);
                        truckAccess.clearTable();
                        truckAccess.insert(trucks.getRows());
                        mSettingAccess.insert("TA_TRUCK", "1.0");
                    }
                })
        );
    }

    @Override
    public void updateConfigSystem() {
        // A single access object is shared by all seven requests below, so every response lands in
        // the table cleared here.
        ConfigSystemAccess mConfigSystemAccess = new ConfigSystemAccess(X.app(), true);
        // Clearing happens synchronously before any request is sent. The table stays empty until
        // responses arrive, and a code whose request fails is simply missing.
        mConfigSystemAccess.clearTable();
        //addManully(手工下单模式)      manualConfirmation（是否移动端确认预录单）   splitOrder(修改订单自动拆单)      scanType(扫描方式)
        selectSystemParamByCode(mConfigSystemAccess, "addManully");
        // The seven requests are independent and none waits for another, so their rows can be
        // inserted in any order.
        selectSystemParamByCode(mConfigSystemAccess, "manualConfirmation");
        selectSystemParamByCode(mConfigSystemAccess, "splitOrder");
        selectSystemParamByCode(mConfigSystemAccess, "scanType");
        selectSystemParamByCode(mConfigSystemAccess, "manualConfirmationQty");
        selectSystemParamByCode(mConfigSystemAccess, "signature");
        selectSystemParamByCode(mConfigSystemAccess, "labelPrintedNumber");
    }

    /**
     * Each code gets its own request; the access parameter is final so the anonymous observer can
     * insert into it.
     */
    private void selectSystemParamByCode(final ConfigSystemAccess access, String code) {
        addSubscribe(RetrofitUtil.init()
                .create(CommonService.class)
                .selectSystemParamByCode(code)
                .compose(RxObservableUtil.<BaseResponse<ConfigSystemBean>>rxSchedulerHelper())
                .compose(RxObservableUtil.<ConfigSystemBean>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<ConfigSystemBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<ConfigSystemBean> configSystemBeanBaseResponse) {
                        // Appends one row per successful code; nothing here removes duplicates, so
                        // calling updateConfigSystem again relies on the earlier clearTable.
                        access.insert(configSystemBeanBaseResponse.getRows());

                    }
                })

        );
    }

    @Override
    public void checkUpDateVersion() {

        addSubscribe(RetrofitUtil.init()
                .create(MainService.class)
                .checkUpDateVersion()
                .compose(RxObservableUtil.<BaseResponse<CheckUpdateBean>>rxSchedulerHelper())
                .compose(RxObservableUtil.<CheckUpdateBean>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<CheckUpdateBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<CheckUpdateBean> checkUpdateBean) {
                        // Hands the unwrapped update details to the view, which decides whether
                        // the version differs and a dialog is needed.
                        mView.showUpDateDialog(checkUpdateBean.getRows());
                    }
                })

        );
    }

    /**
     * Driver and truck queries both send active = 1 as their only filter, set on a fresh object
     * each call.
     */
    private GetDriverParam getDriverParam() {
        GetDriverParam param = new GetDriverParam();
        param.setActive(1);
        return param;
    }

    private GetTruckParam getTruckParam() {
        GetTruckParam param = new GetTruckParam();
        param.setActive(1);
        return param;
    }
}
