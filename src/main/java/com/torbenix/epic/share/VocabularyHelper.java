/*
 * Builds the JSON shapes used for vocabulary entries: the display text with optional image and
 * pronunciation lines, and a full vocabulary object. The object merges a user's edits with an
 * existing server vocabulary. Fields present in the existing object are carried over; missing ones
 * get defaults and the current UTC time.
 */
package com.torbenix.epic.share;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VocabularyHelper {
    /**
     * For example, ("cat", "a.png", "") gives "cat\n[image: a.png]". Empty parts add no line; a
     * null argument would throw.
     */
    public static String convertVocabularyText(String word, String image, String link) {
        StringBuilder vocabularyText = new StringBuilder(word);
        if (!image.isEmpty()) {
            vocabularyText.append(String.format("\n[image: %1$s]", image));
        }
        if (!link.isEmpty()) {
            vocabularyText.append(String.format("\n[pronunciation: %1$s]", link));
        }
        return vocabularyText.toString();
    }

    /**
     * Returns null if any JSON read or write fails, for example when a supplied category lacks
     * "categoryImage" or "level" is not an integer.
     */
    public static JSONObject convertToVocabulary(String text, JSONArray definitions, String category, String categoryImage, JSONObject vocabulary) {
        JSONObject newVocabulary = new JSONObject();
        JSONObject categories = new JSONObject();
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        df.setTimeZone(tz);
        // A single timestamp, taken once, is reused for every generated date field, so createdAt,
        // updatedAt and updatedStatusAt agree on new entries.
        String nowAsISO = df.format(new Date());
        try {
            categories.put("categoryName", category);
            categories.put("categoryImage", categoryImage);
            categories.put("updatedAt", nowAsISO);
            categories.put("createdAt", nowAsISO);
            categories.put("firstSyncedAt", JSONObject.NULL);
            categories.put("lastSyncedAt", JSONObject.NULL);
            if (vocabulary.has("category")) {
                // An existing category replaces the freshly built one entirely, so the category
                // and categoryImage arguments are then ignored.
                categories = vocabulary.getJSONObject("category");
            }

            // This put writes into the object held by vocabulary when a category was carried over.
            if (categories.getString("categoryImage").isEmpty()) {
                categories.put("categoryImage", "https://learnsite.example/images/icons/favicon-96x96.png");
            }

            // A new random UUID is generated only when the vocabulary has no id yet, so edits keep
            // their id.
            newVocabulary.put("vocabularyId", vocabulary.has("vocabularyId") ? vocabulary.getString("vocabularyId") : UUID.randomUUID().toString());
            newVocabulary.put("vocabularyText", text);
            newVocabulary.put("vocabularyStatus", vocabulary.has("vocabularyStatus") ? vocabulary.getString("vocabularyStatus") : "ACTIVE");
            newVocabulary.put("definitions", definitions);
            newVocabulary.put("level", vocabulary.has("level") ? vocabulary.getInt("level") : 0);
            // With org.json, getString on a JSON null gives the text "null", so this test treats
            // JSON null the same as an absent field.
            if (vocabulary.has("lastLearnedAt") && !vocabulary.getString("lastLearnedAt").equalsIgnoreCase("null")) {
                newVocabulary.put("lastLearnedAt", vocabulary.getString("lastLearnedAt"));
            } else {
                newVocabulary.put("lastLearnedAt", JSONObject.NULL);
            }
            newVocabulary.put("updatedAt", vocabulary.has("updatedAt") ? vocabulary.getString("updatedAt") : nowAsISO);
            newVocabulary.put("createdAt", vocabulary.has("createdAt") ? vocabulary.getString("createdAt") : nowAsISO);
            // Always set to the current time, unlike updatedAt, which keeps the existing value.
            newVocabulary.put("updatedStatusAt", nowAsISO);
            if (vocabulary.has("firstSyncedAt") && !vocabulary.getString("firstSyncedAt").equalsIgnoreCase("null")) {
                newVocabulary.put("firstSyncedAt", vocabulary.getString("firstSyncedAt"));
            } else {
                newVocabulary.put("firstSyncedAt", JSONObject.NULL);
            }

            if (vocabulary.has("lastSyncedAt") && !vocabulary.getString("lastSyncedAt").equalsIgnoreCase("null")) {
                newVocabulary.put("lastSyncedAt", vocabulary.getString("lastSyncedAt"));
            } else {
                newVocabulary.put("lastSyncedAt", JSONObject.NULL);
            }

            newVocabulary.put("extraData", vocabulary.has("extraData") ? vocabulary.getJSONArray("extraData") : new JSONArray());
            newVocabulary.put("category", categories);
            newVocabulary.put("reviewedCount", vocabulary.has("reviewedCount") ? vocabulary.getInt("reviewedCount") : 0);
        }catch (JSONException e){
            return null;
        }
        return newVocabulary;
    }
}
