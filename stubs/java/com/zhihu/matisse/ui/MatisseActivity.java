// Stand-in for Matisse's picker screen (not served by the registry): lets the system's picker choose the files,
// copies at most EXTRA_MAX_SELECTABLE of them into the cache and returns their paths.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MatisseActivity extends Activity {
    public static final String EXTRA_MAX_SELECTABLE = "max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(getIntent().getType())
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        if (clip == null && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        ArrayList<String> paths = new ArrayList<>();
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        // Matisse's own grid stops the user at maxSelectable and returns the picked files' own
        // paths; here the system picker may return more, so only the first max are kept, each
        // copied into the cache.
        for (Uri uri : uris.subList(0, Math.min(max, uris.size()))) {
            File file = new File(getCacheDir(), "matisse_" + System.nanoTime());
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getPath());
            } catch (IOException e) {
                file.delete();
            }
        }
        setResult(resultCode == RESULT_OK && !paths.isEmpty() ? RESULT_OK : RESULT_CANCELED,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, paths));
        finish();
    }
}
