/*
 * Counts uses in the default shared preferences and shows the app rating dialog once the count
 * reaches a threshold, then again every set number of uses. It is called from a background task,
 * so the dialog is posted to the UI thread.
 */
package com.prireria.video.effects;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.prireria.video.effects.utils.Constant;

public class RateManager {
    private static final String TAG = "RateManager";
    public static void manageRate(final Activity activity) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            int totalServiceUsage = prefs.getInt(Constant.RATE_COUNT_KEY, 0);
            totalServiceUsage++;
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(Constant.RATE_COUNT_KEY, totalServiceUsage);
            editor.commit();
            // Both tests must hold. For example, with a threshold of 5 and a step of 3, the prompt
            // appears at counts 6, 9, 12 and so on.
            if (totalServiceUsage >= Constant.RATE_MAX_COUNT) {
                if (totalServiceUsage % Constant.RATE_STEP == 0) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppRater.showRateDialog(activity);
                        }
                    });
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        }
    }
}
