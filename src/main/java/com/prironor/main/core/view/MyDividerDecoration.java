/*
 * Draws a solid bar of a fixed height below every list item. getItemOffsets reserves the space
 * under each child, and onDraw fills that same space with the paint color, inset by the
 * RecyclerView's left and right padding.
 */
package com.prironor.main.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的分隔条
 */
public class MyDividerDecoration extends RecyclerView.ItemDecoration {

    private final int mHeight;
    private final Paint mPaint = new Paint();

    /**
     * @param heightDp 分隔条高度(dp)
     */
    public MyDividerDecoration(Context context, int heightDp, int color) {
        // Converts dp to pixels and truncates. For example, 1 dp at density 2.75 gives 2.75, which
        // is stored as 2 px.
        mHeight = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom gets an offset, and the last item gets one too, so the list ends with a
        // divider.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Fills the gap from the child's bottom edge to mHeight below it. That is the same gap
            // reserved in getItemOffsets.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
