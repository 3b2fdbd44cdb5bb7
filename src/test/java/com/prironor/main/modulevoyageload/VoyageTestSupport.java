package com.prironor.main.modulevoyageload;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prironor.main.core.util.X;
import com.prironor.main.modulebase.cache.PermissionAccess;
import com.prironor.main.modulebase.entity.dicts.MenuPressionStatus;
import com.prironor.main.modulemain.ui.MainMenuActivity;
import com.prironor.main.testing.HomeMenuTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Helpers of the voyage loading and arrival tests: clicks, list rows, hardware scans, started screens. */
public abstract class VoyageTestSupport extends HomeMenuTestSupport {

    /** Logs in and opens the home screen, which caches the user's menu permissions. */
    protected void enter(String code) {
        loginAs(code, "123456");
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        waitFor(() -> new PermissionAccess(X.app()).hasPermissionByCode(MenuPressionStatus.VOYAGE_LOAD_OUT.toString()));
    }

    /** A hardware scan (brand "alps"): the iData scanner's broadcast, then, a second later, the app's scan-finish broadcast. */
    public static void scan(String code) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.intent.action.SCANRESULT").putExtra("value", code));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static void click(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
    }

    /** The laid-out view of row i (scrolled into view). */
    public static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
        return holder == null ? list : holder.itemView;
    }

    public static String text(View root, int id) {
        TextView view = root.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The next started activity of that class (others started before it are skipped). */
    public static Intent started(Class<?> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            found[0] = next;
            return next != null && screen.getName().equals(next.getComponent().getClassName());
        });
        return found[0];
    }
}
