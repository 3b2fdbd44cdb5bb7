/*
 * Runs the arrive voyage list's server calls and hands the results back to the view. Each request
 * is registered with addSubscribe, passes through RxObservableUtil.rxHttp, and ends in a
 * BaseObserver bound to the view. Page loads go to showVoyageLoadList, while dispatch-number and
 * truck-mark scans share ScanVoyageObserver and go to intentScanVoyage. Unsealing reloads the list
 * on success, and the department lookup reads the local cache synchronously instead of the
 * network.
 */
package com.prironor.main.modulearrivemanage.presenter;

import android.content.BroadcastReceiver;
import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulearrivemanage.api.ArriveVoyageService;
import com.prironor.main.modulearrivemanage.contract.ArriveVoyageListContract;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;

import java.util.List;

import io.reactivex.Observable;

public class ArriveVoyageListPresenter extends BaseScanPresenter<ArriveVoyageListContract.View> implements ArriveVoyageListContract.Presenter {

    private final ArriveVoyageListContract.View mView;
    /**
     * One Retrofit service per presenter, created when the presenter is built.
     */
    private final ArriveVoyageService mService = RetrofitUtil.init().create(ArriveVoyageService.class);

    public ArriveVoyageListPresenter(ArriveVoyageListContract.View view, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        super(view.getContext(), scanManager, scanReceiver);
        mView = view;
    }

    @Override
    public void getVoyageList() {
        // fromCallable reads the view's query only when the chain is subscribed, so each call
        // sends the filters and page current at that moment. A failure in the map conversion
        // reaches onError instead of throwing here.
        addSubscribe(Observable.fromCallable(() -> ConvertMapUtils.objectToMap(mView.getArriveVoyageList()))
                .flatMap(mService::getArriveVoyageList)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<ArriveVoyageBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
                        mView.showVoyageLoadList(response.getRows(), response.getTotal());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the error path ends refreshing here. On success, showVoyageLoadList
                        // is the only callback, so stopping the refresh there is up to the view.
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void getLoadDeptNameByQry(String loadDeptName) {
        // Empty input returns without touching the view, so the previous suggestions stay.
        if (TextUtils.isEmpty(loadDeptName)) {
            return;
        }
        // Queries the database on the calling thread. Each call opens a new DepartmentAccess,
        // whose queryLike closes the database afterwards.
        mView.setViewLoadDeptName(new DepartmentAccess(mView.getContext()).queryDeptNameByQry(loadDeptName));
    }

    @Override
    public void unSealArriveVoyage() {
        // getSelectVoyage must return a voyage; a null selection fails before any request is sent.
        addSubscribe(mService.unSealVoyage(mView.getSelectVoyage().getVoyageId())
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<ArriveVoyageBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<ArriveVoyageBean> response) {
                        ToastUtil.showToast("解封成功");
                        // Reloads with the view's current query so the unsealed voyage shows its
                        // new status.
                        getVoyageList();
                    }
                }));
    }

    @Override
    public void selectVoyageByTransportNo(String transportNo) {
        // Every dispatch-number lookup from this screen sends the fixed type "arrive".
        addSubscribe(mService.selectVoyageHdrByTransportNo(transportNo, "arrive")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new ScanVoyageObserver()));
    }

    @Override
    public void selectTruckByUniqueMark(String truckUniqueMark) {
        // handleResult unwraps the truck response into a TruckUniquebean, and its truck code feeds
        // the voyage query. An error in either request ends the chain in ScanVoyageObserver's
        // onError.
        addSubscribe(mService.selectTruckByUniqueMark(truckUniqueMark)
                .compose(RxObservableUtil.<TruckUniquebean>handleResult())
                .flatMap(truck -> mService.selectVoyageHdrByTruckNo(truck.getTruckCode()))
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new ScanVoyageObserver()));
    }

    /**
     * Shared by both scan lookups so their results reach intentScanVoyage the same way. It is an
     * inner class so it can use mView.
     */
    private class ScanVoyageObserver extends BaseObserver<BaseResponse<List<ArriveVoyageBean>>> {

        ScanVoyageObserver() {
            super(mView);
        }

        @Override
        public void onNext(BaseResponse<List<ArriveVoyageBean>> response) {
            mView.intentScanVoyage(response.getRows());
        }
    }
}
