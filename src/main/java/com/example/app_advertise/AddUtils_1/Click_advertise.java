/*
 * Holds public static int settings named after screens and ad formats, which any code can read or
 * reassign. Fields given no initializer start at 0; the rest start at the numbers shown.
 */
package com.example.app_advertise.AddUtils_1;

public class Click_advertise {


    /**
     * Some names differ only slightly, such as dialog_native and Dialog_native, or banner_default
     * and defult_banner. Each is a separate field with its own value.
     */
    public static int Splash_native=2, Dialog_native,splash_sc_ad_inter,native_default
            ,inter_default,defult_banner,banner_default,dashboard_inter1=1,dashboard_inter2=3,
            dashboard_inter3=2,dashboard_inter4=5,dashboard_inter5=3,dashboard_inter6=2,
            goal_banner=1,goalworkout_banner=2,goalworkoutbyid_banner=2,
            goalworkoutday_banner=3,goalworkoutexercise_banner=4,
            goal_workoutbyid_inter=1,goal_workoutbyday_inter=1,native_banner=1,quotes_edit_banner=1,quotes_edit_inter=2,splash_sc_sd_banner=1,quotes_share_banner,quates_banner,
            quates_inter=3,quates_inter1=1,mycreation_banner=2,
            dashboard_banner=3,activity_listview=2,zoom_banner=2,workout_inter1=1,workout_inter2=2,workout_banner=3,splashsc_sd_native=1,
            creation_inter=2,start_inter1=1,start_banner=3,dialog_native=3,targerequpment_banner=2,default_native,fragment_currencyconverter=1,exercise_banner=2;

}
