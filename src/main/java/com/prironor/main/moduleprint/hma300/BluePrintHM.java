/*
 * Prints one PrintBean on A300 Bluetooth printers: notes go to the printer at
 * PrintConfig.ADDRESS_ORDER and labels to the printer at ADDRESS_LABEL. performPrint checks each
 * printer with BluePrintUtil.checkPrinter. For each printer that passes, it sets up the helper,
 * opens the port, runs the BluePrintConentHM content classes, closes the port and writes a print
 * record. Notes run first and labels second, and the port is closed between the two.
 */
package com.prironor.main.moduleprint.hma300;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机HMA300打印
 */
public class BluePrintHM extends BasePrint {

    public BluePrintHM(List<PrintBean> listDatas) {
        super(listDatas);
    }


    /**
     * Either branch can run, both can, or neither. A failed printer check skips its branch without
     * any message here.
     */
    @Override
    protected void performPrint(PrintBean data) throws Exception {
        //打印票据
        if ((data.isPrintCustomer() || data.isPrintSutb() || data.isPrintDelivery() || data.isPrintDispath())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            performPrintOrder(data);
        }

        //打印标签
        if (data.isPrintLabel() && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
            performPrintLabel(data);
        }
    }

    private void performPrintLabel(PrintBean data) throws Exception {
        //根据A300类型初始化打印机
        new HPRTPrinterHelper(X.app(), HPRTPrinterHelper.PRINT_NAME_A300);
        //未打开端口，自动打开
        int code = 0;
        // Each print closes its port when done, so the label printer's own port is opened here,
        // tried twice. A port still open is used without reopening.
        if (!HPRTPrinterHelper.IsOpened()) {
            code = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_LABEL);
            if (code != 0) {
                code = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_LABEL);
            }
        }
        LogUtils.i("打开标签打印机：" + code);
        if (code == 0) {
            BluePrintConentHM printPackNoteContent = new BluePrintConentHM();
            BluePrintConentHM.PrintLabel print = printPackNoteContent.new PrintLabel();
            List<String> orderBarNos = data.getOrderBarNoList();
            List<String> orderBarCodes = new ArrayList<>();
            OrderPrintBean orderPrintBean = data.getOrderPrintBean();
            // With a bar number list, each index from 1 to itemQty becomes a bar number, and that
            // label prints only if the list contains it; a duplicate in the list prints the label
            // twice. Without a list, every index from startLabel to endLabel inclusive prints, so
            // start 2 and end 3 prints labels 2 and 3.
            if (orderBarNos != null && orderBarNos.size() != 0) {
                for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                    // The same OrderPrintBean is changed for each label, and curQty lets
                    // PrintLabel treat label 1 differently.
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    for (String barNo : orderBarNos) {
                        if (barNo.equals(orderPrintBean.getOrderBarNo())) {
                            print.print(orderPrintBean);
                            orderBarCodes.add(orderPrintBean.getOrderBarNo());
                        }
                    }
                }
            } else {
                for (int i = data.getStartLabel(); i <= data.getEndLabel(); i++) {
                    orderPrintBean.setCurQty(i);
                    orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                    print.print(orderPrintBean);
                    orderBarCodes.add(orderPrintBean.getOrderBarNo());
                }
            }
            // Runs only after every label is sent. The record then gets the bar numbers actually
            // printed.
            HPRTPrinterHelper.PortClose();
            //写入打印纪录
            addPrintRecord(data, orderBarCodes);
        } else {
            // When both open attempts fail, nothing prints, no record is written and only this
            // toast appears.
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }

    private void performPrintOrder(PrintBean data) throws Exception {
        //根据A300类型初始化打印机
        new HPRTPrinterHelper(X.app(), HPRTPrinterHelper.PRINT_NAME_A300);
        //未打开端口，自动打开
        int code = 0;
        if (!HPRTPrinterHelper.IsOpened()) {
            code = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_ORDER);
            if (code != 0) {
                code = HPRTPrinterHelper.PortOpen("Bluetooth," + PrintConfig.ADDRESS_ORDER);
            }
        }
        LogUtils.i("打开票据打印机：" + code);
        if (code == 0) {
            BluePrintConentHM printNoteContent = new BluePrintConentHM();
            // On one open port, the customer, stub and delivery copies print in that order.
            // Dispatch is served by the delivery copy.
            if (data.isPrintCustomer()) {
                BluePrintConentHM.PrintOrderCustomer print = printNoteContent.new PrintOrderCustomer();
                print.print(data.getOrderPrintBean());
            }
            if (data.isPrintSutb()) {
                BluePrintConentHM.PrintOrderStub print = printNoteContent.new PrintOrderStub();
                print.print(data.getOrderPrintBean());
            }
            if (data.isPrintDelivery() || data.isPrintDispath()) {
                BluePrintConentHM.PrintOrderDelivery print = printNoteContent.new PrintOrderDelivery();
                print.print(data.getOrderPrintBean());
            }
            HPRTPrinterHelper.PortClose();
            //写入打印纪录
            addPrintRecord(data, null);
        } else {
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
        }
    }
}
