/*
 * Text view for messages whose maximum width is capped at four fifths of the display width at
 * construction. Its setBackgroundColor installs a rounded-corner background in the given color
 * instead of a flat fill.
 */
package com.prironor.main.core.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 自定义消息框
 * 样式：圆角背景、最大宽度为屏幕宽度的4/5
 */
public class MsgTextView extends AppCompatTextView {
    public MsgTextView(Context context) {
        super(context);
        init(context);
    }

    public MsgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MsgTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;

        // Integer arithmetic rounds down: a 1080 px wide display gives 864 px, and 720 gives 576.
        setMaxWidth(width * 4 / 5);
    }

    @Override
    public void setBackgroundColor(int color) {
        //默认状态的圆角背景
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(15.0f);
        normalDrawable.setColor(color);

        //下面一段是按下的
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(15.0f);
        pressedDrawable.setColor(color);

        StateListDrawable stateListDrawable = new StateListDrawable();
        // Pressed and default drawables share the color, so pressing changes nothing visible; the
        // empty state set must come last because the first match wins.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        // Below API 16 the call leaves the background unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable);
        }

        // Requests a redraw so the new background shows at once.
        invalidate();
    }
}
