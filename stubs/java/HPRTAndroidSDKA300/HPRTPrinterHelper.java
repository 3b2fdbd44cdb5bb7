/*
 * Stand-in for the HPRT printer SDK (CPCL printers over Bluetooth): no printer here. It pretends a
 * connected printer and keeps every command it is sent, as one CPCL-like text line each, in SENT.
 */
package HPRTAndroidSDKA300;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HPRTPrinterHelper {
    public static final String PRINT_NAME_A300 = "A300";
    public static final String PRINT_NAME_HD100 = "HD100";
    public static final String PRINT_NAME_JLP351 = "JLP351";
    public static final String TEXT = "TEXT";
    public static final String TEXT90 = "TEXT90";
    public static final String BARCODE = "BARCODE";
    public static final String VBARCODE = "VBARCODE";
    public static final String code128 = "128";
    public static String LanguageEncode = "gb2312";

    /** what the printer was sent, oldest first */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    private static boolean sOpened;

    public HPRTPrinterHelper(Context context, String printerName) {
        SENT.add("MODEL " + printerName);
    }

    public static boolean IsOpened() {
        return sOpened;
    }

    public static int PortOpen(String port) {
        sOpened = true;
        SENT.add("OPEN " + port);
        return 0;
    }

    public static void PortClose() {
        sOpened = false;
        SENT.add("CLOSE");
    }

    public static void printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        SENT.add("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
    }

    public static void papertype_CPCL(int type) {
        SENT.add("PAPERTYPE " + type);
    }

    public static void Contrast(String contrast) {
        SENT.add("CONTRAST " + contrast);
    }

    public static void SetBold(String bold) {
        SENT.add("SETBOLD " + bold);
    }

    public static void SetMag(String width, String height) {
        SENT.add("SETMAG " + width + " " + height);
    }

    public static void Text(String command, String font, String size, String x, String y, String text) {
        SENT.add(command + " " + font + " " + size + " " + x + " " + y + " " + text);
    }

    public static void Line(String x0, String y0, String x1, String y1, String width) {
        SENT.add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public static void Barcode(String command, String type, String width, String ratio, String height, String x, String y,
                               boolean underText, String number, String size, String offset, String data) {
        // underText, number, size and offset leave no trace in SENT, so a run cannot see the
        // readable line under the bar that the SDK's Barcode can add.
        SENT.add(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
    }

    public static void PrintQR(String command, String x, String y, String model, String unit, String data) {
        SENT.add(command + " QR " + x + " " + y + " M " + model + " U " + unit + " " + data);
    }

    public static void Form() {
        SENT.add("FORM");
    }

    public static void Print() {
        SENT.add("PRINT");
    }

    public static void PoPrint() {
        SENT.add("POPRINT");
    }
}
