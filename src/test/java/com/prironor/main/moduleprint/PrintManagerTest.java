/*
 * Tests PrintManager end to end: print data comes from the server, the driver is chosen by the
 * paired printer's name or by Wi-Fi settings, label commands are sent and print records are
 * posted. Each printer SDK class collects the commands it receives in a static SENT list, and
 * setUp clears all four lists. setUp also resets the enable flags and loads the templates
 * synchronously, then pairs an HM-A300 as the default printer. Printer settings are written as
 * JSON into the "printer" preferences the way the settings screen saves them, then tests read SENT
 * through the barcodes helper and wait for posted records through the record helper.
 */
package com.prironor.main.moduleprint;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.google.gson.Gson;
import com.gprinterio.GpDevice;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.modulebase.entity.bean.ConfigSystemBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.presenter.PrintTemplatePresenter;
import com.prironor.main.moduleprint.xt423.zpBluetoothPrinter;
import com.prironor.main.testing.AppTestSupport;
import com.prironor.stub.server.TmsServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import HPRTAndroidSDKA300.HPRTPrinterHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import zpSDK.zpSDK.zpSDK_2;

/**
 * PrintManager against the server replacement and the printer SDK stand-ins: print data, driver
 * choice, labels sent, print records posted.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintManagerTest extends AppTestSupport {

    /**
     * One Bluetooth address used for the default paired printer, both as order printer and as
     * label printer.
     */
    private static final String ADDRESS = "00:11:22:33:44:55";
    private static final String RECORD = "printRecord/batchAddPrintRecord";
    /**
     * The Robolectric application, used to open the config cache.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The SENT lists are static and survive between tests, so each test starts with all four
        // empty.
        HPRTPrinterHelper.SENT.clear();
        GpDevice.SENT.clear();
        zpSDK_2.SENT.clear();
        zpBluetoothPrinter.SENT.clear();
        // Both enable flags are reset so one test's choice of transport cannot leak into the next.
        PrintConfig.IS_BLUE_ENABLE = false;
        PrintConfig.IS_WIFI_ENABLE = false;
        new ConfigSystemAccess(app, true);
        // the templates cached at login, fetched here on the test thread
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        new PrintTemplatePresenter().updatePrintTemplate();
        RxJavaPlugins.reset();
        // Unless a test says otherwise, an HM-A300 printer is paired and selected.
        bluetoothPrinter("HM-A300");
    }

    @Test
    public void printSendsOneOrdersLabelsToHmAndPostsTheRecord() {
        // One order with label printing and no customer copy.
        new PrintManager().print(labels("O0001"));

        TmsServer.Request record = record(1);
        // Order O0001 has three pieces, and their barcodes are its number plus 001, 002 and 003.
        assertEquals(asList("GZ2405200001001", "GZ2405200001002", "GZ2405200001003"), barcodes(HPRTPrinterHelper.SENT));
        assertTrue(HPRTPrinterHelper.SENT.contains("MODEL A300"));
        assertTrue(HPRTPrinterHelper.SENT.contains("TEXT 20 0 16 264 陈先生"));
        assertEquals("O0001", record.param("printRefId"));
        assertEquals("GZ2405200001", record.param("printRefNo"));
        assertEquals("GZ2405200001001,GZ2405200001002,GZ2405200001003", record.param("tagIds"));
        // Without a customer copy the record has no customerUnion parameter.
        assertNull(record.param("customerUnion"));
    }

    @Test
    public void hmSendsTheCopyToTheOrderPrinterAndTheLabelsToTheLabelPrinter() {
        String orderAddress = "66:77:88:99:AA:BB";
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A second bonded printer with the same name but another address becomes the order
        // printer, while the default device stays the label printer.
        BluetoothDevice orderPrinter = ShadowBluetoothDevice.newInstance(orderAddress);
        shadowOf(orderPrinter).setName("HM-A300");
        Set<BluetoothDevice> both = new HashSet<>(adapter.getBondedDevices());
        both.add(orderPrinter);
        shadowOf(adapter).setBondedDevices(both);
        printer("{\"blueEnable\":true,\"blueOrderAddress\":\"" + orderAddress + "\",\"blueLabelAddress\":\"" + ADDRESS + "\"}");
        PrintBean bean = labels("O0001");
        // Asking for the customer copy makes the order printer get a job too, so two records are
        // posted.
        bean.setPrintCustomer(true);

        new PrintManager().print(bean);

        record(2);
        List<String> ports = new ArrayList<>();
        // Only the open and close commands are kept, which shows the order printer's connection is
        // closed before the label printer's is opened.
        for (String command : HPRTPrinterHelper.SENT) {
            if (command.startsWith("OPEN") || command.equals("CLOSE")) {
                ports.add(command);
            }
        }
        assertEquals(asList("OPEN Bluetooth," + orderAddress, "CLOSE", "OPEN Bluetooth," + ADDRESS, "CLOSE"), ports);
    }

    @Test
    public void printOrdersSendsCustomerCopiesAndLabelsOfEachOrderToWifiPrinters() throws Exception {
        // Port 0 picks a free port, and the socket is bound to loopback so it acts as the network
        // order printer.
        try (ServerSocket orderPrinter = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            // A StringBuffer is used because a listener thread appends to it while the test thread
            // reads it.
            StringBuffer received = new StringBuffer();
            // The listener accepts one connection after another and reads each whole stream as GBK
            // text; closing the server socket at the end of the try block makes accept throw,
            // which ends the loop.
            new Thread(() -> {
                try {
                    while (true) {
                        try (Socket socket = orderPrinter.accept()) {
                            received.append(new Scanner(socket.getInputStream(), "GBK").useDelimiter("\\A").next());
                        }
                    }
                } catch (IOException closed) {
                    // the test is over
                }
            }).start();
            // The order printer address carries the listener's port; the label address has no
            // port, and the later driver test shows such an address is opened on 9100.
            printer("{\"wifiEnabel\":true,\"wifiOrderAddress\":\"127.0.0.1:" + orderPrinter.getLocalPort()
                    + "\",\"wifiLabelAddress\":\"127.0.0.1\"}");
            // Two order ids are passed in one comma-separated string.
            PrintBean bean = labels("O0001,O0002");
            bean.setPrintCustomer(true);

            new PrintManager().printOrders(bean);

            // Two orders times a copy and labels gives four records.
            record(4);
            List<String> records = new ArrayList<>();
            for (TmsServer.Request record : server.requests(RECORD)) {
                // Each record is reduced to "id customerUnion tagIds"; copy records have "print"
                // and no tags, label records have tags, and containsAll ignores the order in which
                // they arrive.
                records.add(record.param("printRefId") + " " + record.param("customerUnion") + " " + record.param("tagIds"));
            }
            assertTrue(records.containsAll(asList("O0001 print null", "O0002 print null",
                    "O0001 print GZ2405200001001,GZ2405200001002,GZ2405200001003",
                    "O0002 print GZ2405200002001,GZ2405200002002,GZ2405200002003,GZ2405200002004,GZ2405200002005")));
            // The second order's copy arrives asynchronously, so the test waits for its text
            // before checking the first copy's line.
            waitFor(() -> received.toString().contains("林女士"));
            assertTrue(received.toString().contains("TEXT 16,208,\"TSS24.BF2\",0,1,1,\"陈先生\""));
            // Labels go through GpDevice: 3 pieces of O0001 plus 5 of O0002 make 8 barcodes, the
            // last being O0002's fifth.
            assertEquals(8, barcodes(GpDevice.SENT).size());
            assertEquals("GZ2405200002005", barcodes(GpDevice.SENT).get(7));
        }
    }

    @Test
    public void printTransportSendsTheHandoverListToTheXt413Printer() {
        // An XT413 printer is paired, so the handover list is sent through zpSDK_2.
        bluetoothPrinter("XT413");

        new PrintManager().printTransport("V02");

        // CLOSE is the last command, so waiting for it waits for the whole job.
        waitFor(() -> zpSDK_2.SENT.contains("CLOSE"));
        assertEquals("OPEN " + ADDRESS, zpSDK_2.SENT.get(0));
        assertTrue(zpSDK_2.SENT.contains("TEXT 1 16 3 0 驾驶员:李四 13700000002"));
        assertTrue(zpSDK_2.SENT.contains("TEXT 1 20 3 0 车牌号:粤B67890"));
        assertTrue(zpSDK_2.SENT.contains("TEXT 31 24 3 0 总件数:2"));
        assertTrue(zpSDK_2.SENT.contains("TEXT 1 38 3 0 SZ240520001"));
        // A transport printout posts no print record.
        assertTrue(server.requests(RECORD).isEmpty());
    }

    @Test
    public void driverIsChosenByPrinterNameAndWifiWinsOverBluetooth() {
        // Each row gives a printer name, the SENT list of the SDK expected to handle it and one
        // command that list must contain to prove that SDK printed.
        Object[][] drivers = {{"XT413", zpSDK_2.SENT, "OPEN " + ADDRESS}, {"XT423B", zpBluetoothPrinter.SENT, "OPEN " + ADDRESS},
                {"HM-A300", HPRTPrinterHelper.SENT, "MODEL A300"}, {"BT-SPP", GpDevice.SENT, "OPEN Bluetooth," + ADDRESS},
                {"XD100", HPRTPrinterHelper.SENT, "MODEL HD100"}, {"JCP351", HPRTPrinterHelper.SENT, "MODEL JLP351"}};
        int records = 0;
        for (Object[] driver : drivers) {
            bluetoothPrinter((String) driver[0]);
            new PrintManager().print(labels("O0003"));
            // Every pass posts one more record, so the counter is pre-incremented to wait for the
            // newest.
            assertEquals("GZ2405190003001,GZ2405190003002", record(++records).param("tagIds"));
            assertTrue(driver[0] + " prints through its SDK", ((List<?>) driver[1]).contains(driver[2]));
            assertEquals(driver[0] + " labels", asList("GZ2405190003001", "GZ2405190003002"), barcodes((List<String>) driver[1]));
            ((List<?>) driver[1]).clear();
        }

        // With both transports enabled, the Wi-Fi label printer is chosen.
        printer("{\"blueEnable\":true,\"blueLabelAddress\":\"" + ADDRESS + "\",\"wifiEnabel\":true,\"wifiLabelAddress\":\"127.0.0.1\"}");
        new PrintManager().print(labels("O0003"));
        record(++records);
        // The Wi-Fi label address without a port is opened on 9100.
        assertEquals("OPEN 127.0.0.1:9100", GpDevice.SENT.get(0));

        // A name no driver knows yields a toast showing the name, and no SDK receives commands.
        bluetoothPrinter("QR-80");
        new PrintManager().print(labels("O0003"));
        waitFor(() -> "QR-80".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(HPRTPrinterHelper.SENT.isEmpty() && zpSDK_2.SENT.isEmpty() && zpBluetoothPrinter.SENT.isEmpty());
    }

    @Test
    public void labelsDefaultToAllPiecesCappedByLabelPrintedNumberButACallersRangeIsKept() {
        // A labelPrintedNumber of 2 caps the default range, so the five-piece order O0002 first
        // prints pieces 001 and 002.
        new ConfigSystemAccess(app).insert(new Gson().fromJson("{\"paramCode\":\"labelPrintedNumber\",\"paramValue\":\"2\"}", ConfigSystemBean.class));
        new PrintManager().print(labels("O0002"));
        record(1);
        PrintBean range = labels("O0002");
        // An explicit range of 4 to 5 is printed as asked, even though it goes past the cap of 2.
        range.setStartLabel(4);
        range.setEndLabel(5);
        new PrintManager().print(range);
        record(2);

        assertEquals(asList("GZ2405200002001", "GZ2405200002002", "GZ2405200002004", "GZ2405200002005"), barcodes(HPRTPrinterHelper.SENT));
    }

    @Test
    public void nothingIsFetchedWithoutAnEnabledTransport() {
        // The address is set but neither transport is enabled.
        printer("{\"blueLabelAddress\":\"" + ADDRESS + "\"}");

        new PrintManager().print(labels("O0001"));
        assertEquals("请启用蓝牙或WIFI打印机", ShadowToast.getTextOfLatestToast());
        new PrintManager().printTransport("V02");

        // Both calls stop before any request, so the server log holds only the template fetch from
        // setUp.
        assertEquals(1, server.log.size()); // the templates at setUp only
    }

    /** A paired, named Bluetooth printer at ADDRESS, set as order and label printer. */
    public static void bluetoothPrinter(String name) {
        // The adapter is enabled and the single bonded device replaces any others, so the name
        // alone decides the driver.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(ADDRESS);
        shadowOf(device).setName(name);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        printer("{\"blueEnable\":true,\"blueOrderAddress\":\"" + ADDRESS + "\",\"blueLabelAddress\":\"" + ADDRESS + "\"}");
    }

    /** The printer settings as the settings screen saves them. */
    private static void printer(String json) {
        // commit writes synchronously, so the settings are in place before the next print call
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("printer", Context.MODE_PRIVATE).edit().putString("printer", json).commit();
    }

    /**
     * Order print data that asks for labels only, with no customer copy.
     */
    private static PrintBean labels(String orderId) {
        PrintBean bean = new PrintBean();
        bean.setOrderId(orderId);
        bean.setPrintLabel(true);
        return bean;
    }

    /** The n-th print record posted, once it is. */
    private TmsServer.Request record(int n) {
        // Records are posted asynchronously; the wait needs at least n, and index n-1 picks the
        // n-th one.
        waitFor(() -> server.requests(RECORD).size() >= n);
        return server.requests(RECORD).get(n - 1);
    }

    /** The piece barcodes a printer stand-in was sent, in order (the data of each BARCODE command). */
    public static List<String> barcodes(List<String> sent) {
        List<String> found = new ArrayList<>();
        // A snapshot of the list is joined into lines; on each BARCODE line the regex takes the
        // final run of word characters after a space or a quote, with an optional closing quote
        // and CR, so a line ending in ... "GZ2405200001001" yields GZ2405200001001.
        Matcher matcher = Pattern.compile("BARCODE [^\\r\\n]*[ \"](\\w+)\"?\\r?$", Pattern.MULTILINE).matcher(String.join("\n", new ArrayList<>(sent)));
        while (matcher.find()) {
            found.add(matcher.group(1));
        }
        return found;
    }
}
