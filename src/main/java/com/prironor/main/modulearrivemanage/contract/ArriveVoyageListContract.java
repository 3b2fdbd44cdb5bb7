/*
 * MVP contract for the arrive voyage list. The View supplies the current query and the selected
 * voyage and displays results, while the Presenter performs the lookups. ArriveVoyageListPresenter
 * reads getArriveVoyageList for each page and getSelectVoyage for unsealing. It answers through
 * showVoyageLoadList, setViewLoadDeptName or intentScanVoyage.
 */
package com.prironor.main.modulearrivemanage.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulearrivemanage.entity.bean.ArriveVoyageBean;
import com.prironor.main.modulearrivemanage.entity.param.ArriveVoyageListParm;

import java.util.List;

/**
 * 到货销单-车次列表
 */
public interface ArriveVoyageListContract {

    interface View extends IBaseView {

        /**
         * 当前的查询条件(装货网点、状态、页码)
         */
        ArriveVoyageListParm getArriveVoyageList();

        /**
         * 列表中点选的车次
         */
        ArriveVoyageBean getSelectVoyage();

        /**
         * 装货网点的联想结果
         */
        void setViewLoadDeptName(List<String> dataList);

        /**
         * 一页车次, total 为后台总数
         */
        void showVoyageLoadList(List<ArriveVoyageBean> voyageLoadBeans, int total);

        /**
         * Called by the presenter when a page request fails, so the view can stop refreshing even
         * though no rows arrive.
         */
        void endRefreshing();

        /**
         * 扫描调度单号或车标查到的车次
         */
        void intentScanVoyage(List<ArriveVoyageBean> voyageBeans);
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * Loads one page with the query returned by View.getArriveVoyageList.
         */
        void getVoyageList();

        /**
         * 装货网点模糊查询(部门缓存)
         */
        void getLoadDeptNameByQry(String loadDeptName);

        /**
         * 解封点选的车次, 成功后刷新列表
         */
        void unSealArriveVoyage();

        /**
         * Looks up voyages by dispatch number; the results go to View.intentScanVoyage.
         */
        void selectVoyageByTransportNo(String transportNo);

        /**
         * 车标 -> 车辆 -> 该车的在途车次
         */
        void selectTruckByUniqueMark(String truckUniqueMark);
    }
}
