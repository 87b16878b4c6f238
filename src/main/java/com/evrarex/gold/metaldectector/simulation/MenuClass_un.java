/*
 * Inflates the menu layout and gives it a single action.
 */
package com.evrarex.gold.metaldectector.simulation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's menu and launcher screen: its Start button opens MainActivityGold_un.
 */
public class MenuClass_un extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_un);

        findViewById(R.id.start_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is not finished, so it stays beneath the home screen in the back stack.
                startActivity(new Intent(MenuClass_un.this, MainActivityGold_un.class));
            }
        });
    }
}
