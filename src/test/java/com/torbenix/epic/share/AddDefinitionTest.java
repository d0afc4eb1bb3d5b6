/*
 * Adding a definition uploads it and the row shows it added once the server
 * acknowledges (a new entry keeps the first image found and the pronunciation; a word already
 * stored is extended); a free user past 20 words and a signed-out user get the row's message; the
 * edit row's own definition is saved and added; the chosen wordbook is saved on the server and
 * takes the next add. The stored state is read back from the stub server over HTTPS.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torbenix.epic.R;

import java.io.IOException;
import java.lang.reflect.Field;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AddDefinitionTest {
    /**
     * One client is shared by all the tests, and every call runs synchronously through execute().
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    private static JSONObject call(Request.Builder request, String token) throws IOException, JSONException {
        // Each request carries the given token as a bearer token. Try-with-resources closes the
        // response after its body is read, and a body that is not a JSON object throws
        // JSONException.
        try (Response response = HTTP.newCall(request.header("Authorization", "Bearer " + token).build()).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * The vocabularies the server holds for the word in the user's set.
     */
    private static JSONArray stored(String word, String token, String userId) throws IOException, JSONException {
        // The set id is the user id plus "_en_any", so demo-user-1 checks the set
        // "demo-user-1_en_any".
        String body = new JSONObject().put("word", word).put("setId", userId + "_en_any").toString();
        // The result is the server's vocabularyList, which is empty when nothing is stored for the
        // word, as asserted for the past-limit user.
        return call(new Request.Builder().url("https://sync.wordspace.example/api/v1/check-vocabulary")
                .post(RequestBody.create(body, MediaType.get("application/json"))), token).getJSONArray("vocabularyList");
    }

    private static JSONArray stored(String word) throws IOException, JSONException {
        return stored(word, "demo-free-token", "demo-user-1");
    }

    /**
     * A value the activity keeps to itself, read only to wait until a lookup has landed.
     */
    private static Object field(TestActivity activity, String name) {
        try {
            // getDeclaredField finds only fields declared on TestActivity itself, and a wrong name
            // becomes a RuntimeException that fails the test.
            Field field = TestActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Waits for the user's active wordbook and wordbooks, which an add needs.
     */
    private static void waitForWordbooks(TestActivity activity) {
        NumberPicker picker = activity.findViewById(R.id.picker_category);
        Screens.waitUntil(() -> !Screens.text(activity, R.id.word_book_single).isEmpty() && picker.getDisplayedValues() != null);
    }

    private static View addButton(TestActivity activity, String definition) {
        return Screens.row(activity, definition).findViewById(R.id.add_btn);
    }

    private static int addIcon(TestActivity activity, String definition) {
        // getCreatedFromResId reports the drawable resource the background was made from, which
        // tells plus_circle apart from check_circle.
        return shadowOf(addButton(activity, definition).getBackground()).getCreatedFromResId();
    }

    /**
     * Taps + on the row and waits until the row shows added. The main looper's clock stands still
     * while waiting, so the row's own 2-second fallback never fires: only the server's
     * acknowledgement can mark it.
     */
    private static void add(TestActivity activity, String definition) {
        addButton(activity, definition).performClick();
        Screens.waitUntil(() -> addIcon(activity, definition) == R.drawable.check_circle);
    }

    @Test
    public void addingANewWordStoresItWithItsImageAndPronunciation() throws Exception {
        TestActivity activity = Screens.shareText("light", "login");
        waitForWordbooks(activity);
        // Waiting for both the image field and the pronunciation text makes sure the stored
        // vocabularyText below holds both lines.
        Screens.waitUntil(() -> !"".equals(field(activity, "image")) && !Screens.text(activity, R.id.pronunciation).isEmpty());

        add(activity, "to make something start to burn");

        JSONArray stored = stored("light");
        assertEquals(1, stored.length());
        JSONObject vocabulary = stored.getJSONObject(0);
        // The vocabulary text is the word, then an image line, then a pronunciation line, joined
        // by newlines. The meaning is the definition, then an example line, then a pos line.
        assertEquals("light\n[image: https://images.learnsite.example/words/light-1.jpg]\n[pronunciation:  laɪt]", vocabulary.getString("vocabularyText"));
        assertEquals("to make something start to burn\n[example: She lit a candle on the table.]\n[pos: verb]",
                vocabulary.getJSONArray("definitions").getJSONObject(0).getString("meaning"));
        // No wordbook was chosen, so the entry goes to the active wordbook shown at start.
        assertEquals("My words", vocabulary.getJSONObject("category").getString("categoryName"));
    }

    @Test
    public void addingToAStoredWordExtendsItsVocabulary() throws Exception {
        TestActivity activity = Screens.shareText("run", "login");
        waitForWordbooks(activity);
        // "run" is already stored with this definition, so its row shows added before any tap.
        Screens.waitUntil(() -> addIcon(activity, "to move quickly on foot") == R.drawable.check_circle);

        add(activity, "to be in charge of a business or an activity");

        JSONArray stored = stored("run");
        assertEquals(1, stored.length());
        // The same vocabularyId shows the word was extended rather than stored again. The stored
        // definition stays first and the new one is appended after it.
        assertEquals("vocab-run-0001", stored.getJSONObject(0).getString("vocabularyId"));
        JSONArray definitions = stored.getJSONObject(0).getJSONArray("definitions");
        assertEquals(2, definitions.length());
        assertTrue(definitions.getJSONObject(0).getString("meaning").startsWith("to move quickly on foot\n"));
        assertTrue(definitions.getJSONObject(1).getString("meaning").startsWith("to be in charge of a business or an activity\n"));
    }

    @Test
    public void aRefusedAddShowsTheRowMessage() throws Exception {
        String definition = "to make something start to burn";
        TestActivity pastLimit = Screens.shareText("light", "loginPastLimit");
        waitForWordbooks(pastLimit);
        // Waiting until the count is over 20 makes the word limit the reason for the refusal.
        Screens.waitUntil(() -> (Integer) field(pastLimit, "totalWord") > 20);
        addButton(pastLimit, definition).performClick();
        Screens.waitUntil(() -> Screens.row(pastLimit, definition).findViewById(R.id.error_add_word_container).getVisibility() == View.VISIBLE);
        assertEquals("A free plan can add up to 20 words. Upgrade to Pro",
                ((TextView) Screens.row(pastLimit, definition).findViewById(R.id.error_add_word)).getText().toString());
        assertEquals(R.drawable.plus_circle, addIcon(pastLimit, definition));
        // The refused add left nothing on the server for this word in the set checked here.
        assertEquals(0, stored("light", "demo-full-token", "demo-user-2").length());

        // Signed out the + is hidden; addWord's own check answers a tap with the same message.
        TestActivity signedOut = Screens.shareText("light", null);
        addButton(signedOut, definition).performClick();
        Screens.waitUntil(() -> Screens.row(signedOut, definition).findViewById(R.id.error_add_word_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void ownDefinitionIsSavedAndAdded() throws Exception {
        TestActivity activity = Screens.shareText("light", "login");
        waitForWordbooks(activity);

        // The edit button on the "Write your own definition" row opens an edit row whose text is
        // "Your definition".
        Screens.row(activity, "Write your own definition").findViewById(R.id.edit_btn).performClick();
        View editRow = Screens.row(activity, "Your definition");
        ((EditText) editRow.findViewById(R.id.editTextTextMultiLine)).setText("a small lamp I carry at night");
        editRow.findViewById(R.id.save_edit_btn).performClick();
        // After saving, the own definition shows as a row of its own that is not yet added.
        assertEquals(R.drawable.plus_circle, addIcon(activity, "a small lamp I carry at night"));

        add(activity, "a small lamp I carry at night");

        JSONArray stored = stored("light");
        assertEquals(1, stored.length());
        // The own definition is stored as its bare text, without the example and pos lines that
        // the dictionary rows carry.
        assertEquals("a small lamp I carry at night", stored.getJSONObject(0).getJSONArray("definitions").getJSONObject(0).getString("meaning"));
    }

    @Test
    public void chosenWordbookIsSavedAndTakesTheNextAdd() throws Exception {
        TestActivity activity = Screens.shareText("light", "login");
        waitForWordbooks(activity);
        assertEquals("My words", Screens.text(activity, R.id.word_book_single));

        // Tapping the wordbook container shows the picker.
        activity.findViewById(R.id.wordbook_container).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.picker_category_container).getVisibility());
        NumberPicker picker = activity.findViewById(R.id.picker_category);
        picker.setValue(1);
        // Setting the value in code does not fire the listener, so the test calls it itself with
        // old index 0 and new index 1, which is "Travel".
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, 0, 1);
        activity.findViewById(R.id.done_btn_word_book_ai).performClick();
        // Running the main looper's posted work lets the picker close and the label update before
        // they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, activity.findViewById(R.id.picker_category_container).getVisibility());
        assertEquals("Travel", Screens.text(activity, R.id.word_book_single));
        // Waits until the server's user record holds "Travel" as its active book, so the choice
        // has been saved and not just shown.
        Screens.waitUntil(() -> {
            try {
                return "Travel".equals(call(new Request.Builder().url("https://api.learnsite.example/users/me"), "demo-free-token")
                        .getJSONObject("exData").getJSONObject("userActiveBook").getString("dataValue"));
            } catch (IOException | JSONException e) {
                throw new RuntimeException(e);
            }
        });

        add(activity, "to make something start to burn");
        // The next add after the change is filed under the chosen wordbook.
        assertEquals("Travel", stored("light").getJSONObject(0).getJSONObject("category").getString("categoryName"));
    }
}
