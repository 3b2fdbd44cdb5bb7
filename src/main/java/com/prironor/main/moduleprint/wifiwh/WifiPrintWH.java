/*
 * Sends warehouse order pages and labels to a network printer as TSC commands over an Ethernet
 * port. performPrint picks the order path, the label path or both from the PrintBean flags. Each
 * path opens the port, builds and sends one command buffer per page, closes the port, then records
 * the job. startPrintLabel and endPrintLabel must bracket every page, because label content is
 * drawn into the mTsc instance that startPrintLabel has just replaced.
 */
package com.prironor.main.moduleprint.wifiwh;

import com.gprinterio.GpCom;
import com.gprinterio.GpDevice;
import com.gprinterio.PrinterRecieveListener;
import com.printer.TscCommand;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.utils.WifiSocketUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class WifiPrintWH extends BasePrint {

    /**
     * Null until the first startPrintLabel and replaced on every call to it, so content must be
     * drawn between that call and endPrintLabel.
     */
    private TscCommand mTsc;
    private GpDevice mGpDevice = new GpDevice();

    public WifiPrintWH(List<PrintBean> printBeans) {
        super(printBeans);
        mGpDevice.registerCallback(new PrinterRecieveListener() {
            @Override
            public GpCom.ERROR_CODE ReceiveData(Vector<Byte> vector) {
                return null;
            }
        });
    }

    @Override
    protected void performPrint(PrintBean printBean) throws Exception {
        // The two checks are independent, so a bean flagged for an order copy and for labels opens
        // and closes the port twice, with the order pages first.
        if (printBean.isPrintCustomer() || printBean.isPrintSutb() ||
                printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            performPrintOrder(printBean);
        }
        if (printBean.isPrintLabel()) {
            performPrintLabel(printBean);
        }
    }

    private void performPrintOrder(PrintBean printBean) throws Exception {
        // The port stays open for every page of this job and is closed before the record is added.
        mGpDevice.openEthernetPort(PrintConfig.ADDRESS_LABEL, 9100);
        WifiPrintContentWH printContentWH = new WifiPrintContentWH();
        if (printBean.isPrintCustomer()) {
            startPrintLabel();
            printContentWH.new PrintOrderCustomer().print(printBean.getOrderPrintBean());
            endPrintLabel();
        }
        if (printBean.isPrintSutb()) {
            startPrintLabel();
            endPrintLabel();
        }
        if (printBean.isPrintDelivery() || printBean.isPrintDispath()) {
            startPrintLabel();
            endPrintLabel();
        }
        mGpDevice.closePort();
        // Order jobs are recorded with a null list; only label jobs pass the printed barcode
        // numbers.
        addPrintRecord(printBean, null);
    }

    private void performPrintLabel(PrintBean printBean) throws Exception {
        mGpDevice.openEthernetPort(PrintConfig.ADDRESS_LABEL, 9100);

        List<String> orderBarNoList = printBean.getOrderBarNoList();
        List<String> printRecord = new ArrayList<>();
        OrderPrintBean orderPrintBean = printBean.getOrderPrintBean();
        // With no explicit list, every index from startLabel to endLabel inclusive is printed; for
        // example, start 2 and end 4 print indices 2, 3 and 4, each barcode being the order number
        // followed by the formatted index.
        if (orderBarNoList == null || orderBarNoList.size() == 0) {
            for (int j = printBean.getStartLabel(); j <= printBean.getEndLabel(); j++) {
                // The same OrderPrintBean is changed for each label, so after the loop curQty and
                // orderBarNo hold the last label's values.
                orderPrintBean.setCurQty(j);
                String curBarNo = BarcodeType.formatOrderBarNoByIndex(j);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + curBarNo);
                startPrintLabel();
                WifiPrintContentWH printContentWH = new WifiPrintContentWH();
                printContentWH.new PrintLabel(mTsc).print(orderPrintBean);
                endPrintLabel();
                printRecord.add(orderPrintBean.getOrderBarNo());
            }
        } else {
            // With a list, labels print in index order 1 to itemQty, not in list order, and only
            // where the generated barcode equals a list entry; an entry that matches no index
            // prints nothing, and a barcode listed twice prints twice.
            for (int i = 1; i <= orderPrintBean.getItemQty(); i++) {
                orderPrintBean.setCurQty(i);
                String curBarNo = BarcodeType.formatOrderBarNoByIndex(i);
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + curBarNo);
                for (String barNo : orderBarNoList) {
                    if (barNo.equals(orderPrintBean.getOrderBarNo())) {
                        startPrintLabel();
                        WifiPrintContentWH printContentWH = new WifiPrintContentWH();
                        printContentWH.new PrintLabel(mTsc).print(orderPrintBean);
                        endPrintLabel();
                        printRecord.add(orderPrintBean.getOrderBarNo());
                    }
                }
            }
        }
        mGpDevice.closePort();
        addPrintRecord(printBean, printRecord);
    }

    private boolean openPrinter(String printIP) {
        if (WifiSocketUtil.OpenPrinter(printIP)) {
            return true;
        } else {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return openPrinter(printIP);
        }
    }

    private void startPrintLabel() {
        // A new TscCommand per page keeps the previous page's commands from being sent again.
        mTsc = new TscCommand(80, 60, 0);
        mTsc.addReference(0, 10);
        mTsc.addSpeed(TscCommand.SPEED.SPEED1DIV5); // 打印速度(越慢越清晰)
        mTsc.addDensity(TscCommand.DENSITY.DNESITY8);
        mTsc.addDirection(TscCommand.DIRECTION.FORWARD);
        // 清除缓存区标签格式
        mTsc.addCls();
    }

    private void endPrintLabel() {
        // One set of one copy and a beep are appended before the whole buffer is sent in one call.
        mTsc.addPrint(1, 1);
        mTsc.addSound(2, 100);
        Vector<Byte> command = mTsc.getCommand();
        mGpDevice.sendDataImmediately(command);
    }
}
