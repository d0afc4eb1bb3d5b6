/*
 * The AI row of a shared word, signed in as the free demo user, over the stub server. A tap
 * checks the quota and shows the explanation, which can be added; a query the server fails shows
 * the retry, which asks again; a used quota runs no query and shows the failure and the banner.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.NumberPicker;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torbenix.epic.R;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class AiExplainTest {

    private static final String AI = "https://ai.learnsite.example/api/v1/";
    private static final String DEFINITION = "Light is the brightness from the sun or a lamp that lets us see things.";
    private static final String EXAMPLE = "The room was full of soft morning light.";
    private static final String FAILED = "Could not get the AI explanation.";

    private static List<String> shown(TestActivity activity) {
        List<String> texts = new ArrayList<>();
        Screens.texts(Screens.aiRow(activity), texts);
        return texts;
    }

    @Test
    public void aiRowShowsTheExplanationWhichCanBeAdded() {
        TestActivity activity = Screens.shareText("light", "login");
        Screens.aiRow(activity).findViewById(R.id.aiExContainer).performClick();
        Screens.waitUntil(() -> shown(activity).contains(DEFINITION));
        assertTrue(shown(activity).contains(EXAMPLE));

        // An add needs the wordbooks, which arrive on their own.
        Screens.waitUntil(() -> ((NumberPicker) activity.findViewById(R.id.picker_category)).getDisplayedValues() != null);
        Screens.aiRow(activity).findViewById(R.id.ai_add_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Screens.waitUntil(() -> shadowOf(Screens.aiRow(activity).findViewById(R.id.ai_add_btn).getBackground()).getCreatedFromResId() == R.drawable.check_circle);
        // The part of speech goes with the definition and example to the server.
        Screens.waitUntil(() -> Screens.storedMeanings("light").contains(DEFINITION + "\n[example: " + EXAMPLE + "]\n[pos: noun]"));
    }

    @Test
    public void failedQueryShowsRetryWhichAsksAgain() throws Exception {
        // The same data without the word's AI answers: the AI server doesn't know "light".
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data"))), StandardCharsets.UTF_8)).getAsJsonObject();
        data.getAsJsonObject("words").getAsJsonObject("light").remove("ai");
        Path unknown = Files.createTempFile("stub-data", ".json");
        Files.write(unknown, data.toString().getBytes(StandardCharsets.UTF_8));
        String stubData = System.getProperty("stub.data");
        try {
            System.setProperty("stub.data", unknown.toString());
            TestActivity activity = Screens.shareText("light", "login");
            Screens.aiRow(activity).findViewById(R.id.aiExContainer).performClick();
            Screens.waitUntil(() -> shown(activity).contains(FAILED));
            assertTrue(shown(activity).contains("Try again"));
            assertFalse(shown(activity).contains(DEFINITION));

            System.setProperty("stub.data", stubData);
            StubServer.reset();
            Screens.aiRow(activity).findViewById(R.id.retry_ai_btn).performClick();
            Screens.waitUntil(() -> shown(activity).contains(DEFINITION));
            assertFalse(shown(activity).contains(FAILED));
        } finally {
            System.setProperty("stub.data", stubData);
            Files.delete(unknown);
        }
    }

    @Test
    public void usedQuotaRunsNoQuery() throws Exception {
        TestActivity activity = Screens.shareText("light", "login");
        // The demo user's three queries of the day, made elsewhere.
        for (int i = 0; i < 3; i++) {
            Screens.ask("POST", AI + "explain", "{\"text\":\"run\"}");
        }
        Screens.aiRow(activity).findViewById(R.id.aiExContainer).performClick();
        Screens.waitUntil(() -> shown(activity).contains(FAILED));
        assertFalse(shown(activity).contains(DEFINITION));
        assertTrue(shown(activity).contains("Free plan: 3 AI queries a day and up to 20 words. Upgrade to Pro"));
        assertEquals(3, Screens.aiUsed());
    }
}
