/*
 * Tests WordEng's dictionary rows, built from a US dictionary parsed by Translate.getDict: a header
 * first, then one row per definition in dictionary order with its first example, priorities
 * between the edit row's -1 and the Google header's 4, rows marked added by their trimmed
 * lower-cased text, and the part of speech shown on the first row of each part of speech.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordEngTest {

    @Test
    public void dictionaryRowsComeInOrderMarkedAddedWithThePartOfSpeechOncePerPart() throws Exception {
        JSONArray usDict = new JSONArray("["
                + "{\"pos\":\"noun\",\"senses\":["
                + "{\"sense\":\"glow\",\"defs\":[{\"definition\":\"Brightness from the sun\",\"example\":[\"Enough light.\",\"Soft light.\"]},"
                + "{\"definition\":\" A Lamp \",\"example\":[]}]},"
                + "{\"sense\":\"view\",\"defs\":[{\"definition\":\"a way of seeing\",\"example\":[\"In a new light.\"]}]}]},"
                + "{\"pos\":\"verb\",\"senses\":[{\"sense\":\"fire\",\"defs\":[{\"definition\":\"to make burn\",\"example\":[\"Light a fire.\"]}]}]}]");
        WordEng wordEng = new WordEng();
        wordEng.setDict(new Dict(new Translate(Robolectric.buildActivity(TestActivity.class).get()).getDict(usDict), new ArrayList<DictItem>()));
        assertTrue(wordEng.checkHasDictionary());

        ArrayList<DefItem> rows = wordEng.getDictionary(new HashSet<>(Arrays.asList("a lamp")));

        assertEquals(5, rows.size());
        DefItem header = rows.get(0);
        assertTrue(header.isHeader());
        assertTrue(header.getPriority() > -1);
        String[] texts = {"Brightness from the sun", " A Lamp ", "a way of seeing", "to make burn"};
        String[] examples = {"Enough light.", "", "In a new light.", "Light a fire."};
        boolean[] showPos = {true, false, false, true};
        for (int i = 0; i < texts.length; i++) {
            DefItem row = rows.get(i + 1);
            assertFalse(row.isHeader());
            assertTrue(row.getPriority() >= header.getPriority() && row.getPriority() < 4);
            assertEquals(header.getTitle(), row.getTitle());
            assertEquals(texts[i], row.getDefinition().getDefinition());
            assertEquals(examples[i], row.getDefinition().getExample());
            assertEquals(i == 1, row.getDefinition().isAdded());
            assertEquals(showPos[i], row.isShowPos());
        }
        assertEquals("verb", rows.get(4).getDefinition().getPOS());

        wordEng.setDict(new Dict(new ArrayList<DictItem>(), new ArrayList<DictItem>()));
        assertFalse(wordEng.checkHasDictionary());
    }
}
