/*
 * Lays out order notes and labels on an A300 printer from stored print templates, using static
 * calls on HPRTPrinterHelper. Each nested IPrintContent class picks one or two template types and
 * passes them to printFromPrintTemplate. That method loads the template rows for the type and
 * opens a print area sized from the first row. It then sends each row through printInfo to the
 * line, barcode, QR or text writer, and ends the job according to the paper type. Template
 * positions and sizes are in millimetres and are scaled to printer dots by RATE. The printer port
 * must already be open; BluePrintHM opens it before these calls and closes it after them.
 */
package com.prironor.main.moduleprint.hma300;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

class BluePrintConentHM {

    // mm转点
    private final int RATE = 8;

    /**
     * Created on the first template lookup with the application context, then reused for every
     * later lookup by this instance.
     */
    private PrintTemplateAccess mPrintAaccess;

    /**
     * 打开打印任务
     */
    private void startPrint(int paperWidth, int paperHigh, String paperType) throws Exception {
        // "29401" is note paper and "29402" is label paper, as chosen in printFromPrintTemplate. A
        // note area is the full page height, so 70 mm gives 560 dots; a label area is 30 dots
        // shorter, so 40 mm gives 290. Any other code only logs and sends nothing to the printer.
        switch (paperType) {
            case "29401"://单据纸张
                HPRTPrinterHelper.printAreaSize("0", String.valueOf(RATE * paperWidth), String.valueOf(RATE * paperHigh),
                        String.valueOf(RATE * paperHigh), "1");
                // The encoding is a static field on the helper and is set before any text of the
                // job is sent.
                HPRTPrinterHelper.LanguageEncode = "GBK";
                HPRTPrinterHelper.papertype_CPCL(49);
                // Only note paper gets a contrast command; the label branch sends none.
                HPRTPrinterHelper.Contrast("1");
                break;
            case "29402"://标签纸张
                HPRTPrinterHelper.printAreaSize("0", String.valueOf(RATE * paperWidth), String.valueOf(RATE * paperHigh - 30),
                        String.valueOf(RATE * paperHigh - 30), "1");
                HPRTPrinterHelper.LanguageEncode = "GBK";
                HPRTPrinterHelper.papertype_CPCL(49);
                break;
            default:
                LogUtils.i("未知的纸张类型,无法开启打印");
                break;
        }
    }

    /**
     * 结束打印任务
     */
    private void endPrint(String paperType) throws Exception {
        // Must match the code given to startPrint for the same job. Labels send Form() before
        // printing, and the global FORWARD_BACK flag chooses between PoPrint() and Print().
        switch (paperType) {
            case "29401"://单据纸张
                HPRTPrinterHelper.Print();
                break;
            case "29402"://标签纸张
                HPRTPrinterHelper.Form();
                if (PrintConfig.FORWARD_BACK) {
                    HPRTPrinterHelper.PoPrint();
                } else {
                    HPRTPrinterHelper.Print();
                }
                break;
            default:
                LogUtils.i("未知的纸张类型,无法结束打印");
                break;
        }
    }

