// Stand-in for flowlayout (not served by the registry): makes the tag views of a TagFlowLayout and keeps which are selected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> selected = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    int getCount() {
        return data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Replaces the selection with these positions. */
    public void setSelectedList(int... positions) {
        selected.clear();
        for (int position : positions) {
            selected.add(position);
        }
        layout.showSelection();
    }

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }
}
