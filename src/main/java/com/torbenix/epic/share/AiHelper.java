/*
 * Pulls labelled fields out of free text laid out one label per line, using case-insensitive
 * regular expressions. getExplainAndExamInText fills a Definition from the first Definition,
 * Example and Part of speech lines, and getIdiom collects the remainder of every line that
 * contains Phrase.
 */
package com.torbenix.epic.share;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AiHelper  {

    public static Definition getExplainAndExamInText(String textInput) {
        if (textInput.isEmpty() || textInput.isBlank()) {
            return null;
        }

        Definition definition;
        // The appended newline lets a label on the last line still match, because every pattern
        // ends at a line break and the dot never crosses one.
        textInput = textInput + "\n";

        Pattern pattern = Pattern.compile("Definition:(.*?)\\n", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(textInput);
       // Starting from empty strings means a missing label leaves that field empty rather than
       // null.
       definition = new Definition("","","");

        if (matcher.find()) {
            // Only the first match is used; group 1 already leaves out the label, and replaceAll
            // also strips any repeat of it inside the value.
            definition.setDefinition(matcher.group(1).replaceAll("Definition:", "").trim());

        }
        pattern = Pattern.compile("Example:(.*?)\\n", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(textInput);
        if (matcher.find()) {
            definition.setExample(matcher.group(1).replaceAll("Example:", "").trim());
        }

        pattern = Pattern.compile("Part of speech:(.*?)\\n", Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(textInput);
        if (matcher.find()) {
            definition.setPOS(matcher.group(1).replaceAll("Part of speech:", "").trim());
        }
        return definition;

    }
    public static ArrayList<String> getIdiom(String textInput) {
        if (textInput.isEmpty() || textInput.isBlank()) {
            // Empty or blank input gives an empty list, never null.
            return new ArrayList<String>();
        }
        textInput = textInput + "\n";
        Pattern pattern = Pattern.compile("Phrase(.*?)\\n", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(textInput);

        ArrayList<String> idioms = new ArrayList<>();

        while (matcher.find()) {
            // group() is the whole match with the label included, so the replace cuts from Phrase,
            // in any case, through the first colon, and "Phrase 2: spill the beans\n" becomes
            // "spill the beans" after trim.
            idioms.add(matcher.group().replaceAll("(?i)Phrase.*?:", "").trim());
        }
        return idioms;

    }
}
