package com.example.app_advertise.AddUtils_1;

/**
 * Ad counters that the screens set from Click_advertise before handing them to the ad helpers.
 */
public class All_Banner_Data {

    public static int ads_count_native, ads_count_Inter, ads_count_native_banner;

}
