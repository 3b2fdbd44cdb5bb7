/*
 * Sends the order slips, labels and transport sheet for one PrintBean to Bluetooth printers
 * through the static zpSDK_2 API. performPrint gates each group of output on
 * BluePrintUtil.checkPrinter for its address, then opens that printer, prints with inner classes
 * of BluePrintContentXT413, and closes it again. Each open is closed before the next group opens a
 * printer. Order and label jobs are then logged through addPrintRecord. Label printing rewrites
 * the index and barcode of the shared OrderPrintBean once per label.
 */
package com.prironor.main.moduleprint.xt413;

import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

import zpSDK.zpSDK.zpSDK_2;

/**
 * zpSDK 打印帮助类
 */
public class BluePrintXT413 extends BasePrint {

    public BluePrintXT413(List<PrintBean> printList) {
        super(printList);
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        // Any of the four slip flags leads to a single session on the order printer; if
        // checkPrinter fails, the slips are skipped without an error.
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
        // The transport sheet opens the order printer in a session of its own and, unlike the
        // other two branches, records nothing through addPrintRecord.
        if (printBean.isPrintTransport() && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            zpSDK_2.OpenPrinter(PrintConfig.ADDRESS_ORDER);
            new BluePrintContentXT413().new PrintTransport().print(printBean.getVoyageDtlPrintBean());
            zpSDK_2.zp_close();
        }
    }

    private void performPrintOrder(PrintBean printBean) throws Exception {
        zpSDK_2.OpenPrinter(PrintConfig.ADDRESS_ORDER);
        BluePrintContentXT413 printContent = new BluePrintContentXT413();
        //客户存根
        if (printBean.isPrintCustomer()) {
            IPrintContent printer = printContent.new PrintOrderCustomer();
            printer.print(printBean.getOrderPrintBean());
        }
        //公司存根
        if (printBean.isPrintSutb()) {
            IPrintContent printer = printContent.new PrintOrderSub();
            printer.print(printBean.getOrderPrintBean());
        }
        //送货
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            IPrintContent printer = printContent.new PrintOrderDelivery();
            printer.print(printBean.getOrderPrintBean());
        }
        zpSDK_2.zp_close();

        // Order slips are not tied to label barcodes, so null is recorded as the barcode list.
        addPrintRecord(printBean, null);
    }
    //标签打印
    private void performPrintLabel(PrintBean printBean) throws Exception {
        zpSDK_2.OpenPrinter(PrintConfig.ADDRESS_LABEL);
        BluePrintContentXT413 printContent = new BluePrintContentXT413();
        IPrintContent printer = printContent.new PrintLabel();
        List<String> barNoList = printBean.getOrderBarNoList();

        List<String> printedBarNos = new ArrayList<>();
        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // With no barcode list, every index from startLabel to endLabel inclusive is printed; for
        // example, start 2 and end 4 prints indexes 2, 3 and 4, and a start above the end prints
        // nothing.
        if (barNoList == null || barNoList.size() == 0) {
            //没传条码号, 按起止标签打印
            for(int index = printBean.getStartLabel(); index <= printBean.getEndLabel();index++) {
                // The bean passed in is changed in place, so after the loop it still holds the
                // last index and barcode.
                orderPrintBean.setCurQty(index);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() +
                        BarcodeType.formatOrderBarNoByIndex(index));
                printer.print(orderPrintBean);
                printedBarNos.add(orderPrintBean.getOrderBarNo());
            }
        } else {
            // With a barcode list, indexes 1 to itemQty are generated and only those whose barcode
            // appears in the list are printed. Listed barcodes outside that range are ignored, and
            // a barcode listed twice prints and is recorded twice.
            for(int index = 1; index <= orderPrintBean.getItemQty();index++) {
                orderPrintBean.setCurQty(index);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() +
                        BarcodeType.formatOrderBarNoByIndex(index));

                for (String orderBarNo : barNoList) {
                    if (orderBarNo.equals(orderPrintBean.getOrderBarNo())) {
                        printer.print(orderPrintBean);
                        printedBarNos.add(orderPrintBean.getOrderBarNo());
                    }
                }
            }
        }
        zpSDK_2.zp_close();

        // Only the barcodes actually sent to the printer are recorded.
        addPrintRecord(printBean, printedBarNos);
    }
}
