/*
 * Sends print records and refreshes the local print template cache through PrintService, using
 * Retrofit and RxJava. batchAddPrintRecord turns its parameter object into a string map, posts it
 * and ignores the reply. updatePrintTemplate asks for a fixed list of template codes. When the
 * reply arrives, it rebuilds the SQLite template table through PrintTemplateAccess and fills it
 * with the rows that PrintTemplateUtils converts. Each subscription is passed to addSubscribe.
 */
package com.prironor.main.moduleprint.presenter;

import com.google.gson.Gson;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BasePresenter;
import com.prironor.main.core.util.ConvertMapUtils;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.PrintService;
import com.prironor.main.moduleprint.contract.PrintTemplateContract;
import com.prironor.main.moduleprint.entity.bean.PrintTemplateBean;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.utils.PrintTemplateUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PrintTemplatePresenter extends BasePresenter implements PrintTemplateContract.Presenter {

    @Override
    public void batchAddPrintRecord(BatchAddPrintRecordParam param) {
        LogUtils.i("batchAddPrintRecord" + new Gson().toJson(param));
        Map<String, String> map = null;
        // If the parameter cannot be turned into a map, the stack trace is printed and the method
        // returns without sending any request.
        try {
            map = ConvertMapUtils.objectToMap(param);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        Disposable disposable = RetrofitUtil.init().create(PrintService.class)
                .batchAddPrintRecord(map)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<Object>>(null) {
                    // The reply is not used, so a successful call leaves no local state changed.
                    @Override
                    public void onNext(BaseResponse<Object> response) {

                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void updatePrintTemplate() {

        String[] templateCode = new String[]{
                "7BABDE7C6C174FCF89033747AF05F98G",
                "7BABDE7C6C174FCF89033747AF05F98H",
                "7BABDE7C6C174FCF89033747AF05F98I",
                "7BABDE7C6C174FCF89033747AF05F98K",
                "",
                "7BABDE7C6C174FCF89033747AF05F98N"
        };
        // The table is replaced only when a response reaches onNext, so if the request fails the
        // cached templates stay as they were.
        Disposable disposable = RetrofitUtil.init()
                .create(PrintService.class)
                .selectPrintTemplateByIds(templateCode)
                .subscribeOn(Schedulers.io())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<PrintTemplateBean>>>(null) {
                    @Override
                    public void onNext(BaseResponse<List<PrintTemplateBean>> response) {
                        // The two-argument constructor drops and recreates the table, so
                        // clearTable then finds it already empty. Together they make sure that
                        // after the insert the table holds only the templates from this response.
                        PrintTemplateAccess printTemplateAccess = new PrintTemplateAccess(X.app(), true);
                        printTemplateAccess.clearTable();
                        printTemplateAccess.insert(PrintTemplateUtils.getPrintTemplateInfo(response.getRows()));
                    }
                });
        addSubscribe(disposable);
    }
}
