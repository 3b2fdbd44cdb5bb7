/*
 * Maps each menu permission to a dot-separated code such as "Z.01.01.01", and toString returns
 * that code so a constant can be compared with permission codes as plain text. Codes form a tree
 * by prefix: a shorter code such as "Z.01.11" heads the longer codes that begin with it.
 * Declaration order does not follow code order, so children of one branch are spread through the
 * list. The nested classes Renounce, DeptStatement and CodPayment hold further codes as plain
 * String constants rather than enum values.
 */
package com.prironor.main.modulebase.entity.dicts;

/**
 * 菜单权限状态
 */
public enum MenuPressionStatus {

    //定义各种状态和类型
    ORDER_INPUT("Z.01.01.01"),              //物流订单开单
    /**
     * Codes beginning with "Z.01.01" form the order branch; ORDER_DELETE and ORDER_REPRINT belong
     * to it too, although they are declared further down.
     */
    ORDER_QUERY("Z.01.01.03"),              //物流订单查询
    ORDER_MODIFY("Z.01.01.04"),             //物流订单改单
    ORDER_INPUT_EXPREE("Z.01.01.15"),       //快递订单开单
    GOODS_BOX_TRANSPORT("Z.01.03.02"),      //转运箱
    VOYAGE_LOAD_OUT("Z.01.02.02"),          //装车出港
    VOYAGE_LOAD_PRINT("Z.01.02.09"),        //出港补打交接单
    ARRIVAL_MANAGE("Z.01.04.01"),           //到港管理
    CUSTOMER_SIGNIN("Z.01.05.01"),          //客户签收
    MOVE_WAREHOUSE_PRINT_LABEL("Z.01.11.03"),//移库打印标签
    DISPATCH_DELIVERY("Z.01.06.02"),        //调度派送
    DISPATCH_UPLOAD_PHOTO("Z.01.06.09"),    //上传照片
    /**
     * A two-segment code like this one names a whole branch rather than a single action.
     */
    STOCK_SEND("Z.01.07"),                  //库存发货
    STOCK_ARRIVE("Z.01.08"),                //库存到货
    /**
     * Heads MOVE_WAREHOUSE_ADD, MOVE_WAREHOUSE_SURE and MOVE_WAREHOUSE_PRINT_LABEL, the last
     * declared earlier as "Z.01.11.03".
     */
    MOVE_WAREHOUSE_MANAGER("Z.01.11"),      //移库管理
    MOVE_WAREHOUSE_ADD("Z.01.11.01"),       //添加移库托盘信息
    MOVE_WAREHOUSE_SURE("Z.01.11.02"),      //移库确认
    ORDER_DELETE("Z.01.01.12"),             //物流订单删除
    ORDER_REPRINT("Z.01.01.11"),            //物流订单重打
    ERROR_ORDER("Z.01.10.01"),              //问题件处理
    /**
     * Prefix of GOODS_BOX_TRANSPORT and the new, sealing, delete, unlock and lock codes; their
     * last segments are not in order, for example ".08" is declared before ".06".
     */
    GOODS_BOX_MANAGE("Z.01.03"),            //笼车管理
    NEW_GOODS_BOX("Z.01.03.01"),            //新增笼车
    GOODS_BOX_SEALING("Z.01.03.05"),        //笼车封车
    GOODS_BOX_DELETE("Z.01.03.07"),         //笼车删除
    GOODS_BOX_UNLOCKED("Z.01.03.08"),       //笼车解封笼车
    GOODS_BOX_LOCKED("Z.01.03.06"),         //笼车封笼车
    NEW_TRAIN_NUMBER("Z.01.02.03"),         //开班次
    TRAIN_DELETE("Z.01.02.05"),             //删除班次
    CUSTOMER_REPRINT("Z.01.05.02"),         //客户签收补打
    CUSTOMER_EXCEPTION("Z.01.05.03"),       //客户签收异常件
    CUSTOMER_PRE_PRINT("Z.01.05.04"),       //客户签收预打单
    CUSTOMER_UNSIGN("Z.01.05.05"),          //客户签收取消
    ARRIVE_VOYAGE_SCANNING("Z.01.04.02"),   //到港确认-扫描
    ARRIVE_VOYAGE_FINISH("Z.01.04.04"),     //到货完成
    ARRIVE_VOYAGE_SURE("Z.01.04.05"),       //到港确认
    ARRIVE_VOYAGE_UNSEAL("Z.01.04.06"),     //到港解封
    ARRIVE_VOYAGE_SELECT("Z.01.04.07"),     //到港查询
    ARRIVE_VOYAGE_SELECT_SIGN("Z.01.04.08"),//到港签收
    ARRIVE_FORCE_ARRIVIAL_SCAN("Z.01.04.09"),//到货强制到港扫描
    DISPATCH_OUT_CAR("Z.01.06.05"),         //调度派送确认出车
    DISPATCH_SIGN("Z.01.06.06"),            //签收
    DISPATCH_REFUSE("Z.01.06.07"),          //拒签
    DISCPATH_PRINT("Z.01.06.08"),           //打印
    TRAIN_NUMBER_LIST("Z.01.02.06"),        //班次单列表
    VOYAGE_LOAD_SELECT("Z.01.02.07"),       //装车出港-修改
    VOYAGE_LOAD_SCAN_TRUCKBARNO("Z.01.02.08"),     //装车出港-添加
    VOYAGE_LOAD_SELECT_SIGn("Z.01.02.10"),        //交接单列表查询
	/**
	 * Heads the "Z.01.12.xx" codes, which are declared in two separate groups further down: .06 to
	 * .08 first, then .01 to .05.
	 */
	NO_MASTER_GOODS( "Z.01.12"),			//无主货品
	/**
	 * Heads the five "Z.01.13.xx" codes declared directly below.
	 */
	ORDER_EDIT_APPLY("Z.01.13"),
    // 无主货品->物流订单申请（新开单申请）
    NEW_ORDER_EDIT_APPLY("Z.01.13.01"),
    // 无主货品->物流订单申请（退单申请）
    REVERT_ORDER_EDIT_APPLY("Z.01.13.02"),
    // 无主货品->物流订单申请（审核申请）
    AUDIT_ORDER_EDIT_APPLY("Z.01.13.03"),
    // 无主货品->物流订单申请（申请详情）
    ORDER_EDIT_APPLY_DETAILS("Z.01.13.04"),
    // 无主货品->物流订单申请（申请列表）
    ORDER_EDIT_APPLY_LIST("Z.01.13.05"),
    //无主货品->无主货品派认列表（认领件跟踪）
    NO_MASTER_GOODS_CLAIMED("Z.01.12.06"),
    //无主货品->无主货品派认列表
    NO_MASTER_GOODS_MY_CLAIMED("Z.01.12.07"),
    //无主货品->无主货品上报
    NO_MASTER_GOODS_REPORT("Z.01.12.08"),
    //预约扫描
    PREORDER_MANAGE("Z.01.14"),
    /**
     * Together with the next two constants, these are the three children of PREORDER_MANAGE
     * "Z.01.14".
     */
    PREORDER_UPDATE("Z.01.14.01"),
    PREORDER_CONFRIM("Z.01.14.02"),
    PREORDER_EXTRACT("Z.01.14.03"),
    //无主货品->无主货品上报
    NO_MASTER_REPORT("Z.01.12.01"),
    //无主货品->无主货品认领申请
    NO_MASTER_CLAIMED_APPLY("Z.01.12.02"),
    //无主货品->无主货品上报认领申请
    NO_MASTER_AUDITING("Z.01.12.03"),
    //无主货品->无主货品取消认领申请
    NO_MASTER_CANCLE_APPLY("Z.01.12.04"),
    //无主货品->无主货品派认列表(修改无主件)
    NO_MASTER_MODIFY_REPORT("Z.01.12.05"),
    /**
     * 转点管理(id:Z.01.17)
     */
    TRANSFER_SETTLE("Z.01.17"),
    /**
     * Sits one level below TRANSFER_SETTLE "Z.01.17", alongside the signing and cancel codes that
     * follow.
     */
    TRANSFER_SETTLE_MANAGE("Z.01.17.01"),
    TRANSFER_SETTLE_SIGNIN("Z.01.17.02"), //转点结算签收
    /**
     * A four-segment code one level below TRANSFER_SETTLE_SIGNIN, showing that the tree can go
     * deeper than three segments.
     */
    TRANSFER_SETTLE_SIGNIN_SIGIN("Z.01.17.02.01"), //转点结算签收
    TRANSFER_SETTLE_SIGNIN_UNSIGIN("Z.01.17.02.02"), //转点结算取消签收
    TRANSFER_SETTLE_SIGNIN_PRINT("Z.01.17.02.03"), //转点结算签收打印
    /**
     * The report codes after this constant all use the "Z.02" prefix, the fund codes use "Z.03",
     * and the order branch resumes with "Z.01.18".
     */
    TRANSFER_SETTLE_CANCEL("Z.01.17.03"), //转点结算库存取消
    /**
     * =======报表权限==========
     */
    //订单收入汇总报表
    ORDER_REV_SUM_REPORT("Z.02.01"),
    //物品账单报表
    DISC_ITEM_SUM_REPORT("Z.02.02"),
    //账单滞留报表
    BILL_STOCK_REPORT("Z.02.03"),
    //物品库存报表
    DISC_STOCK_REPORT("Z.02.04"),
    //客户签收汇总
    CUST_SIGNIN_SUM_REPORT("Z.02.05"),
    //物品出入库汇总报表
    DISC_STOCK_SUM_REPORT("Z.02.06"),
    //账单汇总报表
    BILL_TOTAL_REPORT("Z.02.07"),
    //订单滞留报表
    RETENTION_ORDER_REPORT("Z.02.08"),
    //物品订单分组报表
    DISC_ORDER_GROUP_REPORT("Z.02.09"),
    //付款类资金月报
    PAYMENT_REPORT("Z.02.10"),
    //部门利润表
    DEPART_REPORT("Z.02.15"),
    //线路利润分摊
    LINE_PROFIT_DIVIDE("Z.02.16"),
    /**
     * =======以上报表权限==========
     */

