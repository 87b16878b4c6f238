/*
 * The list is built once in onCreate from the system sensor service, so a sensor added later shows
 * only after the screen is created again.
 */
package com.evrarex.gold.metaldectector.simulation.allsensorlist;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrarex.gold.metaldectector.simulation.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the name of every sensor the device has, one row each.
 */
public class SensorListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sensor_list_un);

        SensorManager sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        List<String> names = new ArrayList<>();
        // Each sensor gives one row, in the list's order, and two sensors that share a name give
        // two rows.
        for (Sensor sensor : sensorManager.getSensorList(Sensor.TYPE_ALL)) {
            names.add(sensor.getName());
        }
        ListView sensor_list = findViewById(R.id.sensor_list);
        // simple_list_item_1 shows each name in a single line of text.
        sensor_list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
    }
}
