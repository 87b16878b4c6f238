/*
 * Tests the compass screen reached from home's btn2_home: the headings it shows for fed readings,
 * back to home, the dialog shown when there is no magnetometer, and the location permission
 * request with its toast.
 */
package com.evrarex.gold.metaldectector.simulation;

import static com.evrarex.gold.metaldectector.simulation.Device.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivity_unTest {

    @Test
    public void compassShowsTheHeadingAndBackOpensHome() {
        Sensor accelerometer = addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer");
        MainActivity_un compass = click(Robolectric.setupActivity(MainActivityGold_un.class), R.id.btn2_home, MainActivity_un.class);
        TextView heading = compass.findViewById(R.id.heading_text);

        // lying flat: the field's horizontal part points to magnetic north
        send(accelerometer, 0, 0, 9.81f);
        // With the device flat, the field (0, 30, -40) has its horizontal part along +y, the top
        // of the device, so the heading is 0°.
        send(magnetometer, 0, 30, -40);
        assertEquals("0°", heading.getText().toString());
        // A field along -x puts north on the device's left, so the top faces east: 90°.
        send(magnetometer, -30, 0, -40);
        assertEquals("90°", heading.getText().toString());

        compass.onBackPressed();
        // next passes only if back started home.
        next(compass, MainActivityGold_un.class);
    }

    @Test
    public void withoutAMagnetometerTheUnsupportedDialogsOkFinishes() {
        addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        // Only the accelerometer is added, so the compass finds no magnetometer and shows its
        // dialog during setup.
        ActivityController<MainActivity_un> compass = Robolectric.buildActivity(MainActivity_un.class).setup();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the button, after which the activity is
        // finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(compass.get().isFinishing());
        compass.destroy();
        // Any tasks still queued run after destroy, so one that touched the destroyed screen would
        // fail the test here.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    @Test
    public void locationIsRequestedAndAGrantToasts() {
        String[] location = {"android.permission.ACCESS_FINE_LOCATION"};
        addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        addSensor(Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer");
        MainActivity_un compass = Robolectric.setupActivity(MainActivity_un.class);
        // The permission is requested during setup, with both sensors present.
        assertArrayEquals(location, shadowOf(compass).getLastRequestedPermission().requestedPermissions);

        // The grant is set on the application first, so a permission check made in the callback
        // finds it held; 1 is passed as the request code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(location);
        compass.onRequestPermissionsResult(1, location, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission already granted", ShadowToast.getTextOfLatestToast());
    }
}
