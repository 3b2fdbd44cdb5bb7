/*
 * Entry point for printing a single waybill, several waybills, or a short-barge handover sheet.
 * The constructor copies the saved Printer settings into the static PrintConfig fields and
 * resolves the order and label printer names from BluePrintUtil's address map. Each public method
 * checks that config with checkPrint, fetches the print data through PrintService, fills PrintBean
 * objects in onNext and passes them to InitPrint. Because PrintConfig is static, creating a
 * PrintManager rewrites the global state that InitPrint and BasePrint read later. Label ranges are
 * capped by the server-configured labelPrintMax.
 */
package com.prironor.main.moduleprint;

import android.text.TextUtils;

import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.util.CommonUtil;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.modulebase.cache.ConfigSystemAccess;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.entity.bean.PrintConfig;
import com.prironor.main.moduleprint.entity.bean.Printer;
import com.prironor.main.moduleprint.entity.bean.VoyageDtlPrintBean;
import com.prironor.main.moduleprint.utils.BluePrintUtil;
import com.prironor.main.moduleprint.utils.SharedPreferencesPrinter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PrintManager {
    /**
     * Printer names looked up by address; null when the address is not in the map.
     */
    private String mPrintNameOrder;
    private String mPrintNameLabel;

    /**
     * Zero means no cap on labels per order.
     */
    private int labelPrintMax = 0;

    public PrintManager(){

        Printer print = SharedPreferencesPrinter.getInstance().getPrint(X.app());
        // If neither transport is enabled, the flags and addresses keep whatever values an earlier
        // instance set.
        if (print.isBlueEnable()){
            PrintConfig.IS_BLUE_ENABLE = true;
            PrintConfig.IS_WIFI_ENABLE = false;
            PrintConfig.ADDRESS_ORDER = print.getBlueOrderAddress();
            PrintConfig.ADDRESS_LABEL = print.getBlueLabelAddress();
        }
        // Runs after the Bluetooth block, so Wi-Fi wins when both are enabled.
        if (print.isWifiEnabel()){
            PrintConfig.IS_BLUE_ENABLE = false;
            PrintConfig.IS_WIFI_ENABLE = true;
            PrintConfig.ADDRESS_ORDER = print.getWifiOrderAddress();
            PrintConfig.ADDRESS_LABEL = print.getWifiLabelAddress();
        }
        PrintConfig.FORWARD_BACK = print.isForwardBack();
        Map<String,String> addressMap = BluePrintUtil.getAddressMap();
        mPrintNameOrder = addressMap.get(PrintConfig.ADDRESS_ORDER);
        mPrintNameLabel = addressMap.get(PrintConfig.ADDRESS_LABEL);
        //标签打印上限
        // The labelPrintedNumber value goes through Integer.parseInt, so a non-numeric result
        // throws from this constructor.
        labelPrintMax = Integer.parseInt(CommonUtil.judgmentCostValue(new ConfigSystemAccess(X.app())
                .query("labelPrintedNumber").getParamValue()));
    }

    /**
     * 打印单个运单
     * @param printBean      配置信息
     */
    public void print(final PrintBean printBean){
        // An order id is required because it is the only value sent to getPrintOrder.
        if (printBean == null || TextUtils.isEmpty(printBean.getOrderId())){
            ToastUtil.showToast("打印运单ID不存在");
            return;
        }
        if (!checkPrint()) return;
        RetrofitUtil.init()
                .create(PrintService.class)
                .getPrintOrder(printBean.getOrderId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<OrderPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<OrderPrintBean> response) {
                        OrderPrintBean orderPrintBean = response.getRows();
                        // A start of 0 is treated as unset and becomes the first label.
                        if (printBean.getStartLabel() == 0) {
                            printBean.setStartLabel(1);
                        }
                        // The end defaults to the item count, capped by labelPrintMax unless the
                        // cap is 0. With 12 items, cap 0 gives 12, cap 20 gives 12 and cap 5 gives
                        // 5. An explicit end is kept as is.
                        if (printBean.getEndLabel() == 0) {
                            if (labelPrintMax == 0) {
                                printBean.setEndLabel(orderPrintBean.getItemQty());
                            } else if (labelPrintMax >= orderPrintBean.getItemQty()){
                                printBean.setEndLabel(orderPrintBean.getItemQty());
                            } else {
                                printBean.setEndLabel(labelPrintMax);
                            }
                        }
                        // The reprint marker goes into the fetched order data, where the printer
                        // classes receive it.
                        if (printBean.isReprint()) {
                            orderPrintBean.setReprint("补打");
                        }
                        printBean.setOrderPrintBean(orderPrintBean);
                        List<PrintBean> list = new ArrayList<>();
                        list.add(printBean);
                        InitPrint initPrint;
                        // The whole job goes to the label printer's name when labels are
                        // requested, otherwise to the order printer's name.
                        if(printBean.isPrintLabel()){
                            initPrint = new InitPrint(list,mPrintNameLabel);
                        }else {
                            initPrint = new InitPrint(list,mPrintNameOrder);
                        }
                        initPrint.print();
                    }
                });
    }

    /**
     * 打印多个运单
     */
    public void printOrders(final PrintBean printBean) {
        // Unlike print, there is no null or empty-id check here before getOrderId is read.
        if(!checkPrint()) return;
        RetrofitUtil.init()
                .create(PrintService.class)
                .getPrintOrders(printBean.getOrderId())
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<OrderPrintBean>>>(null) {
                    @Override
                    public void onNext(BaseResponse<List<OrderPrintBean>> response) {
                        List<PrintBean> list = new ArrayList<>();
                        // Each returned order gets a new bean that copies the template's print
                        // flags. Start is always 1 and the end follows the same cap rule as print.
                        // The template's own label range is not copied.
                        for (OrderPrintBean orderPrintBean : response.getRows()) {
                            PrintBean newPrintBean = new PrintBean();
                            newPrintBean.setPrintCustomer(printBean.isPrintCustomer());
                            newPrintBean.setPrintSutb(printBean.isPrintSutb());
                            newPrintBean.setPrintDelivery(printBean.isPrintDelivery());
                            newPrintBean.setPrintDispath(printBean.isPrintDispath());
                            newPrintBean.setPrintLabel(printBean.isPrintLabel());
                            newPrintBean.setStartLabel(1);
                            if (labelPrintMax == 0) {
                                newPrintBean.setEndLabel(orderPrintBean.getItemQty());
                            } else if (labelPrintMax >= orderPrintBean.getItemQty()){
                                newPrintBean.setEndLabel(orderPrintBean.getItemQty());
                            } else {
                                newPrintBean.setEndLabel(labelPrintMax);
                            }
                            if (printBean.isReprint()) {
                                orderPrintBean.setReprint("补打");
                            }
                            newPrintBean.setOrderPrintBean(orderPrintBean);
                            list.add(newPrintBean);
                        }
                        InitPrint initPrint;
                        // All beans in the batch go to a single printer, chosen by the template's
                        // label flag.
                        if(printBean.isPrintLabel()){
                            initPrint = new InitPrint(list,mPrintNameLabel);
                        }else {
                            initPrint = new InitPrint(list,mPrintNameOrder);
                        }
                        initPrint.print();
                    }
                });
    }

    /**
     * 打印交接单
     */
    public void printTransport(String voyageId) {
        // The voyage id is required because it selects the handover details to fetch.
        if (TextUtils.isEmpty(voyageId)) {
            ToastUtil.showToast("打印车次ID不存在");
            return;
        }
        if(!checkPrint()) return;
        RetrofitUtil.init()
                .create(PrintService.class)
                .selectShortBargeVoyageDtlList(voyageId,"[{\"prop\":\"orderNo\",\"label\":\"运单号升序\",\"sortType\":\"asc\",\"tmsSort\":1}]")
                .compose(RxObservableUtil.rxSchedulerHelper())
                .compose(RxObservableUtil.handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<VoyageDtlPrintBean>>(null) {
                    @Override
                    public void onNext(BaseResponse<VoyageDtlPrintBean> response) {
                        List<PrintBean> list = new ArrayList<>();
                        // The handover sheet is one bean flagged printTransport, and it is always
                        // sent to the order printer.
                        PrintBean printBean = new PrintBean();
                        printBean.setVoyageDtlPrintBean(response.getRows());
                        printBean.setPrintTransport(true);
                        list.add(printBean);
                        new InitPrint(list,mPrintNameOrder).print();
                    }
                });
    }

    /**
     * 检查打印机配置
     */
    private boolean checkPrint() {
        // Returns false with a toast when printing cannot start, so callers simply return.
        if (!PrintConfig.IS_BLUE_ENABLE && !PrintConfig.IS_WIFI_ENABLE) {
            ToastUtil.showToast("请启用蓝牙或WIFI打印机");
            return false;
        }
        // Fails only when both addresses are empty; one configured address is enough to continue.
        if (PrintConfig.ADDRESS_ORDER.isEmpty() && PrintConfig.ADDRESS_LABEL.isEmpty()) {
            ToastUtil.showToast("请设置打印机地址");
            return false;
        }
        return true;
    }
}
