/*
 * Prints each PrintBean on HPRT Bluetooth printers in CPCL, with BluePrintContentHD100 doing the
 * layout. For one bean, the order copies go to the order printer address first, then the labels go
 * to the label printer address. Each group opens its port, prints, closes the port and reports
 * through addPrintRecord. A group is skipped when nothing in it is requested or its printer check
 * or port open fails, and that does not stop the other group.
 */
package com.prironor.main.moduleprint.hd100;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.entity.dicts.BarcodeType;
import com.prironor.main.moduleprint.BasePrint;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印机HD100打印(CPCL)
 */
public class BluePrintHD100 extends BasePrint {

    private final String mPrinterName;

    public BluePrintHD100(List<PrintBean> list) {
        // The public constructor uses the HD100 model name; subclasses pass their own model
        // through the protected one.
        this(list, HPRTPrinterHelper.PRINT_NAME_HD100);
    }

    protected BluePrintHD100(List<PrintBean> list, String printerName) {
        super(list);
        mPrinterName = printerName;
    }

    /**
     * 票据、标签依次打印, 各自的打印机地址检查通过才打印
     */
    @Override
    protected void performPrint(PrintBean data) throws Exception {
        BluePrintContentHD100 content = new BluePrintContentHD100();
        // The && short-circuits, so openPrinter is called only when at least one order copy is
        // requested.
        if ((data.isPrintCustomer() || data.isPrintSutb() || data.isPrintDelivery() || data.isPrintDispath())
                && openPrinter(PrintConfig.ADDRESS_ORDER)) {
            if (data.isPrintCustomer()) {
                content.printTemplate(TemplateConfig.NoteType.CUSTOMER, data.getOrderPrintBean());
            }
            if (data.isPrintSutb()) {
                content.printTemplate(TemplateConfig.NoteType.STUB, data.getOrderPrintBean());
            }
            // Either flag prints the DELIVERY and DELIVERY_STUB templates once each.
            if (data.isPrintDelivery() || data.isPrintDispath()) {
                content.printTemplate(TemplateConfig.NoteType.DELIVERY, data.getOrderPrintBean());
                content.printTemplate(TemplateConfig.NoteType.DELIVERY_STUB, data.getOrderPrintBean());
            }
            HPRTPrinterHelper.PortClose();
            // Order copies are recorded without a barcode list.
            addPrintRecord(data, null);
        }
        if (data.isPrintLabel() && openPrinter(PrintConfig.ADDRESS_LABEL)) {
            OrderPrintBean orderPrintBean = data.getOrderPrintBean();
            List<String> orderBarCodes = new ArrayList<>();
            // The range is inclusive and reuses one bean. For example, start 2 and end 3 prints
            // labels 2 and 3 and records both barcodes. A start above the end prints nothing, but
            // the port is still opened and closed, and an empty list is recorded.
            for (int i = data.getStartLabel(); i <= data.getEndLabel(); i++) {
                orderPrintBean.setCurQty(i);
                // The barcode number must be set before labelNoteType and printTemplate read the
                // bean.
                orderPrintBean.setOrderBarNo(orderPrintBean.getOrderNo() + BarcodeType.formatOrderBarNoByIndex(i));
                content.printTemplate(PrintContentUtil.labelNoteType(orderPrintBean), orderPrintBean);
                orderBarCodes.add(orderPrintBean.getOrderBarNo());
            }
            HPRTPrinterHelper.PortClose();
            addPrintRecord(data, orderBarCodes);
        }
    }

    private boolean openPrinter(String address) {
        if (!BluePrintUtil.checkPrinter(address)) {
            return false;
        }
        // The helper instance is not kept; it is built with this class's model name right before
        // the static PortOpen, where any non-zero result counts as failure.
        new HPRTPrinterHelper(X.app(), mPrinterName);
        if (HPRTPrinterHelper.PortOpen("Bluetooth," + address) != 0) {
            ToastUtil.showToast("打开打印机失败!\n1.请重启打印机\n2.请解绑后重新配对蓝牙打印，\n3.在应用内[打印机设置]重新设置打印地址后重试!");
            return false;
        }
        return true;
    }
}
