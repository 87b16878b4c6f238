/*
 * Checks the settings screen. Each box stores 2 when unchecked and 1 when checked, with a matching
 * toast, and a stored 2 shows each box unchecked at start. Back and a closed interstitial both
 * start the detector, and a failed interstitial load is retried after growing delays.
 */
package com.evrarex.gold.metaldectector.simulation.GoldDetectorSetting_un;

import static com.evrarex.gold.metaldectector.simulation.Device.next;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.applovin.mediation.ads.MaxAdView;
import com.evrarex.gold.metaldectector.simulation.GoldDetector_un.GoldDetector_un;
import com.evrarex.gold.metaldectector.simulation.R;
import com.evrarex.gold.metaldectector.simulation.UtilGold_un.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingGold_unTest {

    /**
     * BOXES and KEYS pair by index: the calibration box writes Calibration_key, the vibration box
     * Alaram_key and the sound box Plug_key.
     */
    private static final int[] BOXES = {R.id.clibratio_check, R.id.vibration_check, R.id.sound_check};
    private static final String[] KEYS = {"Calibration_key", "Alaram_key", "Plug_key"};
    private final utils utils = new utils(RuntimeEnvironment.getApplication());

    @Test
    public void eachBoxStoresItsStateAndToasts() {
        SettingGold_un settings = Robolectric.setupActivity(SettingGold_un.class);
        String[][] offAndOnToasts = {{"Calibration Will Be Low", "Calibration Will High"},
                {"Vibration Will Be UnActive", "Vibration Will Be Active"}, {"Sound Will Be UnActive", "Sound Will Be Active"}};
        for (int i = 0; i < BOXES.length; i++) {
            CheckBox box = settings.findViewById(BOXES[i]);
            // Each box starts checked, so the first click unchecks it and stores 2 and the second
            // checks it and stores 1; offAndOnToasts[i][2 - stored] picks index 0 for the off
            // toast and 1 for the on toast.
            for (int stored = 2; stored >= 1; stored--) {
                box.performClick();
                assertEquals(stored, utils.getIntfrom(KEYS[i]));
                assertEquals(offAndOnToasts[i][2 - stored], ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void storedOffUnchecksEachBoxOnStart() {
        for (String key : KEYS) {
            // The keys are written before the activity is built, so it finds them when it reads
            // them at start.
            utils.saveInPref_Int(key, 2);
        }
        SettingGold_un settings = Robolectric.setupActivity(SettingGold_un.class);
        for (int box : BOXES) {
            assertFalse(((CheckBox) settings.findViewById(box)).isChecked());
        }
    }

    @Test
    public void bannerSitsInItsContainerAndBackOrAdCloseOpenTheDetector() {
        SettingGold_un settings = Robolectric.setupActivity(SettingGold_un.class);
        assertTrue(((ViewGroup) settings.findViewById(R.id.banner_container)).getChildAt(0) instanceof MaxAdView);
        // next removes each start it checks, so the second call sees only the start made by
        // onAdHidden.
        settings.onBackPressed();
        next(settings, GoldDetector_un.class);
        settings.onAdHidden(null);
        next(settings, GoldDetector_un.class);
    }

    @Test
    public void failedInterstitialLoadIsRetriedAfterTwoThenFourSeconds() {
        // Taken before setup: the first load fails during setup, and the retry is scheduled 2000
        // ms from that moment because the test clock does not advance on its own.
        long created = SystemClock.uptimeMillis();
        Robolectric.setupActivity(SettingGold_un.class);
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        long retry = mainLooper.getNextScheduledTaskTime().toMillis();
        assertEquals(created + 2000, retry);
        // Running the retry makes the load fail again, and the next retry comes 4000 ms later, so
        // the delay doubles.
        mainLooper.runToNextTask();
        assertEquals(retry + 4000, mainLooper.getNextScheduledTaskTime().toMillis());
    }
}
