/*
 * Lets the user pick a teacher for the basic and preparation stages, a hatim count from 1 to 9,
 * and a memorisation system, all through spinners. Spinner positions index straight into the
 * backing lists, so each list's order decides what gets saved. The first save asks for
 * confirmation and then sets the "tercihtamam" flag. After that, the screen reopens with the saved
 * choices and the hatim and memorisation spinners locked. Both save paths store the choices
 * through ProgressManager and restart AnaActivity in a fresh task.
 */
package com.velroto.mobilapp.aktiviteler;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;

import app.helpers.AppUtils;
import app.helpers.ConfirmClickListener;
import app.helpers.ConfirmDialog;
import app.helpers.PrefsManager;
import app.progress.KeyValue;
import app.progress.ProgressManager;
import app.util.Utils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public class EgitimModelSecAktivite extends BaseActivity implements AdapterView.OnItemSelectedListener {

    @BindView(R.id.btnolustur)
    public AppCompatButton btnolustur;
    @BindView(R.id.spinnerTemel)
    public Spinner spinnerTemel;
    @BindView(R.id.spinnerHazirlik)
    public Spinner spinnerHazirlik;
    @BindView(R.id.spinnerHatim)
    public Spinner spinnerHatim;
    @BindView(R.id.spinnerEzber)
    public Spinner spinnerEzber;
    /**
     * The temel and hazirlik lists hold KeyValue pairs: the key is the shown label and the value
     * is the stored teacher id. The hatim and ezber lists hold plain strings.
     */
    public ArrayList temelList = new ArrayList();
    public ArrayList hazirlikList = new ArrayList();
    public ArrayList hatimList = new ArrayList();
    public ArrayList ezberList = new ArrayList();
    /**
     * Read once in onCreate. When true, the screen restores saved values and skips the
     * confirmation dialog.
     */
    public boolean tercihTamam = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_egitimmodeli);
        this.tercihTamam = PrefsManager.getInstance().preferences.getBoolean("tercihtamam", false);
        ButterKnife.bind(this);
        AppUtils.instance.setupToolbar(this, "");
        this.spinnerTemel.setOnItemSelectedListener(this);
        this.spinnerHazirlik.setOnItemSelectedListener(this);
        this.spinnerHatim.setOnItemSelectedListener(this);
        this.spinnerEzber.setOnItemSelectedListener(this);
        // Cleared before filling so the lists never hold duplicate entries.
        this.temelList.clear();
        this.hazirlikList.clear();
        this.hatimList.clear();
        this.ezberList.clear();
        // The insertion order fixes the spinner positions: egitmena is 0, egitmenb is 1 and
        // egitmenc is 2. The restore switch below depends on this order.
        this.temelList.add(new KeyValue(getString(R.string.fatihcollak), "egitmena"));
        this.temelList.add(new KeyValue(getString(R.string.osmanenin), "egitmenb"));
        this.temelList.add(new KeyValue(getString(R.string.davutkaya), "egitmenc"));
        this.hazirlikList.add(new KeyValue(getString(R.string.fatihcollak), "egitmena"));
        this.hazirlikList.add(new KeyValue(getString(R.string.osmanenin), "egitmenb"));
        this.hazirlikList.add(new KeyValue(getString(R.string.ahmetaltug), "egitmend"));
        // Adds "1" to "9", so spinner position p stands for p + 1 hatims.
        for (int i = 1; i < 10; i++) {
            this.hatimList.add("" + i);
        }
        // Nine systems. The saved value is the position, not the text, so reordering these entries
        // changes what stored positions mean.
        this.ezberList.add(getString(R.string.klasikosmanli));
        this.ezberList.add(getString(R.string.onbeslisistem));
        this.ezberList.add(getString(R.string.onlusistem));
        this.ezberList.add(getString(R.string.altilisistem));
        this.ezberList.add(getString(R.string.alti1212));
        this.ezberList.add(getString(R.string.alti24));
        this.ezberList.add(getString(R.string.arapusulubs));
        this.ezberList.add(getString(R.string.arapusulusb));
        this.ezberList.add(getString(R.string.suresurebastansona));
        // The spinner shows only the label keys; the ids stay in temelList, under the same
        // positions, for saving.
        ArrayList temelNames = new ArrayList();
        Iterator temelIterator = this.temelList.iterator();
        while (temelIterator.hasNext()) {
            temelNames.add(((KeyValue) temelIterator.next()).key);
        }
        ArrayAdapter temelAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, temelNames);
        temelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerTemel.setAdapter(temelAdapter);
        ArrayList hazirlikNames = new ArrayList();
        Iterator hazirlikIterator = this.hazirlikList.iterator();
        while (hazirlikIterator.hasNext()) {
            hazirlikNames.add(((KeyValue) hazirlikIterator.next()).key);
        }
        ArrayAdapter hazirlikAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, hazirlikNames);
        hazirlikAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerHazirlik.setAdapter(hazirlikAdapter);
        ArrayAdapter hatimAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, this.hatimList);
        hatimAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerHatim.setAdapter(hatimAdapter);
        // Defaults to position 4, which is "5".
        this.spinnerHatim.setSelection(4);
        ArrayAdapter ezberAdapter = new ArrayAdapter(getBaseContext(), android.R.layout.simple_spinner_item, this.ezberList);
        ezberAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerEzber.setAdapter(ezberAdapter);
        this.spinnerEzber.setSelection(0);
        // Restores saved choices. A teacher id that matches no case leaves that spinner at
        // position 0.
        if (this.tercihTamam) {
            String temelTeacher = ProgressManager.shared.getTemelTeacher();
            String hazirlikTeacher = ProgressManager.shared.getHazirlikTeacher();
            // Throws NullPointerException if no teacher id is saved, before the switch runs.
            Objects.requireNonNull(temelTeacher);
            switch (temelTeacher) {
                case "egitmenc":
                    this.spinnerTemel.setSelection(2);
                    break;
                case "egitmena":
                    this.spinnerTemel.setSelection(0);
                    break;
                case "egitmenb":
                    this.spinnerTemel.setSelection(1);
                    break;
            }
            Objects.requireNonNull(hazirlikTeacher);
            switch (hazirlikTeacher) {
                case "egitmend":
                    this.spinnerHazirlik.setSelection(2);
                    break;
                case "egitmena":
                    this.spinnerHazirlik.setSelection(0);
                    break;
                case "egitmenb":
                    this.spinnerHazirlik.setSelection(1);
                    break;
            }
            // Reverses the + 1 applied on save. For example, a stored total of 5 selects position
            // 4.
            this.spinnerHatim.setSelection(ProgressManager.shared.getTophatim() - 1);
            this.spinnerEzber.setSelection(ProgressManager.shared.prefs.preferences.getInt("ezberpos", 0));
            // Once the choices are saved, only the two teacher spinners stay editable.
            this.spinnerEzber.setEnabled(false);
            this.spinnerHatim.setEnabled(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }

    /**
     * Selections are only logged here; values are read from the spinners when the button is
     * clicked.
     */
    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Utils.logError("sinifdose", "" + position);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Already-confirmed users save directly. A first-time save goes through a yes/cancel dialog
     * and saves only on the positive button.
     */
    @OnClick({R.id.btnolustur})
    public void sinifolustur() {
        if (this.tercihTamam) {
            String temelTeacher = ((KeyValue) this.temelList.get(this.spinnerTemel.getSelectedItemPosition())).value;
            String hazirlikTeacher = ((KeyValue) this.hazirlikList.get(this.spinnerHazirlik.getSelectedItemPosition())).value;
            // Hatim is stored as position + 1 (position 4 gives 5), while ezber is stored as the
            // raw position index.
            ProgressManager.shared.saveCurrentPosition(temelTeacher, hazirlikTeacher, this.spinnerHatim.getSelectedItemPosition() + 1, this.spinnerEzber.getSelectedItemPosition());
            Intent intent = new Intent(this, AnaActivity.class);
            // Clearing the task leaves the new AnaActivity as the only screen, so back cannot
            // return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return;
        }
        ConfirmDialog.ConfirmCallback confirmCallback = new ConfirmDialog.ConfirmCallback() {

            @Override
            public final void onConfirmed(DialogAction dialogAction) {
                if (dialogAction == DialogAction.POSITIVE) {
                    // The flag is set before saving, so the next visit takes the restore and lock
                    // path.
                    PrefsManager.getInstance().editor.putBoolean("tercihtamam", true).apply();
                    String temelTeacher = ((KeyValue) EgitimModelSecAktivite.this.temelList.get(EgitimModelSecAktivite.this.spinnerTemel.getSelectedItemPosition())).value;
                    String hazirlikTeacher = ((KeyValue) EgitimModelSecAktivite.this.hazirlikList.get(EgitimModelSecAktivite.this.spinnerHazirlik.getSelectedItemPosition())).value;
                    ProgressManager.shared.saveCurrentPosition(temelTeacher, hazirlikTeacher, EgitimModelSecAktivite.this.spinnerHatim.getSelectedItemPosition() + 1, EgitimModelSecAktivite.this.spinnerEzber.getSelectedItemPosition());
                    Intent intent = new Intent(EgitimModelSecAktivite.this, AnaActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    EgitimModelSecAktivite.this.startActivity(intent);
                    EgitimModelSecAktivite.this.finish();
                }
            }
        };
        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(this);
        dialogBuilder.title(R.string.kaydet);
        dialogBuilder.content(R.string.tekrardegismez);
        dialogBuilder.positiveText(R.string.evet);
        dialogBuilder.negativeText(getText(R.string.vazgec));
        // ConfirmClickListener passes whichever button was pressed to the callback, which reacts
        // only to POSITIVE.
        dialogBuilder.onAny(new ConfirmClickListener(confirmCallback));
        dialogBuilder.show();
    }
}
