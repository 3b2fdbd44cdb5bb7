/*
 * Minimal contract that presenters use to reach the screen's context and close it.
 */
package com.prironor.main.core.ui;

import android.content.Context;

/**
 * 所有界面(View)的公共接口
 */
public interface IBaseView {

    Context getContext();

    /**
     * 关闭当前界面
     */
    void finishThis();
}
