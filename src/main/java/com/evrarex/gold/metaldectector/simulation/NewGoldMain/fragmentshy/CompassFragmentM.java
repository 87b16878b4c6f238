/*
 * One listener, registered in onResume for both sensors and removed in onPause, keeps the newest
 * gravity and magnetic readings in two arrays. Each event from either sensor recomputes the
 * heading once both arrays hold a reading, so nothing is shown until each sensor has reported at
 * least once. The views and the sensor manager are set in onCreateView, which runs before
 * onResume.
 */
package com.evrarex.gold.metaldectector.simulation.NewGoldMain.fragmentshy;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evrarex.gold.metaldectector.simulation.R;

/**
 * The compass page: while resumed it turns the latest accelerometer and magnetometer readings into
 * a heading in whole degrees from north, and turns the dial to it.
 */
public class CompassFragmentM extends Fragment implements SensorEventListener {

    SensorManager sensorManager;
    TextView heading_text;
    ImageView compass_dial;
    /**
     * Both arrays stay null until their sensor first reports, which the null check in
     * onSensorChanged relies on.
     */
    float[] gravity;
    float[] geomagnetic;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_compass_m, container, false);
        heading_text = view.findViewById(R.id.heading_text);
        compass_dial = view.findViewById(R.id.compass_dial);
        sensorManager = (SensorManager) requireContext().getSystemService(Context.SENSOR_SERVICE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    public void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The system may reuse an event's values array, so a copy keeps this reading valid
            // after the callback returns.
            gravity = event.values.clone();
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            geomagnetic = event.values.clone();
        }
        float[] rotation = new float[9];
        // getRotationMatrix returns false for readings it cannot use, and the shown heading then
        // stays as it was.
        if (gravity == null || geomagnetic == null || !SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
            return;
        }
        float[] orientation = new float[3];
        SensorManager.getOrientation(rotation, orientation);
        // orientation[0] is the azimuth in radians from -π to π; rounding, adding 360 and taking
        // the remainder maps it to 0..359: -90.4° rounds to -90 and becomes 270, while 180 gives
        // 540 and becomes 180.
        int degrees = (int) ((Math.round(Math.toDegrees(orientation[0])) + 360) % 360);
        heading_text.setText(degrees + "°");
        // Turning the dial by the negative heading keeps its north mark toward north: at 90° the
        // dial turns 90° counterclockwise.
        compass_dial.setRotation(-degrees);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
