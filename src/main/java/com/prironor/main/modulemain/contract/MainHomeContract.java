/*
 * Contract between the home screen and its presenter: the presenter loads the user's menu
 * permissions and the carousel image addresses, and the view shows the permitted menu entries and
 * the carousel images.
 */
package com.prironor.main.modulemain.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;

import java.util.List;

public interface MainHomeContract {

    interface View extends IBaseView {

        /**
         * 按用户的菜单权限显示首页菜单
         */
        void showMenuList(List<HomeMenuPerissionBean> perissionBeanList);

        /**
         * 轮播图片地址
         */
        void showSystemImageUrl(List<String> resultList);
    }

    interface Presenter extends IBasePresenter<View> {

        /**
         * 获取用户的菜单权限
         */
        void getMenuListData();

        void selectSystemImageUrl();
    }
}
