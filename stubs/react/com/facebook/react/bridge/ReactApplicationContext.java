/*
 * Stand-in for React Native's ReactApplicationContext (com.facebook.react.bridge). react-android
 * is served, but its bridge is native (JNI) code and its host is a JavaScript engine, so the
 * project carries a plain stand-in of the bridge members it calls. It wraps the application's
 * Context and holds the current activity, which the host sets with onHostResume when an activity
 * comes to the front.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class ReactApplicationContext extends ContextWrapper {
    private volatile Activity currentActivity;

    public ReactApplicationContext(Context context) {
        super(context);
    }

    public void onHostResume(Activity activity) {
        currentActivity = activity;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }
}
