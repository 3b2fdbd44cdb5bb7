/* Stand-in for the maker's table view library (com.prironor.view.form): a table made from row maps, one column per key. */
package com.prironor.view.form.data.table;

import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MapTableData {
    private final String tableName;
    private final List<Map<String, Object>> t;
    private final List<Column> columns = new ArrayList<>();
    private final List<ColumnInfo> columnInfos = new ArrayList<>();
    /** the row shown at each place -> its index in t */
    private final List<Integer> positions = new ArrayList<>();

    private MapTableData(String tableName, List<Map<String, Object>> t) {
        this.tableName = tableName;
        this.t = t;
    }

    /** One column per key of the rows (all rows have the same keys), in key order. */
    public static MapTableData create(String tableName, List<Map<String, Object>> mapList) {
        MapTableData data = new MapTableData(tableName, mapList);
        for (String key : mapList.get(0).keySet()) {
            data.columns.add(new Column(key));
        }
        for (int i = 0; i < mapList.size(); i++) {
            for (Column column : data.columns) {
                column.getDatas().add(String.valueOf(mapList.get(i).get(column.getColumnName())));
            }
            data.positions.add(i);
        }
        return data;
    }

    public String getTableName() {
        return tableName;
    }

    public List<Map<String, Object>> getT() {
        return t;
    }

    public List<Column> getColumns() {
        return columns;
    }

    /** the title cells, placed by SmartTable */
    public List<ColumnInfo> getColumnInfos() {
        return columnInfos;
    }

    public List<Integer> getPositions() {
        return positions;
    }
}
