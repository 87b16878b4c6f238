/*
 * Covers the ways into and out of the home screen: from the menu to home and back, the calibration
 * prompt that keeps appearing until one of its buttons stores a choice in dialoug_key, the sensor
 * list tile, and the how-to screen reached from home and from settings.
 */
package com.evrarex.gold.metaldectector.simulation;

import static com.evrarex.gold.metaldectector.simulation.Device.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.hardware.Sensor;
import android.widget.ListView;
import android.widget.TextView;

import com.evrarex.gold.metaldectector.simulation.GoldDetectorSetting_un.SettingGold_un;
import com.evrarex.gold.metaldectector.simulation.UtilGold_un.utils;
import com.evrarex.gold.metaldectector.simulation.allsensorlist.SensorListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void menuOpensHomeAndHomeBackOpensMenu() {
        // click checks that the start button opened the home screen and returns that new activity.
        MainActivityGold_un home = click(Robolectric.setupActivity(MenuClass_un.class), R.id.start_button, MainActivityGold_un.class);
        home.onBackPressed();
        // next passes only if back started the menu as a new activity.
        next(home, MenuClass_un.class);
    }

    @Test
    public void calibrationPromptStoresEitherChoiceAndStaysAway() {
        int[][] buttonsAndValues = {{R.id.okbuttton, 1}, {R.id.dontshowbuttton, 2}};
        utils utils = new utils(RuntimeEnvironment.getApplication());
        for (int[] buttonAndValue : buttonsAndValues) {
            // Each round resets the key to 0, because the previous round stored 1 or 2, which
            // would keep the prompt away.
            utils.saveInPref_Int("dialoug_key", 0);
            ActivityController<MainActivityGold_un> home = Robolectric.buildActivity(MainActivityGold_un.class).setup();
            Dialog first = ShadowDialog.getLatestDialog();
            home.pause().stop().restart().resume();
            // Coming back to the screen leaves the first prompt closed and shows a new one, so
            // while the key is 0 the prompt appears again at each return.
            assertFalse(first.isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(prompt.isShowing());
            prompt.findViewById(buttonAndValue[0]).performClick();
            assertFalse(prompt.isShowing());
            // okbuttton stores 1 and dontshowbuttton stores 2, and either one closes the prompt.
            assertEquals(buttonAndValue[1], utils.getIntfrom("dialoug_key"));

            // Clearing the record of dialogs lets the null check below see only what the new home
            // screen shows.
            ShadowDialog.reset();
            Robolectric.setupActivity(MainActivityGold_un.class);
            // A stored 1 and a stored 2 both keep a new home screen from prompting.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void sensorsTileListsEverySensorByName() {
        // The sensors are added before home is built, so the list made in the list screen's
        // onCreate holds both, in the order they were added.
        addSensor(Sensor.TYPE_ACCELEROMETER, "Accelerometer");
        addSensor(Sensor.TYPE_MAGNETIC_FIELD, "Magnetometer");
        MainActivityGold_un home = Robolectric.setupActivity(MainActivityGold_un.class);
        ListView list = click(home, R.id.btn3_home, SensorListActivity.class).findViewById(R.id.sensor_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Accelerometer", list.getAdapter().getItem(0));
        assertEquals("Magnetometer", list.getAdapter().getItem(1));
    }

    @Test
    public void howToOpensFromHomeAndFromSettingsWithItsText() {
        Activity[] ways = {Robolectric.setupActivity(MainActivityGold_un.class), Robolectric.setupActivity(SettingGold_un.class)};
        // rows pairs with ways by index: btn4_home on home and instructiontouser on settings.
        int[] rows = {R.id.btn4_home, R.id.instructiontouser};
        for (int i = 0; i < ways.length; i++) {
            TextView text = click(ways[i], rows[i], howtoworkGold_un.class).findViewById(R.id.howto_text);
            // The expected text is the howto_text string resource.
            assertEquals(ways[i].getString(R.string.howto_text), text.getText().toString());
        }
    }
}
