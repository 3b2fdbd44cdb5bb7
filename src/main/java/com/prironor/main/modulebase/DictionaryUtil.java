/*
 * Fetches shared reference lists, dictionary entries by type code and all department areas, and
 * hands each list to a callback supplied by the caller.
 */
package com.prironor.main.modulebase;

import android.annotation.SuppressLint;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.modulebase.api.CommonService;
import com.prironor.main.modulebase.entity.bean.DeptAreaBean;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;

import java.util.List;

public class DictionaryUtil {
    public interface GetDictionaryData{
        void returnDictionaryData(List<DictionaryBean> dictionaryBeanList);
    }

    public interface GetData<T> {
        void returnData(List<T> dataList);
    }

    /**
     * The returned Disposable is not kept, which is why CheckResult is suppressed; handleResult
     * turns the BaseResponse into the bare list, since that is the type the callback accepts.
     */
    @SuppressLint("CheckResult")
    public static void getDictionaryData(String typeCode, final GetDictionaryData getDictionaryData){
        RetrofitUtil.init()
                .create(CommonService.class)
                .selectDictionaryAllByTypeCode(typeCode)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(getDictionaryData::returnDictionaryData);
    }

    /**
     * Same request chain but with no parameter; the department areas go to the generic GetData
     * callback.
     */
    @SuppressLint("CheckResult")
    public static void selectAllDeptArea(final GetData<DeptAreaBean> getData){
        RetrofitUtil.init()
                .create(CommonService.class)
                .selectAllDeptArea()
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(getData::returnData);
    }
}
