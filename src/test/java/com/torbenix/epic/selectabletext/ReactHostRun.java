/*
 * The React Native host's part for the share module, run by hand under Robolectric with
 * `mvn test -Dtest=ReactHostRun`: a shared text opens TestActivity, which becomes the current
 * activity of a ReactApplicationContext; the module is made through ShareMenuReactViewPackage, and
 * data(), openApp() and dismissExtension() are called as the main app's JavaScript would, printing
 * what each does.
 */
package com.torbenix.epic.selectabletext;

import static org.robolectric.Shadows.shadowOf;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.torbenix.epic.share.Screens;
import com.torbenix.epic.share.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReactHostRun {

    @Test
    public void host() {
        TestActivity activity = Screens.share(Screens.text("light"), null);
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(activity);
        ShareMenuReactViewModule module = (ShareMenuReactViewModule) new ShareMenuReactViewPackage().createNativeModules(context).get(0);
        System.out.println("Module: " + module.getName());

        module.data(new Promise() {
            @Override
            public void resolve(Object value) {
                System.out.println("data() resolved: " + value);
            }
        });

        module.openApp();
        System.out.println("openApp() sent: " + shadowOf(activity).getNextStartedActivity());

        module.dismissExtension(null);
        System.out.println("dismissExtension(): activity finishing = " + activity.isFinishing());
    }
}
