/* Stand-in for the maker's table view library (com.prironor.view.form): text size (px) and colour. */
package com.prironor.view.form.data.style;

import android.graphics.Paint;

public class FontStyle {
    private final int textSize;
    private final int textColor;

    public FontStyle(int textSize, int textColor) {
        this.textSize = textSize;
        this.textColor = textColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public void fillPaint(Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        paint.setTextAlign(Paint.Align.CENTER);
    }
}
