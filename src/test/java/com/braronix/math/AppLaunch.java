/*
 * Launches whatever activity the package's launch intent names, under Robolectric and with
 * StandInServer running. It then prints that activity's class, every visible text in its window
 * and the latest dialog's text. Nothing is asserted, so the output is there to be read by hand.
 */
package com.braronix.math;

import android.app.Activity;
import android.content.Intent;

import com.braronix.math.server.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as its launcher would (run with mvn test -Dtest=AppLaunch) and prints what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunch {
    @Test
    public void launch() throws Exception {
        StandInServer.start();
        // The launch intent comes from the package manager rather than from a named class, so the
        // test follows whichever activity the manifest marks for the launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The component's class name is loaded by reflection and narrowed to Activity. setup()
        // runs create, start and resume, and idling the looper afterwards lets posted work show in
        // the printout.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("== Activity: " + activity.getClass().getName());
        System.out.println(Screen.text(activity.getWindow().getDecorView()));
        System.out.println("== Dialog:\n" + Screen.dialogText());
        StandInServer.stop();
    }
}
