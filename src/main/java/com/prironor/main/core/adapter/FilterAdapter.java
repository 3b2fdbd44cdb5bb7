/*
 * Auto-complete adapter whose filter keeps every item that contains the typed text as a
 * case-sensitive substring. The full list lives in mAll, and the shown list is rebuilt from it on
 * each filter pass.
 */
package com.prironor.main.core.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动完成的下拉: 列出所有包含输入文字的项
 */
public class FilterAdapter extends ArrayAdapter<String> {

    /**
     * Unfiltered copy of the items. It is never changed after construction, so each filter pass
     * starts from the full list.
     */
    private final List<String> mAll;

    public FilterAdapter(Context context, int resource, List<String> objects) {
        // The adapter gets its own list because publishResults clears and refills it, which would
        // otherwise empty the caller's list.
        super(context, resource, new ArrayList<>(objects));
        mAll = new ArrayList<>(objects);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<String> matched = new ArrayList<>();
                for (String item : mAll) {
                    // A null constraint matches everything. For example, "12" matches "A123" but
                    // not "1-2".
                    if (constraint == null || item.contains(constraint)) {
                        matched.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matched;
                results.count = matched.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                addAll((List<String>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
