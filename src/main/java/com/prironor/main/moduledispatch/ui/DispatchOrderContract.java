/*
 * MVP contract for the photo screen: the view adds nothing to IBaseView, and the presenter only
 * saves uploaded photo references.
 */
package com.prironor.main.moduledispatch.ui;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;

public interface DispatchOrderContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * photoUrls: 已上传照片的地址, 逗号分隔
         */
        void saveDeliveryPhoto(String orderId, String deliveryId, String photoUrls);
    }
}
