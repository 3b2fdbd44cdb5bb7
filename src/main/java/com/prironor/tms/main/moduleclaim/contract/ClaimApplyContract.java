/*
 * MVP contract for the claim application screen. The presenter loads claim types, order details
 * and an existing claim, and it submits the form. The view supplies the form as a ClaimApplyParam
 * and receives each loaded result through its own setter.
 */
package com.prironor.tms.main.moduleclaim.contract;

import com.prironor.main.core.presenter.IBasePresenter;
import com.prironor.main.core.ui.IBaseView;
import com.prironor.main.modulebase.entity.bean.DictionaryBean;
import com.prironor.main.moduleprint.entity.bean.OrderPrintBean;
import com.prironor.tms.main.moduleclaim.entity.bean.ClaimOrderBean;
import com.prironor.tms.main.moduleclaim.entity.param.ClaimApplyParam;

import java.util.List;

public interface ClaimApplyContract {

    interface Presenter extends IBasePresenter<View> {

        void getClaimType();

        void selectOrder(String orderNo);

        /**
         * 修改时加载理赔单, 在理赔类型显示之后
         */
        void selectClaimOrder(String claimId);

        void claimApply();
    }

    interface View extends IBaseView {

        /**
         * Called by claimApply at submit time. The fields of the returned object become the
         * request.
         */
        ClaimApplyParam claimApplyParam();

        void showClaimTypeSpn(List<DictionaryBean> claimTypeList);

        void setViewOrderBean(OrderPrintBean orderBean);

        void setViewClaimOrder(ClaimOrderBean claimOrderBean);
    }
}
