/*
 * Stand-in for the maker's table view library (com.prironor.view.form): a canvas table. From the
 * top: the table title, the column titles, then the rows and the total rows, each as high as a
 * column title cell (ColumnInfo.height). A drag scrolls it (fixed columns stay in place), a tap on a
 * column title or a cell reports it to the listeners.
 */
package com.prironor.view.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prironor.view.form.data.column.Column;
import com.prironor.view.form.data.column.ColumnInfo;
import com.prironor.view.form.data.format.bg.BaseBackgroundFormat;
import com.prironor.view.form.data.style.FontStyle;
import com.prironor.view.form.data.table.MapTableData;
import com.prironor.view.form.listener.OnColumnClickListener;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SmartTable extends View {
    private static final int GRID_COLOR = 0xFFD6D6D6;
    private static final BaseBackgroundFormat CELL_BACKGROUND = new BaseBackgroundFormat(Color.WHITE);

    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final int touchSlop;
    private MapTableData tableData;
    private final List<Map<String, Object>> countRows = new ArrayList<>();
    private OnColumnClickListener onColumnClickListener;
    private int rowHeight;
    private int contentWidth;
    private int offsetX;
    private int offsetY;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public TableConfig getConfig() {
        return config;
    }

    public MapTableData getTableData() {
        return tableData;
    }

    /** The rows of tableData, and under them the rows of countDatas, matched to the columns by title. */
    public void setTableData(MapTableData tableData, MapTableData... countDatas) {
        this.tableData = tableData;
        countRows.clear();
        for (MapTableData countData : countDatas) {
            countRows.addAll(countData.getT());
        }
        offsetX = 0;
        offsetY = 0;
        measureTable();
        invalidate();
    }

    public void setOnColumnClickListener(OnColumnClickListener onColumnClickListener) {
        this.onColumnClickListener = onColumnClickListener;
    }

    /** Orders the rows by the column's texts, as numbers when both are numbers; reverseSort: descending. */
    public void setSortColumn(Column column, boolean reverseSort) {
        column.setReverseSort(reverseSort);
        final List<String> keys = new ArrayList<>(column.getDatas());
        final Collator collator = Collator.getInstance(Locale.CHINA);
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            order.add(i);
        }
        Collections.sort(order, (a, b) -> {
            String x = keys.get(a), y = keys.get(b);
            int result;
            try {
                result = Double.compare(Double.parseDouble(x), Double.parseDouble(y));
            } catch (NumberFormatException e) {
                result = collator.compare(x, y);
            }
            return reverseSort ? -result : result;
        });
        for (Column each : tableData.getColumns()) {
            reorder(each.getDatas(), order);
        }
        reorder(tableData.getPositions(), order);
        invalidate();
    }

    private static <T> void reorder(List<T> list, List<Integer> order) {
        List<T> old = new ArrayList<>(list);
        list.clear();
        for (int i : order) {
            list.add(old.get(i));
        }
    }

    private int rows() {
        return tableData.getPositions().size();
    }

    private String countText(int row, Column column) {
        Object value = countRows.get(row).get(column.getColumnName());
        return value == null ? "" : value.toString();
    }

    private int titleHeight() {
        return config.showTableTitle ? rowHeight : 0;
    }

    private int left(ColumnInfo info) {
        return info.column.isFixed() ? info.left : info.left - offsetX;
    }

    private void measureTable() {
        int size = Math.max(config.tableTitleStyle.getTextSize(),
                Math.max(config.contentStyle.getTextSize(), config.columnTitleStyle.getTextSize()));
        rowHeight = size * 2;
        int padding = size / 2;
        int left = 0;
        tableData.getColumnInfos().clear();
        for (Column column : tableData.getColumns()) {
            config.columnTitleStyle.fillPaint(paint);
            float width = paint.measureText(column.getColumnName());
            config.contentStyle.fillPaint(paint);
            for (String text : column.getDatas()) {
                width = Math.max(width, paint.measureText(text));
            }
            for (int i = 0; i < countRows.size(); i++) {
                width = Math.max(width, paint.measureText(countText(i, column)));
            }
            ColumnInfo info = new ColumnInfo(column);
            info.left = left;
            info.top = titleHeight();
            info.width = (int) width + 2 * padding;
            info.height = rowHeight;
            tableData.getColumnInfos().add(info);
            left += info.width;
        }
        contentWidth = left;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) {
            return;
        }
        int columnTitleTop = titleHeight();
        int bodyTop = columnTitleTop + rowHeight - offsetY;
        canvas.save();
        canvas.clipRect(0, columnTitleTop + rowHeight, getWidth(), getHeight());
        for (int row = 0; row < rows() + countRows.size(); row++) {
            // fixed columns last, over the scrolled ones
            for (int pass = 0; pass < 2; pass++) {
                for (ColumnInfo info : tableData.getColumnInfos()) {
                    if (info.column.isFixed() == (pass == 1)) {
                        cell(canvas, left(info), bodyTop + row * rowHeight, info.width, CELL_BACKGROUND);
                        text(canvas, row < rows() ? info.column.getDatas().get(row) : countText(row - rows(), info.column),
                                config.contentStyle);
                    }
                }
            }
        }
        canvas.restore();
        for (int pass = 0; pass < 2; pass++) {
            for (ColumnInfo info : tableData.getColumnInfos()) {
                if (info.column.isFixed() == (pass == 1)) {
                    cell(canvas, left(info), columnTitleTop, info.width, config.columnTitleBackground);
                    text(canvas, info.column.getColumnName(), config.columnTitleStyle);
                }
            }
        }
        if (config.showTableTitle) {
            rect.set(0, 0, getWidth(), columnTitleTop);
            config.tableTitleStyle.fillPaint(paint);
            canvas.drawText(tableData.getTableName(), rect.centerX(), baseline(), paint);
        }
    }

    /** sets the current cell and draws its background */
    private void cell(Canvas canvas, int left, int top, int width, BaseBackgroundFormat background) {
        rect.set(left, top, left + width, top + rowHeight);
        if (background != null) {
            background.drawBackground(canvas, rect, paint);
        }
    }

    private float baseline() {
        return rect.centerY() - (paint.descent() + paint.ascent()) / 2;
    }

    /** the text in the middle of the current cell, and the cell's grid lines */
    private void text(Canvas canvas, String text, FontStyle style) {
        style.fillPaint(paint);
        canvas.drawText(text, rect.centerX(), baseline(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(GRID_COLOR);
        canvas.drawRect(rect, paint);
    }

    private int maxOffsetY() {
        return titleHeight() + (1 + rows() + countRows.size()) * rowHeight - getHeight();
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return tableData != null && (direction > 0 ? offsetY < maxOffsetY() : offsetY > 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (dragging && tableData != null) {
                    offsetX = Math.max(0, Math.min(offsetX + (int) (lastX - x), contentWidth - getWidth()));
                    offsetY = Math.max(0, Math.min(offsetY + (int) (lastY - y), maxOffsetY()));
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    performClick();
                    click(x, y);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void click(float x, float y) {
        if (tableData == null) {
            return;
        }
        int columnTitleTop = titleHeight();
        int row = (int) Math.floor((y - columnTitleTop - rowHeight + offsetY) / rowHeight);
        for (int pass = 1; pass >= 0; pass--) {
            for (ColumnInfo info : tableData.getColumnInfos()) {
                int left = left(info);
                if (info.column.isFixed() != (pass == 1) || x < left || x >= left + info.width) {
                    continue;
                }
                if (y >= columnTitleTop && y < columnTitleTop + rowHeight) {
                    if (onColumnClickListener != null) {
                        onColumnClickListener.onClick(info);
                    }
                } else if (y >= columnTitleTop + rowHeight && row < rows()
                        && info.column.getOnColumnItemClickListener() != null) {
                    int position = tableData.getPositions().get(row);
                    info.column.getOnColumnItemClickListener().onClick(info.column, info.column.getDatas().get(row),
                            tableData.getT().get(position), position);
                }
                return;
            }
        }
    }
}
