/*
 * Runs print jobs for a list of PrintBean objects by handing each one to a subclass's performPrint
 * on the shared pool returned by ThreadPoolManager.getInstance(). print() first checks the static
 * PrintConfig flags, then wraps each bean in a PrintTask and submits it, so the caller does not
 * wait for any printer work. A PrintTask catches whatever performPrint throws, reports it to
 * CrashReport and shows a toast, so one failed bean does not stop the others. addPrintRecord lets
 * subclasses post one order's batch print record through PrintTemplatePresenter.
 */
package com.prironor.main.moduleprint;

import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.param.BatchAddPrintRecordParam;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;
import com.prironor.main.moduleprint.utils.ThreadPoolManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;
import java.util.concurrent.Callable;

public abstract class BasePrint implements IPrint {

    /**
     * Beans as passed in; print() submits one task per element, and an empty list submits nothing.
     */
    private List<PrintBean> mList;

    public BasePrint(List<PrintBean> list) {
        mList = list;
    }

    @Override
    public void print() {
        // Same guard as PrintManager.checkPrint, repeated here because PrintConfig is static and
        // can change between setup and printing.
        if (!PrintConfig.IS_BLUE_ENABLE && !PrintConfig.IS_WIFI_ENABLE) {
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
            return;
        }
        for (PrintBean printBean : mList) {
            ThreadPoolManager.getInstance().submit(new PrintTask(printBean));
        }
    }

    protected abstract void performPrint(PrintBean printBean) throws Exception;

    /**
     * Inner class, so call() reaches the enclosing instance's performPrint; it returns the same
     * bean it was given.
     */
    private class PrintTask implements Callable<PrintBean> {

        private PrintBean printBean;

        PrintTask(PrintBean printBean) {
            this.printBean = printBean;
        }

        @Override
        public PrintBean call() {
            try {
                performPrint(printBean);
            } catch (Exception e) {
                // The exception is logged, reported and shown, not rethrown, so the Future from
                // submit completes normally.
                e.printStackTrace();
                CrashReport.postCatchedException(e);
                ToastUtil.showToast("打印失败" + e.getMessage());
            }
            return printBean;
        }
    }

    /**
     * 添加打印记录
     */
    protected void addPrintRecord(PrintBean bean, List<String> ids) {
        // Each flag set on the bean adds the matching field with the value "print".
        BatchAddPrintRecordParam batchAddPrintRecordParam = new BatchAddPrintRecordParam();
        if (bean.isPrintCustomer()) {
            batchAddPrintRecordParam.setCustomerUnion("print");
        }
        if (bean.isPrintSutb()) {
            batchAddPrintRecordParam.setStubCouplet("print");
        }
        // Delivery and dispatch copies both report as the same take-union field.
        if(bean.isPrintDelivery() || bean.isPrintDispath()) {
            batchAddPrintRecordParam.setTakeUnion("print");
        }
        // Tag ids are sent only for label prints with a non-null id list.
        if (bean.isPrintLabel() && ids != null) {
             batchAddPrintRecordParam.setTagIds(CommonUtil.list2String(ids));
        }
        if (bean.isReprint()) {

        }
        // The order id and number are always sent, whichever copies were printed.
        batchAddPrintRecordParam.setPrintRefId(bean.getOrderId());
        batchAddPrintRecordParam.setPrintRefNo(bean.getOrderNo());
        PrintTemplatePresenter presenter = new PrintTemplatePresenter();
        presenter.batchAddPrintRecord(batchAddPrintRecordParam);
    }
}
