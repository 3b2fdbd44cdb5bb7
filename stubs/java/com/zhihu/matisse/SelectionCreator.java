// Stand-in for Matisse (not served by the registry): what the picker offers and how many files may be chosen.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

public final class SelectionCreator {
    private final Activity activity;
    private final Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    SelectionCreator(Activity activity, Set<MimeType> mimeTypes) {
        this.activity = activity;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, MatisseActivity.class)
                .setType(mimeTypes.iterator().next().type)
                .putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
        activity.startActivityForResult(intent, requestCode);
    }
}
