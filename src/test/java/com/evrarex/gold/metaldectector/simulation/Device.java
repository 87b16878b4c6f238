/*
 * Static helpers for the Robolectric tests. The navigation helpers read the intent an activity
 * last started and build the activity it names. The sensor helpers add sensors to the
 * application's shadow sensor manager and deliver readings to its listeners. A sensor must be
 * added before the activity under test registers for it.
 */
package com.evrarex.gold.metaldectector.simulation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Plays the user, the system and the sensors for the tests. */
public final class Device {

    private Device() {
    }

    /** Checks which screen `from` started last, then starts it as the system would. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once; if nothing was started the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The new activity is built with the intent that was started, so it receives the same
        // extras and action.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    public static <T extends Activity> T click(Activity from, int viewId, Class<T> screen) {
        // performClick runs the listener at once, so any start it makes is recorded before next
        // reads it.
        from.findViewById(viewId).performClick();
        return next(from, screen).get();
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    public static Sensor addSensor(int type, String name) {
        Sensor sensor = ShadowSensor.newInstance(type);
        shadowOf(sensor).setName(name);
        // The application's sensor manager is shared by every activity in the test, so all of them
        // can find this sensor.
        sensors().addSensor(sensor);
        return sensor;
    }

    public static void send(Sensor sensor, float x, float y, float z) {
        // Only listeners registered at the time of the call receive the event, so a paused
        // activity gets nothing.
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(1).build());
    }
}
