/*
 * From the word screen, "Open app" sends OPEN with the word to the main app, the free plan
 * banner's upgrade link sends the gotopro intent, and Done closes the screen.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenix.epic.R;

import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class MainAppLinksTest {

    @Test
    public void openAppUpgradeAndDone() {
        // The "login" object signs in the free demo user, whose plan makes the limit banner show
        // in the list.
        TestActivity activity = Screens.shareText("light", "login");

        activity.findViewById(R.id.button_open_ejoy).performClick();
        // getNextStartedActivity hands out the started intents one at a time in order, so the
        // later read after the banner click sees only the upgrade intent.
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbenix.epic.OPEN", open.getAction());
        assertEquals("com.torbenix.epic", open.getPackage());
        assertEquals("text/plain", open.getType());
        assertEquals("light", open.getStringExtra(Intent.EXTRA_TEXT));

        // The banner sits inside one of the list's rows, not in the activity's top layout, so each
        // laid-out child is searched; the loop stops at the first row that holds limit_ai.
        RecyclerView list = Screens.list(activity);
        View banner = null;
        for (int i = 0; i < list.getChildCount() && banner == null; i++) {
            banner = list.getChildAt(i).findViewById(R.id.limit_ai);
        }
        assertNotNull(banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        ((ViewGroup) banner).getChildAt(0).performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbenix.epic.OPEN", pro.getAction());
        assertEquals("com.torbenix.epic", pro.getPackage());
        assertEquals("application/gotopro", pro.getType());
        // The upgrade address travels as a Serializable java.net.URI under "data", so it is
        // compared with URI.create rather than with a String or an android Uri.
        assertEquals(URI.create("https://learning-app.example/"), pro.getSerializableExtra("data"));

        // isFinishing turns true as soon as finish has been called, before the activity is
        // destroyed.
        activity.findViewById(R.id.done).performClick();
        assertTrue(activity.isFinishing());
    }
}
