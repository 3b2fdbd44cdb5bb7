/*
 * Prints an order's note copies and its per-piece labels on Bluetooth TSC printers, using the TSC
 * page layout that WifiPrintContentWH builds from the stored templates. performPrint first handles
 * the order printer: when any note copy is requested and BluePrintUtil.checkPrinter accepts that
 * address, it opens the port, sends one page per selected copy, closes the port and records the
 * print. It then does the same on the label printer for every piece in the chosen range. Both
 * phases share one GpDevice, and each phase closes its port before the next phase opens one.
 */
package com.prironor.main.moduleprint.tsc;

import com.gprinterio.GpDevice;
import com.printer.TscCommand;
import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.PrintContentUtil;
import com.prironor.main.moduleprint.wifiwh.WifiPrintContentWH;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙TSC打印机(BT-SPP)打印: 与WIFI打印机相同的TSC排版, 经蓝牙发送
 */
public class BluePrintTsc extends BasePrint {

    /**
     * One device object serves both the order port and the label port, because each phase closes
     * the port before the other phase opens it.
     */
    private GpDevice mGpDevice = new GpDevice();

    public BluePrintTsc(List<PrintBean> list) {
        super(list);
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        WifiPrintContentWH content = new WifiPrintContentWH();
        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // The printer check runs only when some note copy is requested, so a label-only job shows
        // no toast for the order printer. If the check fails, only its toast appears: no note is
        // printed and no record is added.
        if ((printBean.isPrintCustomer() || printBean.isPrintSutb() || printBean.isPrintDelivery() || printBean.isPrintDispath())
                && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_ORDER)) {
            mGpDevice.openBluetoothPort(X.app(), PrintConfig.ADDRESS_ORDER);
            if (printBean.isPrintCustomer()) {
                send(content.printPage(TemplateConfig.NoteType.CUSTOMER, orderPrintBean));
            }
            if (printBean.isPrintSutb()) {
                send(content.printPage(TemplateConfig.NoteType.STUB, orderPrintBean));
            }
            // Delivery and dispatch share one pair of pages, sent once when either flag is set or
            // both are.
            if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
                send(content.printPage(TemplateConfig.NoteType.DELIVERY, orderPrintBean));
                send(content.printPage(TemplateConfig.NoteType.DELIVERY_STUB, orderPrintBean));
            }
            mGpDevice.closePort();
            // Notes are recorded with a null list, while the label phase passes the bar numbers it
            // printed.
            addPrintRecord(printBean, null);
        }
        if (printBean.isPrintLabel() && BluePrintUtil.checkPrinter(PrintConfig.ADDRESS_LABEL)) {
            mGpDevice.openBluetoothPort(X.app(), PrintConfig.ADDRESS_LABEL);
            List<String> printRecord = new ArrayList<>();
            // Both bounds are inclusive: start 2 and end 4 print pieces 2, 3 and 4. If start is
            // greater than end, the loop never runs, but the port is still opened and closed and
            // an empty record list is added.
            for (int i = printBean.getStartLabel(); i <= printBean.getEndLabel(); i++) {
                // The same OrderPrintBean is changed for each piece, so after the loop it holds
                // the last piece's index and bar number. curQty must be set before labelNoteType
                // runs, because that method chooses the HD template only for piece 1.
                orderPrintBean.setCurQty(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                send(content.printPage(PrintContentUtil.labelNoteType(orderPrintBean), orderPrintBean));
                printRecord.add(orderPrintBean.getOrderBarNo());
            }
            mGpDevice.closePort();
            addPrintRecord(printBean, printRecord);
        }
    }

    /**
     * 没有模板的票据(null)不发送
     */
    private void send(TscCommand tsc) {
        if (tsc != null) {
            mGpDevice.sendDataImmediately(tsc.getCommand());
        }
    }
}
