/*
 * Draws order documents and labels on a zpSDK_2 page from stored print templates, and a transport
 * list with a fixed layout. Each IPrintContent inner class picks a template type.
 * printFromPrintTemplate loads that type's elements, sizes the page from the first element's
 * NoteConfig, draws each element through printInfo and the draw helpers, then prints. The page
 * lives in static zpSDK_2 state, so each startPrint is followed by endPrint, or by zp_page_free on
 * a drawing failure, before the next page. With PrintConfig.FORWARD_BACK set, coordinates are
 * mirrored against the paper size and drawn at 180 degrees.
 */
package com.prironor.main.moduleprint.xt413;

import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.LogUtils;
import com.prironor.main.moduleprint.IPrintContent;
import com.prironor.main.moduleprint.entity.bean.LoadOrder;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;
import com.prironor.main.moduleprint.template.TemplateConfig;
import com.prironor.main.moduleprint.template.cache.PrintTemplateAccess;
import com.prironor.main.moduleprint.template.entity.ExtentConfigJson;
import com.prironor.main.moduleprint.template.entity.NoteConfig;
import com.prironor.main.moduleprint.template.entity.PrintTemplate;
import com.prironor.main.moduleprint.utils.PrintContentUtil;

import java.util.List;

import zpSDK.zpSDK.zpSDK_2;

/**
 * 蓝牙打印 - XT413
 */
class BluePrintContentXT413 {

    private static final zpSDK_2.BARCODE_TYPE barCodeType = zpSDK_2.BARCODE_TYPE.BARCODE_CODE128;
    private static final zpSDK_2.BARCODE_TYPE barcodeType39 = zpSDK_2.BARCODE_TYPE.BARCODE_CODE39;
    private static final zpSDK_2.BARCODE_TYPE barcodeType93 = zpSDK_2.BARCODE_TYPE.BARCODE_CODE93;
    private static final zpSDK_2.BARCODE2D_TYPE mBarcode2DType = zpSDK_2.BARCODE2D_TYPE.BARCODE2D_QRCODE;

    private static final String FONT_NAME_HEITI = "黑体";
    private static final String FONT_NAME = "宋体";
    public static final String WEIXIN = "123456789";

    private static final boolean BOLD = true;
    private static final boolean UNDERLINE = false;
    private static final boolean ITALIC = false;
    private static final boolean IS_BOLD = false;

    private static final int FONT_SIZE4 = 4;
    private static final int FONT_SIZE5 = 5;
    private static final int FONT_SIZE6 = 6;
    private static final int FONT_SIZE8 = 8;
    private static final int FONT_SIZE10 = 10;
    private static final int FONT_SIZE11 = 11;

    private static final int FONT_SIZE14 = 14;

    private static final int FONT_SIZE3 = 3;
    private static final int FONT_SIZE2 = 2;
    private static final String COMPANY_NAME = "示例公司";
    /**
     * Created on the first template lookup and reused by every later print call on this instance.
     */
    private PrintTemplateAccess mPrintAccess;
    /**
     * Fixed rotation for text that is laid out by hand rather than taken from a template.
     */
    private final int ANGLE = 0;

    /**
     * "29402" selects label stock and "29401" sheet paper; any other value only logs and creates
     * no page. Only the label branch turns a failed page creation into an exception.
     */
    private void startPrint(int paperWidth, int paperHigh, String paperType) throws Exception {
        switch (paperType) {
            case "29402":// 标签纸
                if (!zpSDK_2.zp_page_create(paperWidth, paperHigh)) {
                    throw new Exception(zpSDK_2.ErrorMessage);
                }
                // The text position flag is global SDK state and is reset before each page is
                // cleared.
                zpSDK_2.TextPosWinStyle = false;
                zpSDK_2.zp_page_clear();
                break;
            case "29401":// a4纸
                zpSDK_2.zp_page_create(paperWidth, paperHigh);
                zpSDK_2.TextPosWinStyle = false;
                zpSDK_2.zp_page_clear();
                break;
            default:
                LogUtils.i("未知的纸张类型,无法开启打印");
                break;
        }
    }

