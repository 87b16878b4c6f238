/*
 * Both public checks share one private lookup through the system sensor service.
 */
package com.evrarex.gold.metaldectector.simulation.NewGoldMain.sensorhy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Tells whether the device has a sensor of a type.
 */
public class SensorUtilM {

    public static boolean hasAccelerometer(Context context) {
        return hasSensor(context, Sensor.TYPE_ACCELEROMETER);
    }

    public static boolean hasMagnetometer(Context context) {
        return hasSensor(context, Sensor.TYPE_MAGNETIC_FIELD);
    }

    private static boolean hasSensor(Context context, int type) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor gives null when there is no sensor of the type, and that is read as
        // false.
        return sensorManager.getDefaultSensor(type) != null;
    }
}
