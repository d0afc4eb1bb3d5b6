/*
 * The English-meaning switch (LabeledSwitch) swaps the list between the English meanings
 * and the meanings translated into the signed-in user's language, and back.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertFalse;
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
public class MeaningSwitchTest {

    @Test
    public void switchShowsTranslatedThenEnglishMeanings() {
        // The "login" user gives the language the meanings are translated into, here French.
        TestActivity activity = Screens.shareText("light", "login");

        // Each click toggles the switch; the wait is needed because the translated rows arrive
        // from the stub server after the click.
        activity.findViewById(R.id.switchEnglishMeaning).performClick();
        Screens.waitUntil(() -> Screens.rows(activity).toString().contains("lumière"));
        List<String> translated = Screens.rows(activity);
        // A row joins its visible texts with " | ", so a part of speech and its meaning share one
        // entry such as "noun | lumière"; the message argument prints every row when the check
        // fails.
        assertTrue(translated.toString(), translated.containsAll(Arrays.asList("noun | lumière", "lampe", "verb | allumer", "adjective | léger")));
        // The "Dictionary" row shows only with the English meanings, so its absence confirms the
        // swap.
        assertFalse(translated.toString(), translated.contains("Dictionary"));

        activity.findViewById(R.id.switchEnglishMeaning).performClick();
        Screens.waitUntil(() -> Screens.rows(activity).toString().contains("Dictionary"));
        List<String> english = Screens.rows(activity);
        // English rows carry the part of speech, the meaning and the example in that order.
        assertTrue(english.toString(), english.contains("verb | set something burning | he lit the fire with a match"));
        assertFalse(english.toString(), english.contains("lampe"));
    }
}
