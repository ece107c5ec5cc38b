package com.velroto.mobilapp.veritabani.activeandroid;

import java.util.Calendar;

/**
 * Day stamps for the memorisation records: the local midnight that starts a day, in milliseconds.
 * Rows are matched by equality, so both methods compute the same value for the same day.
 */
public final class DateUtils {

    public static long getStartOfToday() {
        return getSuKadarGunOncekiGunTimestamp(0);
    }

    public static long getSuKadarGunOncekiGunTimestamp(int days) {
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day.getTimeInMillis();
    }
}
