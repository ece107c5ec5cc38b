/*
 * Runs app-wide setup at process start, in a fixed order: Stetho, a database table step guarded by
 * two version codes from AppUtils, ActiveAndroid, vector drawable support, a shared OkHttp client,
 * a Firebase instance-ID request and Crashlytics collection. The database step writes both version
 * codes to PrefsManager only after it succeeds. The OkHttp client gets 20-second timeouts and a
 * disk cache, then is handed to NetworkClient. The static instance gives global access to the
 * Application and is cleared on termination.
 */
package com.velroto.mobilapp;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatDelegate;

import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.activeandroid.ActiveAndroid;
import com.velroto.mobilapp.veritabani.activeandroid.DatabaseUtils;
import com.velroto.mobilapp.veritabani.activeandroid.VeriTabaniBaglantisi;
import com.facebook.stetho.Stetho;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.iid.FirebaseInstanceId;

import app.helpers.AppUtils;
import app.helpers.PrefsManager;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.util.Utils;

import app.membership.FirebaseTokenListener;

import networking.NetworkClient;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    public static MyApplication instance;

    @Override
    public final void onCreate(){
        super.onCreate();
        // Assigned before any other setup, so the static reference is already set while the rest
        // of onCreate runs.
        instance = this;

        Stetho.initializeWithDefaults(this);

        AppUtils appUtils = AppUtils.instance;
        Context baseContext = getBaseContext();
        boolean hatalidan_sonra_ilk_defa_acildi;
        // The database block runs only when getVersionCode with true and getVersionCode with false
        // return different values; when they match, it is skipped entirely.
        hatalidan_sonra_ilk_defa_acildi = appUtils.getVersionCode(baseContext, true) == appUtils.getVersionCode(baseContext, false);
        if(!hatalidan_sonra_ilk_defa_acildi) {
            try {
                // Opens hafiz.db, runs suTablolariOlustur and closes everything again; a database
                // error is only printed, so startup continues.
                VeriTabaniBaglantisi veriTabaniBaglantisi = new VeriTabaniBaglantisi(this, "hafiz.db");
                Utils.logInfo("fileSizeInKB",""+ veriTabaniBaglantisi.fileSizeInKB);
                SQLiteDatabase db = veriTabaniBaglantisi.getReadableDatabase();
                veriTabaniBaglantisi.suTablolariOlustur(db);
                db.close();
                veriTabaniBaglantisi.close();
                veriTabaniBaglantisi.vtKapansin();
                //burada uygulamanın sürüm kodu veriyoruz yeniden açılışta kontrol için
                AppUtils versionUtils = AppUtils.instance;
                Context context = getBaseContext();
                // Both codes are stored only once the database step succeeded, so a failed step
                // runs again on the next launch.
                PrefsManager.getInstance().editor.putInt("surumkodubironceki", versionUtils.getVersionCode(context, true)).apply();
                PrefsManager.getInstance().editor.putInt("surumkodu", versionUtils.getVersionCode(context, false)).apply();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }

        // Runs whether the database step was skipped, succeeded or threw, so ActiveAndroid is
        // initialized on every start.
        DatabaseUtils.initializeActiveAndroid(this);

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        OkHttpClient httpClient = new OkHttpClient();
        int timeoutInSeconds = 20;
        OkHttpClient okHttpClient =  (httpClient.newBuilder()
                .connectTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .writeTimeout(timeoutInSeconds, TimeUnit.SECONDS)
                .build());
        Context applicationContext = getApplicationContext();
        // A newly built client has no cache, so this branch is taken; newBuilder copies the
        // 20-second timeouts, so the cached client keeps them.
        if (okHttpClient != null && okHttpClient.cache() == null) {
            OkHttpClient.Builder cacheBuilder = okHttpClient.newBuilder();
            File cacheDir = applicationContext.getApplicationContext().getCacheDir();
            File cacheFile = new File(cacheDir, "cache_an");
            // OkHttp's Cache takes its maximum size in bytes, so responses are stored under
            // cache_an in the app cache directory up to 10485760 bytes (10 MiB).
            okHttpClient = cacheBuilder.cache(new Cache(cacheFile, 10485760)).build();
        }
        // Every request of the app goes through this client.
        NetworkClient.httpClient = okHttpClient;


        MembershipManager membershipManager = MembershipManager.getInstance();
        // The token request completes asynchronously; FirebaseTokenListener gets the result
        // together with the MembershipManager singleton.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new FirebaseTokenListener(membershipManager));

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

    }

    @Override
    public final void onTerminate() {
        // Android calls onTerminate only in emulated processes, so on real devices this reset and
        // the ActiveAndroid dispose do not run.
        MyApplication.instance = null;
        super.onTerminate();
        ActiveAndroid.dispose();
    }

}
