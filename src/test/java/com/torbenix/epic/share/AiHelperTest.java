/*
 * Tests AiHelper's reading of the AI's labelled lines: the Definition, Example and Part of speech
 * labels found in any case with a repeated label stripped, missing labels left empty, blank input,
 * and the Phrase lines of an idiom answer.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AiHelperTest {

    @Test
    public void labelsAreFoundInAnyCaseAndARepeatedLabelIsStripped() {
        Definition definition = AiHelper.getExplainAndExamInText(
                "Here it is.\ndefinition: a natural glow\nEXAMPLE: Example: The light is on.\nPart Of Speech: noun");

        assertEquals("a natural glow", definition.getDefinition());
        assertEquals("The light is on.", definition.getExample());
        assertEquals("noun", definition.getPOS());
    }

    @Test
    public void missingLabelsLeaveEmptyFieldsAndBlankInputGivesNull() {
        Definition definition = AiHelper.getExplainAndExamInText("Definition: a natural glow\nno other labels");

        assertEquals("a natural glow", definition.getDefinition());
        assertEquals("", definition.getExample());
        assertEquals("", definition.getPOS());
        assertNull(AiHelper.getExplainAndExamInText("  \n "));
    }

    @Test
    public void everyPhraseLineGivesItsText() {
        assertEquals(Arrays.asList("spill the beans", "break a leg"),
                AiHelper.getIdiom("Idioms with the word:\nPhrase 1: spill the beans\nsome note\nPhrase 2: break a leg"));
        assertTrue(AiHelper.getIdiom(" ").isEmpty());
    }
}
