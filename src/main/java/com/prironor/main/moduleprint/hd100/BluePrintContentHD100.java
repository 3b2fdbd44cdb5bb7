/*
 * Lays out CPCL pages for HPRT HD100-family printers from the locally cached templates.
 * printTemplate loads the elements of one note type, opens a page sized by the paper height, draws
 * each element through printInfo, and then ends the page; label paper gets a Form command and,
 * optionally, PoPrint in place of Print. Template coordinates and sizes are in millimetres and go
 * through dots() before reaching the printer. BluePrintHD100 calls it only between PortOpen and
 * PortClose.
 */
package com.prironor.main.moduleprint.hd100;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

/**
 * CPCL 排版(HD100/JLP351): 模板的 mm 按 8 点/mm 换算
 */
class BluePrintContentHD100 {

    /**
     * Dots per millimetre, close to the 200 dpi written into the page header; for example, 25 mm
     * becomes 200 dots.
     */
    private static final int RATE = 8;

    private PrintTemplateAccess mPrintAccess;

    /**
     * 按模板打印一页, 没有该类型的模板时不打印
     */
    void printTemplate(String noteType, OrderPrintBean data) {
        // Created on first use and reused by later calls on the same instance.
        if (mPrintAccess == null) {
            mPrintAccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> list = mPrintAccess.queryByTemplateType(noteType);
        // With no cached elements for the type, nothing at all is sent, not even a page header.
        if (list.isEmpty()) {
            return;
        }
        // The paper settings are taken from the first element only; the other elements' configs
        // are not checked.
        NoteConfig noteConfig = list.get(0).getNoteConfig();
        HPRTPrinterHelper.printAreaSize("0", "200", "200", dots(noteConfig.getPaperHigh()), "1");
        // Set before any Text call so that Chinese text goes out in GBK encoding.
        HPRTPrinterHelper.LanguageEncode = "GBK";
        for (PrintTemplate template : list) {
            printInfo(template, data);
        }
        // Label paper is recognised by the suffix. It gets Form before the page ends, and when
        // FORWARD_BACK is on, PoPrint takes Print's place, so each page ends with exactly one of
        // the two.
        if (noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE)) {
            HPRTPrinterHelper.Form();
            if (PrintConfig.FORWARD_BACK) {
                HPRTPrinterHelper.PoPrint();
                return;
            }
        }
        HPRTPrinterHelper.Print();
    }

    private void printInfo(PrintTemplate template, OrderPrintBean data) {
        int x = template.getIntX();
        int y = template.getIntY();
        // Only a rotation of exactly 90 selects the vertical commands; any other value prints
        // horizontally.
        boolean vertical = template.getRotate() == 90;
        String value = PrintContentUtil.getValueByFieldName(template.getContext(), data);
        switch (template.getPrintType()) {
            case TemplateConfig.PrintType.TEXT:
                int mag = PrintContentUtil.fontMag(template.getTextSize());
                ExtentConfigJson extent = template.getExtentConfigJson();
                // Without an extent config, wrapping uses the template width with 3 * mag; with
                // one, the extent's settings decide the lines.
                List<String> lines = extent == null ? PrintContentUtil.formatTextList(value, 3 * mag, template.getWidth())
                        : PrintContentUtil.formatTextList(value, extent);
                // Line pitch in mm is the extent's textHight when non-zero, otherwise 3 * mag + 1.
                // For example, mag 2 gives 7 mm, so with y = 10 the second line (i = 1) lands at
                // dots(17) = 136.
                int lineHigh = extent != null && extent.getTextHight() != 0 ? extent.getTextHight() : 3 * mag + 1;
                HPRTPrinterHelper.SetMag(String.valueOf(mag), String.valueOf(mag));
                // Any non-zero bold value turns bold on.
                HPRTPrinterHelper.SetBold(template.getBold() == 0 ? "0" : "1");
                for (int i = 0; i < lines.size(); i++) {
                    HPRTPrinterHelper.Text(vertical ? HPRTPrinterHelper.TEXT90 : HPRTPrinterHelper.TEXT, "8", "0",
                            dots(x), dots(y + lineHigh * i), lines.get(i));
                }
                break;
            case TemplateConfig.PrintType.LINE:
                // getHigh is the line length. A horizontal line runs from (x, y) to (x + high, y),
                // a vertical one to (x, y + high); for example, x 5, y 10, high 20 gives 40,80 to
                // 200,80 dots. getWidth goes through unconverted as the thickness.
                HPRTPrinterHelper.Line(dots(x), dots(y), dots(vertical ? x : x + template.getHigh()),
                        dots(vertical ? y + template.getHigh() : y), String.valueOf(template.getWidth()));
                break;
            case TemplateConfig.PrintType.BARCODE128:
                // The bar height and the position are both converted to dots, and the element's
                // field value is encoded as Code 128.
                HPRTPrinterHelper.Barcode(vertical ? HPRTPrinterHelper.VBARCODE : HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128,
                        "1", "1", dots(template.getHigh()), dots(x), dots(y), false, "7", "0", "5", value);
                break;
            case TemplateConfig.PrintType.QRCODE:
                // getWidth is passed raw, not through dots(), unlike the position.
                HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.BARCODE, dots(x), dots(y), "2", String.valueOf(template.getWidth()), value);
                break;
            // Unknown print types are skipped without error.
            default:
                break;
        }
    }

    /**
     * Converts millimetres to a string of dots, for example 12 to "96"; integer maths, so no
     * rounding happens.
     */
    private static String dots(int mm) {
        return String.valueOf(mm * RATE);
    }
}
