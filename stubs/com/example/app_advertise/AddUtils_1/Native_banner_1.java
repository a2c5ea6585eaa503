/* Stand-in for the ad service's native banner: no ad service is here, so the ad slot stays empty. */
package com.example.app_advertise.AddUtils_1;

import android.app.Activity;
import android.widget.RelativeLayout;

public class Native_banner_1 {

    public Native_banner_1(int position, Activity activity, RelativeLayout adLayout, int count) {
    }
}
