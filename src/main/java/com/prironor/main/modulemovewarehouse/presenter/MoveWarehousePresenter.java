/*
 * Loads the current user's move records and hands them to the view. The request passes through two
 * RxObservableUtil transformers and is then observed by a BaseObserver bound to the same view. The
 * returned disposable goes to addSubscribe.
 */
package com.prironor.main.modulemovewarehouse.presenter;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.modulemovewarehouse.api.MoveWarehouseService;
import com.prironor.main.modulemovewarehouse.contract.MoveWarehouseContract;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;

import java.util.List;

public class MoveWarehousePresenter extends BasePresenter<MoveWarehouseContract.View> implements MoveWarehouseContract.Presenter {

    private final MoveWarehouseContract.View mView;

    public MoveWarehousePresenter(MoveWarehouseContract.View view) {
        mView = view;
    }

    @Override
    public void selectMoveWarehouseByMoveUser() {
        // A new service proxy is created on every call. The type parameters fix the order: the
        // scheduler transformer works on BaseResponse, and handleResult then turns that stream
        // into the bare list.
        addSubscribe(RetrofitUtil.init().create(MoveWarehouseService.class)
                .selectMoveWarehouseByMoveUser()
                .compose(RxObservableUtil.<BaseResponse<List<MoveWarehouseByMoveUserBean>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<MoveWarehouseByMoveUserBean>>handleResult())
                .subscribeWith(new BaseObserver<List<MoveWarehouseByMoveUserBean>>(mView) {
                    @Override
                    public void onNext(List<MoveWarehouseByMoveUserBean> list) {
                        // The list goes to the view as received, so an empty result clears nothing
                        // on its own and just shows an empty list.
                        mView.showMoveWarehouseList(list);
                    }
                }));
    }
}
