/*
 * Shows a two-button dialog asking the user to rate the app. The positive button starts a view
 * intent on a market URI built from the activity's package name, and the negative button only
 * closes the dialog. Any exception thrown while building or showing the dialog is logged rather
 * than passed to the caller.
 */
package com.prireria.video.effects;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Asks the user to rate the app; the rate button opens the app's store page.
 */
public class AppRater {
    private static final String TAG = "AppRater";

    public static void showRateDialog(final Activity activity) {
        try {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            alertDialog.setTitle("Rate " + activity.getString(R.string.app_name));
            alertDialog.setMessage("If you enjoy using this app, please take a moment to rate it.");
            alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Rate", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                }
            });
            // The listener does nothing, but it still makes the button appear, and a tap closes
            // the dialog because AlertDialog buttons dismiss it by default.
            alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "No, thanks", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            alertDialog.show();
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }
}
