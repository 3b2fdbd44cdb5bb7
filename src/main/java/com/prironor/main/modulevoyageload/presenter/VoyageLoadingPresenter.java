/*
 * Runs loading for a single voyage whose id is read from the view on each request. Loading by
 * barcode and loading a whole order share one load helper. Both loading and unloading reload the
 * list through getLoadingList after success, so the screen shows the server's new quantities.
 * Confirming departure closes the screen, and every request is registered with addSubscribe.
 */
package com.prironor.main.modulevoyageload.presenter;

import android.content.BroadcastReceiver;
import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.VoyageLoadingContract;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.LoadResultBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoyageLoadingPresenter extends BaseScanPresenter<VoyageLoadingContract.View> implements VoyageLoadingContract.Presenter {

    private final VoyageLoadingContract.View mView;
    private final VoyageLoadService mService = RetrofitUtil.init().create(VoyageLoadService.class);

    public VoyageLoadingPresenter(VoyageLoadingContract.View view, ScanManager scanManager, BroadcastReceiver scanReceiver) {
        super(view.getContext(), scanManager, scanReceiver);
        mView = view;
    }

    @Override
    public void getLoadingList() {
        Map<String, String> options = new HashMap<>();
        options.put("voyageId", mView.getVoyageId());
        options.put("discPlaceName", mView.getDiscPlaceName());
        addSubscribe(mService.getOrderAndPackageForLoad(options)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadingItemBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadingItemBean>> response) {
                        mView.showLoadingList(response.getRows());
                    }
                }));
    }

    @Override
    public void loadOrderBarNo(String orderBarNo, int isScan) {
        // Blank input toasts and sends nothing; the loading screen has already trimmed the text.
        if (TextUtils.isEmpty(orderBarNo)) {
            ToastUtil.showToast("请输入运单条码");
            return;
        }
        // Barcode path: one barcode and no order numbers.
        load(new String[]{orderBarNo}, isScan, null);
    }

    @Override
    public void loadOrderNo(String orderNo) {
        // Whole-order path: no barcodes, isScan fixed at 0 as manual entry, and one order number.
        load(null, 0, new String[]{orderNo});
    }

    /**
     * For the two callers, exactly one of orderBarNos and orderNos is non-null. "Load" and the
     * null fourth argument are sent unchanged on both paths. On success the toast shows progress,
     * so an order with 3 of its 5 pieces loaded reads 3/5, and then the whole list is reloaded.
     */
    private void load(String[] orderBarNos, int isScan, String[] orderNos) {
        addSubscribe(mService.loadOrderToVoyage(mView.getVoyageId(), "Load", orderBarNos, null, isScan, orderNos)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<LoadResultBean>>(mView) {
                    @Override
                    public void onNext(BaseResponse<LoadResultBean> response) {
                        LoadResultBean result = response.getRows();
                        ToastUtil.showToast("装车成功: " + result.getNo() + " " + result.getSelectQty() + "/" + result.getItemQty());
                        // Reloads the list rather than patching it, so the rows come back from the
                        // server.
                        getLoadingList();
                    }
                }));
    }

    @Override
    public void unloadOrder(List<String> orderNos) {
        // An empty selection is rejected before any request; orderNos must not be null.
        if (orderNos.isEmpty()) {
            ToastUtil.showToast("请选择要卸车的运单");
            return;
        }
        // The order numbers go as an array in the third argument, with null in the second.
        addSubscribe(mService.unloadOrderFromVoyage(mView.getVoyageId(), null, orderNos.toArray(new String[0]))
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<VoyageLoadingItemBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<VoyageLoadingItemBean>> response) {
                        // The returned rows are ignored and the list is reloaded instead.
                        ToastUtil.showToast("卸车成功");
                        getLoadingList();
                    }
                }));
    }

    @Override
    public void confirmVoyage() {
        // Only the voyage id is sent; success toasts and closes the screen.
        addSubscribe(mService.confrimVoyage(Collections.singletonMap("voyageId", mView.getVoyageId()))
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<String>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<String>> response) {
                        ToastUtil.showToast("发车成功");
                        mView.finishThis();
                    }
                }));
    }

    @Override
    public void getLoadOrderBarNo(String orderNo) {
        addSubscribe(mService.getLoadOrderBarNo(orderNo)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<List<LoadOrderBarNoBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<LoadOrderBarNoBean>> response) {
                        // orderNo is captured from the enclosing call and used as the dialog
                        // title.
                        mView.showOrderBarNos(orderNo, response.getRows());
                    }
                }));
    }
}
