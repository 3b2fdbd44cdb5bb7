/*
 * Dialog callbacks for deleting a voyage. Both buttons first dismiss the dialog. Confirm sends the
 * id of the voyage that the list activity reports as selected, and on success starts the
 * activity's refresh unless the activity has already been destroyed.
 */
package com.prironor.main.modulevoyageload.ui;

import com.prironor.libdialog.CallbackMsg;
import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;

/**
 * 删除车次的确认框: 确认后删除列表中点选的车次并从第一页刷新列表
 */
class DeleteConfirmListener implements CallbackMsg {

    private final VoyageLoadListActivity mActivity;

    DeleteConfirmListener(VoyageLoadListActivity activity) {
        mActivity = activity;
    }

    @Override
    public void confirmClick() {
        DialogUtil.dismissDialog();
        // Subscribed with subscribe rather than addSubscribe, so no presenter holds this request;
        // the isDestroyed check guards the callback instead.
        RetrofitUtil.init().create(VoyageLoadService.class)
                .deleteVoyageById(new String[]{mActivity.getSelectVoyageLoad().getVoyageId()})
                .compose(RxObservableUtil.rxHttp())
                .subscribe(new BaseObserver<BaseResponse<String[]>>(mActivity) {
                    @Override
                    public void onNext(BaseResponse<String[]> response) {
                        ToastUtil.showToast("删除成功");
                        if (!mActivity.isDestroyed()) {
                            mActivity.onBGARefreshLayoutBeginRefreshing(null);
                        }
                    }
                });
    }

    @Override
    public void cancelClick() {
        DialogUtil.dismissDialog();
    }
}
