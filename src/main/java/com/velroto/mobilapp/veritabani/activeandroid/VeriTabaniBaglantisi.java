/*
 * Manages a SQLite database file under a fixed app data folder, beside the SQLiteOpenHelper base
 * it extends. The constructor opens its own read-write connection, but only when the existence
 * check finds the file. The class can also copy the file to external storage and create two
 * tables. vtKapansin closes both connections.
 */
package com.velroto.mobilapp.veritabani.activeandroid;

import app.util.Utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;

public class VeriTabaniBaglantisi extends SQLiteOpenHelper {
    private String DB_YOLU = "/data/data/com.velroto.mobilapp/databases/";
    private String DB_ADI;
    private SQLiteDatabase vtBaglanti = null;
    private Context sinif;
    public long fileSizeInKB = 0;

    /**
     * vtBaglanti stays null when the check fails, so callers cannot assume an open connection
     * after construction.
     */
    public VeriTabaniBaglantisi(Context context, String name) {
        super(context, name, null, 1);
        sinif = context;
        this.DB_ADI = name;
        if (vtVarlikKontrolu()) {
            vtAcilsin();
        }
    }

    public void exportDatabse(String databaseName) {
        try {
            String currentDBPath = DB_YOLU + databaseName;
            File currentDB = new File(currentDBPath);
            File backupDB = new File(Environment.getExternalStorageDirectory() + "/" + databaseName);

            // The try-with-resources block closes both channels even if the transfer throws. One
            // transferFrom call copies the whole source from position 0.
            try (FileChannel src = new FileInputStream(currentDB).getChannel();
                 FileChannel dst = new FileOutputStream(backupDB).getChannel()) {
                dst.transferFrom(src, 0, src.size());
            }
            Utils.logInfo("KAYDEDİLDİ", "db kaydedildi");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    public void suTablolariOlustur(SQLiteDatabase db){
        try{
            // Disposal is attempted first, and any exception from it is deliberately swallowed so
            // table creation still runs.
            ActiveAndroid.dispose();
        }catch (Exception e){

        }
        Utils.logInfo("suTablolariOlustur","suTablolariOlustur");
        // IF NOT EXISTS makes repeated calls harmless on an existing database.
        db.execSQL("CREATE TABLE IF NOT EXISTS siniflar ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "id INTEGER, adi TEXT, temelci TEXT, hazirlikci TEXT, kachatim INTEGER, " +
                "ezbermodeli INTEGER, hocaadi TEXT, kurumid INTEGER, hocauid INTEGER, durum INTEGER  )");
        db.execSQL("CREATE TABLE IF NOT EXISTS ezberler ( id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "cuzno INTEGER, cuzsh INTEGER, shno INTEGER, timestamp INTEGER  )");

    }
    public void vtAcilsin() {
        String myPath = DB_YOLU + DB_ADI;
        try {
            vtBaglanti = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE );

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public synchronized void vtKapansin() {
        if (vtBaglanti != null) {
            // The directly opened connection is closed before the helper's own one, which
            // super.close handles.
            vtBaglanti.close();
            Utils.logInfo("VTKAPANIYOR2","Kapandı");
        }
        super.close();
    }

    public boolean vtVarlikKontrolu() {
        boolean vtVarMi = false;
        try {
            // The test looks at the fixed name hafiz.db, not DB_ADI.
            File dbFile = new File(DB_YOLU + "hafiz.db");
            if(dbFile.exists()) {
                // Integer division truncates, so 2047 bytes gives 1 KB. The field is set only when
                // the file exists.
                fileSizeInKB = dbFile.length() / 1024;
                vtVarMi = true;
            }
        } catch (SQLiteException e) {
            // Veritabanı henüz oluşmamış.
            Utils.logInfo("DB", "Database doesn't exist");
        }


        return vtVarMi;
    }

}
