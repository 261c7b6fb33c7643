/*
 * Opens a URL with an ACTION_VIEW intent; startActivity throws ActivityNotFoundException if
 * nothing handles it.
 */
package com.jallalix.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentUtils {

    private IntentUtils() { }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
