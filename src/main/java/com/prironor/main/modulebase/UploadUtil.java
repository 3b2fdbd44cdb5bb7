/*
 * Uploads a batch of files in one multipart request and reports the server's id list through
 * GetUploadId. Each file becomes a part named files with a generic binary content type. The call
 * is scheduled by rxSchedulerHelper and unwrapped by handleResult, and any error is delivered as a
 * null list.
 */
package com.prironor.main.modulebase;

import android.annotation.SuppressLint;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.modulebase.api.CommonService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 文件上传
 */
public class UploadUtil {

    /**
     * Callback for postMultiFile. It receives either the id list or null, never an exception.
     */
    public interface GetUploadId {
        /**
         * @param ids 服务器给的文件id, 与上传的文件一一对应; 上传失败时为 null
         */
        void returnUploadId(List<String> ids);
    }

    /**
     * 以 multipart 一次上传多个文件, 结果在主线程回调
     */
    @SuppressLint("CheckResult")
    public static void postMultiFile(List<File> files, final GetUploadId getUploadId) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : files) {
            // All parts share the form name "files" and keep each file's own name.
            parts.add(MultipartBody.Part.createFormData("files", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file)));
        }
        // The returned Disposable is not kept, so the callback runs whenever the request finishes
        // and cannot be cancelled from here.
        RetrofitUtil.init()
                .create(CommonService.class)
                .uploadFile(parts)
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResult())
                .subscribe(getUploadId::returnUploadId, e -> getUploadId.returnUploadId(null));
    }
}
