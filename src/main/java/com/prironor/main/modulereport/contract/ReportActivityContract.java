package com.prironor.main.modulereport.contract;

import com.google.gson.JsonArray;
import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;

public interface ReportActivityContract {

    interface View extends IBaseView {

        /**
         * @param jsonArray  这一页的行
         * @param total      合计行, 没有时为 null
         * @param totalCount 服务器的总行数
         */
        void showReportTableDates(JsonArray jsonArray, Object total, int totalCount);

        /**
         * @param value 表头, 交给 TitleKeyNameAndCompareUtils.initTitleDetalis
         */
        void getReportTitleSuccess(String value);

        ReportQueryConditions getReportQueryConditions();

        /**
         * 请求失败或没有数据时结束刷新/加载
         */
        void endRefreshing();
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * @param pageId 报表名称, 或明细页面ID
         */
        void getReportTitle(String pageId);

        /**
         * 开票信息统计: 按查询条件取表头, 再取数据
         */
        void getReportKptjTitle(String reportType);

        void getReportDate(String reportType);

        /**
         * 明细(下一级)报表的数据
         */
        void getReportDetailsDate(String reportType);
    }
}
