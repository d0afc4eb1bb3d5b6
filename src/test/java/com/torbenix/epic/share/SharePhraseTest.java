/*
 * Sharing a phrase looks up no pronunciation, hides the English-meaning switch and shows
 * the translation strings as rows between the edit row and the AI row.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.torbenix.epic.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SharePhraseTest {

    @Test
    public void sharingAPhraseShowsItsTranslation() {
        TestActivity activity = Screens.shareText("take off", "login");

        assertEquals("take off", Screens.text(activity, R.id.textView));
        assertEquals("", Screens.text(activity, R.id.pronunciation));
        assertEquals(View.GONE, activity.findViewById(R.id.english_meaning_container).getVisibility());
        List<String> rows = Screens.rows(activity);
        assertEquals(3, rows.size());
        assertEquals("Your definition | Write your own definition", rows.get(0));
        assertEquals("décoller", rows.get(1));
        assertTrue(rows.get(2), rows.get(2).startsWith("Explain with AI"));
    }
}
