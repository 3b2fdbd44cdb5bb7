/*
 * start owns the server and the loop. next advances the main looper in 100 ms steps and turns the
 * first started intent into a fully created activity. show draws that activity's decor view into a
 * bitmap and writes it as a PNG. The loop ends when next returns null, and finally stops the
 * server even if a screen throws.
 */
package com.prironor.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.prironor.main.core.Config;
import com.prironor.main.modulemain.ui.SplashActivity;
import com.prironor.stub.server.TmsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The app's start (README): the server replacement on 127.0.0.1, SplashActivity launched under
 * Robolectric, and each screen the app opens by itself followed, printed and saved as
 * target/screenshots/N-Activity.png. Not part of the test run (mvn test -Dtest=AppStartRun).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartRun {

    @Test
    public void start() throws Exception {
        TmsServer server = TmsServer.start(0);
        // Set before any activity is built, so the requests made by the launched screens use the
        // stub server's address.
        Config.baseIp = server.baseUrl();
        try {
            // what the user allows when the app asks (RxPermissions)
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // screen numbers the files from 1 in launch order, so the splash screen is saved as
            // 1-SplashActivity.png.
            for (int screen = 1; activity != null; screen++) {
                show(screen, activity);
                activity = next();
            }
        } finally {
            server.stop();
        }
    }

    /** The activity the app starts next within 5 s, set up, or null. */
    private static Activity next() throws ClassNotFoundException {
        // 50 rounds of 100 ms give the 5 second limit. Idling the looper runs delayed posts that
        // may start the next screen.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // getNextStartedActivity consumes the intent, so one without an explicit component is
            // dropped and the next round keeps looking.
            if (intent != null && intent.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // The started intent is passed on, so the built activity sees the extras the app
                // sent.
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        return null;
    }

    private static void show(int screen, Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // setup() has already laid out the decor, and its current width and height fix the bitmap
        // size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screenshots on first use. FileOutputStream overwrites any earlier file
        // with the same name.
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + screen + ": " + activity.getClass().getName() + " -> " + out.getPath());
    }
}
