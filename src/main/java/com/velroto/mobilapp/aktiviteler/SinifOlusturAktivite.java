/*
 * A form for creating a class from a name, a numeric teacher id and four spinner choices. onCreate
 * fills four lists, and each spinner's position indexes back into its list. On submit the input is
 * validated, the form is disabled, and the choices are sent as a JSON string along with the
 * teacher id through ApiRequester. The callback always shows the server's message. When durum is 1
 * it saves the returned class, posts a sticky event and finishes; otherwise it re-enables the
 * form. Each spinner only logs when its selection changes.
 */
package com.velroto.mobilapp.aktiviteler;

import app.util.Utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;
import com.google.gson.Gson;

import app.helpers.ApiRequester;
import app.helpers.AppUtils;
import app.progress.KeyValue;
import app.progress.ProgressEvent;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SinifOlusturAktivite extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.sinifadi)
    public EditText etsinifadi;
    @BindView(R.id.ethocaid)
    public EditText ethocaid;
    @BindView(R.id.spinnerTemel)
    public Spinner spinnerTemel;
    @BindView(R.id.spinnerHazirlik)
    public Spinner spinnerHazirlik;
    @BindView(R.id.spinnerHatim)
    public Spinner spinnerHatim;
    @BindView(R.id.spinnerEzber)
    public Spinner spinnerEzber;
    @BindView(R.id.btnolustur)
    public AppCompatButton btnolustur;
    /**
     * temelList and hazirlikList hold KeyValue pairs, where the key is the label shown and the
     * value is the code sent. hatimList and ezberList hold plain strings. The lists are raw types,
     * so the casts below depend on this.
     */
    public ArrayList temelList = new ArrayList();
    public ArrayList hazirlikList = new ArrayList();
    public ArrayList hatimList = new ArrayList();
    public ArrayList ezberList = new ArrayList();

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_sinif_olustur);
        ButterKnife.bind(this);
        AppUtils.instance.setupToolbar(this, "");

        spinnerTemel.setOnItemSelectedListener(this);
        spinnerHazirlik.setOnItemSelectedListener(this);
        spinnerHatim.setOnItemSelectedListener(this);
        spinnerEzber.setOnItemSelectedListener(this);

        // Cleared before filling, so the lists hold exactly three, three, nine and nine entries.
        temelList.clear();
        hazirlikList.clear();
        hatimList.clear();
        ezberList.clear();


        temelList.add(new KeyValue(getString(R.string.fatihcollak), "ornekhoca1"));
        temelList.add(new KeyValue(getString(R.string.osmanenin), "ornekhoca2"));
        temelList.add(new KeyValue(getString(R.string.davutkaya), "ornekhoca3"));

        hazirlikList.add(new KeyValue(getString(R.string.fatihcollak), "ornekhoca1"));
        hazirlikList.add(new KeyValue(getString(R.string.osmanenin), "ornekhoca2"));
        hazirlikList.add(new KeyValue(getString(R.string.ahmetaltug), "ornekhoca4"));


        // The hatim choices are the strings "1" through "9", and the chosen string is sent as is.
        for (int i = 1; i < 10; i++) {
            hatimList.add(i + "");
        }


        // The order matters: the position of the chosen entry, not its text, is sent as
        // ezbermodeli.
        ezberList.add(getString(R.string.klasikosmanli));
        ezberList.add(getString(R.string.onbeslisistem));
        ezberList.add(getString(R.string.onlusistem));
        ezberList.add(getString(R.string.altilisistem));
        ezberList.add(getString(R.string.alti1212));
        ezberList.add(getString(R.string.alti24));
        ezberList.add(getString(R.string.arapusulubs));
        ezberList.add(getString(R.string.arapusulusb));
        ezberList.add(getString(R.string.suresurebastansona));


        // Only the keys are shown, in list order, so a spinner position equals the KeyValue's
        // index.
        ArrayList temels = new ArrayList();
        for (KeyValue aliskanlik : ((ArrayList<KeyValue>) temelList)) {
            temels.add(aliskanlik.key);
        }
        ArrayAdapter temelAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, temels);
        temelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTemel.setAdapter(temelAdapter);

        ArrayList hazirliks = new ArrayList();
        for (KeyValue aliskanlik : ((ArrayList<KeyValue>) hazirlikList)) {
            hazirliks.add(aliskanlik.key);
        }
        ArrayAdapter hazirlikAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, hazirliks);
        hazirlikAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHazirlik.setAdapter(hazirlikAdapter);


        ArrayAdapter<String> hatimAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, hatimList);
        hatimAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerHatim.setAdapter(hatimAdapter);
        // Position 4 preselects "5".
        spinnerHatim.setSelection(4);


        ArrayAdapter<String> ezberAdapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, ezberList);
        ezberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerEzber.setAdapter(ezberAdapter);
        spinnerEzber.setSelection(0);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }

        this.onBackPressed();
        return true;
    }

    @OnClick(R.id.btnolustur)
    public void sinifolustur() {
        String sinifadi = etsinifadi.getText().toString().trim();
        String hocaid = ethocaid.getText().toString().trim();

        // isDigitsOnly returns true for an empty string, so the length check is needed. A digit
        // string beyond int range is no teacher id, so parseInt below never throws.
        if (TextUtils.isDigitsOnly(hocaid) && hocaid.length() > 0 && hocaid.length() <= 10
                && Long.parseLong(hocaid) <= Integer.MAX_VALUE && sinifadi.length() > 0) {
            // Spinner positions index the parallel lists built in onCreate, so each adapter and
            // its list must keep the same order.
            String temelci = ((KeyValue) temelList.get(spinnerTemel.getSelectedItemPosition())).value;
            String hazirlikci = ((KeyValue) hazirlikList.get(spinnerHazirlik.getSelectedItemPosition())).value;
            String kachatim = (String) hatimList.get(spinnerHatim.getSelectedItemPosition());
            int ezbermodeli = spinnerEzber.getSelectedItemPosition();

            // The form stays disabled while the request is out, which prevents a second submit;
            // only a response with durum other than 1 re-enables it.
            setFormEnabled(false);

            String sifremesaji = getString(R.string.lutfenbekleyin);
            Toast.makeText(MyApplication.instance, sifremesaji, Toast.LENGTH_LONG).show();

            // Every value is a string; ezbermodeli is turned from its int position into text.
            HashMap params = new HashMap<>();
            params.put("sinifadi", sinifadi);
            params.put("temelci", temelci);
            params.put("hazirlikci", hazirlikci);
            params.put("kachatim", kachatim);
            params.put("ezbermodeli", ezbermodeli + "");


            String f = new Gson().toJson(params);
            // The arguments are the callback, the action name "sinifolustur", the JSON body and
            // the validated teacher id.
            ApiRequester.instance.sendRequest(new ApiRequester.JsonCallback() {
                @Override
                public final void onResult(JSONObject jSONObject) {
                    try {
                        // The message is shown before durum is checked, so it appears on success
                        // and on refusal.
                        String mesaj = jSONObject.getString("mesaj");
                        Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
                        int durum = jSONObject.getInt("durum");
                        // A durum of 1 means success. The class is saved from the response, and
                        // the sticky event reaches subscribers even if they register later.
                        if (durum == 1) {
                            SinifRecord.jsonlaSinifiKaydet(jSONObject);
                            EventBus.getDefault().postSticky(new ProgressEvent("yenisinifacildi"));
                            finish();
                        } else {
                            setFormEnabled(true);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "sinifolustur", f, Integer.parseInt(hocaid));
        } else {
            String mesaj = getString(R.string.bilgilerdehatavar);
            Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG).show();
        }
    }



    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Utils.logInfo("sinifdose",position+"");
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Toggles the button and both text fields and clears their focus. The spinners stay enabled
     * either way.
     */
    public final void setFormEnabled(boolean btnoluturenabledmi) {
        btnolustur.setEnabled(btnoluturenabledmi);
        ethocaid.setEnabled(btnoluturenabledmi);
        etsinifadi.setEnabled(btnoluturenabledmi);

        ethocaid.clearFocus();
        etsinifadi.clearFocus();
    }

}
