/*
 * Finds the launcher activity through the package manager instead of naming a class, so the test
 * follows whatever the manifest declares. It runs that activity through setup and visible, then
 * prints the toolbar title and the texts of two buttons.
 */
package com.elvivel.a7thpaycalculatormaharashtra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import static android.os.Looper.getMainLooper;

/**
 * The README's start command: launches the manifest's launcher activity as Android does and prints
 * what its first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass fails with ClassCastException if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        // Idling the main looper runs the work the activity posted during start-up before any view
        // is read.
        shadowOf(getMainLooper()).idle();
        System.out.println("Launched " + launcher.getSimpleName());
        System.out.println("Toolbar title: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (int id : new int[] {R.id.btn_defCal, R.id.btn_promCal}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
    }
}
