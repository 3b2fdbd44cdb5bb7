// Stand-in for NiceSpinner (not served by the registry): a TextView showing the chosen item; a tap opens the
// list to choose from. Items come from attachDataSource or android:entries in the layout.
package org.angmarch.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private List<?> items = new ArrayList<>();
    private int selectedIndex = -1;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
        CharSequence[] entries = a.getTextArray(0);
        a.recycle();
        if (entries != null) {
            List<String> list = new ArrayList<>();
            for (CharSequence entry : entries) {
                list.add(entry.toString());
            }
            attachDataSource(list);
        }
        setOnClickListener(v -> showList());
    }

    public <T> void attachDataSource(List<T> list) {
        items = list;
        select(list.isEmpty() ? -1 : 0);
    }

    /** The chosen item, null when there is none. */
    public Object getSelectedItem() {
        return selectedIndex < 0 ? null : items.get(selectedIndex);
    }

    /** Shows the text; when it is one of the items, that item becomes the chosen one. */
    public void setTextInternal(String text) {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (String.valueOf(items.get(i)).equals(text)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            select(index);
        } else {
            setText(text);
        }
    }

    private void select(int index) {
        selectedIndex = index;
        setText(index < 0 ? "" : String.valueOf(items.get(index)));
    }

    private void showList() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            select(position);
            popup.dismiss();
        });
        popup.show();
    }
}
