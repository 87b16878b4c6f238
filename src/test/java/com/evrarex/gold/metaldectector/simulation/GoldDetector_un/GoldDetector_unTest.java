/*
 * Runs the detector under Robolectric with a shadow magnetometer that is added before any activity
 * registers. alarmsFor sends one reading and reports which alarms it caused. The tests use it to
 * check the shown strength, to check that a setting changed in the settings screen applies once
 * the detector is back, and to check a table of stored settings against readings.
 */
package com.evrarex.gold.metaldectector.simulation.GoldDetector_un;

import static com.evrarex.gold.metaldectector.simulation.Device.*;
import static com.evrarex.gold.metaldectector.simulation.GoldDetector_un.GoldDetector_un.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.os.Vibrator;
import android.widget.TextView;

import com.evrarex.gold.metaldectector.simulation.GoldDetectorSetting_un.SettingGold_un;
import com.evrarex.gold.metaldectector.simulation.MainActivityGold_un;
import com.evrarex.gold.metaldectector.simulation.R;
import com.evrarex.gold.metaldectector.simulation.UtilGold_un.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class GoldDetector_unTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
    /**
     * Field initialisers run for each test, so every test gets its magnetometer before a detector
     * asks for the default one.
     */
    private final Sensor magnetometer = addSensor(Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer");

    /** Gives the magnetometer a reading; answers "beep" and "vibrate" as they happened. */
    private String alarmsFor(float x, float y, float z) {
        // Counting tones before the reading and cancelling the vibrator first make the answer
        // reflect only this reading.
        int tones = ShadowToneGenerator.getPlayedTones().size();
        vibrator.cancel();
        send(magnetometer, x, y, z);
        // The order of concatenation gives "beepvibrate" when both fire and "" when neither does.
        return (ShadowToneGenerator.getPlayedTones().size() > tones ? "beep" : "") + (shadowOf(vibrator).isVibrating() ? "vibrate" : "");
    }

    @Test
    public void showsTheFieldStrengthAndSettingsBackKeepsTheChange() {
        MainActivityGold_un home = Robolectric.setupActivity(MainActivityGold_un.class);
        home.findViewById(R.id.btn1_home).performClick();
        ActivityController<GoldDetector_un> detector = next(home, GoldDetector_un.class);
        // (30, 40, 120) has a magnitude of 130, above both thresholds.
        alarmsFor(30, 40, 120);
        assertEquals("130.0 µT", ((TextView) detector.get().findViewById(R.id.strength_text)).getText().toString());

        SettingGold_un settings = click(detector.get(), R.id.settings_button, SettingGold_un.class);
        // The first detector is paused so that it stops listening; otherwise it would still beep
        // with its old settings, and the later check would see both alarms.
        detector.pause().stop();
        // The sound box starts checked, so one click turns sound off and stores 2 in Plug_key.
        settings.findViewById(R.id.sound_check).performClick();
        settings.onBackPressed();
        next(settings, GoldDetector_un.class);
        assertEquals("vibrate", alarmsFor(30, 40, 120));
    }

    @Test
    public void alarmRules() {
        // With thresholds 70 and 100 these readings are 69, 85 and 101: 69 passes neither
        // threshold, 85 passes only 70, and 101 passes both.
        float below = HIGH_CALIBRATION_THRESHOLD - 1;
        float between = (HIGH_CALIBRATION_THRESHOLD + LOW_CALIBRATION_THRESHOLD) / 2;
        float above = LOW_CALIBRATION_THRESHOLD + 1;
        // stored Calibration_key, Alaram_key, Plug_key; the reading; what it sets off
        Object[][] cases = {
                {0, 0, 0, below, ""},
                {0, 0, 0, between, "beepvibrate"},
                {1, 1, 1, between, "beepvibrate"},
                {2, 0, 0, between, ""},
                {2, 0, 0, above, "beepvibrate"},
                {0, 2, 0, above, "beep"},
                {0, 0, 2, above, "vibrate"},
        };
        utils utils = new utils(app);
        for (Object[] c : cases) {
            utils.saveInPref_Int("Calibration_key", (int) c[0]);
            utils.saveInPref_Int("Alaram_key", (int) c[1]);
            utils.saveInPref_Int("Plug_key", (int) c[2]);
            ActivityController<GoldDetector_un> detector = Robolectric.buildActivity(GoldDetector_un.class).setup();
            // The reading lies on z alone, so its magnitude is exactly c[3].
            assertEquals(c[4], alarmsFor(0, 0, (float) c[3]));
            // Each detector is destroyed, which unregisters it and releases its tone generator, so
            // later cases hear only their own detector.
            detector.pause().stop().destroy();
        }
    }
}
