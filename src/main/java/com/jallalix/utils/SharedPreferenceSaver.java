package com.jallalix.utils;

import android.content.SharedPreferences;

public class SharedPreferenceSaver {

    /**
     * Writes the edit to disk, at once when sync is set and in the background otherwise.
     */
    public void savePreferences(SharedPreferences.Editor editor, boolean sync) {
        if (sync) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
