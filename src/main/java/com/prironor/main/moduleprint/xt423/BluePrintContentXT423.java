/*
 * Draws order slips and labels on a connected zpBluetoothPrinter from stored print templates. Each
 * inner IPrintContent class picks a template note type and calls printFromPrintTemplate. That
 * method loads every template item of the type, sets up the page from the first item's NoteConfig,
 * and draws each item as text, line, QR code or barcode. It then sends the page to print. Template
 * coordinates are in units that are multiplied by RATE into printer dots. The caller owns the
 * printer: it connects before print and disconnects afterwards.
 */
package com.prironor.main.moduleprint.xt423;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

class BluePrintContentXT423 {

    /**
     * Fixed rotation, used only by the three-argument printText.
     */
    private static final int ANGLE = 0;
    //条形码高度
    private static final int BAR_COD_HEIGHT = 64;
    /**
     * Scale from template units to printer dots; for example, a paper width of 75 becomes 600.
     */
    private static final int RATE = 8;
    private static final String COMPANY_NAME = "示例公司";
    private static final String COMPANY_WEIXIN = "示例公司";

    /**
     * Created on the first template lookup and reused for every later job on this instance.
     */
    private PrintTemplateAccess mPrintAaccess;
    private zpBluetoothPrinter zpBlueSDK;

    BluePrintContentXT423(zpBluetoothPrinter zpBlueSDK) {
        this.zpBlueSDK = zpBlueSDK;
    }

