/*
 * Contract for loading goods onto one voyage. The view supplies the voyage id and arrival outlet
 * that the requests are built from, and the presenter sends the loading list and per-order barcode
 * details back to it.
 */
package com.prironor.main.modulevoyageload.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulevoyageload.entity.bean.LoadOrderBarNoBean;
import com.prironor.main.modulevoyageload.entity.bean.VoyageLoadingItemBean;

import java.util.List;

/**
 * 发车出库-车次装车
 */
public interface VoyageLoadingContract {

    interface View extends IBaseView {

        String getVoyageId();

        /**
         * 列表界面传来的到达网点(为空时按车次的到达网点)
         */
        String getDiscPlaceName();

        void showLoadingList(List<VoyageLoadingItemBean> loadingItems);

        void showOrderBarNos(String orderNo, List<LoadOrderBarNoBean> orderBarNos);
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * 车次已装及可装的货物
         */
        void getLoadingList();

        /**
         * 按运单条码装车
         * @param isScan 是否扫码(1:是; 0:手工录入)
         */
        void loadOrderBarNo(String orderBarNo, int isScan);

        /**
         * 手工确认: 运单剩余在库件数全部装车
         */
        void loadOrderNo(String orderNo);

        /**
         * Removes the given orders from the voyage; an empty list is refused with a toast before
         * any request is made.
         */
        void unloadOrder(List<String> orderNos);

        /**
         * 确认发车
         */
        void confirmVoyage();

        /**
         * Fetches every barcode of one order with its status; the result is passed back through
         * showOrderBarNos.
         */
        void getLoadOrderBarNo(String orderNo);
    }
}