    /**
     * =======资金相关==========
     */
    // 预付款管理
    PRE_PAY_MANAGE("Z.03"),
    // 预付款提现申请
    PRE_PAY_WITHDRAW_APPLY("Z.03.01"),
    // 预付款提现账户管理
    PRE_PAY_ACCOUNT_MANGER("Z.03.02"),
    /**
     * =======反结算模块==========
     */
    // 反结算管理
    REVERSE_MANAGE("Z.01.18"),
    // 反结算申请
    REVERSE_APPLY("Z.01.18.01"),
    // 反结算审批
    REVERSE_AUDIT("Z.01.18.02"),
    // 反结算审批驳回
    REVERSE_REJECT("Z.01.18.03"),
    // 反结算审批取消
    REVERSE_CANCEL("Z.01.18.04"),
    /**
     * =======理赔模块==========
     */
    // 理赔管理
    CLAIM_MANAGE("Z.01.09"),
    // 理赔申请
    CLAIM_APPLY("Z.01.09.01"),
    // 理赔审核
    CLAIM_AUDIT("Z.01.09.02"),
    // 理赔驳回
    CLAIM_REJECT("Z.01.09.03"),
    // 理赔取消
    CLAIM_CANCEL("Z.01.09.04"),
    /**
     * Heads RECV_GOODS_TASK just below and RECV_GOODS_CONFIRM declared further down.
     */
    RECV_GOODS_MANAGE("Z.01.20"),//揽件管理

