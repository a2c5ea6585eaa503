package com.example.app_advertise.AddUtils_1;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.allcarremote.R;

/**
 * Exit prompt opened by Back on the menu. Exit and Back here set a Datas flag, which the menu
 * reads on resume to finish; Cancel only closes the prompt.
 */
public class DialogActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Datas.is_from_dialog_back = true;
                finish();
            }
        });
        findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Datas.is_from_back = true;
        finish();
    }
}
