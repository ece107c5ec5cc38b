/*
 * Static helpers around ActiveAndroid for the hafiz.db database. Two initializers build a
 * version-1 configuration: one registers the SinifRecord and EzberRecord models and the other
 * registers none. Both turn a RuntimeException whose message mentions "downgrade" into
 * InvalidDatabaseVersionException and rethrow any other. executeAsTransaction runs a callback
 * inside an ActiveAndroid transaction.
 */
package com.velroto.mobilapp.veritabani.activeandroid;

import android.content.Context;

import app.helpers.AppData;

import com.velroto.mobilapp.veritabani.modeller.EzberRecord;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;

import java.io.File;

public abstract class DatabaseUtils {

    public static File getDatabaseFile(Context context) {
        // The path steps up from the files directory into the sibling databases folder without
        // normalizing it, e.g. X/files gives X/files/../databases/hafiz.db.
        String pathToDatabase = String.format("%s/../databases/%s", context.getFilesDir().getPath(), "hafiz.db");
        return new File(pathToDatabase);
    }

    public static void initializeActiveAndroid(Context context) {

        Configuration.Builder builder = new Configuration.Builder(context)
                .setDatabaseName("hafiz.db");
        String databasePath = AppData.DATABASE_PATH;
        Configuration configuration = builder
                .setDatabaseVersion(1)
                .addModelClass(SinifRecord.class)
                .addModelClass(EzberRecord.class)
                .create();

        try {
            ActiveAndroid.initialize(configuration);
        } catch (RuntimeException re) {
            // The message is checked for null first; only a downgrade failure is translated, so
            // callers can tell a version mismatch from other errors.
            if (re.getMessage() != null && re.getMessage().contains("downgrade")) {
                throw new InvalidDatabaseVersionException();
            } else {
                throw re;
            }
        }
    }

    public static void initializeActiveAndroidTablosuz(Context context) {

        Configuration.Builder builder = new Configuration.Builder(context)
                .setDatabaseName("hafiz.db");
        String databasePath = AppData.DATABASE_PATH;
        Configuration configuration = builder
                .setDatabaseVersion(1)
                .create();

        try {
            ActiveAndroid.initialize(configuration);
        } catch (RuntimeException re) {
            if (re.getMessage() != null && re.getMessage().contains("downgrade")) {
                throw new InvalidDatabaseVersionException();
            } else {
                throw re;
            }
        }
    }

    public interface Callback {

        void execute();
    }

    /**
     * Success is marked only after execute returns normally; if it throws, endTransaction in
     * finally still closes the transaction without success, and the exception propagates.
     */
    public static void executeAsTransaction(Callback callback) {

        ActiveAndroid.beginTransaction();
        try {
            callback.execute();
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }
}
