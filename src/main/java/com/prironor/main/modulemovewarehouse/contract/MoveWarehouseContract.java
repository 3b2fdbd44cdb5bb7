/*
 * MVP contract for the move-records screen: the presenter asks for the current user's records, and
 * the view receives the resulting list to display.
 */
package com.prironor.main.modulemovewarehouse.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulemovewarehouse.entity.bean.MoveWarehouseByMoveUserBean;

import java.util.List;

public interface MoveWarehouseContract {

    interface Presenter extends IBasePresenter<View> {

        void selectMoveWarehouseByMoveUser();
    }

    interface View extends IBaseView {

        void showMoveWarehouseList(List<MoveWarehouseByMoveUserBean> list);
    }
}
