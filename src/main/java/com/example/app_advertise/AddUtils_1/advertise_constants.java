package com.example.app_advertise.AddUtils_1;

/**
 * adname names the ad that is pending; a screen shows the interstitial when it equals Fb_Inter.
 */
public class advertise_constants {

    public static String Fb_Inter = "fb_inter";
    public static String adname = "";

}
