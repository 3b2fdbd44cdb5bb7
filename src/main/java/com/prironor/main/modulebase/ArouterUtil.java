/*
 * Holds the string route paths that pages are opened by, one constant per destination, grouped by
 * business area in the comments. Each value has a group segment and a page name, so
 * "/arriveVoyage/VoyageSearchActivity" is group arriveVoyage with page VoyageSearchActivity. A
 * constant's group does not always follow its name: both pre-pay account constants use the report
 * group. Only the string value matters at run time, so editing one changes which destination
 * callers reach while they still compile unchanged.
 */
package com.prironor.main.modulebase;

/**
 * All fields are static final Strings and therefore compile-time constants that Java inlines into
 * callers, so changing a value needs every module that uses it to be rebuilt.
 */
public class ArouterUtil {

    /**
     * @description 模块基础
     */
    public static final String BASE_ORDER_EXCEPTION = "/base/BaseExceptionActivity";
    /**
     * Shares the base group with the exception page above.
     */
    public static final String BASE_PREVIEW_PHOTO = "/base/PreviewPhotoActivity";

    /**
     * @description 主页
     */

    public static final String MAIN_MAIN = "/main/MainMenuActivity";
    /**
     * Login and the login check share the main group with the main menu route.
     */
    public static final String MAIN_LOGIN = "/main/LoginActivity";
    public static final String MAIN_LOGIN_CHECK = "/main/LoginCheckActivity";

    /**
     * @description 打印模块
     */

    public static final String PRINT_PREVIEW = "/print/PrintPreviewActivity";


    /**
     * @description 单号查询
     */
    public static final String TMS_ORDER_DEATILS = "/order/OrderTrackActivity";
    /**
     * @description 散货录单
     */
    public static final String TMS_ORDER_INPUT = "/order/OrderInputWebAcitivty";
    /**
     * The modify-apply page and its list share the order group with order input, tracking, query
     * and reprint.
     */
    public static final String TMS_ORDER_MODIFY_APPLY = "/order/OrderModifyApplyActivity";
    public static final String TMS_ORDER_MODIFY_APPLY_LIST = "/order/OrderModifyApplyListActivity";
    /**
     * @description 单号查询
     */
    public static final String TMS_ORDER_QUERY = "/order/OrderQueryActivity";
    /**
     * @description 单据补打
     */
    public static final String TMS_ORDER_REPRINT = "/order/OrderReprintActivity";
    /**
     * @description 预录订单管理
     */
    public static final String PREORDER_MANAGE = "/preorder/PreOrderQueryActivity";

    /**
     * @description 预付账管理
     */
    public static final String PRE_PAY_MANAGE = "/prepay/PrePayManageActivity";

    /**
     * @description 预付信用账管理
     */
    public static final String PRE_PAY_CREDIT_MANAGE = "/report/PrepayCreditManageActivity";

    /**
     * @description 预付扣款账管理
     */
    public static final String PRE_PAY_ACCOUNT_MANAGE = "/report/ReportActivity";

    /**
     * @description 代收货款账管理
     */
    public static final String COD_PAYMENT_MANAGE = "/payment/PaymentManageActivity";

    /**
     * @description 无主货物管理
     */
    public static final String NO_MASTER = "/nomaster/NoMasterManagerActivity";

    /**
     * @description 理赔管理
     */
    public static final String CLAIM_MANAGE = "/claim/ClaimOrderListActivity";

    /**
     * @description 弃货管理
     */
    public static final String RENOUNCE_MANAGE = "/renounce/RenounceOrderListActivity";

    /**
     * @description 拒收管理
     */
    public static final String REVERSE_MANAGE = "/reverse/ReverseOrderListActivity";

    /**
     * @description 仓库库位管理
     */
    public static final String WAREHOUSE_LOCATION_MANAGER = "/warehouseLocation/WarehouseLocationActivity";

    /**
     * @description 领导批次管理
     */
    public static final String LEADER_GROUP_MANAGER = "/addLeaderGroupManager/AddLeaderGroupActivity";

    /**
     * Voyage loading list, in its own voyageload group.
     */
    public static final String TMS_VOYAGE_LOAD_VOYAGE_LOAD_LIST = "/voyageload/VoyageLoadListActivity";


    /**
     * Receiving confirmation shares the recv group with the receiving task list below.
     */
    public static final String RECV_GOODS_CONFIRM = "/recv/RecvConfirmListActivity";

    /**
     * @description 接货任务
     */
    public static final String RECV_GOODS_TASK = "/recv/RecvTaskListActivity";

    /**
     * @description 转报箱发车
     */
    public static final String TMS_TRANSFER_GOODS_BOX_LIST = "/transfer/TransferGoodsBoxListActivity";

    /**
     * @description 磅重理货
     */
    public static final String WEIGHT_VOLUME_MANAGER = "/weightVolumeManager/WeightVolumeManagerActivity";

    /**
     * @description 库存盘点
     */
    public static final String STOCK_SEND = "/stock/StockCheckListActivity";

    /**
     * @description 电子签收
     */
    public static final String TMS_CUSTOMER_SIGN = "/customerSign/CustomerSignQueryActivity";

    /**
     * Voyage search for arrival handling; the next constant, the arrival voyage list, uses the
     * same arriveVoyage group.
     */
    public static final String TMS_ARRIVE_VOYAGE_SEARCH= "/arriveVoyage/VoyageSearchActivity";

    public static final String TMS_ARRIVE_VOYAGE_LIST= "/arriveVoyage/ArriveVoyageListActivity";

    /**
     * Dispatch confirmation shares the dispatch group with the dispatch send-order page below.
     */
    public static final String TMS_DISPATCH_CAR_CONFIRM= "/dispatch/DispatchConfirmActivity";
    /**
     * @description 调度发货
     */

    public static final String TMS_DISPATCH_CAR_SEND_ORDER= "/dispatch/DispatchCarSendOrderActivity";

    /**
     * @description 外转应收
     */

    public static final String TMS_TRANS_SETTLE_SIGN_QUERY= "/transferSettle/TransferSettleQueryActivity";
    /**
     * @description 外转应收
     */

    public static final String TMS_TRANS_SETTLE_MAIN= "/transferSettle/TransferSettleMainActivity";
    /**
     * @description 取消外转单
     */

    public static final String TMS_TRANS_SETTLE_CANCEL_TRANSFER= "/transferSettle/CancelTransOrderActivity";

    /**
     * @description 本部快递应收
     */

    public static final String DEPT_STATEMENT= "/deptstatement/DeptStatementSearchActivity";


    /**
     * @description 地图搜索
     */

    public static final String MAP_SEARCH_LOCATION= "/map/LocationActivity";

    /**
     * @description 整理仓库
     */

    public static final String MOVE_WAREHOUSE= "/move/MoveWarehouseActivity";
    /**
     * @description 预录单提货
     */

    public static final String PREORDER_EXTRACT= "/preorder/PreOrderExtractListActivity";
}
