/*
 * Tests DefRowAdapter's definition row states in the signed-in list of a shared word: an item
 * error shows that row's limit message, an added word turns that row's button into the check, a
 * tap on + turns it into the loader, and the + buttons hide while signed out and show again after.
 */
package com.torbenix.epic.share.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbenix.epic.R;
import com.torbenix.epic.share.ItemError;
import com.torbenix.epic.share.Screens;
import com.torbenix.epic.share.TestActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class DefRowAdapterTest {

    /**
     * Gathers the adapter positions whose view type is 1, which this test treats as definition
     * rows; headers and the other rows are skipped.
     */
    private static List<Integer> definitionRows(RecyclerView list) {
        List<Integer> positions = new ArrayList<>();
        // It walks the adapter, not the laid-out children, so positions outside the visible area
        // are counted too.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 1) {
                positions.add(i);
            }
        }
        return positions;
    }

    /**
     * Screens.rows runs first and its result is dropped. findViewHolderForAdapterPosition finds
     * only positions that currently have a bound view and returns null otherwise.
     */
    private static View row(TestActivity activity, int position) {
        Screens.rows(activity);
        return Screens.list(activity).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Drawables loaded from the same resource share a ConstantState. Comparing states therefore
     * tells which resource the button shows, whatever the instance.
     */
    private static Object button(TestActivity activity, int position) {
        return ((ImageButton) row(activity, position).findViewById(R.id.add_btn)).getBackground().getConstantState();
    }

    @Test
    public void rowsShowTheirErrorAddedAndAddingStates() {
        TestActivity activity = Screens.shareText("light", "login");
        RecyclerView list = Screens.list(activity);
        // At least three definition rows are needed, one each for the error, added and adding
        // states.
        Screens.waitUntil(() -> definitionRows(list).size() >= 3);
        DefRowAdapter adapter = (DefRowAdapter) list.getAdapter();
        List<Integer> rows = definitionRows(list);
        // The plus state is the baseline every untouched row must show before it is changed.
        Object plus = activity.getDrawable(R.drawable.plus_circle).getConstantState();

        assertEquals(View.GONE, row(activity, rows.get(0)).findViewById(R.id.error_add_word_container).getVisibility());
        // The ItemError names the first row's position, so only that row's limit message should
        // appear.
        adapter.showErrorItem(new ItemError(true, rows.get(0)));
        assertEquals(View.VISIBLE, row(activity, rows.get(0)).findViewById(R.id.error_add_word_container).getVisibility());

        assertEquals(plus, button(activity, rows.get(1)));
        String text = ((TextView) row(activity, rows.get(1)).findViewById(R.id.definition)).getText().toString();
        // The added set holds the row's trimmed lower-cased text, the form the adapter matches
        // definitions against.
        adapter.notiAddedWord(new HashSet<>(Arrays.asList(text.trim().toLowerCase())));
        assertEquals(activity.getDrawable(R.drawable.check_circle).getConstantState(), button(activity, rows.get(1)));

        assertEquals(plus, button(activity, rows.get(2)));
        // The tap alone switches the icon to the loader; the test makes no request and waits for
        // no reply.
        row(activity, rows.get(2)).findViewById(R.id.add_btn).performClick();
        assertEquals(activity.getDrawable(R.drawable.loader).getConstantState(), button(activity, rows.get(2)));

        // Signed out hides the + buttons; signed in again, rows bound next show them.
        adapter.setIsNotLogin(true);
        assertEquals(View.GONE, row(activity, rows.get(0)).findViewById(R.id.add_btn).getVisibility());
        // Clearing the flag is paired with notifyDataSetChanged, so the first row is rebound
        // before its button is read.
        adapter.setIsNotLogin(false);
        adapter.notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(activity, rows.get(0)).findViewById(R.id.add_btn).getVisibility());
    }
}
