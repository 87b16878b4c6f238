// Stand-in for the AppLovin MAX SDK, not rebuilt here: there is no ad server.
// A banner is a plain empty view.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MaxAdView extends LinearLayout {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void loadAd() {
    }

    public void destroy() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
