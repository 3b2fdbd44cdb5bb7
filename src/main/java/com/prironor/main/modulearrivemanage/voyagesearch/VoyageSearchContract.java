/*
 * Defines the contract between the voyage search screen and its presenter. The presenter searches
 * by a truck code and confirms arrival for a list of voyages. The view supplies the checked
 * voyages, shows the matches, and opens the next step after confirmation.
 */
package com.prironor.main.modulearrivemanage.voyagesearch;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;

import java.util.List;

/**
 * 车次模糊匹配
 */

public interface VoyageSearchContract {

    interface View extends IBaseView {

        /**
         * 获取选中的车次
         */
        List<ArriveVoyageBean> getSelectVoyageList();

        /**
         * 设置到车次表中
         */
        void setVoyageData(List<ArriveVoyageBean> voyageBeans);

        /**
         * 到货销单成功后
         */
        void afterVoyageConfirm(List<ArriveVoyageBean> voyageBeans);
    }

    /**
     * Results are delivered back through the View methods above rather than returned.
     */
    interface Presenter extends IBasePresenter<View> {

        /**
         *  根据车牌主动搜索车次List
         * @param truckNo 车牌号
         */
        void getVoyageByTruckNo(String truckNo);

        /**
         * 到货销单
         */
        void arriveVoyageConfirm(List<ArriveVoyageBean> voyageBeanList);
    }

}