    /**
     * Label paper checks for errors before and after printing. The page is freed before any throw.
     */
    private void endPrint(String paperType) throws Exception {
        switch (paperType) {
            case "29402":// 标签纸
                if (zpSDK_2.zp_printer_check_error()) {
                    zpSDK_2.zp_page_free();
                    throw new Exception(zpSDK_2.ErrorMessage);
                } else {
                    if (!zpSDK_2.zp_page_print(false)) {
                        zpSDK_2.zp_page_free();
                        throw new Exception(zpSDK_2.ErrorMessage);
                    } else {
                        zpSDK_2.zp_page_free();
                        // After printing, the paper is moved to the next label mark; the page is
                        // already freed, so the last error check throws without freeing it again.
                        zpSDK_2.zp_goto_mark_label(100);
                        if(zpSDK_2.zp_printer_check_error()) {
                            throw new Exception(zpSDK_2.ErrorMessage);
                        }
                    }
                }
                break;
            case "29401":// a4纸
                // Success here rests on the status reading alone, not on the print call's return
                // value.
                zpSDK_2.zp_page_print(false);
                zpSDK_2.zp_printer_status_detect();
                // Any non-zero status frees the page and throws.
                if (zpSDK_2.zp_printer_status_get(8000) != 0) {
                    zpSDK_2.zp_page_free();
                    throw new Exception(zpSDK_2.ErrorMessage);
                }
                zpSDK_2.zp_page_free();
                break;
            default:
                LogUtils.i("未知的纸张类型,无法结束打印");
                break;
        }
    }

    private void printFromPrintTemplate(OrderPrintBean orderPrintBean, String printType) throws Exception {
        if (mPrintAccess == null) {
            mPrintAccess = new PrintTemplateAccess(X.app());
        }
        List<PrintTemplate> printTemplateList = mPrintAccess.queryByTemplateType(printType);
        // With no templates of this type, nothing is drawn, no page is created and no error is
        // raised.
        if (printTemplateList == null || printTemplateList.size() == 0) {
            return;
        }
        // Only the first template's NoteConfig sets paper size and type for the page; printInfo
        // still reads each element's own NoteConfig when mirroring.
        NoteConfig noteConfig = printTemplateList.get(0).getNoteConfig();
        int paperWidth = noteConfig.getPaperWidth();
        int paperHigh = noteConfig.getPaperHigh();
        // Any paper type ending in the LABLE constant takes the label branch; every other type
        // uses the sheet branch.
        String paperType = noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401";
        // If this throws for label stock, no page exists and the cleanup below is not reached.
        startPrint(paperWidth, paperHigh, paperType);

        try {
            // Elements are drawn in list order onto one page, and the first failure stops the
            // rest.
            for (PrintTemplate printTemplate : printTemplateList) {
                printInfo(printTemplate, orderPrintBean);
            }
        } catch (Exception e) {
            // a drawing error frees the page before it is passed on
            zpSDK_2.zp_page_free();
            throw e;
        }

        // Computed from the same NoteConfig again, so it equals the value passed to startPrint.
        paperType = noteConfig.getPaperType().endsWith(TemplateConfig.PaperType.LABLE) ? "29402" : "29401";
        endPrint(paperType);
    }