    /**
     * Customer copy of the order note, printed from the CUSTOMER templates.
     */
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data, TemplateConfig.NoteType.CUSTOMER);
        }
    }

    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            // Only the first label of an order (curQty 1) can use the LABEL_HD templates, and only
            // when Config.printHdLabel is on and forHd is "是" or "1". When the first two tests
            // pass, getForHd() must not be null, or equals throws a NullPointerException.
            if (data.getCurQty() == 1 && Config.printHdLabel && (data.getForHd().equals("是") || data.getForHd().equals("1"))) {
                printFromPrintTemplate(data, TemplateConfig.NoteType.LABEL_HD);
            } else {
                printFromPrintTemplate(data, TemplateConfig.NoteType.LABEL);
            }
        }
    }

    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data, TemplateConfig.NoteType.STUB);
        }
    }

    /**
     * Runs as two separate jobs, DELIVERY then DELIVERY_STUB, each with its own start and end
     * commands.
     */
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean data) throws Exception {
            printFromPrintTemplate(data, TemplateConfig.NoteType.DELIVERY);
            printFromPrintTemplate(data, TemplateConfig.NoteType.DELIVERY_STUB);
        }
    }

    /**
     * 从模板打印
     *
     * @param printData    打印数据
     * @param templateType 模板类型
     */
    private void printFromPrintTemplate(OrderPrintBean printData, String templateType) throws Exception {
        if (mPrintAaccess == null) {
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> listTemplate = mPrintAaccess.queryByTemplateType(templateType);
        // With no template rows for the type, nothing at all reaches the printer, not even start
        // or end commands.
        if (listTemplate == null || listTemplate.size() == 0) {
            return;
        }
        String paperType;
        // Paper size and type come from the first row only; the note configs of the other rows are
        // not read.
        NoteConfig noteConfig = listTemplate.get(0).getNoteConfig();
        //获取打印纸张宽度和高度
        int paperWidth = noteConfig.getPaperWidth();
        int paperHigh = noteConfig.getPaperHigh();
        // A paper type ending in TemplateConfig.PaperType.LABLE selects label paper. Every other
        // value, including an unknown one, is printed as a note.
        if (noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE)) {
            //标签纸张
            paperType = "29402";
        } else {
            //单据纸张
            paperType = "29401";
        }
        // Start, every row in list order, then end: text, line and barcode commands only land
        // inside an area opened by startPrint.
        startPrint(paperWidth, paperHigh, paperType);
        for (PrintTemplate printTemplate : listTemplate) {
            printInfo(printTemplate, printData);

        }
        endPrint(paperType);

    }

    /**
     * 根据打印字段类型,从数据中获取数据并打印
     *
     * @param printTemplate 打印模板
     * @param printBean     打印数据
     */
    private void printInfo(PrintTemplate printTemplate, OrderPrintBean printBean) throws Exception {
        // Moves every row down 5 mm. The shift is written back into the PrintTemplate object
        // rather than a local copy, so printing the same object again would shift it another 5 mm.
        printTemplate.setIntY(printTemplate.getIntY() + 5);
        String printType = printTemplate.getPrintType();
        switch (printType) {
            case TemplateConfig.PrintType.LINE:
                //打印线条
                printLineTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getWidth(),
                        printTemplate.getHigh(), printTemplate.getRotate());
                break;
            case TemplateConfig.PrintType.BARCODE128:
                // For barcodes and text, the template context names a field, and the value of that
                // field is read from the order.
                String barCode = PrintContentUtil.getValueByFieldName(printTemplate.getContext(), printBean);
                //打印条码
                printBarCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getWidth(),
                        printTemplate.getHigh(), printTemplate.getRotate(), barCode);
                break;
            // A QR code prints the template context itself, not a field value looked up from the
            // order.
            case TemplateConfig.PrintType.QRCODE:
                //打印二维码
                printQrCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getWidth(),
                        printTemplate.getContext());
                break;
            case TemplateConfig.PrintType.TEXT:
                // Without an extent config, text wraps by the template width; with one, it wraps
                // by the extent rules and may use its own line height.
                if (printTemplate.getExtentConfigJson() == null) {
                    //打印文字
                    printTextTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getTextSize(),
                            printTemplate.getBold(), printTemplate.getRotate(), printTemplate.getWidth(),
                            PrintContentUtil.getValueByFieldName(printTemplate.getContext(), printBean));
                } else {
                    printTextTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getTextSize(),
                            printTemplate.getBold(), printTemplate.getRotate(), printTemplate.getExtentConfigJson(),
                            PrintContentUtil.getValueByFieldName(printTemplate.getContext(), printBean));
                }
                break;
            // Any other print type is skipped without a message.
            default:
                break;
        }
    }

    /**
     * 打印文本
     *
     * @param textsize 文本大小,参考控制台代码
     */
    private void printTextTemplate(int x, int y, int textsize, int bold, int rotate, int width, String context) throws Exception {
        // fontSize also sends the magnification command, so it has to run before Text.
        int font = fontSize(textsize);
        HPRTPrinterHelper.SetBold(bold == 0 ? "0" : "1");
        if (rotate == 0) {
            // Line i is placed at y*8 - size*8 + size*8*i dots. With textsize 2 and y 30 over
            // three lines, that gives 224, 240 and 256. Rotated text is not wrapped and goes out
            // as a single TEXT90 command.
            List<String> contextList = PrintContentUtil.formatTextList(context, textsize, width);
            for (int i = 0; i < contextList.size(); i++) {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(font), "0", String.valueOf(x * RATE),
                        String.valueOf(y * RATE - textsize * RATE + textsize * RATE * i), contextList.get(i));
            }
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, String.valueOf(font), "0", String.valueOf(x * RATE),
                    String.valueOf(y * RATE - textsize * RATE), context);
        }
    }


    /**
     * 打印文本
     *
     * @param textsize   文本大小,参考控制台代码
     */
    private void printTextTemplate(int x, int y, int textsize, int bold, int rotate, ExtentConfigJson extentJson, String context) throws Exception {
        // Font and magnification come from the template textsize before the extent height
        // override, so the override only changes line spacing. With textsize 3, textHight 5 and y
        // 20, the lines fall at 120, 160 and 200 dots.
        int font = fontSize(textsize);
        HPRTPrinterHelper.SetBold(bold == 0 ? "0" : "1");
        if (extentJson.getTextHight() != 0) {
            textsize = extentJson.getTextHight();
        }
        if (rotate == 0) {
            List<String> contextList = PrintContentUtil.formatTextList(context, extentJson);
            for (int i = 0; i < contextList.size(); i++) {
                HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT, String.valueOf(font), "0", String.valueOf(x * RATE),
                        String.valueOf(y * RATE - textsize * RATE + textsize * RATE * i), contextList.get(i));
            }
        } else {
            HPRTPrinterHelper.Text(HPRTPrinterHelper.TEXT90, String.valueOf(font), "0", String.valueOf(x * RATE),
                    String.valueOf(y * RATE - textsize * RATE), context);
        }
    }

    /**
     * 打印线条
     */
    private void printLineTemplate(int x, int y, int lineWidth, int lineLength, int rotate) throws Exception {
        // A line is horizontal unless rotate is exactly 90; lineLength runs along X or Y. With x
        // 10, y 5, length 30 and rotate 90, the line runs from (80,40) to (80,280). lineWidth is
        // passed without RATE scaling.
        int endX = x + lineLength;
        int endY = y;
        if (rotate == 90) {
            endY = y + lineLength;
            endX = x;
        }
        HPRTPrinterHelper.Line(String.valueOf(x * RATE), String.valueOf(y * RATE),
                String.valueOf(endX * RATE), String.valueOf(endY * RATE), String.valueOf(lineWidth));
    }

    /**
     * 打印条码
     */
    private void printBarCodeTemplate(int x, int y, int width, int high, int rotate, String context) throws Exception {
        // A rotate of exactly 90 prints a vertical code whose Y start is pushed down by the
        // template width. With y 10 and width 40, that gives 80 + 320 = 400 dots. Any other rotate
        // prints a horizontal code, and width is then not used.
        if (rotate == 90) {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.VBARCODE, HPRTPrinterHelper.code128, "1",
                    "1", String.valueOf(high * RATE), String.valueOf(x * RATE), String.valueOf(y * RATE + width * RATE),
                    false, "7", "0", "5", context);
        } else {
            HPRTPrinterHelper.Barcode(HPRTPrinterHelper.BARCODE, HPRTPrinterHelper.code128, "1",
                    "1", String.valueOf(high * RATE), String.valueOf(x * RATE), String.valueOf(y * RATE),
                    false, "7", "0", "5", context);
        }
    }

    /**
     * 打印二维码
     */
    private void printQrCodeTemplate(int x, int y, int size, String context) throws Exception {
        // Only the position is scaled to dots; the other QR arguments are the same for every
        // template.
        HPRTPrinterHelper.PrintQR(HPRTPrinterHelper.BARCODE, String.valueOf(x * RATE), String.valueOf(y * RATE),
                "2", "3", context);
    }

    /**
     * 设置放大倍数并获取字体的大小
     */
    private int fontSize(int size) throws Exception {
        // Maps the console size code to a font number and sends the matching magnification. Sizes
        // 1 and 3 use font 20, size 4 uses font 3, and all others use font 8. Sizes 6 and above
        // get triple magnification, and zero or negative sizes get single. For example, size 3
        // gives double magnification with font 20.
        int font = 8;
        switch (size) {
            case 1:
                HPRTPrinterHelper.SetMag("1", "1");
                font = 20;
                break;
            case 2:
                HPRTPrinterHelper.SetMag("1", "1");
                font = 8;
                break;
            case 3:
                HPRTPrinterHelper.SetMag("2", "2");
                font = 20;
                break;
            case 4:
                HPRTPrinterHelper.SetMag("2", "2");
                font = 3;
                break;
            case 5:
                HPRTPrinterHelper.SetMag("2", "2");
                font = 8;
                break;
            case 6:
                HPRTPrinterHelper.SetMag("3", "3");
                font = 8;
                break;
            default:
                if (size > 6) {
                    HPRTPrinterHelper.SetMag("3", "3");
                    font = 8;
                } else {
                    HPRTPrinterHelper.SetMag("1", "1");
                    font = 8;
                }
                break;
        }
        return font;

    }

}
