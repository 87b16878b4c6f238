// Stand-in for Meta's Audience Network SDK, which is not rebuilt here: there is no ad server.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
