/* Stand-in for the maker's table view library (com.prironor.view.form): a plain background colour. */
package com.prironor.view.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseBackgroundFormat {
    private final int color;

    public BaseBackgroundFormat(int color) {
        this.color = color;
    }

    public void drawBackground(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
}
