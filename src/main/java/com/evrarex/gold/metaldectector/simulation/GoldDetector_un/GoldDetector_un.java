/*
 * Reads the magnetometer while the screen is resumed, shows the field's magnitude, and, when that
 * passes a threshold picked by the stored calibration setting, plays a beep and a vibration unless
 * either is turned off. onStart reloads the three stored settings each time the screen becomes
 * visible, so a change made in the settings screen applies on return. onResume registers for
 * readings and onPause unregisters, so readings arrive only between the two. The tone generator
 * made in onCreate is released in onDestroy.
 */
package com.evrarex.gold.metaldectector.simulation.GoldDetector_un;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evrarex.gold.metaldectector.simulation.GoldDetectorSetting_un.SettingGold_un;
import com.evrarex.gold.metaldectector.simulation.MainActivityGold_un;
import com.evrarex.gold.metaldectector.simulation.R;
import com.evrarex.gold.metaldectector.simulation.UtilGold_un.utils;

import java.util.Locale;

/**
 * Shows the magnetic field strength; above the calibration's threshold it beeps and vibrates as
 * the settings allow.
 */
public class GoldDetector_un extends AppCompatActivity implements SensorEventListener {

    // Field strengths in µT above which a reading alarms: high calibration is the more sensitive.
    static final float HIGH_CALIBRATION_THRESHOLD = 70f;
    static final float LOW_CALIBRATION_THRESHOLD = 100f;
    /**
     * Milliseconds that each beep and each vibration lasts; both start again at every reading that
     * passes the threshold.
     */
    static final int ALARM_MILLIS = 150;

    SensorManager sensorManager;
    Vibrator vibrator;
    ToneGenerator toneGenerator;
    TextView strength_text;
    utils utils;

    int calibration;
    int PlugKey;
    int alaram_key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gold_detector_un);

        strength_text = findViewById(R.id.strength_text);
        findViewById(R.id.settings_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GoldDetector_un.this, SettingGold_un.class));
            }
        });

        utils = new utils(GoldDetector_un.this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The tone plays on the alarm stream at full volume, so the media volume does not affect
        // it.
        toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 1 on, 2 off, 0 never set
        calibration = utils.getIntfrom("Calibration_key");
        alaram_key = utils.getIntfrom("Alaram_key");
        PlugKey = utils.getIntfrom("Plug_key");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing this activity as the listener sends every reading to onSensorChanged at the UI
        // rate.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        toneGenerator.release();
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Magnitude of the three axes: for (30, 40, 120) it is sqrt(900 + 1600 + 14400) =
        // sqrt(16900) = 130, shown as "130.0 µT".
        float strength = (float) Math.sqrt(x * x + y * y + z * z);
        // Locale.US keeps a point as the decimal mark on every device.
        strength_text.setText(String.format(Locale.US, "%.1f µT", strength));

        // Only a stored 2 picks the 100 µT threshold; 0 and 1 both use 70 µT, so a setting never
        // saved behaves like high calibration.
        float threshold = calibration == 2 ? LOW_CALIBRATION_THRESHOLD : HIGH_CALIBRATION_THRESHOLD;
        // The test is strictly greater, so a reading of exactly 70 under high calibration stays
        // silent.
        if (strength > threshold) {
            // PlugKey governs the sound and alaram_key the vibration; only a stored 2 turns either
            // off.
            if (PlugKey != 2) {
                toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP, ALARM_MILLIS);
            }
            if (alaram_key != 2) {
                vibrator.vibrate(ALARM_MILLIS);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    // A plain finish would return to settings, whose back starts a new detector.
    @Override
    public void onBackPressed() {
        startActivity(new Intent(GoldDetector_un.this, MainActivityGold_un.class));
    }
}
