/*
 * Checks that StartActivity shows the company set in its static field and that its start control
 * leads to MainActivity both online and offline.
 */
package com.example.allcarremote.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.example.allcarremote.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void showsSelectedCarAndOpensRemoteOnlineAndOffline() {
        // Set before the screen is built, because onCreate reads it only once.
        StartActivity.selectedCar = "Tesla Motors";
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                MenuActivityTest.goOffline();
            }
            StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
            assertEquals("Tesla Motors", ((TextView) start.findViewById(R.id.tvSelectedCar)).getText().toString());

            // Online, the start goes through the ad helper; offline, it starts MainActivity
            // directly. Either way, MainActivity is the next started activity.
            start.findViewById(R.id.btnStart).performClick();
            assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
