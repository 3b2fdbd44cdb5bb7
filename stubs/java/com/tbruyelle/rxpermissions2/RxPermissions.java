// Stand-in for RxPermissions (not served by the registry): emits whether every permission asked for is granted;
// missing ones are requested from the system and the user's answer is emitted when it comes.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public Observable<Boolean> request(final String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(true);
        }
        Answer answer = new Answer();
        activity.getFragmentManager().beginTransaction().add(answer, null).commitNow();
        answer.requestPermissions(missing.toArray(new String[0]), 42);
        return answer.granted;
    }

    /** Receives the user's answer to the system's permission dialog. */
    public static class Answer extends Fragment {
        final AsyncSubject<Boolean> granted = AsyncSubject.create();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            getFragmentManager().beginTransaction().remove(this).commit();
            granted.onNext(all);
            granted.onComplete();
        }
    }
}
