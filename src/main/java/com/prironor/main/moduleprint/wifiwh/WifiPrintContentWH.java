/*
 * Builds TSC commands from the print templates stored for a note type and offers three ways to use
 * them. printPage returns a whole page for the caller to send, PrintOrderCustomer sends the
 * customer copy through WifiSocketUtil, and PrintLabel draws label elements into a command that
 * the caller owns. printInfo lays out every template entry: it converts millimetre positions to
 * dots at 8 per mm and draws text, bars, Code 128 barcodes or QR codes. The template store opens
 * on first use and is then reused by all calls on the same instance, including the inner classes.
 */
package com.prironor.main.moduleprint.wifiwh;

import com.printer.TscCommand;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;
import com.prironor.main.moduleprint.utils.WifiSocketUtil;

import java.util.List;

/**
 * TSC 指令排版(WIFI及蓝牙TSC打印机): 模板的 mm 按 8 点/mm 换算
 */
public class WifiPrintContentWH {

    /**
     * Dots per millimetre. Values given in mm are multiplied by this, so 10 mm becomes 80 dots.
     */
    private static final int RATE = 8;

    /**
     * Created by the first templates call and kept for the life of the object.
     */
    private PrintTemplateAccess mPrintAccess;

    /**
     * 按模板排一页票据, 没有该类型的模板时为 null
     */
    public TscCommand printPage(String noteType, OrderPrintBean data) {
        List<PrintTemplate> list = templates(noteType);
        if (list.isEmpty()) {
            return null;
        }
        // Paper width and height come from the first template in the list, and the note configs of
        // the other templates are not read.
        NoteConfig noteConfig = list.get(0).getNoteConfig();
        TscCommand tsc = new TscCommand(noteConfig.getPaperWidth(), noteConfig.getPaperHigh(), 2);
        // The buffer is cleared before drawing, and a single print command follows all the
        // templates, so every element lands on one page.
        tsc.addCls();
        for (PrintTemplate template : list) {
            printInfo(tsc, template, data);
        }
        tsc.addPrint(1, 1);
        return tsc;
    }

    private List<PrintTemplate> templates(String noteType) {
        if (mPrintAccess == null) {
            mPrintAccess = new PrintTemplateAccess(X.app());
        }
        return mPrintAccess.queryByTemplateType(noteType);
    }

    private void printInfo(TscCommand tsc, PrintTemplate template, OrderPrintBean data) {
        // Example: a template at x 5, y 12 is drawn at dots 40, 96.
        int x = template.getIntX() * RATE;
        int y = template.getIntY() * RATE;
        // Only exactly 90 rotates the element. Any other value, such as 180, prints it unrotated.
        TscCommand.ROTATION rotation = template.getRotate() == 90 ? TscCommand.ROTATION.ROTATION_90 : TscCommand.ROTATION.ROTATION_0;
        String value = PrintContentUtil.getValueByFieldName(template.getContext(), data);
        switch (template.getPrintType()) {
            case TemplateConfig.PrintType.TEXT:
                int mag = PrintContentUtil.fontMag(template.getTextSize());
                // mag is always 1 to 3, so mag - 1 selects the first, second or third FONTMUL
                // constant.
                TscCommand.FONTMUL mul = TscCommand.FONTMUL.values()[mag - 1];
                ExtentConfigJson extent = template.getExtentConfigJson();
                // Without an extent config, the text wraps by template width, using 3 * mag (3, 6
                // or 9) as the full-width char size. With an extent config, it splits by that
                // config's char count instead.
                List<String> lines = extent == null ? PrintContentUtil.formatTextList(value, 3 * mag, template.getWidth())
                        : PrintContentUtil.formatTextList(value, extent);
                // The line step is the extent's text height when that is set and non-zero,
                // otherwise 3 * mag + 1, and it is converted like a mm value. Example: mag 2 with
                // no extent gives 7, so lines are 56 dots apart.
                int lineHigh = extent != null && extent.getTextHight() != 0 ? extent.getTextHight() : 3 * mag + 1;
                for (int i = 0; i < lines.size(); i++) {
                    tsc.addText(x, y + lineHigh * RATE * i, rotation, mul, mul, lines.get(i));
                }
                break;
            case TemplateConfig.PrintType.LINE:
                // 线宽为点, 长度为 mm
                if (template.getRotate() == 90) {
                    // At 90 degrees the bar is width dots wide and high mm long. Otherwise the two
                    // are swapped, so high gives the horizontal length.
                    tsc.addBar(x, y, template.getWidth(), template.getHigh() * RATE);
                } else {
                    tsc.addBar(x, y, template.getHigh() * RATE, template.getWidth());
                }
                break;
            case TemplateConfig.PrintType.BARCODE128:
                // The barcode height is high in mm converted to dots, and it encodes the resolved
                // field value.
                tsc.add1DBarcode(x, y, template.getHigh() * RATE, rotation, value);
                break;
            case TemplateConfig.PrintType.QRCODE:
                // The template width is passed to the QR command as is, without the RATE
                // conversion.
                tsc.addQRcode(x, y, template.getWidth(), rotation, value);
                break;
            // Unknown print types draw nothing and raise no error.
            default:
                break;
        }
    }

    /**
     * 客户联: 发到票据打印机
     */
    public class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            TscCommand tsc = printPage(TemplateConfig.NoteType.CUSTOMER, data);
            // With no customer template, nothing is sent and no error is raised.
            if (tsc == null) {
                return;
            }
            // A failed connection becomes an Exception that names the address, so the caller sees
            // it.
            if (!WifiSocketUtil.OpenPrinter(PrintConfig.ADDRESS_ORDER)) {
                throw new Exception("打开运单打印机失败:" + PrintConfig.ADDRESS_ORDER);
            }
            WifiSocketUtil.WriteData(tsc.getCommand());
            // If WriteData throws, this close is skipped, and the next OpenPrinter call closes the
            // old socket first.
            WifiSocketUtil.ClosePrinter();
        }
    }

    /**
     * 标签: 画在调用方的标签指令里
     */
    public class PrintLabel implements IPrintContent<OrderPrintBean> {

        private final TscCommand mTsc;

        public PrintLabel(TscCommand tsc) {
            mTsc = tsc;
        }

        @Override
        public void print(OrderPrintBean data) {
            // Only the elements are drawn here, with no clear or print command added, so the
            // caller must set up the page and print it. data.curQty decides between LABEL_HD and
            // LABEL.
            for (PrintTemplate template : templates(PrintContentUtil.labelNoteType(data))) {
                printInfo(mTsc, template, data);
            }
        }
    }
}
