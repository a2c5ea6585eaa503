/*
 * Shows a lock, unlock or horn indicator with a ripple animation for 3 seconds when the matching
 * button is tapped. The handlers only change view visibility and start animations. All three
 * buttons share one Handler: each tap removes any pending hide, shows only its own indicator and
 * posts a fresh 3 s hide that clears all three. On create, the activity shows any pending
 * interstitial and increments the shared native-banner counter before loading the banner.
 */
package com.example.allcarremote.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.example.allcarremote.R;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_banner_1;
import com.example.app_advertise.AddUtils_1.advertise_constants;
import com.skyfishjy.library.RippleBackground;

public class MainActivity extends AppCompatActivity {

    RelativeLayout lottiUnlock;
    RelativeLayout lottiLock;
    RelativeLayout lottiSpeaker;

    RippleBackground riple_lock;
    RippleBackground riple_unlock;
    RippleBackground riple_speaker;

    RelativeLayout rl_ad;

    ImageView btn_start,img_unlock,img_speaker;

    ConnectionDetector cd ;

    /**
     * Built when the activity is constructed on the main thread, so the hide runnables run on the
     * UI thread and can touch the views.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        cd = new ConnectionDetector(MainActivity.this);

        if (advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)) {
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname = "b";
        }

        rl_ad = findViewById(R.id.rl_ad);
        // The shared static counter goes up by one on each onCreate of this screen, and the new
        // value is passed to Native_banner_1.
        All_Banner_Data.ads_count_native_banner = All_Banner_Data.ads_count_native_banner + 1;
        new Native_banner_1(0, MainActivity.this, rl_ad, All_Banner_Data.ads_count_native_banner);
        lottiLock=findViewById(R.id.lottiLock);
        lottiSpeaker=findViewById(R.id.lottiSpeaker);
        lottiUnlock=findViewById(R.id.lottiUnlock);
        riple_speaker=findViewById(R.id.riple_speaker);
        riple_unlock=findViewById(R.id.riple_unlock);
        riple_lock=findViewById(R.id.riple_lock);

        findViewById(R.id.btnLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnLockOnClick(v);
            }
        });
        findViewById(R.id.btnUnLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnUnLockOnClick(v);
            }
        });
        findViewById(R.id.btnHorn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnHornOnClick(v);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The hide is posted before the show, but both run on the main thread, so the show below
     * always happens first. An earlier tap's pending hide is removed first, so each tap's indicator
     * stays its full 3 s.
     */
    public void btnLockOnClick(View view) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // All three indicators are hidden because the runnable does not know which button
                // posted it.
                lottiLock.setVisibility(View.GONE);
                lottiUnlock.setVisibility(View.GONE);
                lottiSpeaker.setVisibility(View.GONE);
            }
        },3000);
        lottiLock.setVisibility(View.VISIBLE);
        lottiUnlock.setVisibility(View.GONE);
        lottiSpeaker.setVisibility(View.GONE);
        riple_lock.startRippleAnimation();

    }

    public void btnUnLockOnClick(View view) {
        // The clear covers runnables from every button. For example, if Lock is tapped at 0 s and
        // Unlock at 1 s, Lock's hide due at 3 s is removed, and the unlock indicator disappears at
        // 4 s.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottiLock.setVisibility(View.GONE);
                lottiUnlock.setVisibility(View.GONE);
                lottiSpeaker.setVisibility(View.GONE);
            }
        },3000);
        lottiLock.setVisibility(View.GONE);
        lottiUnlock.setVisibility(View.VISIBLE);
        riple_unlock.startRippleAnimation();
        lottiSpeaker.setVisibility(View.GONE);

    }
    public void btnHornOnClick(View view) {
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                lottiLock.setVisibility(View.GONE);
                lottiUnlock.setVisibility(View.GONE);
                lottiSpeaker.setVisibility(View.GONE);
            }
        },3000);
        lottiLock.setVisibility(View.GONE);
        lottiUnlock.setVisibility(View.GONE);
        lottiSpeaker.setVisibility(View.VISIBLE);
        riple_speaker.startRippleAnimation();
    }
    public void btnCarHoldOnClick(View view) {
    }
    @Override
    public void onBackPressed() {
        finish();
    }
}
