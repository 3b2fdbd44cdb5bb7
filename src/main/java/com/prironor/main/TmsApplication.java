/*
 * Startup hook that fills process-wide state before any activity is created.
 */
package com.prironor.main;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prironor.main.core.Config;
import com.prironor.main.core.util.X;

/**
 * 应用入口: 读入服务器地址, 初始化 X 与 ARouter
 */
public class TmsApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because RetrofitUtil.init builds its client from Config.baseIp.
        Config.baseIp = getString(R.string.base_ip);
        X.init(this);
        ARouter.init(this);
    }
}
