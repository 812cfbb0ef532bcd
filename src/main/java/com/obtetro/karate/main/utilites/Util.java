/*
 * Wraps SharedPreferences to keep one int per key, in a file the caller names, opened in private
 * mode.
 */
package com.obtetro.karate.main.utilites;

import android.content.Context;

/**
 * Reads and writes single int values in the app's shared preferences.
 */
public class Util {

    /**
     * Gives 1 when the key has not been saved yet, so a counter read on its first use counts that
     * use as the first.
     */
    public static int loadIntPreferences(Context context, String file, String key) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE).getInt(key, 1);
    }

    public static void saveIntPreferences(Context context, String file, String key, int value) {
        // apply changes the in-memory values at once and writes to disk later, so a load right
        // after this already sees the new value.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
