/* Stand-in for the maker's table view library (com.prironor.view.form): a background colour chosen per cell (0 = none). */
package com.prironor.view.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class BaseCellBackgroundFormat<T> {

    public abstract int getBackGroundColor(T t);

    public void drawBackground(Canvas canvas, Rect rect, T t, Paint paint) {
        int color = getBackGroundColor(t);
        if (color != 0) {
            new BaseBackgroundFormat(color).drawBackground(canvas, rect, paint);
        }
    }
}
