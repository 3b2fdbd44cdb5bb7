/*
 * Drives the voyage list: paged queries, outlet name suggestions from DepartmentAccess, and two
 * scan lookups. The list query and the truck-mark lookup both go through selectVoyages, which
 * turns a conditions object into a map when subscribed and calls the list endpoint. Scan results
 * go to intentScanVoyage rather than to the list. The scan manager and receiver are handed to
 * BaseScanPresenter together with the view's context.
 */
package com.prironor.main.modulevoyageload.presenter;

import android.content.BroadcastReceiver;
import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.entity.bean.TruckUniquebean;
import com.prironor.main.modulebase.entity.dicts.VoyageStatus;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.VoyageLoadListContract;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;

import java.util.List;

import io.reactivex.Observable;

public class VoyageLoadListPresenter extends BaseScanPresenter<VoyageLoadListContract.View> implements VoyageLoadListContract.Presenter {

    private final VoyageLoadListContract.View mView;
    /**
     * One service instance, shared by every request of this presenter.
     */
    private final VoyageLoadService mService = RetrofitUtil.init().create(VoyageLoadService.class);

    public VoyageLoadListPresenter(VoyageLoadListContract.View view, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        super(view.getContext(), scanManager, scanReceiver);
        mView = view;
    }

    /**
     * Reads the conditions from the view at call time, so the paging and filters come from the
     * screen's current state.
     */
    @Override
    public void getVoyageLoadList() {
        addSubscribe(selectVoyages(mView.getSelectVoyageByConditions())
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
                        mView.showVoyageLoadList(response.getRows(), response.getTotal());
                    }

                    // Keeps the base error handling first, then stops the refresh indicator so the
                    // list does not stay in the refreshing state.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.endRefreshing();
                    }
                }));
    }

    @Override
    public void getDiscDeptNameByQry(String discPlaceName) {
        // Empty input returns without changing the current suggestions.
        if (TextUtils.isEmpty(discPlaceName)) {
            return;
        }
        mView.setViewDiscDeptName(new DepartmentAccess(mView.getContext()).queryDeptNameByQry(discPlaceName));
    }

    @Override
    public void selectVoyageByTransportNo(String transportNo) {
        // The results reach the view through ScanVoyageObserver, the same as on the truck-mark
        // path.
        addSubscribe(mService.selectVoyageHdrByTransportNo(transportNo, "load")
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new ScanVoyageObserver()));
    }

    @Override
    public void selectTruckByUniqueMark(String truckUniqueMark) {
        // handleResult turns the truck response into the TruckUniquebean that flatMap receives,
        // and the voyage query is chained only after it.
        addSubscribe(mService.selectTruckByUniqueMark(truckUniqueMark)
                .compose(RxObservableUtil.<TruckUniquebean>handleResult())
                .flatMap(truck -> {
                    // Builds a fresh query for that truck: planned or stowage voyages only, first
                    // page, up to 20 rows.
                    SelectVoyageByConditions conditions = new SelectVoyageByConditions();
                    conditions.setTruckCode(truck.getTruckCode());
                    conditions.setVoyageStatus(VoyageStatus.PLANN + "," + VoyageStatus.STOWAGE);
                    conditions.setPageNum(1);
                    conditions.setPageSize(20);
                    return selectVoyages(conditions);
                })
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new ScanVoyageObserver()));
    }

    private Observable<BaseResponse<List<VoyageLoadBean>>> selectVoyages(SelectVoyageByConditions conditions) {
        // fromCallable defers the conversion until subscription, and lets an exception thrown by
        // it reach the observer's onError.
        return Observable.fromCallable(() -> ConvertMapUtils.objectToMap(conditions)).flatMap(mService::getVoyageLoadList);
    }

    /**
     * Shared by both scan lookups, so each one sends its rows to intentScanVoyage; errors use the
     * base handling.
     */
    private class ScanVoyageObserver extends BaseObserver<BaseResponse<List<VoyageLoadBean>>> {

        ScanVoyageObserver() {
            super(mView);
        }

        @Override
        public void onNext(BaseResponse<List<VoyageLoadBean>> response) {
            mView.intentScanVoyage(response.getRows());
        }
    }
}
