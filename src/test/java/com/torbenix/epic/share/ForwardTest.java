/*
 * Links, streams and several items shared to TestActivity are forwarded to the main app
 * with the OPEN action, and a quoted word followed by a link is cleaned to the word and looked up.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.torbenix.epic.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Every case shares with no saved login, so the stub server holds no signed-in user while
 * TestActivity decides whether to forward or look up.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest {

    /**
     * Shares the intent, takes the first activity TestActivity started, checks that it is the OPEN
     * action aimed at the main app's package with the given MIME type, and returns it so each case
     * can check its own extra.
     */
    private Intent forwarded(Intent share, String type) {
        Intent sent = shadowOf(Screens.share(share, null)).getNextStartedActivity();
        assertEquals("com.torbenix.epic.OPEN", sent.getAction());
        assertEquals("com.torbenix.epic", sent.getPackage());
        assertEquals(type, sent.getType());
        return sent;
    }

    @Test
    public void forwardsLinkStreamAndSeveralItems() {
        String link = "https://www.example.com/article";
        // A plain link is forwarded with its text unchanged in EXTRA_TEXT rather than being looked
        // up as a word.
        assertEquals(link, forwarded(Screens.text(link), "text/plain").getStringExtra(Intent.EXTRA_TEXT));

        Uri image = Uri.parse("content://media/external/images/1");
        Intent stream = new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image);
        // The shared Uri arrives under the "data" extra, not EXTRA_STREAM, and the image type is
        // passed through as it was.
        assertEquals(image, forwarded(stream, "image/png").getParcelableExtra("data"));

        Intent several = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(image, Uri.parse("content://media/external/images/2"))));
        // For several items only the action, package and wildcard type are checked; the extras are
        // not read.
        forwarded(several, "image/*");
    }

    @Test
    public void quotedWordWithLinkIsCleanedToTheWord() {
        // The quotes, the newline and the link are all dropped, leaving "light" as the word at the
        // head of the list.
        TestActivity activity = Screens.shareText("\"light\"\n https://www.example.com/article", null);
        assertEquals("light", Screens.text(activity, R.id.textView));
        // No started activity shows that the cleaned text stayed in TestActivity and was not
        // forwarded.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
