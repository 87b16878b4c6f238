/*
 * Shows a settings screen whose three checkboxes store calibration, vibration and sound choices as
 * integer preferences through utils, writing 1 when checked and 2 when unchecked. onStart reads
 * these values back to set the boxes each time the screen becomes visible. The same activity also
 * serves ads: onCreate starts a bottom banner once the ad SDK reports it is initialized, and it
 * loads an interstitial whose callbacks land in this class. Leaving by Back goes to
 * GoldDetector_un, either directly or after the interstitial closes or fails to show. A Handler
 * reschedules failed interstitial loads and is cleared in onDestroy.
 */
package com.evrarex.gold.metaldectector.simulation.GoldDetectorSetting_un;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AudienceNetworkAds;
import com.safedk.android.internal.special.SpecialsBridge;
import com.safedk.android.utils.Logger;
import com.evrarex.gold.metaldectector.simulation.GoldDetector_un.GoldDetector_un;
import com.evrarex.gold.metaldectector.simulation.R;
import com.evrarex.gold.metaldectector.simulation.UtilGold_un.utils;
import com.evrarex.gold.metaldectector.simulation.howtoworkGold_un;

import java.util.concurrent.TimeUnit;

/**
 * Acts as the click listener for the instruction row and the three checkboxes, and as the listener
 * for every interstitial event, so the UI path and the ad path meet in this one instance.
 */
public class SettingGold_un extends AppCompatActivity  implements View.OnClickListener, MaxAdListener {



    LinearLayout instructiontouser, rate,moreApps,privacypolicy,shareIt;
    CheckBox clibratio_check,vibration_check,sound_check;

    /**
     * These hold the last values read from preferences in onStart: 1 means checked and 2 means
     * unchecked, while 0 is handled per box in onStart.
     */
    int calibration;
    int PlugKey;
    int alaram_key;


    ConstraintLayout hudMode,simpleModeListener;

    utils utils;
    MediaPlayer mp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which would otherwise find no views.
        setContentView(R.layout.gold_activity_un);

        instructiontouser=findViewById(R.id.instructiontouser);
        instructiontouser.setOnClickListener(this);

         clibratio_check=findViewById(R.id.clibratio_check);
         clibratio_check.setOnClickListener(this);

         vibration_check=findViewById(R.id.vibration_check);
         sound_check=findViewById(R.id.sound_check);


         hudMode=findViewById(R.id.hudMode);
         simpleModeListener=findViewById(R.id.simpleModeListener);


         // utils must exist before onStart runs, because onStart reads every stored choice through
         // it.
         utils=new utils(SettingGold_un.this);
         vibration_check.setOnClickListener(this);
         sound_check.setOnClickListener(this);

         // Sound and vibration start checked here, but onStart runs after onCreate and overrides
         // them with any stored 1 or 2, so these defaults only show when neither value is stored.
         sound_check.setChecked(true);
        vibration_check.setChecked(true);

        AudienceNetworkAds.initialize(SettingGold_un.this);

