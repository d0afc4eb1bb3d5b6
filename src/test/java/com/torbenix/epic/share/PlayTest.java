/*
 * The sound button speaks the word through MediaPlayer (Robolectric's ShadowMediaPlayer
 * stands in for the device, given each text-to-speech URL's media), the icon shows playing while
 * it plays, a text over 150 characters plays as chunks in order, and resetPlay stops.
 */
package com.torbenix.epic.share;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageButton;

import com.torbenix.epic.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    /**
     * Shadows of each MediaPlayer made during a test, in the order they were created, filled by
     * the listener that recordPlayers sets.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    /**
     * The listener is set before each test so that players built by the activity's first play are
     * caught too.
     */
    @Before
    public void recordPlayers() {
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(shadow);
            }
        });
    }

    /**
     * Builds the text-to-speech URL expected for the text, URL-encoded as UTF-8, and registers
     * media lasting 1000 ms with a 100 ms preparation delay; every other field of the query is
     * fixed, so chunks differ only in q.
     */
    private static DataSource speech(String text) throws UnsupportedEncodingException {
        DataSource source = DataSource.toDataSource("http://translate.google.com/translate_tts?ie=UTF-8&total=1&idx=0&textlen=32&client=tw-ob&q="
                + URLEncoder.encode(text, "UTF-8") + "&tl=en");
        ShadowMediaPlayer.addMediaInfo(source, new MediaInfo(1000, 100));
        return source;
    }

    /**
     * The resource the sound button's drawable was loaded from tells volume from volume_play.
     */
    private static int icon(TestActivity activity) {
        return shadowOf(((ImageButton) activity.findViewById(R.id.sound)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Moving the main looper's clock forward runs the player's preparation and completion
     * callbacks.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void soundButtonPlaysTheWord() throws Exception {
        DataSource word = speech("light");
        TestActivity activity = Screens.shareText("light", null);

        activity.findViewById(R.id.sound).performClick();
        // 100 ms covers the 100 ms preparation, so the newest player holds the word's source and
        // is playing.
        idle(100);
        assertEquals(word, players.get(players.size() - 1).getDataSource());
        assertEquals(R.drawable.volume_play, icon(activity));

        // Another 1000 ms covers the 1000 ms clip, so its completion puts the idle icon back.
        idle(1000);
        assertEquals(R.drawable.volume, icon(activity));
    }

    @Test
    public void longTextPlaysInChunksAndResetStops() throws Exception {
        // 26 times "light " is 156 characters; with "of the sun" added the text is 166, and the
        // expected split puts the whole run first and the rest, with a trailing space, second.
        String first = "light ".repeat(26);
        DataSource firstChunk = speech(first);
        DataSource secondChunk = speech("of the sun ");
        // Screens.share does not wait for rows; players are cleared so that index 0 is the first
        // player made by play.
        TestActivity activity = Screens.share(Screens.text("light"), null);
        players.clear();

        activity.play(first + "of the sun");
        idle(100);
        assertEquals(firstChunk, players.get(0).getDataSource());
        assertEquals(R.drawable.volume_play, icon(activity));
        // 1000 ms ends the first chunk's clip and the next 100 ms prepares the second, so exactly
        // two players exist and the icon stays on playing between chunks.
        idle(1000);
        idle(100);
        assertEquals(2, players.size());
        assertEquals(secondChunk, players.get(1).getDataSource());
        assertEquals(R.drawable.volume_play, icon(activity));

        // resetPlay is called while the second chunk plays, and the icon returns to idle without
        // any idling.
        activity.resetPlay();
        assertEquals(R.drawable.volume, icon(activity));
    }
}