    /**
     * Returns false without sending anything when no items exist for the type; the inner print
     * classes ignore the result, so a missing template prints nothing and raises no error. Paper
     * size is read only from the first item.
     */
    private boolean printFromPrintTemplate(OrderPrintBean orderPrintBean, String printType) throws Exception  {
        if (mPrintAaccess == null) {
            mPrintAaccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> list = mPrintAaccess.queryByTemplateType(printType);
        if (list == null || list.size() == 0) {
            return false;
        }
        NoteConfig noteConfig = list.get(0).getNoteConfig();
        startPrint(noteConfig.getPaperWidth(), noteConfig.getPaperHigh());
        for (PrintTemplate printTemplate : list) {
            printInfo(printTemplate, orderPrintBean);
        }
        // Paper types ending in the label constant map to "29402", which endPrint turns into a
        // second print argument of 1; all other paper types give 0.
        endPrint(noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401");
        return true;
    }

    private void endPrint(String paperType) {
        // Only the exact code "29402" selects 1.
        zpBlueSDK.print(0, paperType.equals("29402") ? 1 : 0);  //打印函数开始打印
    }

    private void startPrint(int width, int hight) {
        // For example, a 75 by 50 template becomes a 600 by 400 page.
        zpBlueSDK.pageSetup(width * RATE, hight * RATE);  //初始化打印机,并设置标签的宽度,高度
    }

    private void printInfo(PrintTemplate printTemplate, OrderPrintBean printBean) throws Exception {
        String printType = printTemplate.getPrintType();
        // A switch on a null String throws NullPointerException; types not listed, and LIST, draw
        // nothing.
        switch (printType) {
            case TemplateConfig.PrintType.TEXT: {
                printTextTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getTextSize(),
                        printTemplate.getBold(), printTemplate.getRotate(), printTemplate.getContext(), printBean);
                break;
            }
            case TemplateConfig.PrintType.LINE: {
                printLineTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                        printTemplate.getWidth(), printTemplate.getHigh(), printTemplate.getRotate());
                break;
            }
            case TemplateConfig.PrintType.QRCODE: {
                printQrCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                        printTemplate.getWidth(), printTemplate.getContext(), printBean);
                break;
            }
            case TemplateConfig.PrintType.BARCODE128: {
                // The bold field is reused here: 0 prints the order number, and any other value
                // prints the per-label barcode.
                printBarCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(), printTemplate.getWidth(),
                        printTemplate.getHigh(), printTemplate.getRotate(), printTemplate.getBold() == 0 ?
                                printBean.getOrderNo() : printBean.getOrderBarNo());
                break;
            }
            case TemplateConfig.PrintType.LIST: {
                //列表类型不打印
                break;
            }

        }
    }

    //绘制二维码
    private void printQrCodeTemplate(int x, int y, int width, String context, OrderPrintBean printBean) throws Exception {
        // These offsets are added as raw dots, not scaled by RATE like the other elements. The
        // version is 2 when the resolved text is longer than 10 characters and 1 otherwise; a
        // 12-character value gives 2.
        x = x + 40;
        y = y + 40;

        String qrCodeText = PrintContentUtil.getValueByFieldName(context, printBean);
        int version = qrCodeText.length() > 10 ? 2 : 1;
        zpBlueSDK.drawQrCode(x, y, qrCodeText, 0, version, 0);
    }

    private void printBarCodeTemplate(int x, int y, int width, int high,
                                      int rotate, String context) throws Exception {
        // For example, x 5 and y 10 become 40 and 112 dots after the 4-unit shift. Rotate 90 sets
        // the rotation flag. Height is scaled, but width is passed as given.
        x = x * RATE;
        y = (y + 4) * RATE;
        zpBlueSDK.drawBarCode(x, y, context, 1,rotate == 90,width,high * RATE);
    }

    private void printLineTemplate(int x, int y, int width, int high, int rotate) throws Exception {
        // The line starts 3 units lower and its length comes from high: horizontal by default,
        // vertical when rotate is 90. For example, x 2, y 10, high 50 and rotate 0 draws from
        // (16,104) to (416,104). The template width is passed as the first drawLine argument.
        y = y + 3;
        int x2 = rotate == 90? x : x + high;
        int y2 = rotate == 90? high + y : y;

        zpBlueSDK.drawLine(width, x * RATE, y * RATE, x2 * RATE, y2 * RATE, true);
    }

    /**
     * Rotate 1 only selects vertical layout; any other value is passed to the printer as the text
     * rotation.
     */
    private void printTextTemplate(int x, int y, int textSize, int fontBold, int rotate,
                                   String context, OrderPrintBean printBean) throws Exception  {
        //文字列排序 1 垂直 其他 横向
        if (rotate != 1) {
            //横向打印
            printText(x, y, textSize, fontBold, rotate, PrintContentUtil.getValueByFieldName(context, printBean));
        } else {
            //垂直打印
            printVText(x, y, PrintContentUtil.getValueByFieldName(context, printBean));
        }
    }

    /**
     * 打印正体字
     * @param x 横坐标
     * @param y 纵坐标
     * @param content 打印内容
     */
    private void printText(int x, int y, String content) {
        // Always uses font size 2, no bold and rotation ANGLE.
        zpBlueSDK.drawText(x * RATE, y * RATE, content,
                2, ANGLE, 0, false, false);
    }

    private void printText(int x, int y, int textSize, int fontBold, int rotate, String content) {
        // Fonts larger than 3 are lifted by the excess; for example, size 5 at y 20 is drawn at y
        // 18, which is 144 dots.
        if (textSize > 3) {
            y -= (textSize - 3);
        }
        zpBlueSDK.drawText(x * RATE, y * RATE, content,
                getTextSize(textSize), rotate, fontBold, false, false);
    }

    //打印垂直方向文字列
    private void printVText(int x, int y, String content) {
        // Null or empty content draws nothing.
        if (content == null || content.length() == 0) {
            return;
        }
        char[] texts = content.toCharArray();
        for (char text : texts) {
            // Each character is drawn one unit right of x, and the next one 4 units lower; three
            // characters starting at y 10 land at 10, 14 and 18.
            printText(x + 1, y, String.valueOf(text));
            y += 4;
        }
    }

    private void printText(zpBluetoothPrinter zpPrinter, int x, int y, String content,
                           int textSize, int bold, int rotate, boolean invert) {
        List<String> lines = PrintContentUtil.formatTextList(content, 2.0, 70);
        for (int i = 0; i < lines.size(); i++) {
            zpPrinter.drawText(x, y + (3 * RATE) * i, lines.get(i), textSize, bold, rotate, false, invert);
        }
    }

    /**
     * 打印参数
     * @param size:    打印字体大小参数
     * @return         打印使用的字体
     */
    private int getTextSize(int size) {
        // Sizes 1 to 5 map to themselves; 0, negative values and anything above 5 fall back to 2.
        int printSize = 2;
        switch (size) {
            case 1:
                printSize = 1;
                break;
            case 2:
                printSize = 2;
                break;
            case 3:
                printSize = 3;
                break;
            case 4:
                printSize = 4;
                break;
            case 5:
                printSize = 5;
                break;
        }
        return printSize;
    }

    //客户存根
    class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception  {
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.CUSTOMER);
        }
    }

    //公司存根
    class PrintOrderStub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception  {
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.STUB);
        }
    }

    //送货存根
    class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception  {
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.DELIVERY);
        }
    }

    //送货单存根联
    class PrintOrderDeliveryStub implements IPrintContent<OrderPrintBean> {
        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.DELIVERY_STUB);
        }
    }

    //标签
    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean printBean) throws Exception  {
            // The special template is used only for the first label, and only when
            // Config.printHdLabel is on and forHd is "是" or "1". forHd must be non-null whenever
            // the first two conditions hold, or equals throws.
            if (printBean.getCurQty() == 1 && Config.printHdLabel &&
                    (printBean.getForHd().equals("是") || printBean.getForHd().equals("1"))) {
                printFromPrintTemplate(printBean, TemplateConfig.NoteType.LABEL_HD);
            } else {
                printFromPrintTemplate(printBean, TemplateConfig.NoteType.LABEL);
            }
        }
    }
}
