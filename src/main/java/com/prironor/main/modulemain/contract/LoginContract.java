/*
 * MVP contract for login: the presenter reads credentials through getUserInput, calls
 * updateConfigData after a successful login, and passes a non-null version-check result to
 * showUpDateDialog.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.UserBean;
import com.prironor.main.modulemain.entity.bean.CheckUpdateBean;

public interface LoginContract {

    interface View extends IBaseView{

        UserBean getUserInput();

        void updateConfigData();

        void showUpDateDialog(CheckUpdateBean updateBean);

    }

    interface Presenter extends IBasePresenter<LoginContract.View>{

        /**
         * 登录
         */
        void tmsLogin();

        void checkUpDateVersion();
    }
}
