/*
 * Stand-in for the zpSDK printer SDK (XT413 printers over Bluetooth): no printer here. It pretends
 * a connected printer without errors and keeps every drawing and command it is sent, one text line
 * each, in SENT.
 */
package zpSDK.zpSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class zpSDK_2 {

    public enum BARCODE_TYPE {BARCODE_CODE128, BARCODE_CODE39, BARCODE_CODE93}

    public enum BARCODE2D_TYPE {BARCODE2D_QRCODE}

    public static String ErrorMessage = "";
    public static boolean TextPosWinStyle;

    /** what the printer was sent, oldest first */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    public static void OpenPrinter(String address) {
        SENT.add("OPEN " + address);
    }

    public static void zp_close() {
        SENT.add("CLOSE");
    }

    public static boolean zp_page_create(int width, int height) {
        SENT.add("PAGE " + width + " " + height);
        return true;
    }

    public static void zp_page_clear() {
    }

    public static void zp_page_free() {
    }

    public static boolean zp_page_print(boolean rotate) {
        SENT.add("PRINT");
        return true;
    }

    public static boolean zp_printer_check_error() {
        return false;
    }

    public static void zp_printer_status_detect() {
    }

    public static int zp_printer_status_get(int timeout) {
        return 0;
    }

    public static void zp_goto_mark_label(int maxFeed) {
        SENT.add("MARK " + maxFeed);
    }

    public static void zp_draw_text_ex(int x, int y, String text, String font, int size, int rotate, boolean bold,
                                       boolean underline, boolean italic) {
        SENT.add("TEXT " + x + " " + y + " " + size + " " + rotate + " " + text);
    }

    public static void zp_draw_line(int x0, int y0, int x1, int y1, int width) {
        SENT.add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static void zp_draw_barcode(int x, int y, String text, BARCODE_TYPE type, int height, int width, int rotate) {
        SENT.add("BARCODE " + x + " " + y + " " + type + " " + height + " " + rotate + " " + text);
    }

    public static void zp_draw_barcode2d(int x, int y, String text, BARCODE2D_TYPE type, int version, int size, int rotate) {
        SENT.add("QRCODE " + x + " " + y + " " + size + " " + text);
    }
}
