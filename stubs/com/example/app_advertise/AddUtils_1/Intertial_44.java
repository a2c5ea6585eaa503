/*
 * Stand-in for the ad service's interstitial helper: no ad service is here, so no ad is shown,
 * and AdShowQue opens the target screen as it does when no ad is ready.
 */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Intertial_44 {

    public static final InterstitialAd FbInterstitialAd = new InterstitialAd();

    public static class InterstitialAd {
        public void show() {
        }
    }

    public static void AdShowQue(int position, Context context, Activity activity, Class<?> target, String extra, int count) {
        activity.startActivity(new Intent(context, target));
    }
}
