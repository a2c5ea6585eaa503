/* Stand-in for the ad service's native ad: no ad service is here, so the ad slot stays empty. */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Native_11 {

    public Native_11(int position, Activity activity, RelativeLayout adLayout, RelativeLayout adContainer, int count, boolean large) {
    }
}
