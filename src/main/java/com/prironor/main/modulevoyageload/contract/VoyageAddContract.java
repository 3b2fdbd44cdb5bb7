/*
 * Contract between the new-voyage form and its presenter; the view adds nothing to its base, and
 * the presenter takes the three form values.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;

/**
 * 新增车次
 */
public interface VoyageAddContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * 新增计划车次, 成功后关闭界面
         */
        void addVoyage(String discPlaceName, String truckCode, String driverName);
    }
}
