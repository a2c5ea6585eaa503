/*
 * Counts launches in private shared preferences and, from the third launch on, shows a rating
 * dialog. This continues until the user picks Rate or No, thanks; either choice sets a flag that
 * stops further counting. app_launched stores the screen, icon and name in static fields that
 * goes() later builds the dialog from, so goes() shows nothing until app_launched has run. Only
 * one dialog is kept, and showing a new one first dismisses the old.
 */
package com.example.rate_lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks the user to rate the app: by itself once the screen has been launched
 * LAUNCHES_UNTIL_PROMPT times, unless the user already rated or declined, or at once on goes().
 */
public class AppRater {

    private static final int LAUNCHES_UNTIL_PROMPT = 3;
    private static final String PREFS = "apprater";

    private static Context context;
    private static Drawable icon;
    private static String name;
    private static AlertDialog dialog;

    /**
     * Example: counts 1 and 2 return quietly, while count 3 and every later launch call goes(),
     * since the count only rises and is never reset. Once dontshowagain is set, the method returns
     * before counting.
     */
    public static void app_launched(Context context, Drawable icon, String name) {
        AppRater.context = context;
        AppRater.icon = icon;
        AppRater.name = name;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        int launchCount = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launchCount).apply();
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            goes();
        }
    }

    /**
     * Shows the rating prompt on the screen given to app_launched, unless that screen is finishing.
     */
    public static void goes() {
        // A null context means app_launched has not been called yet.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        // Captured so the button handlers act on this screen even if a later app_launched replaces
        // the static context.
        final Context screen = context;
        dialog = new AlertDialog.Builder(screen)
                .setIcon(icon)
                .setTitle("Rate " + name)
                .setMessage("If you enjoy using " + name + ", please take a moment to rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dontShowAgain(screen);
                        String details = "details?id=" + screen.getPackageName();
                        try {
                            // The store app's scheme is tried first; if no app handles it, the web
                            // store page is opened instead.
                            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://" + details)));
                        } catch (ActivityNotFoundException e) {
                            screen.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + details)));
                        }
                    }
                })
                .setNeutralButton("Later", null)
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dontShowAgain(screen);
                    }
                })
                .show();
    }

    /**
     * Does nothing when no dialog exists or it is already closed. The tests call it so that a
     * dialog does not carry over into the next test.
     */
    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private static void dontShowAgain(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("dontshowagain", true).apply();
    }
}