    private void printInfo(PrintTemplate printTemplate, OrderPrintBean orderPrintBean) throws Exception {
        NoteConfig noteConfig = printTemplate.getNoteConfig();
        String printTypeCode = printTemplate.getPrintType();
        switch (printTypeCode) {
            case TemplateConfig.PrintType.TEXT:// 文本
                // Mirrored text sets x to paperWidth - x and y to paperHigh - y - (textSize + 1) -
                // 10 and draws at 180 degrees with width-based wrapping, even when an
                // ExtentConfigJson exists. For example, paper 75 by 100, x 10, y 20 and size 3
                // give (65, 66).
                if (PrintConfig.FORWARD_BACK) {
                    printTextTemplate(noteConfig.getPaperWidth() - printTemplate.getIntX(),
                            noteConfig.getPaperHigh() - printTemplate.getIntY() - getTextSize(printTemplate.getTextSize()) - 10,
                            printTemplate.getTextSize(), printTemplate.getBold(), 180,
                            printTemplate.getContext(), printTemplate.getWidth(), orderPrintBean);
                } else {
                    // Without an extended config, line breaks follow the element's width; with
                    // one, ExtentConfigJson sets the breaks and the spacing.
                    if (printTemplate.getExtentConfigJson() == null) {
                        printTextTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                                printTemplate.getTextSize(), printTemplate.getBold(),
                                printTemplate.getRotate(), printTemplate.getContext(), printTemplate.getWidth(), orderPrintBean);
                    } else {
                        printTextTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                                printTemplate.getTextSize(), printTemplate.getBold(),
                                printTemplate.getRotate(), printTemplate.getContext(), printTemplate.getExtentConfigJson(), orderPrintBean);
                    }
                }
                break;
            case TemplateConfig.PrintType.LINE:// 线段
                // When mirrored, lines reuse the text offset formula, including its text size
                // term.
                if (PrintConfig.FORWARD_BACK) {
                    printLineTemplate(noteConfig.getPaperWidth() - printTemplate.getIntX(),
                            noteConfig.getPaperHigh() - printTemplate.getIntY() - getTextSize(printTemplate.getTextSize()) - 10,
                            printTemplate.getWidth(), printTemplate.getHigh(), printTemplate.getRotate());
                } else {
                    printLineTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                            printTemplate.getWidth(), printTemplate.getHigh(), printTemplate.getRotate());
                }
                break;
            case TemplateConfig.PrintType.QRCODE:// 二维码
                // Mirrored QR codes also shift by width*5 in x and width*9 in y; for example,
                // paper 75 by 100, x 10, y 20 and width 3 give (50, 53).
                if (PrintConfig.FORWARD_BACK) {
                    printQrCodeTemplate(noteConfig.getPaperWidth() - printTemplate.getIntX() - printTemplate.getWidth() * 5,
                            noteConfig.getPaperHigh() - printTemplate.getIntY() - printTemplate.getWidth() * 9,
                            printTemplate.getWidth(), printTemplate.getContext());
                } else {
                    printQrCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                            printTemplate.getWidth(), printTemplate.getContext());
                }
                break;
            case TemplateConfig.PrintType.BARCODE128:// 条形码
                // Mirrored barcodes subtract their height plus 2 from the y offset and are drawn
                // at 180 degrees; for example, paper height 100, y 20 and high 15 give y 63.
                if (PrintConfig.FORWARD_BACK) {
                    printBarCodeTemplate(noteConfig.getPaperWidth() - printTemplate.getIntX(),
                            noteConfig.getPaperHigh() - printTemplate.getIntY() - printTemplate.getHigh() - 2,
                            printTemplate.getWidth(), printTemplate.getHigh(), 180,
                            PrintContentUtil.getValueByFieldName(printTemplate.getContext(), orderPrintBean));
                } else {
                    printBarCodeTemplate(printTemplate.getIntX(), printTemplate.getIntY(),
                            printTemplate.getWidth(), printTemplate.getHigh(), printTemplate.getRotate(),
                            PrintContentUtil.getValueByFieldName(printTemplate.getContext(), orderPrintBean));
                }
                break;
            // List columns and unknown element types draw nothing.
            case TemplateConfig.PrintType.LIST:// 数据列
                break;
            default:
                break;
        }
    }

    private void printQrCodeTemplate(int intX, int intY, int size, String context) throws Exception {
        LogUtils.i("x=" + intX + "  y=" + intY);
        // The template width becomes the QR size argument, and rotation stays 0 even on a mirrored
        // page.
        zpSDK_2.zp_draw_barcode2d(intX, intY, context, mBarcode2DType, 4, size, 0);
    }

    private void printBarCodeTemplate(int barCodeX, int barCodeY, int barCodeWidth, int barCodeHigh, int rotate, String barCode) throws Exception {
        // Every barcode drawn here uses the Code 128 symbology.
        zpSDK_2.zp_draw_barcode(barCodeX, barCodeY, barCode, barCodeType, barCodeHigh, barCodeWidth, rotate);
    }

    private void printLineTemplate(int lineX, int lineY, int width, int high, int rotate) throws Exception {
        // The template's high is the line length and its width is the stroke thickness; rotate 90
        // draws vertically and any other angle horizontally. Mirrored lines extend toward smaller
        // coordinates; for example, start (10, 20) with high 30 ends at (40, 20), or at (10, 50)
        // at 90 degrees, and a mirrored start (65, 66) ends at (35, 66).
        int eX;
        int eY;
        if (PrintConfig.FORWARD_BACK) {
            if (rotate != 90) {
                eX = lineX - high;
                eY = lineY;
            } else {
                eX = lineX;
                eY = lineY - high;
            }
        } else {
            if (rotate != 90) {
                eX = lineX + high;
                eY = lineY;
            } else {
                eX = lineX;
                eY = lineY + high;
            }
        }
        LogUtils.i(String.format("x=%s,y=%s,endX=%s,endY=%s", lineX, lineY, eX, eY));
        zpSDK_2.zp_draw_line(lineX, lineY, eX, eY, width);
    }

    private void printTextTemplate(int x, int y, int textSize, int bold, int rotate, String context, int width, OrderPrintBean orderPrintBean) throws Exception {
        // A rotate value of 1 selects vertical text with one character per row, which ignores text
        // size, boldness and width.
        if (rotate == 1) {
            printVText(x, y, PrintContentUtil.getValueByFieldName(context, orderPrintBean));
        } else {
            // The context names a field of the bean, and the resolved value, not the context, is
            // printed.
            printText(x, y, textSize, bold, rotate, width, PrintContentUtil.getValueByFieldName(context, orderPrintBean));
        }
    }

    private void printTextTemplate(int x, int y, int textSize, int bold, int rotate, String context, ExtentConfigJson extentConfig, OrderPrintBean orderPrintBean) throws Exception {
        if (rotate == 1) {
            printVText(x, y, PrintContentUtil.getValueByFieldName(context, orderPrintBean));
        } else {
            printText(x, y, textSize, bold, rotate, extentConfig, PrintContentUtil.getValueByFieldName(context, orderPrintBean));
        }
    }

    /**
     * 打印普通文本
     *
     * @param x    打印位置的X坐标
     * @param y    打印位置的Y坐标
     * @param text 文本内容
     */
    private void printText(int x, int y, String text) {
        zpSDK_2.zp_draw_text_ex(x, y, text, FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
    }

    /**
     * 打印文本
     *
     * @param x         打印位置的X坐标
     * @param y         打印位置的Y坐标
     * @param textSize  字体大小
     * @param bold      是否为粗体
     * @param rotate    打印文本的旋转角度
     * @param textWidth 设置文本宽度
     * @param text      文本内容
     */
    private void printText(int x, int y, int textSize, int bold, int rotate, int textWidth, String text) {
        // This height is both the font size passed to the SDK and the line pitch; for example,
        // size 3 gives pitch 4, so wrapped lines start at y 20, 24 and 28, or at 20, 16 and 12 on
        // a mirrored page.
        int heightSize = getTextSize(textSize);
        List<String> textList = PrintContentUtil.formatTextList(text, heightSize, textWidth);
        for (int i = 0; i < textList.size(); i++) {
            if (PrintConfig.FORWARD_BACK) {
                zpSDK_2.zp_draw_text_ex(x, y - heightSize * i, textList.get(i), FONT_NAME, heightSize, rotate, bold == 1, false, false);
            } else {
                zpSDK_2.zp_draw_text_ex(x, y + heightSize * i, textList.get(i), FONT_NAME, heightSize, rotate, bold == 1, false, false);
            }
        }
    }

    /**
     * 打印固定列宽的数据
     *
     * @param x            打印位置的X坐标
     * @param y            打印位置的Y坐标
     * @param textSize     字体大小
     * @param bold         是否为粗体
     * @param rotate       打印文本的旋转角度
     * @param extentConfig 扩展配置
     * @param text         文本内容
     */
    private void printText(int x, int y, int textSize, int bold, int rotate, ExtentConfigJson extentConfig, String text) {
        int heightSize = getTextSize(textSize);
        List<String> textList = PrintContentUtil.formatTextList(text, extentConfig);
        // A zero text height in the config falls back to the font-based pitch; for example,
        // textHight 5 puts lines at y, y + 5 and y + 10. Lines always move downward here, since
        // printInfo reaches this overload only when mirroring is off.
        int dLength = extentConfig.getTextHight() == 0 ? heightSize : extentConfig.getTextHight();
        for (int i = 0; i < textList.size(); i++) {
            zpSDK_2.zp_draw_text_ex(x, y + dLength * i, textList.get(i), FONT_NAME, heightSize, rotate, bold == 1, false, false);
        }
    }

    /**
     * 打印竖排文字
     *
     * @param x    X坐标
     * @param y    Y坐标
     * @param text 打印内容
     */
    private void printVText(int x, int y, String text) {
        // Null or empty text draws nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        char[] charArray = text.toCharArray();
        for (char c : charArray) {
            // Each character uses the small fixed font, one unit right of x, with rows 4 units
            // apart; for example, "AB" at (10, 20) puts A at (11, 20) and B at (11, 24).
            printText(x + 1, y, String.valueOf(c));
            y += 4;
        }
    }

    /**
     * 获取字体大小对应的文本高度
     *
     * @param textSize 文本大小
     * @return 文本高度
     */
    private int getTextSize(int textSize) {
        // Each template text size maps to a height one unit larger.
        return textSize + 1;
    }

    public class PrintOrderCustomer implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.CUSTOMER);
        }

    }

    class PrintLabel implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            // The LABEL_HD template is used only for the first label (curQty 1), with
            // Config.printHdLabel on and forHd reading "是" or "1"; later labels of the order use
            // LABEL. forHd is read only when the first two conditions hold.
            if (orderPrintBean.getCurQty() == 1 && Config.printHdLabel &&
                    (orderPrintBean.getForHd().equals("是") || orderPrintBean.getForHd().equals("1"))) {
                printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.LABEL_HD);
            } else {
                printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.LABEL);
            }
        }
    }

    public class PrintOrderSub implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.STUB);
        }

    }

    public class PrintOrderDelivery implements IPrintContent<OrderPrintBean> {

        @Override
        public void print(OrderPrintBean orderPrintBean) throws Exception {
            // Two separate pages print, the delivery page then its stub; if the first throws, the
            // stub is not tried.
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.DELIVERY);
            printFromPrintTemplate(orderPrintBean, TemplateConfig.NoteType.DELIVERY_STUB);
        }

    }

    public class PrintTransport implements IPrintContent<VoyageDtlPrintBean> {

        @Override
        public void print(VoyageDtlPrintBean voyageDtlPrintBean) throws Exception {
            List<LoadOrder> loadOrderList = voyageDtlPrintBean.getOrderList();
            // Page height is 50 plus 4 per order row; for example, 3 orders give height 62 with
            // rows at y 38, 42 and 46, leaving 16 units below the last row.
            startPrint(70, loadOrderList.size() * 4 + 50, "29401");
            zpSDK_2.zp_draw_text_ex(15, 6, "示例公司运输清单", FONT_NAME, FONT_SIZE5, ANGLE, true, false, false);
            zpSDK_2.zp_draw_text_ex(1, 16, String.format("驾驶员:%s %s", voyageDtlPrintBean.getDriverName1(), voyageDtlPrintBean.getDriverMobile1()), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(1, 20, "车牌号:" + voyageDtlPrintBean.getTruckCode(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(1, 24, "总运费:" + voyageDtlPrintBean.getTotalInfoAmountFreight(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(31, 24, "总件数:" + voyageDtlPrintBean.getTotalQty(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(1, 28, "车费:" + voyageDtlPrintBean.getTotalInfoAmountFreight(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(31, 28, "发车时间:" + voyageDtlPrintBean.getTransportTime(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_line(1, 30, 70, 30, 2);
            int header = 34;
            zpSDK_2.zp_draw_text_ex(1, header, "运单号", FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(26, header, "件数", FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            zpSDK_2.zp_draw_text_ex(51, header, "货物名称", FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            // y starts at the header row and grows before each row is drawn, so the first order
            // sits 4 units below the header.
            int y = 34;
            for (int i = 0; i < loadOrderList.size(); i++) {
                y += 4;
                LoadOrder loadOrder = loadOrderList.get(i);
                zpSDK_2.zp_draw_text_ex(1, y, loadOrder.getOrderNo(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
                zpSDK_2.zp_draw_text_ex(26, y, loadOrder.getItemQty() + "", FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
                zpSDK_2.zp_draw_text_ex(51, y, loadOrder.getItemDesc(), FONT_NAME, FONT_SIZE3, ANGLE, false, false, false);
            }
            endPrint("29401");
        }
    }

}
