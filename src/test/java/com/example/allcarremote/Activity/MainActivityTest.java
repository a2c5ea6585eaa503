/*
 * Checks that each of the lock, unlock and horn controls shows only its own indicator and starts
 * its ripple. It also checks that all indicators are hidden again after 3 s of main-looper time
 * and that Back finishes the screen.
 */
package com.example.allcarremote.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.example.allcarremote.R;
import com.skyfishjy.library.RippleBackground;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Each control shows its indicator alone, with its ripple; 3 s later all are hidden. */
    @Test
    public void controlsShowTheirIndicatorForThreeSeconds() {
        MainActivity remote = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] controls = {R.id.btnLock, R.id.btnUnLock, R.id.btnHorn};
        int[] indicators = {R.id.lottiLock, R.id.lottiUnlock, R.id.lottiSpeaker};
        int[] ripples = {R.id.riple_lock, R.id.riple_unlock, R.id.riple_speaker};
        // The three arrays are parallel: index i holds a control, its indicator and its ripple.
        for (int pressed = 0; pressed < controls.length; pressed++) {
            remote.findViewById(controls[pressed]).performClick();
            for (int i = 0; i < indicators.length; i++) {
                assertEquals(i == pressed ? View.VISIBLE : View.GONE, remote.findViewById(indicators[i]).getVisibility());
            }
            assertTrue(((RippleBackground) remote.findViewById(ripples[pressed])).isRippleAnimationRunning());

            // Advancing the looper clock runs the delayed hide without any real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            for (int indicator : indicators) {
                assertEquals(View.GONE, remote.findViewById(indicator).getVisibility());
            }
        }
        remote.onBackPressed();
        assertTrue(remote.isFinishing());
    }
}
