/*
 * The React Native share module, made through its package with TestActivity as the
 * current activity, resolves what was shared (text, stream, several streams, nothing), sends OPEN
 * to the main app and closes the activity; with no current activity these calls do nothing.
 */
package com.torbenix.epic.selectabletext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.torbenix.epic.share.Screens;
import com.torbenix.epic.share.TestActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareMenuReactViewModuleTest {

    /**
     * Builds a fresh ReactApplicationContext and calls onHostResume so the given activity becomes
     * its current activity. It then takes the first module the package creates, cast to the share
     * module, so the package must list that module at index 0.
     */
    private ShareMenuReactViewModule module(TestActivity activity) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(activity);
        return (ShareMenuReactViewModule) new ShareMenuReactViewPackage().createNativeModules(context).get(0);
    }

    private Object data(Intent intent) {
        // The one-element array lets the anonymous Promise write the resolved value back to this
        // method. If resolve is never called, the String stays in place and the cast below throws,
        // so a promise that never resolves fails the test instead of reading as null.
        Object[] resolved = {"unresolved"};
        module(Screens.share(intent, null)).data(new Promise() {
            @Override
            public void resolve(Object value) {
                resolved[0] = value;
            }
        });
        // A null resolution, as for ACTION_MAIN, comes back as null. Otherwise the WritableMap is
        // turned into a HashMap so assertEquals can compare it with a plain map.
        return resolved[0] == null ? null : ((WritableMap) resolved[0]).toHashMap();
    }

    @Test
    public void dataResolvesWhatWasShared() {
        Map<String, Object> text = new HashMap<>();
        text.put("mimeType", "text/plain");
        text.put("data", "light");
        assertEquals(text, data(Screens.text("light")));

        Uri image = Uri.parse("content://media/external/images/1");
        Map<String, Object> stream = new HashMap<>();
        stream.put("mimeType", "image/png");
        stream.put("data", image.toString());
        // A single EXTRA_STREAM gives the Uri's string as data and the intent's type as mimeType.
        assertEquals(stream, data(new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, image)));

        Uri second = Uri.parse("content://media/external/images/2");
        Map<String, Object> streams = new HashMap<>();
        streams.put("mimeType", "image/*");
        // With ACTION_SEND_MULTIPLE the data is a list of the Uri strings in the order they were
        // put, and mimeType is the wildcard type set on the intent.
        streams.put("data", new ArrayList<Object>(Arrays.asList(image.toString(), second.toString())));
        assertEquals(streams, data(new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(image, second)))));

        // An intent that shares nothing resolves to null rather than to an empty map.
        assertNull(data(new Intent(Intent.ACTION_MAIN)));
    }

    @Test
    public void openAppAndDismiss() {
        TestActivity activity = Screens.share(new Intent(Intent.ACTION_MAIN), null);
        ShareMenuReactViewModule module = module(activity);

        module.openApp();
        // The shadow pops started intents in order, so this reads the intent that openApp started.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torbenix.epic.OPEN", sent.getAction());
        assertEquals("com.torbenix.epic", sent.getPackage());
        assertEquals("text/plain", sent.getType());

        module.continueInApp(null);
        // continueInApp starts a second intent with the same OPEN action, which is the next one
        // popped.
        assertEquals("com.torbenix.epic.OPEN", shadowOf(activity).getNextStartedActivity().getAction());

        module.dismissExtension(null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutACurrentActivityTheCallsDoNothing() {
        // The module is built directly and onHostResume is never called, so the context has no
        // current activity.
        ShareMenuReactViewModule module = new ShareMenuReactViewModule(new ReactApplicationContext(RuntimeEnvironment.getApplication()));

        module.openApp();
        module.continueInApp(null);
        module.dismissExtension(null);
        // Nothing was started on the application either, so none of the three calls reached
        // another path.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
