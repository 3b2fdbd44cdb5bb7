/*
 * Autocomplete text field with a rounded white outlined background, a tap-to-clear zone over its
 * right compound drawable and a shake animation helper, with select-all forced on whenever it
 * gains focus. Every constructor runs init, which installs the background and registers the view
 * as its own focus listener.
 */
package com.prironor.main.core.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * 自定义编辑框
 */
public class EditTextView extends AppCompatAutoCompleteTextView implements View.OnFocusChangeListener {

    private boolean hasFocus;

    public EditTextView(Context context) {
        super(context);
        init(context);
    }

    public EditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Because the view registers itself, an outside setOnFocusChangeListener call would replace
     * this listener and stop hasFocus updates.
     */
    private void init(Context context) {
        setOnFocusChangeListener(this);

        //实现编辑框效果
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setCornerRadius(15.0f);
        normalDrawable.setStroke(1, Color.parseColor("#3941ACFF"));
        normalDrawable.setColor(Color.WHITE);

        //下面一段是获得焦点时的
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(15.0f);
        pressedDrawable.setColor(Color.WHITE);
        pressedDrawable.setStroke(1, Color.parseColor("#3941ACFF"));

        // A StateListDrawable uses the first entry whose states match, so the focused entry must
        // precede the empty catch-all; both drawables currently look the same.
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);
        // Below API 16 setBackground is unavailable, so those devices keep the theme background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(stateListDrawable);
        }
    }

    /**
     * 点击右侧图片时清空输入内容
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 of the left, top, right, bottom array is the right drawable.
            Drawable drawable = getCompoundDrawables()[2];
            //如果右边没有图片，不再处理
            if (drawable == null)
                return super.onTouchEvent(event);
            //判断是否点击了图片
            boolean tappedX = event.getX() > (getWidth() - getTotalPaddingRight())
                    && event.getX() < (getWidth() - getPaddingRight());
            // The hit zone runs from width minus total right padding to width minus plain right
            // padding. For example, width 400, total right padding 60 and padding 10 clear the
            // text for x from 340 to 390.
            if (tappedX) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
    }

    /**
     * 给 EditText 设置抖动
     */
    public void setShakeAnimation() {
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     */
    public static Animation shakeAnimation(int counts) {
        // Moves 10 px on x; CycleInterpolator(counts) swings the offset between -10 and +10 px
        // counts times over 1000 ms, so 5 gives 200 ms per swing.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));

        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 获得焦点时始终全选
     */
    @Override
    public void setSelectAllOnFocus(boolean selectAllOnFocus) {
        // The argument is ignored, so even false from XML or code still selects all on focus.
        super.setSelectAllOnFocus(true);
    }
}
