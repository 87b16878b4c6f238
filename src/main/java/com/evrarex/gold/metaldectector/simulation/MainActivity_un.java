/*
 * Shows a single compass page when the device passes both sensor checks, and otherwise a dialog
 * whose OK button closes the activity; in both cases an interstitial ad starts loading. Back
 * either shows the loaded ad, whose hide or display-failure callback then opens
 * MainActivityGold_un, or goes there directly. Failed ad loads are retried through a main-thread
 * Handler with growing delays, and onDestroy clears those pending retries. After the page is
 * built, fine-location permission is requested via EasyPermissions, whose annotation reruns the
 * request method once the grant arrives.
 */
package com.evrarex.gold.metaldectector.simulation;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.safedk.android.utils.Logger;
import com.evrarex.gold.metaldectector.simulation.NewGoldMain.fragmentshy.CompassFragmentM;
import com.evrarex.gold.metaldectector.simulation.NewGoldMain.sensorhy.SensorUtilM;
import com.evrarex.gold.metaldectector.simulation.NewGoldMain.viewhy.CustomViewPager;

import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity_un extends AppCompatActivity implements MaxAdListener {

    /**
     * The same code goes to the annotation and to requestPermissions, so the library can match a
     * grant to the method it reruns.
     */
    private final int REQUEST_LOCATION_PERMISSION = 1;
    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive load failures; onAdLoaded resets it, so the back-off restarts after any
     * success.
     */
    private int retryAttempt;
    /**
     * Created with the activity, so posted retries run on the main thread, where the ad calls are
     * made.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate ( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView (R.layout.activity_main_un );
        // Both checks test the same sensor pair, so the dialog appears only when the magnetometer
        // or the accelerometer check fails.
        if(!hasSensor() && !hasSensor1())
            showDialogUnsupported();
        else
            createView();

        // The ad is set up on both branches, so back works even when the page was never built.
        createInterstitialAd();
    }
    void createInterstitialAd() {
        interstitialAd = new MaxInterstitialAd( getString(R.string.apl_inter), this );
        // The listener is attached before loadAd, so the first load's success or failure reaches
        // this activity's callbacks.
        interstitialAd.setListener(this);

        // Load the first ad
        interstitialAd.loadAd();
    }
    @Override
    public void onAdLoaded(MaxAd ad) {
// Interstitial ad is ready to be shown; reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
// Interstitial ad failed to load
// Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
        retryAttempt++;
        // Worked values: attempt 1 waits 2^1 = 2 s (2000 ms), attempt 3 waits 8 s, and attempt 6
        // or later is capped at 2^6 = 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // The reload runs on the main thread, unless onDestroy has dropped it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // A new load starts before leaving, so a ready ad can be available on a later back press.
        interstitialAd.loadAd();
        safedk_MainActivity_un_startActivity(MainActivity_un.this, new Intent(MainActivity_un.this, MainActivityGold_un.class));
// Interstitial ad failed to display; load the next ad and go home.
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {}
    @Override
    public void onAdClicked(MaxAd ad) {}

    @Override
    public void onAdHidden(MaxAd ad) {
        // Closing the ad is what completes the back navigation that onBackPressed deferred.
        safedk_MainActivity_un_startActivity(MainActivity_un.this, new Intent(MainActivity_un.this, MainActivityGold_un.class));
    }
    @Override
    protected void onDestroy()
    {
        // A null token removes every pending Runnable, so no scheduled reload runs after the ad
        // field is cleared below.
        handler.removeCallbacksAndMessages(null);
        if(interstitialAd!=null) {
            interstitialAd = null;
        }
        super.onDestroy();
    }

    private void createView(){
        CustomViewPager viewPager = findViewById(R.id.view_pager);
        // getCount returns 1, so the pager only asks for position 0, which yields a new
        // CompassFragmentM; any other position would return null.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){
            @Override
            public Fragment getItem( int position) {

                switch (position) {
                    case 0:
                        return new CompassFragmentM();

                    default:
                        break;
                }
                return null;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        viewPager.setCurrentItem(1);
        // Permission is requested only on the sensor-present path, after the pager is set.
        requestLocationPermission();
    }

    /**
     * True only when both SensorUtilM checks pass for this activity.
     */
    private boolean hasSensor()
    {
        boolean hasMagnetometer = SensorUtilM.hasMagnetometer(MainActivity_un.this);
        boolean hasAccelerometer = SensorUtilM.hasAccelerometer(MainActivity_un.this);
        return hasMagnetometer&&hasAccelerometer;
    }

    private boolean hasSensor1()
    {

        boolean hasMagnetometer = SensorUtilM.hasMagnetometer(MainActivity_un.this);
        boolean hasAccelerometer = SensorUtilM.hasAccelerometer(MainActivity_un.this);
        return hasMagnetometer&&hasAccelerometer;
    }
    private void showDialogUnsupported() {
        AlertDialog.Builder builder = new AlertDialog.Builder (MainActivity_un.this);
        builder.setMessage ("Your device unsupported Accelerometer sensor and Magnetometer");
        builder
                .setPositiveButton ( android.R.string.ok, new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // OK ends the activity, since there is no usable screen without the
                        // sensors.
                        finish ();
                    }
                } )
                .create()
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets EasyPermissions call the annotated method again when the
        // request is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @AfterPermissionGranted(REQUEST_LOCATION_PERMISSION)
    public void requestLocationPermission() {
        String[] permissionLocation = {"android.permission.ACCESS_FINE_LOCATION"};
        // When the permission is already held, including on the rerun after a grant, only a toast
        // is shown; otherwise the library shows the rationale and asks.
        boolean result = EasyPermissions.hasPermissions(this, permissionLocation);
        if (result) {
            Toast
                    .makeText(this, "Permission already granted", Toast.LENGTH_SHORT)
                    .show();
        }
        else {
            EasyPermissions.requestPermissions(this, "Please grant the location permission", REQUEST_LOCATION_PERMISSION, permissionLocation);
        }
    }
    /**
     * When an ad is ready, navigation waits for the ad to close or fail. Otherwise it goes straight to
     * MainActivityGold_un. super is not called, so back never just finishes this activity.
     */
    @Override
    public void onBackPressed() {
        if(interstitialAd.isReady()) {
            interstitialAd.showAd();
        } else{
            safedk_MainActivity_un_startActivity(MainActivity_un.this, new Intent(MainActivity_un.this, MainActivityGold_un.class));
        }
    }

    // Logs the call, then starts the activity unless the intent is null
    public static void safedk_MainActivity_un_startActivity(MainActivity_un activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/evrarex/gold/metaldectector/simulation/MainActivity_un;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
