// Stand-in for Matisse (not served by the registry): from(activity).choose(..) starts the picker
// (ui.MatisseActivity); obtainPathResult reads the file paths the picker put in its result intent.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

public final class Matisse {
    /** ArrayList<String> of the chosen files' paths. */
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(activity, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }
}
