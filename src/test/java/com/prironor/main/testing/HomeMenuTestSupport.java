package com.prironor.main.testing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prironor.main.core.util.X;
import com.prironor.main.modulemain.R;
import com.prironor.main.modulemain.ui.MainMenuActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * Tests that reach their screen as a user does: login, the home menu, a tap on the entry.
 * The screen is tall so that every menu entry is laid out.
 */
@Config(qualifiers = "h2000dp")
public abstract class HomeMenuTestSupport extends AppTestSupport {

    /** Logs in, taps the home menu entry with this title and returns the screen it opens, set up. */
    protected <T extends Activity> T openFromHome(String user, String title, Class<T> screen) {
        ((View) find(openHome(user).findViewById(R.id.main_home_recycle), title).getParent()).performClick();
        Intent started = shadowOf(X.app()).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Logs in and returns the home screen, set up, once its menu groups are shown. */
    protected MainMenuActivity openHome(String user) {
        loginAs(user, "123456");
        MainMenuActivity home = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.main_home_recycle);
        waitFor(() -> menu.getChildCount() > 1);
        return home;
    }

    /** The TextView showing exactly this text, or null. */
    protected static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
