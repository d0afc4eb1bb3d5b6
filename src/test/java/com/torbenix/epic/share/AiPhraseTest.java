/*
 * The AI phrase screen of a shared phrase, signed in as the free demo user, over the stub
 * server: the AI row opens it with the meaning; the translate toggle, the explanation's add, the
 * grammar tab (the meaning tab while the grammar loads) and Back, after which the list's sound
 * plays; screens left behind by Back let go of the shared state; with the day's queries used, the
 * quota banner and, on reopening, the retry.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import androidx.lifecycle.ViewModelProvider;

import com.torbenix.epic.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AiPhraseTest {

    private static final String AI = "https://ai.learnsite.example/api/v1/";
    private static final String MEANING = "To take off means to leave the ground and begin to fly, as a plane does. It can also mean to remove a piece of clothing, or to become successful very quickly.";
    private static final String MEANING_FR = "Take off signifie quitter le sol et commencer à voler, comme un avion. Cela peut aussi vouloir dire enlever un vêtement, ou connaître très vite le succès.";
    private static final String GRAMMAR = "Take off is a phrasal verb made of the verb take and the particle off. With an object it is separable, as in take your coat off. Without an object it means to leave the ground, as in the plane took off at noon. Its past forms are took off and taken off.";

    private static void openPhraseScreen(TestActivity activity) {
        Screens.aiRow(activity).findViewById(R.id.aiExContainer).performClick();
    }

    private static String explanation(TestActivity activity) {
        return Screens.text(activity, R.id.explanation_text);
    }

    private static int visibility(TestActivity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    private static NumberPicker picker(TestActivity activity) {
        return activity.findViewById(R.id.picker_category);
    }

    private static ArrayList<Category> wordbooks(String... names) {
        ArrayList<Category> categories = new ArrayList<>();
        for (String name : names) {
            categories.add(new Category(name, ""));
        }
        return categories;
    }

    @Test
    public void phraseScreenShowsMeaningTranslationGrammarAddsAndGoesBack() {
        TestActivity activity = Screens.shareText("take off", "login");
        openPhraseScreen(activity);
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) != null && explanation(activity).equals(MEANING));
        assertEquals("take off", Screens.text(activity, R.id.source_text));

        activity.findViewById(R.id.translate_ai_btn).performClick();
        Screens.waitUntil(() -> explanation(activity).equals(MEANING_FR));
        activity.findViewById(R.id.translate_ai_btn).performClick();
        assertEquals(MEANING, explanation(activity));

        // An add needs the wordbooks, which arrive on their own.
        Screens.waitUntil(() -> ((NumberPicker) activity.findViewById(R.id.picker_category)).getDisplayedValues() != null);
        activity.findViewById(R.id.add_explanation_ai).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitUntil(() -> Screens.text(activity, R.id.add_explanation_ai_text_view).equals("Added"));
        Screens.waitUntil(() -> Screens.storedMeanings("take off").contains(MEANING + "\n---\n"));

        // Meaning tapped before the grammar arrives shows the meaning, and the grammar waits.
        activity.findViewById(R.id.tab_adv_grammar).performClick();
        activity.findViewById(R.id.tab_meaning).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.explanation_text_container));
        assertEquals(View.GONE, visibility(activity, R.id.loading_ai_explanation));
        AiViewModel aiViewModel = new ViewModelProvider(activity).get(AiViewModel.class);
        Screens.waitUntil(() -> !aiViewModel.getAiGrammarText().getValue().isEmpty());
        assertEquals(MEANING, explanation(activity));
        activity.findViewById(R.id.tab_adv_grammar).performClick();
        Screens.waitUntil(() -> explanation(activity).equals(GRAMMAR));

        // Back; the list's sound then also tells the phrase screen's sound observers, whose view is gone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        activity.findViewById(R.id.buttonSecond).performClick();
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) == null && Screens.rows(activity).size() > 2);
        assertEquals("take off", Screens.text(activity, R.id.textView));
        activity.findViewById(R.id.sound).performClick();
        Screens.waitUntil(() -> shadowOf(((ImageButton) activity.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId() == R.drawable.volume_play);
    }

    /**
     * Screens left behind let go: System Back shows the list again whole, and a longer list of
     * wordbooks arriving later fills the picker on show, on the phrase screen and after its Back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void screensLeftBehindLetGoAndTheListComesBackWhole() {
        TestActivity activity = Screens.shareText("take off", "login");
        Screens.waitUntil(() -> picker(activity).getDisplayedValues() != null);
        List<String> rows = Screens.rows(activity);

        openPhraseScreen(activity);
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) != null && explanation(activity).equals(MEANING));
        activity.onBackPressed();
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) == null);
        Screens.settle(300);
        assertEquals(rows, Screens.rows(activity));

        openPhraseScreen(activity);
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) != null && picker(activity).getDisplayedValues() != null);
        activity.setCategories(wordbooks("My words", "Travel", "Trips", "Work", "Home"));
        Screens.waitUntil(() -> picker(activity).getDisplayedValues().length == 5);
        activity.findViewById(R.id.buttonSecond).performClick();
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) == null && Screens.rows(activity).size() > 2);
        activity.setCategories(wordbooks("My words", "Travel", "Trips", "Work", "Home", "School"));
        Screens.waitUntil(() -> picker(activity).getDisplayedValues().length == 6);
    }

    @Test
    public void usedQuotaShowsBannerThenRetry() throws Exception {
        TestActivity activity = Screens.shareText("take off", "login");
        // Two of the demo user's three queries of the day, made elsewhere; the meaning is the third.
        for (int i = 0; i < 2; i++) {
            Screens.ask("POST", AI + "explain", "{\"text\":\"run\"}");
        }
        openPhraseScreen(activity);
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) != null && explanation(activity).equals(MEANING));
        Screens.waitUntil(() -> visibility(activity, R.id.ai_error_text_second) == View.VISIBLE);

        // Reopened after Back, the meaning can't be asked for again: the retry shows, and the
        // status tells the closed screen's banner observer too.
        activity.findViewById(R.id.buttonSecond).performClick();
        Screens.waitUntil(() -> activity.findViewById(R.id.explanation_text) == null && Screens.rows(activity).size() > 2);
        openPhraseScreen(activity);
        Screens.waitUntil(() -> activity.findViewById(R.id.retry_ai_explanation_container) != null
                && visibility(activity, R.id.retry_ai_explanation_container) == View.VISIBLE);
        assertEquals(View.GONE, visibility(activity, R.id.explanation_text_container));

        activity.findViewById(R.id.retry_explanation_btn).performClick();
        assertEquals(View.VISIBLE, visibility(activity, R.id.loading_ai_explanation));
        Screens.waitUntil(() -> visibility(activity, R.id.retry_ai_explanation_container) == View.VISIBLE);
        assertEquals(3, Screens.aiUsed());
    }
}
