/*
 * Supplies the home screen with three things: the menu permissions the server grants, the system
 * image URLs, and a fixed two-level catalogue of menu entries. getMenuListData fetches the
 * permission list, hands a copy to the view and replaces the local PermissionAccess table with the
 * server rows. selectSystemImageUrl turns relative image paths into full URLs by prefixing
 * Config.baseIp. getHomeMenuBeans builds five groups on each call; every entry pairs a label, an
 * icon resource, a permission key and a route path. Scanning support comes from BaseScanPresenter,
 * which receives the scan manager and receiver at construction.
 */
package com.prironor.main.modulemain.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.support.annotation.NonNull;

import com.prironor.libdialog.DialogUtil;
import com.prironor.main.core.Config;
import com.prironor.main.core.http.RetrofitUtil;
import com.prironor.main.core.http.response.BaseResponse;
import com.prironor.main.core.http.rx.BaseObserver;
import com.prironor.main.core.http.rx.RxObservableUtil;
import com.prironor.main.core.presenter.BaseScanPresenter;
import com.prironor.main.core.util.X;
import com.prironor.main.core.util.log.ToastUtil;
import com.prironor.main.core.util.scan.ScanManager;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.bean.HomeMenuPerissionBean;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.api.MainService;
import com.prironor.main.modulemain.contract.MainHomeContract;
import com.prironor.main.modulemain.entity.bean.HomeMenuBean;
import com.prironor.main.modulemain.entity.bean.HomeMenuChildBean;
import com.prironor.main.modulemain.entity.bean.SystemImageUrlBean;

import java.util.ArrayList;
import java.util.List;

