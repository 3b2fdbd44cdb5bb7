/*
 * Checks the new-voyage form and sends it as a map to the voyage service. The outlet and truck
 * code must not be empty, while the driver name is sent as given. On success it toasts the new
 * voyage number and closes the screen.
 */
package com.prironor.main.modulevoyageload.presenter;

import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulevoyageload.api.VoyageLoadService;
import com.prironor.main.modulevoyageload.contract.VoyageAddContract;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;

import java.util.HashMap;
import java.util.Map;

public class VoyageAddPresenter extends BasePresenter<VoyageAddContract.View> implements VoyageAddContract.Presenter {

    private final VoyageAddContract.View mView;

    public VoyageAddPresenter(VoyageAddContract.View view) {
        mView = view;
    }

    @Override
    public void addVoyage(String discPlaceName, String truckCode, String driverName) {
        // The checks stop at the first empty field, so only one toast shows and no request is
        // made.
        if (TextUtils.isEmpty(discPlaceName)) {
            ToastUtil.showToast("请输入到达网点");
            return;
        }
        if (TextUtils.isEmpty(truckCode)) {
            ToastUtil.showToast("请输入车辆编号");
            return;
        }
        Map<String, String> options = new HashMap<>();
        options.put("discPlaceName", discPlaceName);
        options.put("truckCode", truckCode);
        // Sent under the key driverName1, the same name as the first-driver field of the voyage
        // row.
        options.put("driverName1", driverName);
        addSubscribe(RetrofitUtil.init().create(VoyageLoadService.class)
                .addVoyage(options)
                .compose(RxObservableUtil.rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<VoyageLoadBean>>(mView) {
                    // Only success is handled here; errors fall to the BaseObserver behaviour.
                    @Override
                    public void onNext(BaseResponse<VoyageLoadBean> response) {
                        ToastUtil.showToast("新增车次成功: " + response.getRows().getVoyageNo());
                        mView.finishThis();
                    }
                }));
    }
}
