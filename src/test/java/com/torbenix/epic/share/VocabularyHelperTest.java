/*
 * Tests VocabularyHelper: the vocabulary text lines, a new vocabulary's defaults (new id, level 0,
 * JSON null dates, the category built from the arguments with the default image), an existing
 * vocabulary's fields and category carried over, and a bad field giving null.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VocabularyHelperTest {

    @Test
    public void vocabularyTextAddsALinePerNonEmptyPart() {
        // With an empty image and an empty pronunciation, no extra lines are added and the result
        // is the word alone.
        assertEquals("light", VocabularyHelper.convertVocabularyText("light", "", ""));
        // Lines go word, image, pronunciation, joined by newlines with no trailing newline.
        assertEquals("light\n[image: https://img.example/1.png]\n[pronunciation: https://tts.example/light]",
                VocabularyHelper.convertVocabularyText("light", "https://img.example/1.png", "https://tts.example/light"));
        // Skipping the empty image does not drop the pronunciation line that follows it.
        assertEquals("light\n[pronunciation: https://tts.example/light]",
                VocabularyHelper.convertVocabularyText("light", "", "https://tts.example/light"));
    }

    @Test
    public void aNewVocabularyGetsDefaultsAndTheDefaultCategoryImage() throws Exception {
        // One definition object, which should come back unchanged in the result's definitions.
        JSONArray definitions = new JSONArray().put(new JSONObject().put("definition", "a natural glow"));
        // An empty existing object means a new vocabulary. The empty image argument lets the test
        // check the default category image.
        JSONObject vocabulary = VocabularyHelper.convertToVocabulary("light", definitions, "Travel", "", new JSONObject());

        // The id must have the lowercase hex form 8-4-4-4-12, as a random UUID's string does.
        assertTrue(vocabulary.getString("vocabularyId").matches("[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
        assertEquals("ACTIVE", vocabulary.getString("vocabularyStatus"));
        assertEquals(0, vocabulary.getInt("level"));
        // JSONObject.isNull is true both for a missing key and for JSONObject.NULL, so this check
        // alone does not tell the two apart.
        assertTrue(vocabulary.isNull("lastLearnedAt"));
        assertEquals("a natural glow", vocabulary.getJSONArray("definitions").getJSONObject(0).getString("definition"));
        assertEquals("Travel", vocabulary.getJSONObject("category").getString("categoryName"));
        // The empty image argument is replaced by this fixed default icon URL.
        assertEquals("https://learnsite.example/images/icons/favicon-96x96.png",
                vocabulary.getJSONObject("category").getString("categoryImage"));
    }

    @Test
    public void anExistingVocabularyKeepsItsFieldsAndCategory() throws Exception {
        // An existing vocabulary with its own id, level, null learn date, creation time and
        // category.
        JSONObject existing = new JSONObject()
                .put("vocabularyId", "voc-1")
                .put("level", 3)
                .put("lastLearnedAt", JSONObject.NULL)
                .put("createdAt", "2024-01-02T03:04:05Z")
                .put("category", new JSONObject().put("categoryName", "My words").put("categoryImage", "https://img.example/c.png"));
        // The category name and image arguments differ from the existing category's, so the result
        // shows which source wins.
        JSONObject vocabulary = VocabularyHelper.convertToVocabulary("light", new JSONArray(), "Travel", "https://img.example/t.png", existing);

        assertEquals("voc-1", vocabulary.getString("vocabularyId"));
        assertEquals(3, vocabulary.getInt("level"));
        assertTrue(vocabulary.isNull("lastLearnedAt"));
        assertEquals("2024-01-02T03:04:05Z", vocabulary.getString("createdAt"));
        // The existing category is kept whole; both arguments passed above are ignored.
        assertEquals("My words", vocabulary.getJSONObject("category").getString("categoryName"));
        assertEquals("https://img.example/c.png", vocabulary.getJSONObject("category").getString("categoryImage"));
    }

    @Test
    public void aBadFieldGivesNull() throws Exception {
        // The level is a non-numeric string. The conversion returns null instead of a vocabulary,
        // and no exception reaches the test.
        assertNull(VocabularyHelper.convertToVocabulary("light", new JSONArray(), "Travel", "", new JSONObject().put("level", "high")));
    }
}
