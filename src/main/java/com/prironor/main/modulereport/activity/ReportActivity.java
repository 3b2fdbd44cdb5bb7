/*
 * Shows one report as a scrollable, sortable table with pull-to-refresh and load-more paging; the
 * report type comes from the "REPORT_TYPE" intent extra and drives almost every branch. At startup
 * the activity asks the presenter for the column header, or skips that step for "开票信息统计". The
 * toolbar button opens a query dialog only once the header is ready. When that dialog is
 * dismissed, it stores the chosen condition, resets to page 1 and asks the presenter for data. The
 * presenter answers through showReportTableDates, which adds each page's rows to mJsonArray and
 * rebuilds the whole table, and through getReportQueryConditions, which turns the stored
 * condition, or today's date range, into request parameters for each report type.
 */
package com.prironor.main.modulereport.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.JsonArray;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prironor.main.core.ui.BaseActivity;
import com.prironor.main.core.util.DateUtil;
import com.prironor.main.core.util.StringUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.DepartmentAccess;
import com.prironor.main.modulebase.cache.SharedPreferencesUser;
import com.prironor.main.modulebase.entity.dicts.AmountFreightType;
import com.prironor.main.modulebase.entity.dicts.DeptType;
import com.prironor.main.modulebase.entity.dicts.OrderType;
import com.prironor.main.modulereport.R;
import com.prironor.main.modulereport.contract.ReportActivityContract;
import com.prironor.main.modulereport.presenter.ReportActivityPresenter;
import com.prironor.main.modulereport.reportbean.ReportQueryCondition;
import com.prironor.main.modulereport.reportbean.param.ReportQueryConditions;
import com.prironor.main.modulereport.tableFormat.SystemReportFormat;
import com.prironor.main.modulereport.utills.ReportRequstUtils;
import com.prironor.main.modulereport.utills.TitleKeyNameAndCompareUtils;
import com.prironor.main.modulereport.view.ReportFcQueryDialog;
import com.prironor.main.modulereport.view.ReportQueryDialog;
import com.prironor.view.form.core.SmartTable;
import com.prironor.view.form.data.CellInfo;
import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.format.bg.BaseCellBackgroundFormat;
import com.prironor.view.form.data.format.sequence.BaseSequenceFormat;
import com.prironor.view.form.data.json.JsonHelper;
import com.prironor.view.form.data.style.FontStyle;
import com.prironor.view.form.data.table.MapTableData;
import com.prironor.view.form.listener.OnColumnClickListener;
import com.prironor.view.form.listener.OnColumnItemClickListener;
import com.prironor.view.form.utils.DensityUtils;

