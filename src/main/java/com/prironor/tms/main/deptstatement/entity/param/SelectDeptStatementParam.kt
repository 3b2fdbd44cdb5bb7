/*
 * Holds the search criteria for the statement list query; the list presenter gets it from the view
 * and converts it into the request map.
 */
package com.prironor.tms.main.deptstatement.entity.param

import java.io.Serializable

class SelectDeptStatementParam : Serializable {
    var beginCreateTime: String? = null
    var endCreateTime: String? = null
    var pageNum = 0
    var pageSize = 0
    var deptId: String? = null
    var deptName: String? = null
    var statementMonth: String? = null
    var statementStatus: String? = null
    var statementNo: String? = null
    var module: String? = null
}
