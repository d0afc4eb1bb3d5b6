/*
 * A signed-in start shows the active wordbook, the wordbook picker, the word's stored
 * definitions as added and, for a free plan, the upgrade banner; no login or a login holding
 * null values gives the not-logged-in state (add buttons and footer hidden).
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbenix.epic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class SignedInTest {

    /**
     * Asks Robolectric's drawable shadow which resource id built the add button's background. This
     * lets the checks compare it with R.drawable ids instead of with drawable instances.
     */
    private static int addIcon(TestActivity activity, String definition) {
        return shadowOf(Screens.row(activity, definition).findViewById(R.id.add_btn).getBackground()).getCreatedFromResId();
    }

    @Test
    public void signedInStartShowsWordbooksStoredDefinitionsAndPlan() {
        // The non-null argument saves a login first, which gives the signed-in start this test
        // needs.
        TestActivity activity = Screens.shareText("run", "login");
        NumberPicker picker = activity.findViewById(R.id.picker_category);
        // The wordbook name, the picker values and the stored-definition check each arrive on
        // their own, so all three are polled together. Without this the asserts could read a
        // screen that is still loading.
        Screens.waitUntil(() -> "My words".equals(Screens.text(activity, R.id.word_book_single))
                && picker.getDisplayedValues() != null
                && addIcon(activity, "to move quickly on foot") == R.drawable.check_circle);

        // The picker lists the wordbooks in the given order. Value 0 selects the first one, which
        // matches the active wordbook shown above it.
        assertArrayEquals(new String[] {"My words", "Travel"}, picker.getDisplayedValues());
        assertEquals(0, picker.getValue());
        // A definition of the same word that is not among the stored ones keeps the plus icon.
        assertEquals(R.drawable.plus_circle, addIcon(activity, "to be in charge of a business or an activity"));
        ViewGroup banner = Screens.row(activity, "Explain with AI").findViewById(R.id.limit_ai);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // Only the end of the banner's first child text is fixed, so it is checked with endsWith.
        assertTrue(((TextView) banner.getChildAt(0)).getText().toString().endsWith("Upgrade to Pro"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.footer_fragment).getVisibility());
    }

    @Test
    public void withoutLoginTheAddButtonsAndFooterAreHidden() {
        // Two signed-out cases: nothing saved at all, and a saved login whose three fields are
        // JSON null.
        String[] savedLogins = {null, "{\"token\":null,\"userId\":null,\"nativeLanguage\":null}"};
        for (String saved : savedLogins) {
            // The null case writes nothing, so no login is stored. The other case stores the JSON
            // under savedData in that preferences file.
            if (saved != null) {
                RuntimeEnvironment.getApplication().getSharedPreferences("group.ejoylearning", Context.MODE_PRIVATE)
                        .edit().putString("savedData", saved).commit();
            }
            TestActivity activity = Screens.shareText("light", null);

            // The saved string is the failure message, so a failure names its case; the first case
            // prints null.
            assertEquals(saved, View.GONE, activity.findViewById(R.id.footer_fragment).getVisibility());
            // One definition from the dictionary list and one from the Google list are checked, so
            // the add button must be gone in both lists.
            assertEquals(saved, View.GONE, Screens.row(activity, "to make something start to burn").findViewById(R.id.add_btn).getVisibility());
            assertEquals(saved, View.GONE, Screens.row(activity, "set something burning").findViewById(R.id.add_btn).getVisibility());
        }
    }
}
