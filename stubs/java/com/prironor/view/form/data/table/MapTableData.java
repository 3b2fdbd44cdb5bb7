/* Stand-in for the maker's table view library (com.prironor.view.form): a table made from row maps, one column per key. */
package com.prironor.view.form.data.table;

import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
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

    /** Columns in the order their keys first appear; a row lacking a key shows "". */
    public static MapTableData create(String tableName, List<Map<String, Object>> mapList) {
        MapTableData data = new MapTableData(tableName, mapList);
        Map<String, Column> byName = new LinkedHashMap<>();
        for (Map<String, Object> row : mapList) {
            for (String key : row.keySet()) {
                if (!byName.containsKey(key)) {
                    byName.put(key, new Column(key));
                }
            }
        }
        data.columns.addAll(byName.values());
        for (int i = 0; i < mapList.size(); i++) {
            for (Column column : data.columns) {
                Object value = mapList.get(i).get(column.getColumnName());
                column.getDatas().add(value == null ? "" : value.toString());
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
