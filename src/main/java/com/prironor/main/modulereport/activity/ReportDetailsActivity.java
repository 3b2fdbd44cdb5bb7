/*
 * Shows, in a table, the detail rows behind one report line. initPresenter reads the report type
 * and query conditions from the intent and clears paging, and initView then asks for the detail
 * header. getReportTitleSuccess requests the rows only if the header was parsed, so
 * showReportTableDates fills the table after both requests succeed. Detail rows are shown as the
 * server returns them, with no per-report conversion.
 */
package com.prironor.main.modulereport.activity;

import com.google.gson.JsonArray;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.contract.ReportActivityContract;
import com.prironor.main.modulereport.presenter.ReportActivityPresenter;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.tableFormat.SystemReportFormat;
import com.prironor.main.modulereport.utills.ReportRequstUtils;
import com.prironor.main.modulereport.utills.TitleKeyNameAndCompareUtils;
import com.prironor.view.form.core.SmartTable;
import com.prironor.view.form.data.json.JsonHelper;
import com.prironor.view.form.data.table.MapTableData;

/**
 * 报表某一行的明细(下一级报表): REPORT_TYPE 与 ReportActivity 给出的查询条件, 一次取全部行
 */
public class ReportDetailsActivity extends BaseActivity<ReportActivityPresenter>
        implements ReportActivityContract.View {

    private String                mReportType;
    private String                mPageId;
    private ReportQueryConditions mQueryConditions;
    private SmartTable            mReportTable;

    @Override
    protected void initPresenter() {
        mReportType = getIntent().getStringExtra("REPORT_TYPE");
        // This page id is used both to fetch the header and to build the table format.
        mPageId = ReportRequstUtils.getDetailsPressionName(mReportType);
        // The conditions extra is required: without it the value is null and the next line throws.
        mQueryConditions = (ReportQueryConditions) getIntent().getSerializableExtra(ReportQueryConditions.class.getName());
        //明细不分页
        mQueryConditions.setPageNum(null);
        mQueryConditions.setPageSize(null);
        // The presenter is created here, before initView calls it.
        mPresenter = new ReportActivityPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.report_activity_report_details;
    }

    @Override
    protected void initView() {
        setToolbarTitle(mReportType + "明细");
        mReportTable = findViewById(R.id.report_details_table);
        mPresenter.getReportTitle(mPageId);
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void getReportTitleSuccess(String value) {
        // If the header cannot be parsed, no data request is made and the table stays empty.
        if (TitleKeyNameAndCompareUtils.initTitleDetalis(value)) {
            mPresenter.getReportDetailsDate(mReportType);
        } else {
            ToastUtil.showToast("表头初始化失败！");
        }
    }

    @Override
    public void showReportTableDates(JsonArray jsonArray, Object total, int totalCount) {
        // An empty result only shows a toast, and the table keeps whatever it showed before. total
        // and totalCount are not used, because details come as one unpaged list.
        if (jsonArray == null || jsonArray.size() == 0) {
            ToastUtil.showToast("暂无数据！");
            return;
        }
        // The format for this page id is set through the static JsonHelper call right before the
        // rows are turned into maps.
        JsonHelper.setJsonFormat(new SystemReportFormat(mPageId));
        mReportTable.setTableData(MapTableData.create(mReportType, JsonHelper.jsonReportDateToMapList(jsonArray.toString())));
    }

    @Override
    public ReportQueryConditions getReportQueryConditions() {
        return mQueryConditions;
    }

    /**
     * Left empty: this screen starts no refresh or load-more, so errors go only through
     * BaseObserver's handling.
     */
    @Override
    public void endRefreshing() {
    }
}
