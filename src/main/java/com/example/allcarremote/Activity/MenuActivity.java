/*
 * Main menu screen with start, share and rate entries, shown full screen with a native ad. Start
 * sends the user to CompanyActivity, through the interstitial queue when a connection is detected
 * and directly otherwise. Back opens DialogActivity instead of closing the menu. When the menu
 * resumes, two static Datas flags are checked; if either is set, it is cleared, the rater is
 * dismissed and the menu finishes. The rater's app_launched call is made on every resume.
 */
package com.example.allcarremote.Activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.allcarremote.R;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Datas;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.example.rate_lib.AppRater;

public class MenuActivity extends AppCompatActivity implements View.OnClickListener {

    RelativeLayout rl_ad;

    final CharSequence[] items = {"Take Photo", "Choose from Library",
            "Cancel"};
    private String imagepath;
    RelativeLayout ivstart, llrate, llshare;
    LinearLayout llmore;

    public Handler handler;
    public Runnable animateViewPager;

    public static Bitmap bitmap;
    public static Bitmap bitmap1;

    static final int duration = 3000;
    ConnectionDetector cd;

    String s1 = Build.MANUFACTURER;
    String s2 = "SAMSUNG";
    String s3 = "LGE";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        // Hides the status bar for this window. The flag is applied to the window after the
        // content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        cd = new ConnectionDetector(MenuActivity.this);

        // The same one-time interstitial check appears at the start of onCreate in CompanyActivity
        // and MainActivity.
        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        rl_ad = findViewById(R.id.rl_ad);
        All_Banner_Data.ads_count_native = Click_advertise.splashsc_sd_native;
        new Native_11(0, MenuActivity.this, rl_ad, rl_ad, All_Banner_Data.ads_count_native, true);
        ivstart = findViewById(R.id.first);
        llshare = findViewById(R.id.ll_share);
        llrate = findViewById(R.id.ll_rate);

        ivstart.setOnClickListener(this);
        llshare.setOnClickListener(this);
        llrate.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each flag is reset before finish(), so a later resume does not close the menu again. If
        // both flags are set, both are cleared in this one pass.
        if (Datas.is_from_dialog_back == true) {
            Datas.is_from_dialog_back = false;
            AppRater.dismiss();
            finish();
        }
        if (Datas.is_from_back == true) {
            Datas.is_from_back = false;
            AppRater.dismiss();
            finish();
        }
        // finish() does not end this method, so this call is reached on every resume, after the
        // flag checks.
        AppRater.app_launched(MenuActivity.this, getResources().getDrawable(R.drawable.icon), getResources().getString(R.string.app_name));
    }

    @Override
    public void onBackPressed() {
        // MenuActivity stays on the back stack. When it comes back to the front, the flag checks
        // in onResume decide whether it closes.
        Intent j = new Intent(MenuActivity.this, DialogActivity.class);
        startActivity(j);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // All three click listeners set in onCreate point to this activity, so each view is told
        // apart by its id.
        switch (v.getId()) {

            case R.id.first:

                // This is the same rater call that the rate entry makes through gotoStore.
                AppRater.goes();
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                // Uses the same online and offline split as CompanyActivity.runAnim, with
                // CompanyActivity as the target.
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, MenuActivity.this, MenuActivity.this, CompanyActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(MenuActivity.this, CompanyActivity.class);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
                break;

            case R.id.ll_share:
                share();
                break;

            case R.id.ll_rate:
                gotoStore();
                break;
        }
    }

    @Override
    @TargetApi(23)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void share() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The share text is built at runtime from getPackageName(), so it always names this app's
        // own package.
        String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void gotoStore() {
        AppRater.goes();
    }

}
