/*
 * Sends the order slips and labels for one PrintBean to two Bluetooth printers through
 * zpBluetoothPrinter instances. Each job creates its own connection and hands it to a fresh
 * BluePrintContentXT423, whose inner classes draw from templates. The job disconnects afterwards
 * and records what was printed with addPrintRecord. Order slips go to the order address and labels
 * to the label address. Label printing rewrites the index and barcode of the shared OrderPrintBean
 * once per label.
 */
package com.prironor.main.moduleprint.xt423;

import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * zpSDK 打印帮助类
 */
public class BluePrintXT423 extends BasePrint {
    public BluePrintXT423(List<PrintBean> printList) {
        super(printList);
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        // Both checkPrinter and the later connect must succeed before anything prints; a failed
        // check skips the group silently.
        if (printBean.isPrintCustomer() ||
                printBean.isPrintSutb() ||
                printBean.isPrintDelivery() ||
                printBean.isPrintDispath()) {
            if(BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
                performPrintOrder(printBean);
            }
        }

        if (printBean.isPrintLabel()) {
            if(BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
                performPrintLabel(printBean);
            }
        }
    }

    private void performPrintOrder(PrintBean printBean) throws Exception {

        zpBluetoothPrinter zpBlueSDK = new zpBluetoothPrinter(X.app());
        // A failed connect shows a toast and returns before printing, so no print record is added.
        if (!zpBlueSDK.connect(PrintConfig.ADDRESS_ORDER)) {
            ToastUtil.showToast("打开运单打印机失败");
            return;
        }

        // The content object holds this connection and its own template cache for the length of
        // the job.
        BluePrintContentXT423 printContent = new BluePrintContentXT423(zpBlueSDK);
        //客户存根
        if (printBean.isPrintCustomer()) {
            IPrintContent printer = printContent.new PrintOrderCustomer();
            printer.print(printBean.getOrderPrintBean());
        }
        //公司存根
        if (printBean.isPrintSutb()) {
            IPrintContent printer = printContent.new PrintOrderStub();
            printer.print(printBean.getOrderPrintBean());
        }
        //送货
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            IPrintContent printer = printContent.new PrintOrderDelivery();
            printer.print(printBean.getOrderPrintBean());
        }

        // If any print call throws, the exception leaves the method first, so neither disconnect
        // nor addPrintRecord runs.
        zpBlueSDK.disconnect();
        addPrintRecord(printBean, null);
    }

    //标签打印
    private void performPrintLabel(PrintBean printBean) throws Exception {

        if (!printBean.isPrintLabel()) {
            return;
        }

        List<String> printBarNoList = new ArrayList<>();
        zpBluetoothPrinter zpBlueSDK = new zpBluetoothPrinter(X.app());
        if (!zpBlueSDK.connect(PrintConfig.ADDRESS_LABEL)) {
            ToastUtil.showToast("打开标签打印机失败");
            return;
        }

        BluePrintContentXT423 printContent = new BluePrintContentXT423(zpBlueSDK);
        IPrintContent printer = printContent.new PrintLabel();
        List<String> barNoList = printBean.getOrderBarNoList();

        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // With no barcode list, every index from startLabel to endLabel inclusive is printed; for
        // example, start 1 and end 3 prints three labels, and a start above the end prints none.
        if (barNoList == null || barNoList.size() == 0) {
            //没传条码号, 按起止标签打印
            for(int index = printBean.getStartLabel(); index <= printBean.getEndLabel();index++) {
                // The bean is changed in place, so after the loop it keeps the last index and
                // barcode.
                orderPrintBean.setCurQty(index);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() +
                        BarcodeType.formatOrderBarNoByIndex(index));
                printer.print(orderPrintBean);
                printBarNoList.add(orderPrintBean.getOrderBarNo());
            }
        } else {
            // With a barcode list, indexes 1 to itemQty are generated and only those whose barcode
            // is listed are printed. Listed barcodes outside that range are ignored, and
            // duplicates in the list print and record more than once.
            for(int index = 1; index <= orderPrintBean.getItemQty(); index++) {
                orderPrintBean.setCurQty(index);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() +
                        BarcodeType.formatOrderBarNoByIndex(index));

                for (String orderBarNo : barNoList) {
                    if (orderBarNo.equals(orderPrintBean.getOrderBarNo())) {
                        printer.print(orderPrintBean);
                        printBarNoList.add(orderPrintBean.getOrderBarNo());
                    }
                }
            }
        }
        zpBlueSDK.disconnect();

        // Records only the barcodes actually printed; an empty list means nothing matched or the
        // range was empty.
        addPrintRecord(printBean, printBarNoList);
    }
}