public class MainHomePresenter extends BaseScanPresenter<MainHomeContract.View>
        implements MainHomeContract.Presenter{

    private Context mContext;
    private MainHomeContract.View mView;

    /**
     * The base presenter needs the view's Context together with the scan manager and receiver, so
     * the view must already provide a Context when this constructor runs.
     */
    public MainHomePresenter(MainHomeContract.View view,ScanManager scanManager,BroadcastReceiver scanReceiver){
        super(view.getContext(),scanManager,scanReceiver);
        this.mView = view;
        this.mContext = mView.getContext();
    }

    @Override
    public void getMenuListData() {
        // 权限
        DialogUtil.createProgressDialog(mContext, "温馨提示", "正在加载...");
        // Asks for the Android terminal's menu permissions; the progress dialog opened just before
        // this is dismissed on both paths through onNext.
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .getHomeMenuList("Android")
                .compose(RxObservableUtil.<BaseResponse<List<HomeMenuPerissionBean>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<HomeMenuPerissionBean>>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<HomeMenuPerissionBean>>>(mView) {
                    @Override
                    public void onNext(BaseResponse<List<HomeMenuPerissionBean>> homeMenuPerissionBeanBaseResponse) {
                        // A null response or an empty list shows the no-permission toast and
                        // returns before clearTable, so the previously stored permissions remain
                        // in place.
                        if (homeMenuPerissionBeanBaseResponse == null || homeMenuPerissionBeanBaseResponse.getRows().size() == 0){
                            ToastUtil.showToast("用户暂无权限，请管理员分配权限");
                            DialogUtil.dismissDialog();
                            return;
                        }
                        // The view gets its own ArrayList, so adding or removing items there does
                        // not change the row list inserted into PermissionAccess below.
                        List<HomeMenuPerissionBean> list = new ArrayList<>(homeMenuPerissionBeanBaseResponse.getRows());
                        MainHomePresenter.this.mView.showMenuList(list);
                        PermissionAccess access = new PermissionAccess(X.app(),true);
                        // The table is cleared before the insert so it holds exactly the latest
                        // server list rather than a merge with permissions from earlier logins.
                        access.clearTable();
                        access.insert(homeMenuPerissionBeanBaseResponse.getRows());
                        // The dialog is dismissed only after the table has been rewritten.
                        DialogUtil.dismissDialog();
                    }
                }));
    }

    @Override
    public void selectSystemImageUrl() {
        // Requests the image list for the PC terminal, while the menu request above uses Android.
        addSubscribe(RetrofitUtil.init().create(MainService.class)
                .selectSystemImageUrl("PC")
                .compose(RxObservableUtil.<BaseResponse<List<SystemImageUrlBean>>>rxSchedulerHelper())
                .compose(RxObservableUtil.<List<SystemImageUrlBean>>handleResponseResult())
                .subscribeWith(new BaseObserver<BaseResponse<List<SystemImageUrlBean>>>(mView){
                    @Override
                    public void onNext(BaseResponse<List<SystemImageUrlBean>> listBaseResponse) {
                        // The list is presized to the row count. Each path is plain string
                        // concatenation with no separator added, so a base B and a path p.png give
                        // Bp.png; the base must therefore carry any trailing slash.
                        List<String> list = new ArrayList<>(listBaseResponse.getRows().size());
                        for (SystemImageUrlBean bean : listBaseResponse.getRows()){
                            list.add(Config.baseIp + bean.getImageUrl());
                        }
                        MainHomePresenter.this.mView.showSystemImageUrl(list);
                    }
                }));
    }

    /**
     * Builds a new list on every call with nothing cached; the order of groups and entries written
     * here is the order returned.
     */
    @NonNull
    public List<HomeMenuBean> getHomeMenuBeans(){

        List<HomeMenuBean> menuBeans = new ArrayList<>();
        // 1、运单管理
        List<HomeMenuChildBean> childBeans1 = new ArrayList<>();
        // Arguments are label, icon resource, permission key and route path; most keys are
        // MenuPressionStatus constants converted with toString.
        childBeans1.add(new HomeMenuChildBean("运单管理", R.mipmap.main_home_order_query, MenuPressionStatus.ORDER_MODIFY.toString(), "/order/OrderQueryActivity"));
        childBeans1.add(new HomeMenuChildBean("改单申请", R.mipmap.main_home_modify_order_apply, MenuPressionStatus.ORDER_EDIT_APPLY.toString(),"/order/OrderModifyApplyListActivity"));
        childBeans1.add(new HomeMenuChildBean("快速下单", R.mipmap.main_home_order_input, MenuPressionStatus.ORDER_INPUT.toString(),"/order/OrderInputWebAcitivty"));
        // Shares the route of the quick-order entry above and differs only in label and permission
        // key.
        childBeans1.add(new HomeMenuChildBean("快运/项目录入", R.mipmap.main_home_order_input, MenuPressionStatus.ORDER_INPUT_EXPREE.toString(),"/order/OrderInputWebAcitivty"));
        childBeans1.add(new HomeMenuChildBean("订单管理", R.mipmap.main_home_order_confirm, MenuPressionStatus.PREORDER_MANAGE.toString(),"/preorder/PreOrderQueryActivity"));
        childBeans1.add(new HomeMenuChildBean("反结算管理", R.mipmap.main_home_reverse, MenuPressionStatus.REVERSE_MANAGE.toString(),"/reverse/ReverseOrderListActivity"));
        // 2、运输管理
        List<HomeMenuChildBean> childBeans2 = new ArrayList<>();
        childBeans2.add(new HomeMenuChildBean("货箱运输", R.mipmap.main_home_container_transport, MenuPressionStatus.GOODS_BOX_MANAGE.toString(),"/transfer/TransferGoodsBoxListActivity"));
        childBeans2.add(new HomeMenuChildBean("发车出库", R.mipmap.main_home_voyage_load, MenuPressionStatus.VOYAGE_LOAD_OUT.toString(),"/voyageload/VoyageLoadListActivity"));
        childBeans2.add(new HomeMenuChildBean("到货管理", R.mipmap.main_home_delivery_manage, MenuPressionStatus.ARRIVAL_MANAGE.toString(),"/arriveVoyage/VoyageSearchActivity"));
        childBeans2.add(new HomeMenuChildBean("到货通知", R.mipmap.main_home_delivery_inform, "", ""));
        childBeans2.add(new HomeMenuChildBean("客户签收", R.mipmap.main_home_signin, MenuPressionStatus.CUSTOMER_SIGNIN.toString(),"/customerSign/CustomerSignQueryActivity"));
        childBeans2.add(new HomeMenuChildBean("派车任务",R.mipmap.main_home_send_car_recept,MenuPressionStatus.DISPATCH_DELIVERY.toString(),"/dispatch/DispatchCarSendOrderActivity"));
        // Uses the same permission key as the dispatch-task entry above but opens a different
        // screen.
        childBeans2.add(new HomeMenuChildBean("派车送货",R.mipmap.main_home_send_car_recept,MenuPressionStatus.DISPATCH_DELIVERY.toString(),"/dispatch/DispatchConfirmActivity"));
        childBeans2.add(new HomeMenuChildBean("转货签收",R.mipmap.main_home_transfer_signin,MenuPressionStatus.TRANSFER_SETTLE_SIGNIN.toString(),"/transferSettle/TransferSettleQueryActivity"));
        childBeans2.add(new HomeMenuChildBean("转货管理",R.mipmap.main_home_transfer_manage,MenuPressionStatus.TRANSFER_SETTLE_MANAGE.toString(),"/transferSettle/TransferSettleMainActivity"));
        childBeans2.add(new HomeMenuChildBean("接货任务",R.mipmap.main_home_recv_task,MenuPressionStatus.RECV_GOODS_TASK.toString(),"/recv/RecvTaskListActivity"));
        childBeans2.add(new HomeMenuChildBean("接货确认",R.mipmap.main_home_recv_confirm,MenuPressionStatus.RECV_GOODS_CONFIRM.toString(),"/recv/RecvConfirmListActivity"));
        // 3、库存管理
        List<HomeMenuChildBean> childBeans3 = new ArrayList<>();
        childBeans3.add(new HomeMenuChildBean("发货盘点", R.mipmap.main_home_stocking, MenuPressionStatus.STOCK_SEND.toString(),"/stock/StockCheckListActivity"));
        // Opens the same activity as the shipping count above; only the label and permission key
        // tell the two apart.
        childBeans3.add(new HomeMenuChildBean("到货盘点", R.mipmap.main_home_stocking, MenuPressionStatus.STOCK_ARRIVE.toString(),"/stock/StockCheckListActivity"));
        childBeans3.add(new HomeMenuChildBean("移库入库", R.mipmap.main_home_cargo_tranfer, MenuPressionStatus.MOVE_WAREHOUSE_MANAGER.toString(),"/move/MoveWarehouseActivity"));
        childBeans3.add(new HomeMenuChildBean("问题运单", R.mipmap.main_home_question_order, MenuPressionStatus.ERROR_ORDER.toString(),"/base/BaseExceptionActivity"));
        childBeans3.add(new HomeMenuChildBean("无主货", R.mipmap.main_home_noowner_goods, MenuPressionStatus.NO_MASTER_GOODS.toString(),"/nomaster/NoMasterManagerActivity"));
        childBeans3.add(new HomeMenuChildBean("取消转货", R.mipmap.main_home_cancel_transfer, MenuPressionStatus.TRANSFER_SETTLE_CANCEL.toString(),"/transferSettle/CancelTransOrderActivity"));
        // Nested holders in MenuPressionStatus, such as Renounce.MANAGE, supply their key directly
        // without toString.
        childBeans3.add(new HomeMenuChildBean("弃货管理", R.mipmap.main_home_renounce, MenuPressionStatus.Renounce.MANAGE,"/renounce/RenounceOrderListActivity"));
        childBeans3.add(new HomeMenuChildBean("理赔管理", R.mipmap.main_home_claim, MenuPressionStatus.CLAIM_MANAGE.toString(),"/claim/ClaimOrderListActivity"));
        childBeans3.add(new HomeMenuChildBean("偷重偷方", R.mipmap.main_home_weight_volume, MenuPressionStatus.WEIGHT_VOLUME_MANAGER.toString(),"/weightVolumeManager/WeightVolumeManagerActivity"));
        childBeans3.add(new HomeMenuChildBean("库位管理", R.mipmap.main_home_warehouse_location, MenuPressionStatus.WAREHOUSE_LOCATION_MANAGER.toString(),"/warehouseLocation/WarehouseLocationActivity"));
        childBeans3.add(new HomeMenuChildBean("装卸组", R.mipmap.main_home_leader_group, MenuPressionStatus.LEADER_GROUP_MANAGER.toString(),"/addLeaderGroupManager/AddLeaderGroupActivity"));
        //4、预付管理
        List<HomeMenuChildBean> childBeans4 = new ArrayList<>();
        childBeans4.add(new HomeMenuChildBean("预付管理",R.mipmap.main_home_pre_pay,MenuPressionStatus.PRE_PAY_MANAGE.toString(), "/prepay/PrePayManageActivity"));
        // Reuses the order-query icon and routes into the report module.
        childBeans4.add(new HomeMenuChildBean("账户管理",R.mipmap.main_home_order_query,MenuPressionStatus.PRE_PAY_ACCOUNT_MANGER.toString(), "/report/ReportActivity"));
        //5、财务管理
        List<HomeMenuChildBean> childBeans5 = new ArrayList<>();
        // Both finance entries share the payment icon and take their keys from nested holders.
        childBeans5.add(new HomeMenuChildBean("代收款转账单",R.mipmap.main_home_payment,MenuPressionStatus.CodPayment.MANAGE, "/payment/PaymentManageActivity"));
        childBeans5.add(new HomeMenuChildBean("网点结算单",R.mipmap.main_home_payment,MenuPressionStatus.DeptStatement.MANAGE,"/deptstatement/DeptStatementSearchActivity"));
        // Groups are appended in display order, each title paired with the child list built for it
        // above.
        menuBeans.add(new HomeMenuBean("运单管理", childBeans1));
        menuBeans.add(new HomeMenuBean("运输管理", childBeans2));
        menuBeans.add(new HomeMenuBean("库存管理", childBeans3));
        menuBeans.add(new HomeMenuBean("预付管理", childBeans4));
        menuBeans.add(new HomeMenuBean("财务",childBeans5));
        return menuBeans;
    }

}
