/*
 * Stand-in for the Gprinter SDK's listener of data coming back from the printer (com.gprinterio).
 */
package com.gprinterio;

import java.util.Vector;

public interface PrinterRecieveListener {
    GpCom.ERROR_CODE ReceiveData(Vector<Byte> data);
}
