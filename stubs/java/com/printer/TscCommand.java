/*
 * Stand-in for the Gprinter SDK's TSC command builder (com.printer.TscCommand): builds the TSC
 * command text (GBK) of a label as the SDK does, for GpDevice or a socket to send.
 */
package com.printer;

import java.nio.charset.Charset;
import java.util.Vector;

public class TscCommand {

    /**
     * Each enum keeps only the values listed here. The SDK's SPEED, DENSITY, DIRECTION, ROTATION
     * and FONTMUL offer more, so code using another value will not build against this stub.
     */
    public enum SPEED {
        SPEED1DIV5("1.5");
        final String value;

        SPEED(String value) {
            this.value = value;
        }
    }

    public enum DENSITY {
        DNESITY8(8);
        final int value;

        DENSITY(int value) {
            this.value = value;
        }
    }

    public enum DIRECTION {
        FORWARD(0);
        final int value;

        DIRECTION(int value) {
            this.value = value;
        }
    }

    public enum ROTATION {
        ROTATION_0(0), ROTATION_90(90);
        final int value;

        ROTATION(int value) {
            this.value = value;
        }
    }

    public enum FONTMUL {
        MUL_1(1), MUL_2(2), MUL_3(3);
        final int value;

        FONTMUL(int value) {
            this.value = value;
        }
    }

    private final Vector<Byte> mCommand = new Vector<>();

    /** label width and height in mm, gap in mm */
    public TscCommand(int width, int height, int gap) {
        add("SIZE " + width + " mm," + height + " mm");
        add("GAP " + gap + " mm,0 mm");
    }

    public void addReference(int x, int y) {
        add("REFERENCE " + x + "," + y);
    }

    public void addSpeed(SPEED speed) {
        add("SPEED " + speed.value);
    }

    public void addDensity(DENSITY density) {
        add("DENSITY " + density.value);
    }

    public void addDirection(DIRECTION direction) {
        add("DIRECTION " + direction.value);
    }

    public void addCls() {
        add("CLS");
    }

    /** x, y in dots; the simplified Chinese font TSS24.BF2 */
    public void addText(int x, int y, ROTATION rotation, FONTMUL xScale, FONTMUL yScale, String text) {
        add("TEXT " + x + "," + y + ",\"TSS24.BF2\"," + rotation.value + "," + xScale.value + "," + yScale.value + ",\"" + text + "\"");
    }

    /** code 128 with its text under it */
    public void add1DBarcode(int x, int y, int height, ROTATION rotation, String content) {
        add("BARCODE " + x + "," + y + ",\"128\"," + height + ",1," + rotation.value + ",2,2,\"" + content + "\"");
    }

    public void addBar(int x, int y, int width, int height) {
        add("BAR " + x + "," + y + "," + width + "," + height);
    }

    public void addQRcode(int x, int y, int cellWidth, ROTATION rotation, String data) {
        add("QRCODE " + x + "," + y + ",M," + cellWidth + ",A," + rotation.value + ",\"" + data + "\"");
    }

    public void addPrint(int sets, int copies) {
        add("PRINT " + sets + "," + copies);
    }

    public void addSound(int level, int interval) {
        add("SOUND " + level + "," + interval);
    }

    public Vector<Byte> getCommand() {
        return mCommand;
    }

    private void add(String command) {
        for (byte b : (command + "\r\n").getBytes(Charset.forName("GBK"))) {
            mCommand.add(b);
        }
    }
}
