/*
 * Keeps one SQLiteOpenHelper for the whole process: initialize builds it from a Configuration, and
 * dispose closes and drops it. When the database file is first created, the helper issues one
 * CREATE TABLE per registered model class. Table, id and column names come from Cache, and column
 * types from Model.sqlType. getDatabase and the three transaction calls all go through that
 * helper, so initialize must run before any of them, and after dispose they fail until initialize
 * runs again.
 */
package com.velroto.mobilapp.veritabani.activeandroid;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;

/**
 * The one open connection to the app's database, and its transactions.
 */
public final class ActiveAndroid {
    private static SQLiteOpenHelper helper;

    /**
     * Opens the database at once (a file with a newer version fails here); a second call does
     * nothing.
     */
    public static synchronized void initialize(final Configuration configuration) {
        if (helper != null) {
            return;
        }
        SQLiteOpenHelper opened = new SQLiteOpenHelper(configuration.context, configuration.databaseName, null,
                configuration.databaseVersion) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // Tables are created in the order their classes were added to the Builder.
                // Example: table "t" with id "Id" and one String column "ad" gives "CREATE TABLE
                // IF NOT EXISTS t (Id INTEGER PRIMARY KEY AUTOINCREMENT, ad TEXT)".
                for (Class<? extends Model> type : configuration.modelClasses) {
                    StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                            .append(Cache.getTableName(type)).append(" (").append(Cache.getIdName(type))
                            .append(" INTEGER PRIMARY KEY AUTOINCREMENT");
                    for (Field field : Cache.getColumnFields(type)) {
                        sql.append(", ").append(Cache.columnName(field)).append(' ').append(Model.sqlType(field.getType()));
                    }
                    db.execSQL(sql.append(')').toString());
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        // Opening the database before the helper is stored runs onCreate right away; if that
        // throws, helper stays null and a later initialize can try again.
        opened.getWritableDatabase();
        helper = opened;
    }

    public static synchronized void dispose() {
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    public static synchronized SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * All three transaction calls act on the same connection, so each beginTransaction needs a
     * matching endTransaction, with setTransactionSuccessful between them for the work to be
     * committed.
     */
    public static void beginTransaction() {
        getDatabase().beginTransaction();
    }

    public static void setTransactionSuccessful() {
        getDatabase().setTransactionSuccessful();
    }

    public static void endTransaction() {
        getDatabase().endTransaction();
    }
}
