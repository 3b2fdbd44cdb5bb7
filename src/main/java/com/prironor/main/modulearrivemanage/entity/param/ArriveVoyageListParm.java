/*
 * Query for one page of the voyage list. It has setters only, and the presenter converts it into
 * the form field map sent to getArriveVoyageList.
 */
package com.prironor.main.modulearrivemanage.entity.param;

/**
 * 到货车次列表查询条件
 */
public class ArriveVoyageListParm {

    private String loadPlaceName;
    private String voyageStatus;
    private int pageNum;
    private int pageSize;

    public void setLoadPlaceName(String loadPlaceName) {
        this.loadPlaceName = loadPlaceName;
    }

    public void setVoyageStatus(String voyageStatus) {
        this.voyageStatus = voyageStatus;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