public class ReportActivity extends BaseActivity<ReportActivityPresenter>
        implements ReportActivityContract.View, OnRefreshListener, OnLoadMoreListener {

    /**
     * 当前报表类型
     */
    private String                   mCurrentReportType;
    /**
     * Table that is rebuilt from all of mJsonArray on every page that arrives.
     */
    private SmartTable               mReportTable;
    /**
     * Refresh container whose load-more switch is turned on and off by the paging counters in
     * showReportTableDates.
     */
    private RefreshLayout            mRefreshLayout;
    /**
     * Query dialog for every report type except "发车统计". It is created on the first toolbar click
     * and reused afterwards.
     */
    private ReportQueryDialog        mReportQueryDialog;
    /**
     * Query dialog used only for "发车统计". It is created and reused the same way as
     * mReportQueryDialog.
     */
    private ReportFcQueryDialog      mReportFcQueryDialog;
    /**分页**/
    private int                      mPageNum = 1;
    private ReportActivityPresenter  mPresenter;
    /**
     * Last condition chosen in a query dialog. It stays null until the first dismissal, and until
     * then getReportQueryConditions falls back to today's date range.
     */
    private ReportQueryCondition     mReportQueryCondition;
    /**
     * Gate for opening the query dialogs and for pull-to-refresh. It is set by
     * getReportTitleSuccess, or set to true directly for "开票信息统计".
     */
    private boolean                  isHaveTitle;
    /**
     * Every row loaded for the current query, across all pages. It is replaced on page 1 and
     * appended to on later pages, and a row click reads it by position to build the detail
     * request.
     */
    private JsonArray                mJsonArray;
    private int                      mTotal = 0;//总数
    private int                      mTotalLocal = 0;//当前总数
    private String                   mVoyageId;

    @Override
    protected void initPresenter(){
        // Later code calls equals on this value without a null check, so the extra must be
        // present.
        mCurrentReportType = getIntent().getStringExtra("REPORT_TYPE");
        // initView relies on both mCurrentReportType and mPresenter already being set here.
        mPresenter = new ReportActivityPresenter(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.report_activity_main_report;
    }

    @Override
    protected void initView() {
        mRefreshLayout = findViewById(R.id.report_activity_report_refreshLayout);
        mReportTable = findViewById(R.id.report_activity_report_table);
        mVoyageId = getIntent().getStringExtra(ReportActivity.class.getName());
        setToolbarTitle(mCurrentReportType);
        mToolbarOptionIv.setVisibility(View.VISIBLE);//设置头部按钮可见
        mToolbarOptionTv.setVisibility(View.GONE);//设置头部文字按钮

        // Registers the refresh and load-more listeners and turns load-more off, so paging stays
        // disabled until the first page reports a total.
        initTableConfigAndRefresh();
        //获取头部数据
        if (mCurrentReportType.equals("开票信息统计")) {
            //开票信息统计没有表头
            isHaveTitle = true;
        } else {
            // The result comes back through getReportTitleSuccess, which sets isHaveTitle.
            mPresenter.getReportTitle(mCurrentReportType);
        }
    }

    @Override
    protected void initEvent() {
        mToolbarOptionIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "发车统计" uses the dedicated dialog with its own condition fields; every other type
                // shares ReportQueryDialog.
                if (mCurrentReportType.equals("发车统计")) {
                    // The dialog is built and its listener attached only once. The first display
                    // passes true and later reopenings pass false on the same instance.
                    if (mReportFcQueryDialog == null) {
                        //初始化表头
                        if (!isHaveTitle) {
                            ToastUtil.showToast("表头初始化失败！");
                            return;
                        }
                        mReportFcQueryDialog = new ReportFcQueryDialog(getContext(), mCurrentReportType);
                        mReportFcQueryDialog.setReportQueryDialogDismissListener(new ReportFcQueryDialog.ReportQueryDialogDismissListener() {
                            @Override
                            public void dismiss(ReportQueryCondition cacheCondition,String date) {
                                // Keeping the condition lets getReportQueryConditions build the
                                // request from it. Resetting to page 1 makes showReportTableDates
                                // start a new table instead of appending.
                                mReportQueryCondition = cacheCondition;
                                mPageNum = 1;
                                mPresenter.getReportDate(date);
                            }
                        });
                        mReportFcQueryDialog.show(true);
                    } else {
                        mReportFcQueryDialog.show(false);
                    }
                } else {
                    if (mReportQueryDialog == null) {
                        //初始化表头
                        if (!isHaveTitle) {
                            ToastUtil.showToast("表头初始化失败！");
                            return;
                        }
                        mReportQueryDialog = new ReportQueryDialog(getContext(), mCurrentReportType);
                        mReportQueryDialog.setReportQueryDialogDismissListener(new ReportQueryDialog.ReportQueryDialogDismissListener() {
                            @Override
                            public void dismiss(ReportQueryCondition cacheCondition,String date) {
                                mReportQueryCondition = cacheCondition;
                                mPageNum = 1;
                                // This branch matches the refresh path: "开票信息统计" reloads through
                                // getReportKptjTitle, and other types pass the dialog's date
                                // string to getReportDate.
                                if (mCurrentReportType.equals("开票信息统计")){
                                    mPresenter.getReportKptjTitle(mCurrentReportType);
                                }else {
                                    mPresenter.getReportDate(date);
                                }

                            }
                        });
                        mReportQueryDialog.show(true);
                    } else {
                        mReportQueryDialog.show(false);
                    }
                }
            }
        });
    }

    @Override
    public void showReportTableDates(JsonArray jsonArray,Object total,int totalCount) {
        // On an empty or null response the old table, rows and paging flags are left as they were;
        // only the spinners are stopped.
        if (jsonArray == null || jsonArray.size() == 0) {
            ToastUtil.showToast("暂无数据！");
            endRefreshing();
            return;
        }
        // Column format tied to the report type, installed on JsonHelper before each JSON-to-map
        // conversion below.
        SystemReportFormat columnFormat = new SystemReportFormat(mCurrentReportType);

        //第一页
        if (mPageNum == 1){
            mJsonArray = new JsonArray();
            mTotalLocal = 0;
            // Stops the pull-down spinner only if one is running, since page 1 can also come from
            // a dialog query.
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            mJsonArray.addAll(jsonArray);
            MapTableData reportContentTableData=null;
            // The format is installed right before each conversion so that both the content rows
            // and the totals row use this report's column format.
            JsonHelper.setJsonFormat(columnFormat);
            reportContentTableData = MapTableData.create(mCurrentReportType,
                    JsonHelper.jsonReportDateToMapList(mJsonArray.toString()));

            // A non-null total adds a second table-data object for the totals row, passed together
            // with the content to setTableData.
            if (total != null){
                JsonHelper.setJsonFormat(columnFormat);
                MapTableData totalTableData = MapTableData.create("",
                        JsonHelper.jsonReportTotalToMapList(total.toString()));
                mReportTable.setTableData(reportContentTableData,totalTableData);
            }else {
                mReportTable.setTableData(reportContentTableData);
            }
        }
        //第二页
        else {
            // Later pages add to the accumulated rows, and the whole table is rebuilt from all of
            // them, not just the new page.
            mJsonArray.addAll(jsonArray);
            mRefreshLayout.finishLoadMore();
            MapTableData reportContentTableData=null;
            JsonHelper.setJsonFormat(columnFormat);
            reportContentTableData = MapTableData.create(mCurrentReportType,
                    JsonHelper.jsonReportDateToMapList(mJsonArray.toString()));
            if (total != null){
                JsonHelper.setJsonFormat(columnFormat);
                MapTableData totalTableData = MapTableData.create("",
                        JsonHelper.jsonReportTotalToMapList(total.toString()));
                mReportTable.setTableData(reportContentTableData,totalTableData);
            }else {
                mReportTable.setTableData(reportContentTableData);
            }
        }

        //动态设置是否冻结
        Column tableColumn = mReportTable.getTableData().getColumns().get(0);
        tableColumn.setFixed(true);
        tableColumn.setOnColumnItemClickListener(new OnColumnItemClickListener() {
            @Override
            public void onClick(Column column, String value, Object o, int position) {
                // A row opens details only when both the detail name and the detail URL for this
                // report type are non-empty; otherwise the click does nothing.
                if (TextUtils.isEmpty(ReportRequstUtils.getDetailsPressionName(mCurrentReportType)) ||
                        TextUtils.isEmpty(ReportRequstUtils.getReportRequstDateDetalisUrl(mCurrentReportType))){
                    return;
                }
                Intent intent = new Intent(ReportActivity.this,ReportDetailsActivity.class);
                intent.putExtra("REPORT_TYPE",mCurrentReportType);
                Bundle bundle = new Bundle();
                // The detail query combines the current list conditions with the clicked row's
                // JSON, read from mJsonArray at the clicked position.
                bundle.putSerializable(ReportQueryConditions.class.getName(),
                        ReportRequstUtils.getReportDetalisQueryConditions(getReportQueryConditions(),mCurrentReportType,
                                mJsonArray.get(position).toString()));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        //分页数据
        if (totalCount!=0) {
            mTotal = totalCount;
            mTotalLocal = mTotalLocal + jsonArray.size();
        }
        // Load-more is turned on only while fewer rows have been counted than the server total.
        // With both counters at 0 it stays off.
        if (mTotalLocal < mTotal){
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            mRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * 成功获取到表头信息
     * @param value
     */
    @Override
    public void getReportTitleSuccess(String value) {
        // A false result from the header parser keeps the query dialogs and refresh blocked with a
        // toast.
        isHaveTitle = TitleKeyNameAndCompareUtils.initTitleDetalis(value);
    }

    @Override
    public ReportQueryConditions getReportQueryConditions() {
        SharedPreferencesUser.getInstance().getUser(X.app());
        DepartmentAccess departmentAccess = new DepartmentAccess(X.app());
        // Stays null only in theory, because both branches create a new object. The branch taken
        // depends on whether a dialog condition exists.
        ReportQueryConditions reportQueryConditions = null;
        //点击了右上角确定按钮
        if (mReportQueryCondition != null) {
            reportQueryConditions = new ReportQueryConditions();
            // Department, order type, contract, freight and area fields are filled for every type
            // except "发车统计" and "到货统计". Each department id is found by looking up a department
            // name, and the bill department name supplies deptId, paidDeptId and billDeptId alike.
            if (!mCurrentReportType.equals("发车统计") && !mCurrentReportType.equals("到货统计")){
                reportQueryConditions
                        .setDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                reportQueryConditions
                        .setDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getBillDeptType()));
                reportQueryConditions
                        .setPaidDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                reportQueryConditions
                        .setBillDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                reportQueryConditions
                        .setBillDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getBillDeptType()));
                reportQueryConditions
                        .setDiscDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getDiscDeptName()).getDeptId());
                reportQueryConditions
                        .setDiscDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getDiscDeptType()));
                reportQueryConditions
                        .setCurrentDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getCurrentDeptName()).getDeptId());
                reportQueryConditions
                        .setCurrentDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getCurrentDeptType()));
                reportQueryConditions
                        .setOrderType(OrderType.getOrderTypeCode(mReportQueryCondition.getOrderType()));
                reportQueryConditions
                        .setContractNo(mReportQueryCondition.getContractNo());
                reportQueryConditions
                        .setAmountFreightPt(AmountFreightType.getAmountFreightTypeCode(mReportQueryCondition.getFreightClearingType()));
                reportQueryConditions
                        .setAreaCode(mReportQueryCondition.getAreaCode());
            }
            // Each chosen day is widened to a full day before formatting: the begin day gets "
            // 00:00:00" and the end day gets " 23:59:59", so a one-day query covers the whole day.
            String queryBgnDate = DateUtil.formatDateReport(mReportQueryCondition.getQueryBgnDate() + " 00:00:00");
            String queryEndDate = DateUtil.formatDateReport(mReportQueryCondition.getQueryEndDate() + " 23:59:59");
            //到货统计
            if ("到货统计".equals(mCurrentReportType)){
                reportQueryConditions
                        .setBillDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getBillDeptName()).getDeptId());
                reportQueryConditions
                        .setBillDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getBillDeptType()));
                reportQueryConditions
                        .setDiscDeptId(departmentAccess.queryByDeptName(mReportQueryCondition.getDiscDeptName()).getDeptId());
                reportQueryConditions
                        .setDiscDeptType(DeptType.getDeptTypeCode(mReportQueryCondition.getDiscDeptType()));
                reportQueryConditions
                        .setOrderType(OrderType.getOrderTypeCode(mReportQueryCondition.getOrderType()));
                reportQueryConditions
                        .setModuleCode("discItemSumReport");
                // Both arrive-time bounds come from the single getQueryBgnDate2 day, from its
                // start to its end. Like the order-date bounds below, they are set only when their
                // source day is not empty.
                if (!StringUtils.isEmpty(mReportQueryCondition.getQueryBgnDate2()))
                    reportQueryConditions.setStartArriveTime(DateUtil.formatDateReport(mReportQueryCondition.getQueryBgnDate2()+" 00:00:00"));
                if (!StringUtils.isEmpty(mReportQueryCondition.getQueryBgnDate2()))
                    reportQueryConditions.setEndArriveTime(DateUtil.formatDateReport(mReportQueryCondition.getQueryBgnDate2()+" 23:59:59"));
                if (!StringUtils.isEmpty(mReportQueryCondition.getQueryBgnDate()))
                    reportQueryConditions.setOrderDateBgn(queryBgnDate);
                if (!StringUtils.isEmpty(mReportQueryCondition.getQueryEndDate()))
                    reportQueryConditions.setOrderDateEnd(queryEndDate);
                reportQueryConditions
                        .setAreaCode(mReportQueryCondition.getAreaCode());
            }
            //收货统计、发货库存
            else if ("收货统计".equals(mCurrentReportType) || "发货库存".equals(mCurrentReportType)){
                reportQueryConditions.setStartOrderDate(queryBgnDate);
                reportQueryConditions.setEndOrderDate(queryEndDate);
                reportQueryConditions.setAreaCode(mReportQueryCondition.getAreaCode());
            }
            //发车统计
            else if ("发车统计".equals(mCurrentReportType)){
                reportQueryConditions.setLoadPlaceId(mReportQueryCondition.getLoadPlaceId());
                reportQueryConditions.setDiscDeptId(mReportQueryCondition.getDiscPlaceId());
                reportQueryConditions.setTransportTimeBgn(DateUtil.formatDateReport(mReportQueryCondition.getTransportTimeBgn()+" 00:00:00"));
                reportQueryConditions.setTransportTimeEnd(DateUtil.formatDateReport(mReportQueryCondition.getTransportTimeEnd()+" 23:59:59"));
                reportQueryConditions.setTruckCode(mReportQueryCondition.getTruckCode());
                reportQueryConditions.setDriverName1(mReportQueryCondition.getDriverName1());
                reportQueryConditions.setDriverMobile1(mReportQueryCondition.getDriverMobile1());
                reportQueryConditions.setPageNum(mPageNum);
                reportQueryConditions.setPageSize(20);
            }
            //普通
            else {
                reportQueryConditions
                        .setStartArriveTime(queryBgnDate);
                reportQueryConditions
                        .setEndArriveTime(queryEndDate);
                reportQueryConditions
                        .setShpTimeBen(queryBgnDate);
                reportQueryConditions
                        .setShpTimeEnd(queryEndDate);
                reportQueryConditions
                        .setStartOrderDate(queryBgnDate);
                reportQueryConditions
                        .setEndOrderDate(queryEndDate);
                reportQueryConditions
                        .setBeginTime(queryBgnDate);
                reportQueryConditions
                        .setEndTime(queryEndDate);
                reportQueryConditions
                        .setBeginDate(queryBgnDate);
                reportQueryConditions
                        .setEndDate(queryEndDate);
                reportQueryConditions
                        .setDayBgn(queryBgnDate);
                reportQueryConditions
                        .setDayEnd(queryEndDate);
            }
            //没有分页
            if (!mCurrentReportType.equals("线路利润分成")){
                reportQueryConditions
                        .setPageNum(mPageNum);
                reportQueryConditions
                        .setPageSize(20);
            }
            //没有此表头
            if (!"发车统计".equals(mCurrentReportType) && !"到货统计".equals(mCurrentReportType)){
                reportQueryConditions
                        .setChargeDateBen(queryBgnDate);
                reportQueryConditions
                        .setChargeDateEnd(queryEndDate);
            }

        }
        //没有点击确定按钮
        else {
            reportQueryConditions = new ReportQueryConditions();
            String queryBgnDate = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00");
            String queryEndDate = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59");
            // This recomputes the same today range already held in queryBgnDate and queryEndDate.
            if ("到货统计".equals(mCurrentReportType)){
                queryBgnDate = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00");
                queryEndDate = DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59");
                reportQueryConditions.setOrderDateBgn(queryBgnDate);
                reportQueryConditions.setOrderDateEnd(queryEndDate);
            } else if ("收货统计".equals(mCurrentReportType) || "发货库存".equals(mCurrentReportType)){
                reportQueryConditions.setStartOrderDate(queryBgnDate);
                reportQueryConditions.setEndOrderDate(queryEndDate);
            } else if ("发车统计".equals(mCurrentReportType)){
                reportQueryConditions.setTransportTimeBgn(DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 00:00:00"));
                reportQueryConditions.setTransportTimeEnd(DateUtil.formatDateReport(DateUtil.getCurrentDateStr() + " 23:59:59"));
                reportQueryConditions.setPageNum(mPageNum);
                reportQueryConditions.setPageSize(20);
            } else {
                reportQueryConditions
                        .setStartArriveTime(queryBgnDate);
                reportQueryConditions
                        .setEndArriveTime(queryEndDate);
                reportQueryConditions
                        .setShpTimeBen(queryBgnDate);
                reportQueryConditions
                        .setShpTimeEnd(queryEndDate);
                reportQueryConditions
                        .setStartOrderDate(queryBgnDate);
                reportQueryConditions
                        .setEndOrderDate(queryEndDate);
                reportQueryConditions
                        .setBeginTime(queryBgnDate);
                reportQueryConditions
                        .setEndTime(queryEndDate);
                reportQueryConditions
                        .setBeginDate(queryBgnDate);
                reportQueryConditions
                        .setEndDate(queryEndDate);
                reportQueryConditions
                        .setChargeDateBen(queryBgnDate);
                reportQueryConditions
                        .setChargeDateEnd(queryEndDate);
                reportQueryConditions
                        .setDayBgn(queryBgnDate);
                reportQueryConditions
                        .setDayEnd(queryEndDate);
            }

            // Same paging rule as the filtered branch: every type except "线路利润分成" gets page
            // mPageNum and size 20.
            if (!mCurrentReportType.equals("线路利润分成")){
                reportQueryConditions
                        .setPageNum(mPageNum);
                reportQueryConditions
                        .setPageSize(20);
            }
        }
        return reportQueryConditions;
    }

    /**
     * 初始化table样式并且初始化刷新加载view
     */
    private void initTableConfigAndRefresh() {
        // This activity handles both refresh and load-more itself, and load-more starts off until
        // showReportTableDates finds more rows to fetch.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        mRefreshLayout.setEnableLoadMore(false);

        mReportTable.getConfig().setContentCellBackgroundFormat(new BaseCellBackgroundFormat<CellInfo>() {
            @Override
            public int getBackGroundColor(CellInfo cellInfo) {
                // Striped content rows: odd rows get the report_content_bg color and even rows get
                // 0. For example, row 3 gives 3 % 2 = 1 and is tinted, while row 4 returns 0.
                if (cellInfo.row % 2 == 1) {
                    return ContextCompat.getColor(getContext(), R.color.report_content_bg);
                }
                return 0;
            }
        });
        // One 16sp font in report_text_color is shared by the title, both sequences, the count row
        // and the content. Only the column titles use white text.
        FontStyle fontStyle = new FontStyle(DensityUtils.sp2px(getContext(), 16.0f),
                ContextCompat.getColor(getContext(), R.color.report_text_color));
        //设置表格标题可见
        mReportTable.getConfig()
                    .setShowTableTitle(true)
                    .setTableTitleStyle(fontStyle)
                    //设置Y轴序列固定（横向滚动的时候固定）
                    .setFixedYSequence(true)
                    .setShowXSequence(true)
                    .setFixedXSequence(true)
                    //设置表格序列背景
                    .setXSequenceBackground(new BaseBackgroundFormat(ContextCompat
                            .getColor(getContext(), R.color.report_xy_bg)))
                    .setYSequenceBackground(new BaseBackgroundFormat(ContextCompat
                            .getColor(getContext(), R.color.report_xy_bg)))
                    .setLeftAndTopBackgroundColor(ContextCompat
                            .getColor(getContext(), R.color.report_xy_bg))
                    .setXSequenceStyle(fontStyle)
                    .setYSequenceStyle(fontStyle)
                    .setYSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
                        @Override
                        public int getBackGroundColor(Integer integer) {
                            return ContextCompat.getColor(getContext(), R.color.report_xy_bg);
                        }
                    })
                    .setXSequenceCellBgFormat(new BaseCellBackgroundFormat<Integer>() {
                        @Override
                        public int getBackGroundColor(Integer integer) {
                            return ContextCompat.getColor(getContext(), R.color.report_xy_bg);
                        }
                    })
                    .setCountBackground(new BaseBackgroundFormat(ContextCompat
                            .getColor(getContext(), R.color.report_xy_bg)))
                    .setContentStyle(fontStyle) // --》 set the whole table's string style
                    .setColumnTitleBackground(new BaseBackgroundFormat(ContextCompat
                            .getColor(getContext(), R.color.color_navigation)))
                    .setColumnTitleStyle(new FontStyle(DensityUtils.sp2px(getContext(), 16.0f),
                            ContextCompat.getColor(getContext(), R.color.white)))
                    .setCountStyle(fontStyle)
                    .setYSequenceFormat(new BaseSequenceFormat(){
                         @Override
                        public String format(Integer integer) {
                            if (integer == 1){
                                return "";
                             }else {
                                return String.valueOf(integer-1);
                             }
                         }
                    });

        mReportTable.setOnColumnClickListener(new OnColumnClickListener() {
            @Override
            public void onClick(ColumnInfo columnInfo) {
                // 点击统计行(父列)的时候也会触发回调，这里忽略对统计(父列)的点击
                if (!columnInfo.column.isParent()) {
                    // Each click on a child column flips the sort direction relative to its
                    // current reverse-sort flag.
                    mReportTable.setSortColumn(columnInfo.column, !columnInfo.column.isReverseSort());
                }
            }
        });
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh is refused while no header is loaded, and the spinner is stopped so it does not
        // keep running.
        if (!isHaveTitle){
            ToastUtil.showToast("表头初始化失败！");
            if (mRefreshLayout.getState() == RefreshState.Refreshing) {
                mRefreshLayout.finishRefresh();
            }
            return;
        }
        // Resetting both counters makes the next response rebuild the table from page 1.
        mTotalLocal = 0;
        mPageNum = 1;
        // Mirrors the dialog dismissal: "开票信息统计" reloads through getReportKptjTitle and every
        // other type through getReportDate.
        if (mCurrentReportType.equals("开票信息统计")){
            mPresenter.getReportKptjTitle(mCurrentReportType);
        }
        else {
            mPresenter.getReportDate(mCurrentReportType);
        }
    }

    /**
     * 上拉加载更多的方法
     *
     * @param refreshLayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Asks for the next page only while fewer rows are loaded than the server total. The
        // higher mPageNum reaches the request through getReportQueryConditions.
        if (mTotalLocal < mTotal) {
            mPageNum++;
            mPresenter.getReportDate(mCurrentReportType);
        } else {
            // Closes the load-more indicator at once when nothing is left to fetch.
            mRefreshLayout.finishLoadMore();
            ToastUtil.showToast("没有更多了");
        }
    }

    @Override
    public void endRefreshing() {
        // Both states are checked one after the other, so whichever indicator is active, refresh
        // or load-more, gets closed.
        if (mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.getState() == RefreshState.Loading){
            mRefreshLayout.finishLoadMore();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the accumulated rows once the activity is destroyed.
        mJsonArray = null;
    }
}
