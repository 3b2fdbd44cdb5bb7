/*
 * Holds the Application and a list of live activities kept current by lifecycle callbacks. This
 * lets utilities get a context without one being passed, and lets the app close every screen at
 * once. init must run before app() is used; until then app() returns null.
 */
package com.prironor.main.core.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局的 Application 与打开的 Activity
 */
public class X {

    private static Application sApp;
    /**
     * Kept in creation order: each activity is added when created and removed when destroyed.
     */
    private static final List<Activity> sActivities = new ArrayList<>();

    public static void init(Application app) {
        sApp = app;
        // Activities created before this registration are not tracked, which is why TmsApplication
        // calls init in onCreate.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sActivities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Application app() {
        return sApp;
    }

    /**
     * 关闭所有界面(退出程序)
     */
    public static void finishAll() {
        // The loop iterates over a copy, so removals made by the lifecycle callback cannot disturb
        // it.
        for (Activity activity : new ArrayList<>(sActivities)) {
            activity.finish();
        }
    }
}
