/*
 * Serves as a home screen with four tap targets, each opening a different screen, and on every
 * start shows a calibration dialog unless a saved preference records an earlier choice. onCreate
 * wires the four layouts to the activity's own onClick, which maps the clicked view id to a target
 * activity. onStart rebuilds the dialog and the preference helper each time, and show_dialoug
 * relies on both having been created there first. All navigation, including back, goes through the
 * static start helper at the end.
 */
package com.evrarex.gold.metaldectector.simulation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;
import com.evrarex.gold.metaldectector.simulation.GoldDetector_un.GoldDetector_un;
import com.evrarex.gold.metaldectector.simulation.UtilGold_un.utils;
import com.evrarex.gold.metaldectector.simulation.allsensorlist.SensorListActivity;

public class MainActivityGold_un extends AppCompatActivity implements View.OnClickListener {

    Dialog myDialog;
    RelativeLayout btn1_home, btn2_home,camerbtn,graphybtn,magnometerbtn,instructionbtn,btn3_home, btn4_home;
    Dialog myDialog2;
    utils utils;
Button okbuttton,dontshowbuttton;
    Boolean aBoolean;

    String gameId = "YOUR_GAME_ID";
    int i = 0;


    @Override
    public void onBackPressed() {

        // super is not called, so back never closes this screen; it starts MenuClass_un and this
        // activity stays underneath it on the back stack.
        safedk_MainActivityGold_un_startActivity(MainActivityGold_un.this, new Intent(MainActivityGold_un.this, MenuClass_un.class));

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Any dialog from an earlier start is dismissed before the field is replaced, so an old
        // one is not left showing.
        if (myDialog2 != null) myDialog2.dismiss();
        myDialog2 = new Dialog(this);
        utils = new utils(MainActivityGold_un.this);

        // Only a stored 0 shows the dialog, so once either button has saved 1 or 2, later starts
        // skip it.
        int result=utils.getIntfrom("dialoug_key");
        // 0 = not chosen yet, 1 = ok, 2 = don't show again
        Log.d("startbt compass","startbt compass");
        if (result==0)
        {
            show_dialoug();

        }

    }

    /**
     * Must run after onStart has set myDialog2 and utils; called earlier, both are still null and
     * the first use throws a NullPointerException.
     */
    public void show_dialoug() {
        // The layout is set before the lookups so findViewById searches the dialog's views rather
        // than the activity's.
        myDialog2.setContentView(R.layout.callibration_gold_un);
        okbuttton=myDialog2.findViewById(R.id.okbuttton);

        dontshowbuttton=myDialog2.findViewById(R.id.dontshowbuttton);
        dontshowbuttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             // Saving the choice before dismissing means the next onStart reads 2 and skips the
             // dialog.
             utils.saveInPref_Int("dialoug_key",2);
                myDialog2.dismiss();

            }
        });
        okbuttton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog2.dismiss();
                utils.saveInPref_Int("dialoug_key",1);

            }
        });



        // The window is colored with the primary color before show, so the dialog appears with
        // that background from the start.
        myDialog2.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorPrimary)));
        myDialog2.show();
    }

    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.gold_main_un );


        btn1_home = findViewById (R.id.btn1_home);
        btn2_home = findViewById (R.id.btn2_home);
        btn3_home = findViewById(R.id.btn3_home);
        btn4_home = findViewById(R.id.btn4_home);



        btn1_home.setOnClickListener(this);
        btn2_home.setOnClickListener(this);
        btn3_home.setOnClickListener(this);
        btn4_home.setOnClickListener(this);


    }





    @Override
    protected void onDestroy () {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Each of the four ids opens one activity; any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn1_home:
                safedk_MainActivityGold_un_startActivity(MainActivityGold_un.this, new Intent(MainActivityGold_un.this, GoldDetector_un.class));
                break;
            case R.id.btn2_home:
                safedk_MainActivityGold_un_startActivity(MainActivityGold_un.this, new Intent(MainActivityGold_un.this, MainActivity_un.class));
                break;
                case R.id.btn3_home:
                    safedk_MainActivityGold_un_startActivity(MainActivityGold_un.this, new Intent(MainActivityGold_un.this, SensorListActivity.class));
                    break;
                    case R.id.btn4_home:
                        safedk_MainActivityGold_un_startActivity(MainActivityGold_un.this, new Intent(MainActivityGold_un.this, howtoworkGold_un.class));
                        break;
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void safedk_MainActivityGold_un_startActivity(MainActivityGold_un activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/evrarex/gold/metaldectector/simulation/MainActivityGold_un;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns quietly after the log line, so callers never pass null to
        // startActivity.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
