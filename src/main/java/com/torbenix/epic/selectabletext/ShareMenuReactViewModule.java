/*
 * Exposes a React Native module that lets the JavaScript side read what was shared into the
 * current activity, send an OPEN intent to the com.torbenix.epic package, and close the activity. The
 * data method passes the launching intent through processIntent, which turns it into a map holding
 * a mime type and the shared data. The openApp and continueInApp methods build the same explicit
 * plain-text intent.
 */
package com.torbenix.epic.selectabletext;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;

public class ShareMenuReactViewModule extends ReactContextBaseJavaModule {

    final  String NEW_SHARE_EVENT = "NewShareEvent";
    /**
     * These are the map keys that JavaScript reads; processIntent always writes the mime type key
     * first and adds the data key only on the paths that return a map.
     */
    final   String MIME_TYPE_KEY = "mimeType";
    final    String DATA_KEY = "data";
    public ShareMenuReactViewModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }
    @ReactMethod
    public void dismissExtension(String error) {
        Activity currentActivity = getCurrentActivity();

        // Closes whichever activity is current, if any; the error string plays no part.
        if (currentActivity != null) {
            currentActivity.finish();
        }
    }

    @ReactMethod
    public void openApp() {
        Intent intent = new Intent();
        intent.setAction("com.torbenix.epic.OPEN");
        // Setting the package limits resolution to the com.torbenix.epic app, so only its handler for
        // the OPEN action can receive the intent.
        intent.setPackage("com.torbenix.epic");
        intent.putExtra(Intent.EXTRA_TEXT,"sdfdsfsdfsdfdsfdsfsdf");
        intent.setType("text/plain");

        // When nothing handles the action, or no activity is current, the JavaScript call returns
        // without any effect or error.
        Activity currentActivity = getCurrentActivity();
        try {
            if (currentActivity != null) {
                currentActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }
    @ReactMethod
    public void continueInApp(ReadableMap extraData) {
        Intent intent = new Intent();
        intent.setAction("com.torbenix.epic.OPEN");
        intent.setPackage("com.torbenix.epic");
        intent.putExtra(Intent.EXTRA_TEXT,"sdfdsfsdfsdfdsfdsfsdf");
        intent.setType("text/plain");

        Activity currentActivity = getCurrentActivity();
        try {
            if (currentActivity != null) {
                currentActivity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        }
    }

    @ReactMethod
    public void data(Promise promise) {
        // The promise resolves with null in every case where processIntent returns null, so
        // JavaScript callers must check for null before reading fields.
        promise.resolve(processIntent());
    }

    // Returns null when there is no activity or the intent carries no shared content.
    public WritableMap processIntent() {
        Activity currentActivity = getCurrentActivity();
        WritableMap share = Arguments.createMap();

        if (currentActivity != null) {
            Intent intent = currentActivity.getIntent();
            String action = intent.getAction();
            String type = intent.getType();

            // The mime type is stored before the action is checked, but the map is thrown away on
            // the paths that return null.
            share.putString(this.MIME_TYPE_KEY, type);

            if (Intent.ACTION_SEND.equals(action)) {
                // A plain-text share always returns a map, even when EXTRA_TEXT is absent and data
                // is therefore null.
                if ("text/plain".equals(type)) {
                    String data = intent.getStringExtra(Intent.EXTRA_TEXT);
                    share.putString(this.DATA_KEY, data);
                    return share;
                } else {
                    // Any other single-item type is read as a stream URI and passed on in its
                    // string form.
                    Uri media = intent.getParcelableExtra(Intent.EXTRA_STREAM);

                    if (media != null) {
                        share.putString(this.DATA_KEY, media.toString());
                        return share;
                    } else {
                        return null;
                    }
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action)) {
                ArrayList<Uri> medias = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);

                if (medias != null) {
                    WritableArray data = Arguments.createArray();

                    for (Uri uri: medias) {
                        data.pushString(uri.toString());
                    }

                    share.putArray(this.DATA_KEY, data);
                    return share;
                } else {
                    return null;
                }
            }
        }

        return null;
    }

    @Override
    public String getName() {
        // JavaScript finds this module under this name in NativeModules.
        return "ShareMenuReactView";
    }

}