    /**
     * The two-segment "Z.02.17" and "Z.02.18" that follow sit in the report branch, although they
     * are declared after order codes.
     */
    RECV_GOODS_TASK("Z.01.20.01"),//揽件任务
    //仲裁管理
    ARBITRATION_MANAGE("Z.02.17"),
    //订单回访
    ORDER_VISIT("Z.02.18"),
    /*
     * 修改理赔
     */
    CLAIM_UPDATE("Z.01.09.06"),
    //揽件确认
    RECV_GOODS_CONFIRM("Z.01.20.02"),
    //重新称重计泡
    WEIGHT_VOLUME_MANAGER("Z.01.10.03"),
    //仓库库位管理
    WAREHOUSE_LOCATION_MANAGER("Z.01.04.08"),
    //到港库位管理
    LEADER_GROUP_MANAGER("Z.01.04.09"),
    // 理赔处理记录
    CLAIM_DEAL_RECORD("Z.01.09.07"),
    // 理赔认定
    CLAIM_DUTY("Z.01.09.08"),
    //理赔打款
    CLAIM_PAY("Z.01.09.09"),
    // 理赔结案
    CLAIM_FINISH("Z.01.09.10"),
    /**
     * The lone semicolon ends the constant list so that the field and methods can follow; a new
     * constant goes before it, ending with a comma.
     */
    ;


    /**
     * Set once by the constructor; the enum has no setter, so each constant keeps its code.
     */
    private String menuPressionStatus;

    /**
     * Enum constructors are implicitly private, so only the constants listed above create values.
     */
    MenuPressionStatus(String type) {
        this.menuPressionStatus = type;
    }

    /**
     * Returns the raw code instead of the constant name, so concatenation or String.valueOf gives
     * "Z.01.01.01", while name() still gives "ORDER_INPUT".
     */
    @Override
    public String toString() {
        return menuPressionStatus;
    }

    /**
     * 免赔权限
     */
    public class Renounce {
        /**
         * 免赔权限
         */
        public static final String MANAGE = "Z.01.16";     //管理
        /**
         * The Renounce codes live under "Z.01.16", a prefix no enum constant uses, so they are
         * read as strings such as MenuPressionStatus.Renounce.APPLY rather than through toString.
         */
        public static final String APPLY = "Z.01.16.01";   //申请
        public static final String CANCEL_APPLY = "Z.01.16.02";   //取消申请
        public static final String AUDIT = "Z.01.16.03";   //审核
        public static final String REJECT = "Z.01.16.04";  //驳回
        public static final String PRINT = "Z.01.16.05";   //打印
    }
    /**
     * 部门结帐权限
     */
    public class DeptStatement {
        /**
         * 部门结帐权限
         */
        public static final String MANAGE = "Z.05.02";     //管理

    }

    /**
     * 代收款支付记录权限
     */
    public class CodPayment {
        /**
         * 代收款支付记录权限
         */
        public static final String MANAGE = "Z.05.01";     //管理
        /**
         * These CodPayment actions sit under "Z.05.01"; DeptStatement uses the sibling "Z.05.02",
         * and no enum constant uses the "Z.05" branch.
         */
        public static final String ADD    = "Z.05.01.01";  //添加
        public static final String UPDATE = "Z.05.01.02";  //修改
        public static final String DELETE = "Z.05.01.03";  //删除
    }
}
