/*
 * Stand-in for the maker's table view library (com.prironor.view.form): a canvas table. From the
 * top: the table title, the column letters (X sequence) and the column titles, then the rows and the
 * total rows; the row numbers (Y sequence) on the left. Every row is as high as a column title cell
 * (ColumnInfo.height). A drag scrolls it (fixed columns stay in place), a tap on a column title or a
 * cell reports it to the listeners.
 */
package com.prironor.view.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prironor.view.form.data.CellInfo;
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

    private final TableConfig config = new TableConfig();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect rect = new Rect();
    private final int touchSlop;
    private MapTableData tableData;
    private final List<Map<String, Object>> countRows = new ArrayList<>();
    private OnColumnClickListener onColumnClickListener;
    private int rowHeight;
    private int ySequenceWidth;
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

    /** X sequence and column titles */
    private int headerHeight() {
        return (config.showXSequence ? rowHeight : 0) + rowHeight;
    }

    private int columnTitleTop() {
        return titleHeight() + headerHeight() - rowHeight - (config.fixedXSequence ? 0 : offsetY);
    }

    private int left(ColumnInfo info) {
        return info.column.isFixed() ? info.left : info.left - offsetX;
    }

    private int ySequenceLeft() {
        return config.fixedYSequence ? 0 : -offsetX;
    }

    private void measureTable() {
        int size = 0;
        for (FontStyle style : new FontStyle[]{config.tableTitleStyle, config.xSequenceStyle, config.ySequenceStyle,
                config.contentStyle, config.columnTitleStyle, config.countStyle}) {
            size = Math.max(size, style.getTextSize());
        }
        rowHeight = size * 2;
        int padding = size / 2;
        config.ySequenceStyle.fillPaint(paint);
        ySequenceWidth = 0;
        for (int i = 1; i <= rows() + countRows.size() + 1; i++) {
            ySequenceWidth = Math.max(ySequenceWidth, (int) paint.measureText(config.ySequenceFormat.format(i)));
        }
        ySequenceWidth += 2 * padding;
        int left = ySequenceWidth;
        tableData.getColumnInfos().clear();
        for (Column column : tableData.getColumns()) {
            config.columnTitleStyle.fillPaint(paint);
            float width = paint.measureText(column.getColumnName());
            config.contentStyle.fillPaint(paint);
            for (String text : column.getDatas()) {
                width = Math.max(width, paint.measureText(text));
            }
            config.countStyle.fillPaint(paint);
            for (int i = 0; i < countRows.size(); i++) {
                width = Math.max(width, paint.measureText(countText(i, column)));
            }
            ColumnInfo info = new ColumnInfo(column);
            info.left = left;
            info.top = titleHeight() + headerHeight() - rowHeight;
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
        int titleHeight = titleHeight();
        int bodyTop = titleHeight + headerHeight() - offsetY;
        canvas.save();
        canvas.clipRect(0, titleHeight, getWidth(), getHeight());
        canvas.save();
        if (config.fixedXSequence) {
            canvas.clipRect(0, titleHeight + headerHeight(), getWidth(), getHeight());
        }
        for (int row = 0; row < rows() + countRows.size(); row++) {
            int top = bodyTop + row * rowHeight;
            boolean count = row >= rows();
            for (int pass = 0; pass < 2; pass++) {
                for (ColumnInfo info : tableData.getColumnInfos()) {
                    if (info.column.isFixed() != (pass == 1)) {
                        continue;
                    }
                    cell(left(info), top, info.width);
                    if (count) {
                        background(canvas, config.countBackground);
                        text(canvas, countText(row - rows(), info.column), config.countStyle);
                    } else {
                        if (config.contentCellBackgroundFormat != null) {
                            config.contentCellBackgroundFormat.drawBackground(canvas, rect, new CellInfo(row), paint);
                        }
                        text(canvas, info.column.getDatas().get(row), config.contentStyle);
                    }
                }
            }
            ySequenceCell(canvas, top, row + 2);
        }
        canvas.restore();
        int columnTitleTop = columnTitleTop();
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < tableData.getColumnInfos().size(); i++) {
                ColumnInfo info = tableData.getColumnInfos().get(i);
                if (info.column.isFixed() != (pass == 1)) {
                    continue;
                }
                if (config.showXSequence) {
                    cell(left(info), columnTitleTop - rowHeight, info.width);
                    background(canvas, config.xSequenceBackground);
                    if (config.xSequenceCellBgFormat != null) {
                        config.xSequenceCellBgFormat.drawBackground(canvas, rect, i, paint);
                    }
                    text(canvas, letters(i), config.xSequenceStyle);
                }
                cell(left(info), columnTitleTop, info.width);
                background(canvas, config.columnTitleBackground);
                text(canvas, info.column.getColumnName(), config.columnTitleStyle);
            }
        }
        if (config.showXSequence) {
            cell(ySequenceLeft(), columnTitleTop - rowHeight, ySequenceWidth);
            background(canvas, new BaseBackgroundFormat(config.leftAndTopBackgroundColor));
        }
        ySequenceCell(canvas, columnTitleTop, 1);
        canvas.restore();
        if (config.showTableTitle) {
            rect.set(0, 0, getWidth(), titleHeight);
            config.tableTitleStyle.fillPaint(paint);
            canvas.drawText(tableData.getTableName(), rect.centerX(), baseline(), paint);
        }
    }

    private void ySequenceCell(Canvas canvas, int top, int index) {
        cell(ySequenceLeft(), top, ySequenceWidth);
        background(canvas, config.ySequenceBackground);
        if (config.ySequenceCellBgFormat != null) {
            config.ySequenceCellBgFormat.drawBackground(canvas, rect, index, paint);
        }
        text(canvas, config.ySequenceFormat.format(index), config.ySequenceStyle);
    }

    private static String letters(int index) {
        String letters = "";
        for (int i = index + 1; i > 0; i = (i - 1) / 26) {
            letters = (char) ('A' + (i - 1) % 26) + letters;
        }
        return letters;
    }

    private void cell(int left, int top, int width) {
        rect.set(left, top, left + width, top + rowHeight);
    }

    private void background(Canvas canvas, BaseBackgroundFormat format) {
        if (format != null) {
            format.drawBackground(canvas, rect, paint);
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
        return titleHeight() + headerHeight() + (rows() + countRows.size()) * rowHeight - getHeight();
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
        if (tableData == null || x < ySequenceLeft() + ySequenceWidth) {
            return;
        }
        int columnTitleTop = columnTitleTop();
        int bodyTop = titleHeight() + headerHeight() - offsetY;
        for (int pass = 1; pass >= 0; pass--) {
            for (ColumnInfo info : tableData.getColumnInfos()) {
                int left = left(info);
                if (info.column.isFixed() != (pass == 1) || x < left || x >= left + info.width) {
                    continue;
                }
                int row = (int) Math.floor((y - bodyTop) / rowHeight);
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
