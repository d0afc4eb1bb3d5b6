/*
 * Sharing a single word opens the first screen with the word, its pronunciation, the
 * dictionary rows, the Google definition rows, the AI row and the edit row.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbenix.epic.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class ShareWordTest {

    @Test
    public void sharingAWordShowsItsLookups() {
        // The non-null second argument makes the helper save a login before the share, as ShareRun
        // does when -Dlogin=true; null would start signed out.
        TestActivity activity = Screens.shareText("light", "login");
        // The pronunciation can still be empty right after the share, so the test polls until it
        // appears before it reads the rows.
        Screens.waitUntil(() -> !Screens.text(activity, R.id.pronunciation).isEmpty());

        assertEquals("light", Screens.text(activity, R.id.textView));
        // The expected text includes the brackets and the space after the opening bracket.
        assertEquals("[ laɪt]", Screens.text(activity, R.id.pronunciation));
        List<String> rows = Screens.rows(activity);
        // Every row but the last must match exactly and in order. A part of speech shows only on
        // the first row of its part, so the second noun row in each list has no "noun |" prefix.
        assertEquals(Arrays.asList(
                "Your definition | Write your own definition",
                "Dictionary",
                "noun | the energy from the sun, a lamp or a fire that lets you see things | There was not enough light to read by.",
                "a lamp or other thing that gives out light | Please turn off the lights when you leave.",
                "verb | to make something start to burn | She lit a candle on the table.",
                "adjective | weighing little and easy to lift or carry | Take the light bag and I will carry the big one.",
                "Google definitons",
                "noun | the brightness that comes from the sun, a flame or a lamp and makes things visible | the light of the morning sun",
                "a lamp or other device that gives out brightness | the kitchen light was still on",
                "verb | set something burning | he lit the fire with a match",
                "adjective | of little weight; easy to carry | a light suitcase"), rows.subList(0, rows.size() - 1));
        // Only the start of the AI row is fixed, so it is checked by prefix. The row itself is the
        // failure message, which shows what the row held.
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).startsWith("Explain with AI"));
    }
}
