// Stand-in for flowlayout (not served by the registry): a FlowLayout of the adapter's tags; a tap selects that
// one tag (single choice), shows it selected (View.setSelected) and tells the tag click listener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = view(adapter, i);
            final int position = i;
            // The library allows many selections by default, unselects on a second tap and skips a
            // missing listener; here a tap selects only this tag and needs a listener set.
            tag.setOnClickListener(v -> {
                adapter.setSelectedList(position);
                onTagClickListener.onTagClick(v, position, this);
            });
            addView(tag);
        }
        showSelection();
    }

    private <T> View view(TagAdapter<T> adapter, int position) {
        return adapter.getView(this, position, adapter.getItem(position));
    }

    void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View tag = getChildAt(i);
            boolean selected = adapter.selected.contains(i);
            if (selected != tag.isSelected()) {
                tag.setSelected(selected);
                if (selected) {
                    adapter.onSelected(i, tag);
                } else {
                    adapter.unSelected(i, tag);
                }
            }
        }
    }
}
