package com.evrarex.gold.metaldectector.simulation.UtilGold_un;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored choices, as ints in its shared preferences. A key never stored reads 0.
 */
public class utils {

    SharedPreferences preferences;

    public utils(Context context) {
        preferences = context.getSharedPreferences("gold_detector_un", Context.MODE_PRIVATE);
    }

    public void saveInPref_Int(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public int getIntfrom(String key) {
        return preferences.getInt(key, 0);
    }
}
