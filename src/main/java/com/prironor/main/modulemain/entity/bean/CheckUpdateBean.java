/*
 * Read-only holder for the server's latest version, its notes and the installer address; no
 * constructor or setter sets these fields.
 */
package com.prironor.main.modulemain.entity.bean;

/**
 * 服务器上的最新版本
 */
public class CheckUpdateBean {

    private String versionCode;
    /** 更新说明 */
    private String remark;
    /** 安装包地址, 相对服务器地址或含 {IP} */
    private String apkUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getRemark() {
        return remark;
    }

    public String getApkUrl() {
        return apkUrl;
    }
}
