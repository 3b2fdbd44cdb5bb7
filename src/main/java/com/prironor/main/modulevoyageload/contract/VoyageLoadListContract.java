/*
 * Contract between the voyage list screen and its presenter. The presenter reads the current query
 * conditions from the view. It then pushes back a page of voyages, outlet name suggestions, or the
 * voyages found by a scan; endRefreshing is the path taken when a list load fails.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadBean;
import com.prironor.main.modulevoyageload.entity.param.SelectVoyageByConditions;

import java.util.List;

/**
 * 发车出库-车次列表
 */
public interface VoyageLoadListContract {

    interface View extends IBaseView {

        /**
         * 当前的查询条件(到达网点、状态、页码)
         */
        SelectVoyageByConditions getSelectVoyageByConditions();

        /**
         * 到达网点的联想结果
         */
        void setViewDiscDeptName(List<String> discDeptNames);

        /**
         * 一页车次, total 为后台总数
         */
        void showVoyageLoadList(List<VoyageLoadBean> voyageLoadList, int total);

        /**
         * Called from the presenter only when a list request fails, so the pull-to-refresh
         * indicator stops.
         */
        void endRefreshing();

        /**
         * 扫描调度单号或车标查到的车次
         */
        void intentScanVoyage(List<VoyageLoadBean> voyageLoadList);

        /**
         * 列表中点选的车次(删除用)
         */
        VoyageLoadBean getSelectVoyageLoad();
    }

    interface Presenter extends IBasePresenter<View> {

        void getVoyageLoadList();

        /**
         * 到达网点模糊查询(部门缓存)
         */
        void getDiscDeptNameByQry(String discPlaceName);

        /**
         * Looks up voyages by dispatch number; the results go to intentScanVoyage, not to the
         * list.
         */
        void selectVoyageByTransportNo(String transportNo);

        /**
         * 车标 -> 车辆 -> 该车计划/配载中的车次
         */
        void selectTruckByUniqueMark(String truckUniqueMark);
    }
}
