/*
 * Runs the report network requests for a ReportActivityContract.View and hands the results back to
 * it. Each data request turns the view's current query conditions into form fields and posts them.
 * It then splits the response rows into the list and an optional sum row, and converts both to
 * per-report display rows when a report type is given. Header requests pass the raw rows JSON to
 * getReportTitleSuccess, and the invoice-statistics path requests the header first and then the
 * data. Every subscription goes through addSubscribe. Failures of data and invoice-header requests
 * call endRefreshing before the base error handling.
 */
package com.prironor.main.modulereport.presenter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.modulereport.api.ReportService;
import com.prironor.main.modulereport.contract.ReportActivityContract;
import com.prironor.main.modulereport.reportbean.ReportBeanConvertUtils;
import com.prironor.main.modulereport.reportbean.ReportTableBean;
import com.prironor.main.modulereport.utills.ReportRequstUtils;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class ReportActivityPresenter extends BasePresenter<ReportActivityContract.View>
        implements ReportActivityContract.Presenter {

    /**
     * Shared by every convert call. With default settings, null fields are left out when display
     * beans are written back to JSON.
     */
    private static final Gson GSON = new Gson();
    /**
     * The view given to the constructor; every callback and observer reports to it.
     */
    private ReportActivityContract.View mView;

    public ReportActivityPresenter(ReportActivityContract.View view) {
        mView = view;
    }

    @Override
    public void getReportTitle(String pageId) {
        // This uses plain BaseObserver, not ReportObserver, so a failed header fetch does not call
        // endRefreshing.
        addSubscribe(RetrofitUtil.init().create(ReportService.class)
                .getReportTitle(pageId)
                .compose(RxObservableUtil.<JsonObject>rxHttp())
                .subscribeWith(new BaseObserver<BaseResponse<JsonObject>>(mView) {
                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        mView.getReportTitleSuccess(response.getRows().toString());
                    }
                }));
    }

    @Override
    public void getReportKptjTitle(final String reportType) {
        addSubscribe(conditions()
                .flatMap(conditions -> RetrofitUtil.init().create(ReportService.class).getReportKptjTitle(conditions))
                .compose(RxObservableUtil.<JsonObject>rxHttp())
                .subscribeWith(new ReportObserver() {
                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        // The header reaches the view before the data request starts, so the
                        // columns are set up before any rows arrive.
                        mView.getReportTitleSuccess(response.getRows().toString());
                        getReportDate(reportType);
                    }
                }));
    }

    @Override
    public void getReportDate(String reportType) {
        // Passing the report type as convertType converts rows to that report's display beans.
        request(ReportRequstUtils.getReportRequstDateUrl(reportType), reportType);
    }

    @Override
    public void getReportDetailsDate(String reportType) {
        // A null convertType leaves detail rows unconverted.
        request(ReportRequstUtils.getReportRequstDateDetalisUrl(reportType), null);
    }

    /**
     * @param convertType 按此报表名称用 ReportBeanConvertUtils 转换各行, null 时原样显示
     */
    private void request(final String url, final String convertType) {
        addSubscribe(conditions()
                .flatMap(conditions -> RetrofitUtil.init().create(ReportService.class).getReportDate(url, conditions))
                .compose(RxObservableUtil.<JsonObject>rxHttp())
                .subscribeWith(new ReportObserver() {
                    @Override
                    public void onNext(BaseResponse<JsonObject> response) {
                        // A missing or empty sum array gives a null total, and only the first
                        // converted sum row is passed on.
                        JsonArray sum = response.getRows().getAsJsonArray("sum");
                        // The response total is passed to the view as its totalCount.
                        mView.showReportTableDates(convert(convertType, response.getRows().getAsJsonArray("list"), false),
                                sum == null || sum.size() == 0 ? null : convert(convertType, sum, true).get(0),
                                response.getTotal());
                    }
                }));
    }

    private Observable<Map<String, String>> conditions() {
        final Object conditions = mView.getReportQueryConditions();
        // The map is built when the stream is subscribed, so a conversion that throws becomes an
        // error in the stream, which reaches the observer's onError.
        return Observable.fromCallable(() -> ConvertMapUtils.objectToMap(conditions));
    }

    /**
     * 报表有自己的显示行(ReportBeanConvertUtils)时转为显示行, 否则原样
     */
    private static JsonArray convert(String reportType, JsonArray rows, boolean total) {
        if (reportType == null) {
            return rows;
        }
        // Rows are parsed into ReportTableBean by matching JSON keys to its fields before
        // ReportBeanConvertUtils receives them.
        List<ReportTableBean> beans = GSON.fromJson(rows, new TypeToken<List<ReportTableBean>>() {
        }.getType());
        List converted = total ? ReportBeanConvertUtils.converTotaltDate(reportType, beans)
                : ReportBeanConvertUtils.convertDate(reportType, beans);
        // An empty conversion falls back to the original rows, so non-empty input never becomes an
        // empty array.
        return converted.isEmpty() ? rows : GSON.toJsonTree(converted).getAsJsonArray();
    }

    /**
     * 失败时先结束刷新/加载
     */
    private abstract class ReportObserver extends BaseObserver<BaseResponse<JsonObject>> {

        ReportObserver() {
            // Bound to the outer presenter's view, which the constructor has already set by the
            // time any request creates this observer.
            super(mView);
        }

        @Override
        public void onError(Throwable e) {
            // Called first, so the view stops its refresh or load state before the base class
            // handles the error.
            mView.endRefreshing();
            super.onError(e);
        }
    }
}
