/*
 * Displays the company name held in the static selectedCar and, when the start control is clicked,
 * moves on to MainActivity. Online, the move goes through Intertial_44.AdShowQue with MainActivity
 * as its target and the interstitial counter just copied from Click_advertise. Offline,
 * MainActivity is started directly. selectedCar must be set before this screen is created, because
 * onCreate reads it only once.
 */
package com.example.allcarremote.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.allcarremote.R;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;

/**
 * Shows the car company picked in CompanyActivity; its start control opens the remote.
 */
public class StartActivity extends AppCompatActivity {

    /**
     * Static, so the value outlives any one StartActivity and is shared by all of them; the
     * company pick writes it here before this screen starts.
     */
    public static String selectedCar;

    ConnectionDetector cd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        cd = new ConnectionDetector(StartActivity.this);

        ((TextView) findViewById(R.id.tvSelectedCar)).setText(selectedCar);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copied on every click, so AdShowQue receives whatever value Click_advertise
                // holds at that moment.
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, StartActivity.this, StartActivity.this, MainActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    startActivity(new Intent(StartActivity.this, MainActivity.class));
                }
            }
        });
    }
}
