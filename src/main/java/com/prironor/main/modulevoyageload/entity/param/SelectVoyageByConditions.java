/*
 * Write-only query conditions; the list presenter converts an instance to a map with
 * ConvertMapUtils and sends it as the voyage list request.
 */
package com.prironor.main.modulevoyageload.entity.param;

/**
 * 车次列表查询条件
 */
public class SelectVoyageByConditions {

    private String discPlaceName;
    /**
     * Can hold several statuses joined by commas, as the truck-mark lookup sets it.
     */
    private String voyageStatus;
    private String truckCode;
    private int pageNum;
    private int pageSize;

    public void setDiscPlaceName(String discPlaceName) {
        this.discPlaceName = discPlaceName;
    }

    public void setVoyageStatus(String voyageStatus) {
        this.voyageStatus = voyageStatus;
    }

    public void setTruckCode(String truckCode) {
        this.truckCode = truckCode;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
