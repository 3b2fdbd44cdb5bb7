/*
 * Keeps one static socket to a network printer. OpenPrinter closes any earlier connection and then
 * connects, WriteData sends bytes over that connection, and ClosePrinter ends it. The three
 * methods are synchronized on the class, so calls from different threads never run inside each
 * other. Because the socket is shared, a caller should open, write and close as one sequence.
 */
package com.prironor.main.moduleprint.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Vector;

/**
 * WIFI打印机的网络连接: 地址为 "ip" (端口 9100) 或 "ip:端口"
 */
public class WifiSocketUtil {

    private static Socket sSocket;

    public static synchronized boolean OpenPrinter(String address) {
        ClosePrinter();
        String[] hostPort = address.split(":");
        Socket socket = new Socket();
        try {
            // The connect timeout is 3000 ms. A port that is not a number throws
            // NumberFormatException, which is an IllegalArgumentException, so it returns false
            // just like an unreachable host. For "host:9100:x", only the first two parts are used.
            socket.connect(new InetSocketAddress(hostPort[0], hostPort.length > 1 ? Integer.parseInt(hostPort[1]) : 9100), 3000);
            sSocket = socket;
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    public static synchronized void WriteData(Vector<Byte> data) throws IOException {
        if (sSocket == null) {
            throw new IOException("打印机未连接");
        }
        // Unboxes the Vector<Byte> into a plain array so the data goes out in a single write and
        // flush.
        byte[] bytes = new byte[data.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = data.get(i);
        }
        sSocket.getOutputStream().write(bytes);
        sSocket.getOutputStream().flush();
    }

    public static synchronized void ClosePrinter() {
        if (sSocket != null) {
            try {
                sSocket.close();
            } catch (IOException ignored) {
            }
            sSocket = null;
        }
    }
}
