/*
 * The start: shares -Dtext (default "light") with the real TestActivity under Robolectric, after
 * saving the stub demo user's login when -Dlogin=true, lets the lookups finish, prints what the
 * screen shows and saves a PNG of it to target/share.png. Run with `mvn test -Dtest=ShareRun`.
 */
package com.torbenix.epic.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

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
        Screens.waitUntil(() -> Screens.rows(activity).size() > 2 || activity.isFinishing());
        Screens.settle(1500);
        if (activity.isFinishing()) {
            System.out.println("Forwarded to the main app: " + org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity());
            return;
        }
        System.out.println("Word: " + Screens.text(activity, R.id.textView));
        System.out.println("Pronunciation: " + Screens.text(activity, R.id.pronunciation));
        for (String row : Screens.rows(activity)) {
            System.out.println("Row: " + row);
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
