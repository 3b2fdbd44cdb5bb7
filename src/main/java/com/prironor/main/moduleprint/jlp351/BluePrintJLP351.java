/*
 * Runs the whole HD100 print flow and CPCL layout; the only difference is the printer model name
 * passed to the HPRT helper when the port opens.
 */
package com.prironor.main.moduleprint.jlp351;

import HPRTAndroidSDKA300.HPRTPrinterHelper;

import com.prironor.main.moduleprint.entity.bean.PrintBean;
import com.prironor.main.moduleprint.hd100.BluePrintHD100;

import java.util.List;

/**
 * 蓝牙打印机JLP351/JLP352打印: 同HD100的CPCL排版, 以JLP351机型打开
 */
public class BluePrintJLP351 extends BluePrintHD100 {

    public BluePrintJLP351(List<PrintBean> list) {
        super(list, HPRTPrinterHelper.PRINT_NAME_JLP351);
    }
}
