/*
 * Tests Translate's parsers: one malformed element empties the whole getDict, getCollation and
 * getSym result; regexGetImage keeps the absolute image URLs in page order; the md5 request key
 * is 32 hex digits with its leading zero kept.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {

    /**
     * buildActivity(...).get() gives the activity instance without running create, which is enough
     * here to build a Translate.
     */
    private final Translate translate = new Translate(Robolectric.buildActivity(TestActivity.class).get());

    @Test
    public void aMalformedElementEmptiesTheWholeList() throws Exception {
        String dictItem = "{\"pos\":\"noun\",\"senses\":[{\"sense\":\"glow\",\"defs\":[{\"definition\":\"brightness\",\"example\":[\"a light\"]}]}]}";
        // A well-formed element on its own gives a one-item list; this is the baseline for the
        // empty result below.
        assertEquals(1, translate.getDict(new JSONArray("[" + dictItem + "]")).size());
        // The second element's senses hold a plain string instead of an object with defs. The
        // whole result comes back empty, not just that element.
        assertTrue(translate.getDict(new JSONArray("[" + dictItem + ",{\"pos\":\"verb\",\"senses\":[\"to shine\"]}]")).isEmpty());

        String collation = "{\"pos\":\"noun\",\"defs\":[{\"col\":\"bright light\",\"example\":[{\"ex\":\"in bright light\",\"excontent\":\"It looks good.\"}]}]}";
        assertEquals(1, translate.getCollation(new JSONArray("[" + collation + "]")).size());
        // Here the second element's example holds a string instead of an object with ex and
        // excontent.
        assertTrue(translate.getCollation(new JSONArray("[" + collation + ",{\"pos\":\"verb\",\"defs\":[{\"col\":\"light up\",\"example\":[\"light up a room\"]}]}]")).isEmpty());

        String sym = "{\"nameTab\":\"light (noun)\",\"pos\":\"noun\",\"synonyms\":[{\"word\":\"brightness\"}],\"antonyms\":[{\"word\":\"darkness\"}]}";
        assertEquals(1, translate.getSym(new JSONArray("[" + sym + "]")).size());
        // The second element has no pos and no synonyms, and its antonyms hold a string instead of
        // an object with word.
        assertTrue(translate.getSym(new JSONArray("[" + sym + ",{\"nameTab\":\"light (adj)\",\"antonyms\":[\"heavy\"]}]")).isEmpty());
    }

    @Test
    public void imageSearchKeepsAbsoluteUrlsInPageOrder() {
        // Three img tags, with src placed before, between and after other attributes. The middle
        // one is a root-relative path.
        String html = "<div><img class=\"a\" src=\"https://img.example/1.jpg\" alt=\"\"></div>"
                + "<img src=\"/images/logo.png\" width=\"20\">"
                + "<p><img alt=\"b\" src=\"http://img.example/2.png\" height=\"5\"></p>";

        // The root-relative src is left out, and the two absolute URLs keep the order in which
        // they appear in the page.
        assertEquals(Arrays.asList("https://img.example/1.jpg", "http://img.example/2.png"), translate.regexGetImage(html));
    }

    @Test
    public void theMd5KeyIsThirtyTwoHexDigitsWithLeadingZerosKept() {
        // The expected digest begins with 0, so a conversion that dropped leading zeros would give
        // only 31 digits and fail.
        assertEquals("015f28b9df1bdd36427dd976fb73b29d", Translate.getMd5Hash("fire"));
    }
}
