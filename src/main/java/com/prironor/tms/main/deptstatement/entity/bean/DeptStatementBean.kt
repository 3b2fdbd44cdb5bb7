package com.prironor.tms.main.deptstatement.entity.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson fills the fields by reflection, so the private setters below do not block parsing. Outside
 * code can read these fields but cannot assign them.
 */
class DeptStatementBean : Serializable {
    /**
     * agreeDeptId : string
     * agreeDeptName : string
     * agreeTime : string
     * agreeUser : string
     * agreeUserName : string
     * amountActual : number
     * amountAllowance : number
     * amountDeduction : number
     * amountProfit : number
     * auditDeptId : string
     * auditDeptName : string
     * auditTime : string
     * auditUser : string
     * auditUserName : string
     * beginDate : string
     * companyId : string
     * createDeptId : string
     * createDeptName : string
     * createTime : string
     * createUser : string
     * createUserName : string
     * deptId : string
     * deptName : string
     * deptStatementExtraList : [{"extrasItemAmount":"number","extrasItemCode":"string","extrasItemName":"string","extrasItemType":"string","statementId":"string"}]
     * deptStatementProfits : [{"profitItemAmount":"number","profitItemCode":"string","profitItemFreight":"number","profitItemName":"string","profitItemRate":"number","statementId":"string"}]
     * deptType : string
     * endDate : string
     * insTime : string
     * insUser : string
     * statementExplain : string
     * statementId : string
     * statementMonth : string
     * statementNo : string
     * statementSignUrl : string
     * statementStatus : string
     * statementStatusValue : string
     * tenantId : string
     * updTime : string
     * updUser : string
     */

    var agreeDeptId: String? = null
        private set
    var agreeDeptName:String? = null
        private set
    var agreeTime:String? = null
        private set
    var agreeUser:String? = null
        private set
    var agreeUserName:String? = null
        private set
    /**
     * Amounts are non-null Doubles defaulting to 0.0. A missing or null amount in the JSON reads
     * as 0.0, never as null.
     */
    var amountActual:Double = 0.0
        private set
    var amountAllowance:Double = 0.0
        private set
    var amountDeduction:Double = 0.0
        private set
    var amountProfit:Double = 0.0
        private set
    var auditDeptId:String? = null
        private set
    var auditDeptName:String? = null
        private set
    var auditTime:String? = null
        private set
    var auditUser:String? = null
        private  set
    var auditUserName:String? = null
        private set
    var beginDate:String? = null
        private set
    var companyId:String? = null
        private set
    var createDeptId:String? = null
        private set
    var createDeptName:String? = null
        private set
    var createTime:String? = null
        private set
    var createUser:String? = null
        private set
    var createUserName:String? = null
        private set
    var deptId:String? = null
        private set
    var deptName:String? = null
        private set
    var deptType:String? = null
        private set
    var endDate:String? = null
        private set
    var insTime:String? = null
        private set
    var insUser:String? = null
        private set
    var statementExplain:String? = null
        private set
    var statementId:String? = null
        private set
    var statementMonth:String? = null
        private set
    var statementNo:String? = null
        private set
    var statementSignUrl:String? = null
        private set
    /**
     * statementStatus is the code the list adapter compares to decide whether to show the operate
     * buttons. statementStatusValue is the text it displays.
     */
    var statementStatus:String? = null
        private set
    var statementStatusValue:String? = null
        private set
    var tenantId:String? = null
        private set
    var updTime:String? = null
        private set
    var updUser:String? = null
        private set
    /**
     * Both lists keep public setters and stay null when the JSON omits them, so readers must
     * handle null as well as empty.
     */
    var deptStatementExtraList: List<DeptStatementExtraListBean>? = null

    var deptStatementProfits: List<DeptStatementProfitsBean>? = null

    class DeptStatementExtraListBean {
        /**
         * extrasItemAmount : 0
         * extrasItemCode : string
         * extrasItemName : string
         * extrasItemType : string
         * statementId : string
         */

        var extrasItemAmount:Double = 0.0
        var extrasItemCode:String? = null
        var extrasItemName:String? = null
        var extrasItemType:String? = null
        var extrasItemTypeValue:String? = null
        var statementId:String? = null

        /** class : string
         * companyId : string
         * extrasItemCodeValue : string
         * insTime : 0
         * insUser : string
         * tenantId : string
         * updTime : 0
         * updUser : string
         */

        @SerializedName("class")
        var classX:String? = null
        var companyId:String? = null
        var extrasItemCodeValue:String? = null
        /**
         * Unlike the outer bean's String times, insTime and updTime here are Long and read as 0
         * when absent.
         */
        var insTime:Long = 0L
        var insUser:String? = null
        var tenantId:String? = null
        var updTime:Long = 0L
        var updUser:String? = null
    }

    /**
     * One profit line. profitItemAmount comes from the server and is not derived from freight and
     * rate in this code. AmountProfitAdapter only shows freight and rate beside it.
     */
    class DeptStatementProfitsBean {
        /**
         * profitItemAmount : 0
         * profitItemCode : string
         * profitItemFreight : 0
         * profitItemName : string
         * profitItemRate : 0
         * statementId : string
         */

        var profitItemAmount:Double = 0.0
        var profitItemCode:String? = null
        var profitItemFreight:Double = 0.0
        var profitItemName:String? = null
        var profitItemRate:Double = 0.0
        var statementId:String? = null

        /**
         * class : string
         * companyId : string
         * insTime : 0
         * insUser : string
         * profitItemCodeValue : string
         * tenantId : string
         * updTime : 0
         * updUser : string
         */

        @SerializedName("class")
        var classX:String? = null
        var companyId:String? = null
        var insTime:Long = 0L
        var insUser:String? = null
        var profitItemCodeValue:String? = null
        var tenantId:String? = null
        var updTime:Long = 0L
        var updUser:String? = null
    }
}
