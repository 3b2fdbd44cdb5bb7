package com.prironor.main.moduledispatch.dispatchconfirm;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.moduledispatch.entity.bean.DispatchConfirmListBean;

import java.util.List;

public interface DispatchConfirmContract {
    /**
     * Contract for the dispatch-confirm screen; afterConfirmSigninOption is called once a sign
     * request succeeds.
     */
    interface View extends IBaseView {
        void showDispatchTaskOrderData(List<DispatchConfirmListBean.DeliveryDtlListBean> dispatchConfirmListBeans);

        void afterConfirmSigninOption();
    }

    interface Presenter extends IBasePresenter<View> {
        void queryDispatchTaskOrderData(String employeeId, int pageNum, int pageSize);

        void confirmSignin(String orderIds, String deliveryId, String remark, String attachment);

        void printDiscpath(String orderId, boolean isRePrint);

        /**
         * signatureUrl is the URL of the uploaded signature image.
         */
        void confirmSigninAndSignatureUrl(String orderId, String deliveryId, String signatureUrl);
    }
}
