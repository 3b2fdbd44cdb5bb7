// Stand-in for the maker's libdialog (not served by the registry): a dialog holding a given view, placed by its Builder.
package com.prironor.libdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BaseDialog extends Dialog {

    private BaseDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private View contentView;
        private int wy, gravity, left, top, right, bottom;
        private boolean fillWidth;

        public Builder(Context context) {
            this.context = context;
        }

        /** Vertical offset of the window, px. */
        public Builder setWy(int wy) {
            this.wy = wy;
            return this;
        }

        /** Margins around the content view, px. */
        public Builder setMargin(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setFillWidth(boolean fillWidth) {
            this.fillWidth = fillWidth;
            return this;
        }

        public Builder setContentView(View view) {
            this.contentView = view;
            return this;
        }

        public BaseDialog create() {
            BaseDialog dialog = new BaseDialog(context);
            FrameLayout frame = new FrameLayout(context);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(left, top, right, bottom);
            frame.addView(contentView, params);
            dialog.setContentView(frame);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = gravity;
            lp.y = wy;
            if (fillWidth) {
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            window.setAttributes(lp);
            return dialog;
        }
    }
}
