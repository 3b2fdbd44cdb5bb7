/*
 * Stand-in for the Gprinter SDK's device (com.gprinterio.GpDevice; WIFI and Bluetooth TSC printers):
 * no printer here. It pretends the port opens, never answers, and keeps what it is sent (ports and
 * the data as GBK text) in SENT.
 */
package com.gprinterio;

import android.content.Context;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class GpDevice {

    /** what the printers were sent, oldest first */
    public static final List<String> SENT = Collections.synchronizedList(new ArrayList<String>());

    public void registerCallback(PrinterRecieveListener listener) {
    }

    public void openEthernetPort(String ip, int port) {
        SENT.add("OPEN " + ip + ":" + port);
    }

    public void openBluetoothPort(Context context, String address) {
        SENT.add("OPEN Bluetooth," + address);
    }

    public void closePort() {
        SENT.add("CLOSE");
    }

    public void sendDataImmediately(Vector<Byte> data) {
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        SENT.add(new String(bytes, Charset.forName("GBK")));
    }
}
