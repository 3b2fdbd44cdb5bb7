/*
 * Stand-in for the zp Bluetooth printer SDK class of the XT423 printers (used by the xt423 driver
 * from its own package): no printer here. It pretends a connected printer and keeps every drawing
 * and command it is sent, one text line each, in SENT.
 */
package com.prironor.main.moduleprint.xt423;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class zpBluetoothPrinter {

    /** what the printer was sent, oldest first */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    public zpBluetoothPrinter(Context context) {
    }

    public boolean connect(String address) {
        SENT.add("OPEN " + address);
        return true;
    }

    public void disconnect() {
        SENT.add("CLOSE");
    }

    public void pageSetup(int width, int height) {
        SENT.add("PAGE " + width + " " + height);
    }

    public void print(int horizontal, int skip) {
        SENT.add("PRINT " + skip);
    }

    public void drawText(int x, int y, String text, int size, int rotate, int bold, boolean underline, boolean reverse) {
        SENT.add("TEXT " + x + " " + y + " " + size + " " + rotate + " " + text);
    }

    public void drawLine(int width, int x0, int y0, int x1, int y1, boolean fullLine) {
        SENT.add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
    }

    public void drawBarCode(int x, int y, String text, int type, boolean rotate, int width, int height) {
        SENT.add("BARCODE " + x + " " + y + " " + height + " " + rotate + " " + text);
    }

    public void drawQrCode(int x, int y, String text, int rotate, int version, int ecc) {
        SENT.add("QRCODE " + x + " " + y + " " + version + " " + text);
    }
}
