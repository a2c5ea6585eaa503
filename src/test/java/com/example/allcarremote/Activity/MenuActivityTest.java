/*
 * Robolectric tests of the menu screen the launcher opens. They cover its full-screen layout and
 * labels, the Start, Share and Rate actions, the rating prompt's launch counting, and the exit
 * prompt handled by DialogActivity. goOffline is shared with other test classes and changes
 * connectivity for the rest of the test that calls it. AppRater keeps its dialog in static fields,
 * so each test closes it afterwards.
 */
package com.example.allcarremote.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.allcarremote.R;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.DialogActivity;
import com.example.rate_lib.AppRater;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /** The prompt is static in AppRater: close it within the test that showed it. */
    @After
    public void closeRatingPrompt() {
        AppRater.dismiss();
    }

    static void goOffline() {
        // Clearing the active network makes ConnectionDetector report offline, because it treats a
        // missing network as not connected.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The visible texts of a screen, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view adds nothing, and neither do its children, because the walk stops
        // here.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Buttons are TextViews, so their labels are collected too; empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Starts the app as the launcher does and prints its screen: the README's start command. */
    @Test
    @SuppressWarnings("unchecked")
    public void launcherOpensFullScreenMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves the launcher entry from the manifest instead of naming a class, so the test
        // follows whichever activity the manifest marks as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity menu = Robolectric.buildActivity(screen, launch).setup().get();
        List<String> shown = texts(menu.getWindow().getDecorView());
        System.out.println(screen.getSimpleName() + " shows: " + shown);

        assertSame(MenuActivity.class, screen);
        // Masks the full-screen bit out of the window's flags.
        assertTrue((menu.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(shown.containsAll(List.of("Start", "Share", "Rate")));
    }

    @Test
    public void startOpensCompanyPickerOnlineAndOffline() {
        for (boolean online : new boolean[]{true, false}) {
            if (!online) {
                MenuActivityTest.goOffline();
            }
            MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
            // Confirms that goOffline took effect before the Start click is checked.
            assertEquals(online, new ConnectionDetector(menu).isConnectingToInternet());
            menu.findViewById(R.id.first).performClick();
            assertEquals(CompanyActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareOffersStoreLinkAsPlainText() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.ll_share).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        // The chooser carries the actual send intent in its extras.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("text/plain", send.getType());
        assertEquals("All Car Remote", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("https://play.google.com/store/apps/details?id=com.example.allcarremote", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensStorePage() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        menu.findViewById(R.id.ll_rate).performClick();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are delivered through a main-thread message, so the looper is idled
        // before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.allcarremote", shadowOf(menu).getNextStartedActivity().getDataString());
    }

    /** app_launched prompts by itself from the third launch on, until the user declines. */
    @Test
    public void raterPromptsPastThresholdUntilDeclined() {
        // The counts in this test assume each resume is one launch: setup gives 1, the next resume
        // gives 2 with no prompt, and the one after that gives 3.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        controller.pause().resume();
        assertEquals(null, ShadowDialog.getLatestDialog());

        controller.pause().resume();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        AppRater.dismiss();
        assertFalse(prompt.isShowing());

        controller.pause().resume();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each launch past the threshold builds a new dialog instead of reshowing the old one.
        assertNotSame(prompt, again);
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().resume();
        // After No, thanks, counting stops and no new dialog is built, so the latest dialog is
        // still the declined one.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    /** Back opens the exit prompt; Exit or Back there finishes the menu, Cancel leaves it open. */
    @Test
    public void exitPromptFinishesMenuOnExitOrBackOnly() {
        // A choice of 0 presses Back in the prompt; the other two click that button.
        for (int choice : new int[]{R.id.btnExit, 0, R.id.btnCancel}) {
            ActivityController<MenuActivity> menu = Robolectric.buildActivity(MenuActivity.class).setup();
            menu.get().onBackPressed();
            Intent exit = shadowOf(menu.get()).getNextStartedActivity();
            assertEquals(DialogActivity.class.getName(), exit.getComponent().getClassName());

            DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class, exit).setup().get();
            if (choice == 0) {
                dialog.onBackPressed();
            } else {
                dialog.findViewById(choice).performClick();
            }
            assertTrue(dialog.isFinishing());
            // Pausing and resuming brings the menu back from the prompt, which is when it acts on
            // the flags DialogActivity set.
            menu.pause().resume();
            assertEquals(choice != R.id.btnCancel, menu.get().isFinishing());
            // The third launch would prompt, but not on a menu that is finishing.
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(!menu.get().isFinishing() || prompt == null || !prompt.isShowing());
        }
    }
}
