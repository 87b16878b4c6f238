/*
 * Finds the launcher activity through the package manager, so the test follows whatever activity
 * the manifest declares for MAIN/LAUNCHER. It builds that activity with the same intent, then
 * draws its window into a bitmap.
 */
package com.evrarex.gold.metaldectector.simulation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** The README's start: starts the MAIN/LAUNCHER activity on Robolectric and writes its screen to target/launch.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null when no activity in the package matches, and the test then
        // fails with a null pointer here.
        ActivityInfo info = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        // asSubclass throws if the resolved class is not an Activity; setting the class on the
        // intent makes it explicit, as the system's launch would be.
        Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class),
                launch.setClassName(info.packageName, info.name)).setup().get();
        System.out.println("Started " + info.name);

        View window = activity.getWindow().getDecorView();
        // In NATIVE graphics mode the decor view has real sizes after setup; a width or height of
        // zero would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        // The path is relative to the working directory, so target must exist there, and each run
        // replaces the file; the quality of 100 has no effect on lossless PNG.
        try (FileOutputStream png = new FileOutputStream("target/launch.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Wrote target/launch.png");
    }
}
