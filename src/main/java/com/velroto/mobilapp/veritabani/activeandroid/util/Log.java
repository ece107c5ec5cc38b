package com.velroto.mobilapp.veritabani.activeandroid.util;

/**
 * Debug log of the database layer.
 */
public final class Log {
    public static void d(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
