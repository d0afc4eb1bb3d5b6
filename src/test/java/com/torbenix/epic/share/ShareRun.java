/*
 * The start: shares -Dtext (default "light") with the real TestActivity under Robolectric, after
 * saving the stub demo user's login when -Dlogin=true, lets the lookups finish, prints what the
 * screen shows and saves a PNG of it to target/share.png. With -Dai=true it then taps the AI row:
 * a word's explanation shows in the list, a phrase opens the AI phrase screen with its meaning.
 * Run with `mvn test -Dtest=ShareRun`.
 */
package com.torbenix.epic.share;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.torbenix.epic.R;

import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp")
public class ShareRun {

    @Test
    public void share() throws IOException {
        String text = System.getProperty("text", "light");
        TestActivity activity = Screens.share(Screens.text(text), Boolean.getBoolean("login") ? "login" : null);
        Intent forwarded = shadowOf(activity).getNextStartedActivity();
        if (forwarded != null) {
            System.out.println("Forwarded to the main app: " + forwarded + " " + forwarded.getExtras());
            return;
        }
        Screens.waitUntil(() -> Screens.rows(activity).size() >= 2);
        Screens.settle(1500);
        if (Boolean.getBoolean("ai")) {
            Screens.list(activity).findViewById(R.id.aiExContainer).performClick();
            Screens.settle(3000);
        }
        TextView meaning = activity.findViewById(R.id.explanation_text);
        if (meaning != null) {
            System.out.println("AI phrase screen, meaning: " + meaning.getText());
        } else {
            System.out.println("Word: " + Screens.text(activity, R.id.textView));
            System.out.println("Pronunciation: " + Screens.text(activity, R.id.pronunciation));
            for (String row : Screens.rows(activity)) {
                System.out.println("Row: " + row);
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/share.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/share.png");
    }
}
