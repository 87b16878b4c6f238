package com.evrarex.gold.metaldectector.simulation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tells in a few sentences how the app is used.
 */
public class howtoworkGold_un extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howto_gold_un);
    }
}
