/*
 * Composable transformers for request streams. One moves work to the io scheduler and results to
 * the main thread, one turns success=false into an error, and the others chain these two.
 */
package com.prironor.main.core.http.rx;

import com.prironor.main.core.http.response.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 请求的线程切换与结果处理
 */
public class RxObservableUtil {

    /**
     * io线程请求, 主线程回调
     */
    public static <T> ObservableTransformer<T, T> rxSchedulerHelper() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * success=false 时以服务器的 msg 抛出 ApiException
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResponseResult() {
        // flatMap lets a failed envelope end the stream through onError, where observers such as
        // BaseObserver show the server message.
        return upstream -> upstream.flatMap(response -> response.isSuccess()
                ? Observable.just(response)
                : Observable.<BaseResponse<T>>error(new ApiException(response.getMsg())));
    }

    /**
     * 同 handleResponseResult, 只取 rows
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        // Success is checked before unwrapping, so rows never come from a failed reply. RxJava 2
        // fails map when it yields a null rows.
        return upstream -> upstream.compose(RxObservableUtil.<T>handleResponseResult()).map(BaseResponse::getRows);
    }

    /**
     * rxSchedulerHelper 与 handleResponseResult 合并
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> rxHttp() {
        // Scheduling comes first, so the success check runs on the main thread.
        return upstream -> upstream.compose(RxObservableUtil.<BaseResponse<T>>rxSchedulerHelper())
                .compose(RxObservableUtil.<T>handleResponseResult());
    }
}
