/*
 * MVP contract for updating system configuration, departments, drivers and trucks, plus an app
 * version check whose result reaches the view through showUpDateDialog.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;

public interface UpdateContract {

    interface View extends IBaseView {

        void showUpDateDialog(CheckUpdateBean updateBean);

    }

    interface Presenter extends IBasePresenter<View>{

        void updateConfigSystem();

        void updateDepartment(boolean isShowDialog);

        void updateDriver(boolean isShowDialog);

        void updateTruck(boolean isShowDialog);

        void checkUpDateVersion();

    }

}
