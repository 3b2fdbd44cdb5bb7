/*
 * Presenter-only contract with no view side; both calls return void, so no result is handed back
 * directly.
 */
package com.prironor.main.moduleprint.contract;

import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;

public interface PrintTemplateContract {

    interface Presenter {
        // 上传打印记录
        void batchAddPrintRecord(BatchAddPrintRecordParam param);

        // 更新本地打印模板
        void updatePrintTemplate();
    }
}
