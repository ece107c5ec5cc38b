/*
 * Checks local records and first-start state. A class saved twice from the same server JSON must
 * give one row, found by its server id, with sinifdurum and kid stored as durum and kurumid. A
 * fresh install must report version code 1 for both the current and the stored lookup, with 0
 * stored as the previous code.
 */
package com.velroto.mobilapp;

import com.velroto.mobilapp.veritabani.modeller.EzberRecord;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;

import app.helpers.AppUtils;
import app.helpers.PrefsManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppTestRunner.class)
public class DatabaseStartTest {

    @Test
    public void classFromJsonIsSavedOnceAndFoundByServerId() throws Exception {
        JSONObject json = new JSONObject("{\"id\":42,\"adi\":\"Sabah\",\"temelci\":\"ornekhoca1\",\"hazirlikci\":\"ornekhoca2\","
                + "\"kachatim\":3,\"ezbermodeli\":1,\"sinifdurum\":1,\"kid\":7,\"hocauid\":5,\"hocaadi\":\"Ali\"}");
        SinifRecord.jsonlaSinifiKaydet(json);
        // Saving the same JSON twice must update, not duplicate: the count below must be 1.
        SinifRecord.jsonlaSinifiKaydet(json);

        SinifRecord sinif = SinifRecord.sinifIdileSinifiVer(42);
        assertEquals("Sabah", sinif.adi);
        assertEquals(1, sinif.durum);
        assertEquals(7, sinif.kurumid);
        assertEquals(1, SinifRecord.tumSiniflariVer().size());
        // An unknown server id returns null, and saving a class creates no ezber records.
        assertNull(SinifRecord.sinifIdileSinifiVer(43));
        assertEquals(0, EzberRecord.tumEzberleriVer().size());
    }

    @Test
    public void firstStartStoresTheInstalledVersionAndTheOneBefore() {
        AppUtils utils = AppUtils.instance;
        assertEquals(1, utils.getVersionCode(MyApplication.instance, false));
        assertEquals(1, utils.getVersionCode(MyApplication.instance, true));
        assertEquals(0, PrefsManager.getInstance().preferences.getInt("surumkodubironceki", -1));
    }
}
