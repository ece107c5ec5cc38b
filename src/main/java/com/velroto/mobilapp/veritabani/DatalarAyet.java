/*
 * A singleton created when the class loads. Its getAyetBilgileriniYukle parses the
 * quranayetler.json asset with Gson into AyetBilgi records on the first call and returns the
 * cached list afterwards.
 */
package com.velroto.mobilapp.veritabani;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import app.helpers.AppData;

public class DatalarAyet {

    private static volatile DatalarAyet shared = new DatalarAyet();

    public static DatalarAyet getShared() {
        return shared;
    }

    public List<AyetBilgi> liste;

    private DatalarAyet() {

    }

    public List<AyetBilgi> getAyetBilgileriniYukle() {
        if (liste == null) {
            liste = new ArrayList<>();
            String str = AppData.getInstance().readAsset("quranayetler.json");
            Gson gson = new Gson();

            // TypeToken keeps the generic element type, so Gson builds AyetBilgi objects instead
            // of maps.
            liste = gson.fromJson(str, new TypeToken<ArrayList<AyetBilgi>>(){}.getType());
        }

        return liste;
    }
}