        // The banner is built only in the initialization callback, so it is created after the SDK
        // is ready, while the interstitial below is created right away without waiting.
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                fun_adview();
            }
        } );

        createInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        if(adView!=null) { SpecialsBridge.maxAdViewDestroy(adView); };
        if(interstitialAd!=null) {interstitialAd.destroy();};
        // Drops any retry posted by onAdLoadFailed, so it cannot call loadAd on the interstitial
        // destroyed just above.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
    void createInterstitialAd()
    {
        // Setting the listener before loadAd makes sure the result of this first load reaches
        // onAdLoaded or onAdLoadFailed in this class.
        interstitialAd = new MaxInterstitialAd( getString(R.string.apl_inter), SettingGold_un.this );
        interstitialAd.setListener( this );

       interstitialAd.loadAd();
    }

    @Override
    public void onAdLoaded(final MaxAd ad)
    {
        // Interstitial ad is ready to show. interstitialAd.isReady() will now return 'true'

        // Reset retry attempt
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(final String adUnitId, final MaxError error)
    {
        // Interstitial ad failed to load
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        retryAttempt++;
        // The exponent is capped at 6: the first failure waits 2^1 = 2 s, the third waits 2^3 = 8
        // s, and from the sixth on each waits 2^6 s, until a successful load resets retryAttempt
        // to 0.
        long delayMillis = TimeUnit.SECONDS.toMillis( (long) Math.pow( 2, Math.min( 6, retryAttempt ) ) );

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayed(final MaxAd ad) {}

    @Override
    public void onAdClicked(final MaxAd ad) {}

    @Override
    public void onAdHidden(final MaxAd ad)
    {
        // interstitial ad is hidden, move on to the detector screen
        safedk_SettingGold_un_startActivity(this, new Intent(this, GoldDetector_un.class));
    }

    @Override
    public void onAdDisplayFailed(final MaxAd ad, final MaxError error)
    {
        // interstitial ad failed to display, load the next ad and move on to the detector screen
        interstitialAd.loadAd();
        safedk_SettingGold_un_startActivity(this, new Intent(this, GoldDetector_un.class));
    }

    private MaxAdView adView;

    public void fun_adview()
    {

        // Runs from the SDK initialization callback; the banner_container looked up below exists
        // only because setContentView already ran in onCreate.
        adView = new MaxAdView( getString(R.string.apl_adview), SettingGold_un.this );

        // Stretch to the width of the screen
        int width = ViewGroup.LayoutParams.MATCH_PARENT;

        // The width fills the parent, while the height comes from the banner_height dimension,
        // converted to pixels for the current screen density.
        int heightPx = getResources().getDimensionPixelSize( R.dimen.banner_height );

        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
        adView.setGravity(Gravity.BOTTOM);

        ViewGroup rootView = findViewById( R.id.	banner_container );
        rootView.addView( adView );

        // Load the ad
        adView.loadAd();

    }


    @Override
    public void onBackPressed() {

        // Back never calls super, so it always leads to GoldDetector_un. When an ad is ready, that
        // happens once the ad closes or fails to show. Otherwise it happens at once.
        if ( interstitialAd.isReady() )
        {
            // Showing hands control to the ad, and the move to GoldDetector_un then happens in
            // onAdHidden or onAdDisplayFailed.
            interstitialAd.showAd();
        }
        else
        {
                   safedk_SettingGold_un_startActivity(this, new Intent(this, GoldDetector_un.class));

        }
    }
    @Override
    public void onClick(View v) {

        // Each checkbox branch reads isChecked after the click has already toggled the box, so the
        // stored value and the toast describe the new state.
        switch (v.getId())
        {
            case R.id.instructiontouser:
              safedk_SettingGold_un_startActivity(this, new Intent(getApplicationContext(), howtoworkGold_un.class));
                break;
            case R.id.clibratio_check:
                 if (clibratio_check.isChecked())
                 {
                     // Calibration_key must match the key read in onStart, or the box would not be
                     // restored when the screen is shown again.
                     utils.saveInPref_Int("Calibration_key",1);

                     Toast.makeText(this, "Calibration Will High", Toast.LENGTH_SHORT).show();
                 }
                 else
                 {
                     utils.saveInPref_Int("Calibration_key",2);

                     Toast.makeText(this, "Calibration Will Be Low", Toast.LENGTH_SHORT).show();
                 }
                break;
            case R.id.vibration_check:
                if (vibration_check.isChecked())
                {
                    // Alaram_key stores the vibration box's state, and onStart restores
                    // vibration_check from it.
                    utils.saveInPref_Int("Alaram_key",1);
                    Toast.makeText(this, "Vibration Will Be Active", Toast.LENGTH_SHORT).show();
                }else
                {
                    utils.saveInPref_Int("Alaram_key",2);

                    Toast.makeText(this, "Vibration Will Be UnActive", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.sound_check:

                if (sound_check.isChecked())
                {
                    // Plug_key stores the sound box's state, and onStart restores sound_check from
                    // it.
                    utils.saveInPref_Int("Plug_key",1);

                    Toast.makeText(this, "Sound Will Be Active", Toast.LENGTH_SHORT).show();
                }else
                {
                    utils.saveInPref_Int("Plug_key",2);

                    Toast.makeText(this, "Sound Will Be UnActive", Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // This runs every time the screen becomes visible, so returning from howtoworkGold_un
        // re-applies the stored values.
        alaram_key=utils.getIntfrom("Alaram_key");
        PlugKey=utils.getIntfrom("Plug_key");
        calibration=utils.getIntfrom("Calibration_key");

        // A stored 0 checks the calibration box just as 1 does; only 2 clears it, and any other
        // value leaves the box unchanged.
        if (calibration==0){
            clibratio_check.setChecked(true);

        }
        if (calibration==1) {
            clibratio_check.setChecked(true);

        }
        if (calibration==2) {
            clibratio_check.setChecked(false);

        }

        // Vibration has no case for 0, so when neither 1 nor 2 is stored the box keeps the checked
        // state set in onCreate or whatever state it already had.
        if (alaram_key==1){
            vibration_check.setChecked(true);
        }else if (alaram_key==2)
        {
            vibration_check.setChecked(false);
        }


        // As with calibration, 0 and 1 both mean checked and 2 means unchecked.
        if (PlugKey==0) {
            sound_check.setChecked(true);
        }
        else if (PlugKey==1){
            sound_check.setChecked(true);
        }else if (PlugKey==2)
        {
            sound_check.setChecked(false);
        }


    }

    // Logs the call and starts the activity unless the intent is null
    public static void safedk_SettingGold_un_startActivity(SettingGold_un activity, Intent intent)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/evrarex/gold/metaldectector/simulation/GoldDetectorSetting_un/SettingGold_un;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }



    /**
     * Counts consecutive failed interstitial loads; it is used as the backoff exponent and reset
     * to 0 by onAdLoaded.
     */
    private int retryAttempt;
    /**
     * Created along with the activity, so it posts load retries to the main thread's looper.
     */
    private final Handler handler = new Handler();
    private MaxInterstitialAd interstitialAd;



}
