/*
 * Shows the About dialog, whose message resource gets the app name and BuildConfig.VERSION_NAME as
 * its two format arguments; the OK button has no listener, so it only dismisses the dialog.
 */
package com.jallalix.utils;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.jallalix.BuildConfig;
import com.jallalix.R;

public final class HelpUtils {

    private HelpUtils() { }

    public static void showAboutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
            .setTitle(R.string.menu_about)
            .setMessage(activity.getString(R.string.about_message,
                                           activity.getString(R.string.app_name),
                                           BuildConfig.VERSION_NAME))
            .setPositiveButton(android.R.string.ok, null)
            .show();
    }
}
