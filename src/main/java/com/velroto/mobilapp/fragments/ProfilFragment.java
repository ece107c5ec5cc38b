/*
 * Shows the user's profile and one list under it, fetched from the server: either the user's
 * record history (user type 4) or a class's student list (all other types). onCreateView binds the
 * views with ButterKnife; onActivityCreated picks the list adapter by user type, builds the
 * progress and no-network views shared by both adapters, and calls updateProfileView. That method
 * branches on login state and user type to load students, fill the class spinner or load history.
 * Spinner picks and sticky EventBus events, received only between onStart and onStop, trigger
 * reloads. For user type 1, loadStudents also syncs settings, progress and local EzberRecord rows
 * from the server reply.
 */
package com.velroto.mobilapp.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import listeners.HocaCheckCallback;
import listeners.RecyclerTouchListener;
import listeners.TamamClickListener;
import listeners.VeliCheckCallback;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.uyelik.UyegirisAktivite;
import com.velroto.mobilapp.uyelik.UyekayitAktivite;
import com.velroto.mobilapp.uyelik.UyekayitDuzenleAktivite;
import com.velroto.mobilapp.veritabani.activeandroid.ActiveAndroid;
import com.velroto.mobilapp.veritabani.activeandroid.DateUtils;
import com.velroto.mobilapp.veritabani.jsonModel.OgrenciGecmisiJson;
import com.velroto.mobilapp.veritabani.jsonModel.OgrencilerJSon;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import app.adapter.RecordListAdapter;
import app.adapter.StudentListAdapter;
import app.helpers.ApiRequester;
import app.helpers.AppUtils;
import app.helpers.AppData;
import app.progress.LogoutEvent;
import app.progress.Phase;
import app.progress.ProgressEvent;
import app.progress.ProgressManager;
import app.recycler.BaseItemAdapter;

import app.util.Utils;
import app.ui.InputWatcher;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import roles.RoleMapper;
import network.ApiRequest;
import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ProfilFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    /**
     * onActivityCreated creates only one of these two adapters, chosen by the user type at that
     * moment: historyAdapter for type 4 and studentAdapter for every other type.
     */
    public RecordListAdapter historyAdapter;
    public StudentListAdapter studentAdapter;
    /**
     * Filled from SinifRecord.tumSiniflariVer() in updateProfileView and in later
     * setupClassSpinner calls. Spinner positions index straight into this list, so it must stay in
     * the same order as the spinner's adapter.
     */
    public List<SinifRecord> classList;
    /**
     * Stays null until the first setupClassSpinner call. That null check decides whether the
     * listener is attached and whether classList is reloaded.
     */
    public ArrayAdapter<String> classSpinnerAdapter;
    /**
     * Reset at the start of every loadStudents call from the id passed in, including -1.
     */
    public SinifRecord selectedClass;

    @BindView(R.id.ivArkaplan)
    public ImageView ivArkaplan;
    /**
     * Holds the singleton taken when the fragment is created; other methods call getInstance()
     * again and use the same object.
     */
    public MembershipManager userSession = MembershipManager.getInstance();

    @BindView(R.id.ivEdit)
    public ImageView ivEdit;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.llSinifListesi)
    public ConstraintLayout llSinifListesi;

    @BindView(R.id.lllistebaslik)
    public LinearLayout lllistebaslik;

    @BindView(R.id.lluyegirisli)
    public LinearLayout lluyegirisli;

    @BindView(R.id.lluyegirissiz)
    public LinearLayout lluyegirissiz;

    @BindView(R.id.spinnerSiniflar)
    public Spinner spinnerSiniflar;

    @BindView(R.id.profile_image)
    public CircleImageView profile_image;


    @BindView(R.id.tvuyeadi)
    public TextView tvuyeadi;

    @BindView(R.id.tvStatu)
    public TextView tvStatu;

    @OnClick(R.id.btngirisyap)
    public void btngirisyap() {
        AppUtils.instance.openActivity(getActivity(), UyegirisAktivite.class);
    }

    @OnClick(R.id.btnkayitol)
    public void btnkayitol() {
        AppUtils.instance.openActivity(getActivity(), UyekayitAktivite.class);
    }

    /**
     * Asks for a student's identity number and sends it to the server as "ogrenciekle". The
     * payload is the selected class id and the typed text joined by "|", so class 7 and input
     * "12345" give "7|12345".
     */
    @OnClick(R.id.btnYeniOgrenci)
    public void btnYeniOgrenci() {
        Context activity = getActivity();
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
        builder.title(R.string.yeni_ogrenci)
                .content(R.string.ogrencininkimlikbilgisi);
        builder.inputType(
                InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PERSON_NAME
                        | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        builder.positiveText(R.string.ekle);
        builder.negativeText(activity.getText(R.string.vazgec));
        builder.cancelable(true);
        // Argument 0 sets no prefilled text. Passing false for empty input keeps the positive
        // button disabled while the field is blank, and InputWatcher.profilFragmentWatcher
        // receives the typed text.
        builder.input(R.string.kimlik_no, 0, false, InputWatcher.profilFragmentWatcher);
        builder.onAny(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction action) {
                // Ordinal 0 is DialogAction.POSITIVE, the first constant in that enum, which is
                // the "ekle" button here.
                switch (action.ordinal()) {
                    case 0:
                        String text = dialog.getInputEditText().getText().toString().trim();
                        // Only digit input sends a request; anything else is dropped without a
                        // message.
                        if (TextUtils.isDigitsOnly(text)) {
                            String mesaj = getString(R.string.lutfenbekleyin);
                            Toast.makeText(MyApplication.instance, mesaj, Toast.LENGTH_LONG)
                                    .show();
                            // The selected spinner position indexes classList, so both must come
                            // from the same setupClassSpinner call.
                            SinifRecord sinif = classList.get(spinnerSiniflar.getSelectedItemPosition());
                            ApiRequester.instance.sendRequest(
                                    new ApiRequester.JsonCallback() {
                                        @Override
                                        public void onResult(JSONObject result) {
                                            try {
                                                // The server message is shown whatever durum is. On
                                                // durum 1, setupClassSpinner is called again; its
                                                // adapter already exists by then, so it reloads
                                                // classList from the database and rebuilds the
                                                // spinner.
                                                String mesaj = result.getString("mesaj");
                                                Toast.makeText(
                                                        MyApplication.instance,
                                                        mesaj,
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                                int durum = result.getInt("durum");
                                                if (durum == 1) {
                                                    // KIMLIK NO BULUNDU
                                                    setupClassSpinner();
                                                }
                                            } catch (JSONException e) {
                                                // If "mesaj" is present but "durum" is missing, the
                                                // toast has already appeared before this catch logs
                                                // the error.
                                                e.printStackTrace();
                                            }
                                        }
                                    },
                                    "ogrenciekle",
                                    sinif.id + "|" + text,
                                    -1);
                        }
                        break;
                    case 1:
                        dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Puts progressView in the history list first, then swaps in emptyStateView when offline or
     * when the request fails. With a parent uid of 0 it returns before any request and leaves the
     * progress view in place. The request sends the session token, the parent uid as "ouid" and
     * the member uid as "uid".
     */
    public final void loadHistory() {
        historyAdapter.setEmptyView(progressView);
        if (!AppUtils.instance.isNetworkAvailable()) {
            historyAdapter.setEmptyView(emptyStateView);
        } else {
            if (MembershipManager.getInstance().getParentUid() == 0)
                return;

            ApiRequest.ApiRequestBuilder builder =
                    new ApiRequest.ApiRequestBuilder<>(AppData.HISTORY_URL);
            builder.params.put("os", "android");
            builder.params.put("token", MembershipManager.getInstance().getUidToken());
            builder.params.put("ouid", "" + MembershipManager.getInstance().getParentUid());
            builder.params.put("uid", "" + MembershipManager.getInstance().getMemberUid());
            builder.priority = 3;
            ApiRequest apiRequest = new ApiRequest<>(builder);


            apiRequest.execute(
                    OgrenciGecmisiJson.class,
                    new ResponseCallback() {
                        @Override
                        public void onSuccess(Object response) {
                            OgrenciGecmisiJson kayitlilar = (OgrenciGecmisiJson) response;
                            // Any durum other than 1 leaves the adapter untouched, and the
                            // progress view then stays visible. A failed request shows the retry
                            // view.
                            if (kayitlilar.durum == 1) {
                                // An empty gecmisList clears the items and shows the "no records"
                                // layout. It is inflated with recyclerView as parent only for
                                // layout params, because attachToRoot is false.
                                if (kayitlilar.gecmisList.size() > 0) {
                                    historyAdapter.setItems(kayitlilar.gecmisList);
                                } else {
                                    historyAdapter.setItems(new ArrayList<>());
                                    historyAdapter.setEmptyView(
                                            getLayoutInflater()
                                                    .inflate(
                                                            R.layout.kayityok_empty,
                                                            recyclerView,
                                                            false));
                                }
                            }
                        }

                        @Override
                        public void onFailure() {
                            historyAdapter.setEmptyView(emptyStateView);
                        }
                    });

        }
    }

    /**
     * Builds a new empty-state view on every call, so the same instance is never handed to two
     * adapters. When logged in it shows the member uid and a message picked by RoleMapper's role
     * index. Any index outside 0 to 3 leaves the message empty. When logged out it shows the
     * "girisyok" text and leaves tvkimlikno as the layout defines it.
     */
    public final View createNoClassView() {
        View emptyView =
                getLayoutInflater().inflate(R.layout.sinif_kayitol_empty, recyclerView, false);
        TextView tvKimlikNo = emptyView.findViewById(R.id.tvkimlikno);
        TextView tvBilgi = emptyView.findViewById(R.id.tvbilgi);
        String msg = "";
        if (userSession.isLoggedIn()) {
            tvKimlikNo.setText("" + userSession.getMemberUid());
            switch (RoleMapper.toRoleIndex(userSession.getUserType())) {
                case 0:
                    msg = getString(R.string.sinifakatil_ogrenci);
                    break;
                case 1:
                    msg = getString(R.string.sinifakatil_hoca);
                    break;
                case 2:
                    msg = getString(R.string.sinifakatil_yonetici);
                    break;
                case 3:
                    msg = getString(R.string.sinifakatil_veli);
                    break;
            }
        } else {
            msg = getString(R.string.girisyok);
        }
        tvBilgi.setText(msg);
        return emptyView;
    }

    /**
     * Loads one class's students into studentAdapter, showing progressView first and
     * emptyStateView when offline or on failure. The request sends the class id as "sid", plus the
     * raw "uyeturu" preference string and the member uid. Reply durum 1 fills the list, durum 2
     * shows createNoClassView, and any other value shows the server's mesaj as a toast.
     */
    public final void loadStudents(int sinifId) {
        Utils.logDebug("konumaa1", "A");
        selectedClass = SinifRecord.sinifIdileSinifiVer(sinifId);
        studentAdapter.setEmptyView(progressView);
        if (!AppUtils.instance.isNetworkAvailable()) {
            studentAdapter.setEmptyView(emptyStateView);
        } else {
            // Debug output only; removing these lines does not change the request.
            Utils.logDebug("konumaa1", "" + userSession.prefs.preferences.getString("uyeturu", ""));
            Utils.logDebug("konumaa1", "" + userSession.getMemberUid());
            ApiRequest.ApiRequestBuilder builder =
                    new ApiRequest.ApiRequestBuilder<>(AppData.STUDENTS_URL);
            builder.params.put("os", "android");
            builder.params.put("token", userSession.getUidToken());
            builder.params.put("sid", "" + sinifId);
            builder.params.put("uyeturu", userSession.prefs.preferences.getString("uyeturu", ""));
            builder.params.put("uid", "" + userSession.getMemberUid());
            builder.priority = 3;
            (new ApiRequest<OgrencilerJSon>(builder))
                    .execute(
                            OgrencilerJSon.class,
                            new ResponseCallback() {
                                @Override
                                public void onSuccess(Object response) {
                                    OgrencilerJSon ogrencilerJSon = (OgrencilerJSon) response;
                                    Utils.logDebug("konumaa1", new Gson().toJson(ogrencilerJSon));
                                    if (ogrencilerJSon.durum == 1) {
                                        {
                                            // Like loadHistory, an empty student list clears old
                                            // items and swaps in a "no students" layout.
                                            if (ogrencilerJSon.ogrenciler.size() > 0) {
                                                studentAdapter.setItems(ogrencilerJSon.ogrenciler);
                                            } else {
                                                studentAdapter.setItems(new ArrayList<>());
                                                studentAdapter.setEmptyView(
                                                        getLayoutInflater()
                                                                .inflate(
                                                                        R.layout
                                                                                .sinif_ogrenciyok_empty,
                                                                        recyclerView,
                                                                        false));
                                            }
                                            // Only user type 1 syncs its own record from
                                            // benimkaydim. Each setting becomes true when the
                                            // matching server counter is 0: "ezber" from
                                            // dersyapildi and "tekrar" from tekraryapildi.
                                            if (userSession.getUserType() == 1) {
                                                if (ogrencilerJSon.benimkaydim != null) {
                                                    userSession.setSetting(
                                                            "ezber",
                                                            (ogrencilerJSon.benimkaydim.dersyapildi == 0));
                                                    // The user's class id is stored under "sinifim" with
                                                    // apply(), which writes asynchronously.
                                                    userSession.prefs.editor.putInt("sinifim", ogrencilerJSon.benimkaydim.sid).apply();
                                                    userSession.setSetting(
                                                            "tekrar",
                                                            (ogrencilerJSon.benimkaydim.tekraryapildi
                                                                    == 0));
                                                    // tabsChanged must be computed before
                                                    // setCurrentUnit. Afterwards the current phase would
                                                    // already reflect the server's unit, and the
                                                    // comparison could no longer detect a change.
                                                    boolean tabsChanged = !ProgressManager.shared.getCurrentPhase().name().equals(ogrencilerJSon.benimkaydim.unite);
                                                    ProgressManager.shared.setCurrentUnit(ogrencilerJSon.benimkaydim.unite);
                                                    ProgressManager.shared.saveProgressJson(ogrencilerJSon.benimkaydim.unitekonumuJsonString);
                                                    // This check comes after setCurrentUnit and
                                                    // saveProgressJson, so it sees the phase taken from
                                                    // the server reply.
                                                    if (ProgressManager.shared.getCurrentPhase() == Phase.ezber) {
                                                        ProgressManager.shared.getEzberProgress();
                                                        List<Integer> shnoList = new ArrayList<>();
                                                        // An empty string skips parsing, so shnoList stays
                                                        // empty and no transaction is opened.
                                                        if (ogrencilerJSon.benimkaydim.ezberlenenlerJsonString.length() > 0) {
                                                            Gson gson = new Gson();
                                                            shnoList = gson.fromJson(ogrencilerJSon.benimkaydim.ezberlenenlerJsonString, new TypeToken<List<Integer>>() {
                                                            }.getType());
                                                        }
                                                        if (shnoList.size() > 0) {
                                                            // All missing records are written in one
                                                            // transaction. endTransaction in the finally block
                                                            // runs even if a save throws, and
                                                            // setTransactionSuccessful is reached only after the
                                                            // whole loop completes.
                                                            ActiveAndroid.beginTransaction();
                                                            try {
                                                                for (Integer shno : shnoList) {
                                                                    // Only numbers with no local EzberRecord are
                                                                    // inserted, so running the sync again does not add
                                                                    // duplicate rows for numbers already stored.
                                                                    if (EzberRecord.shNoileEzberiVer(shno) == null) {
                                                                        //ezberi yok server ezber almisin appte yok, ekle ve kaydet
                                                                        EzberRecord ezber = new EzberRecord();
                                                                        ezber.shno = shno;
                                                                        ezber.cuzno = AppUtils.instance.cuzOfPage(shno);
                                                                        // This gives the position of shno inside its level,
                                                                        // taking 20 entries per level. For example, if
                                                                        // cuzOfPage returns 3 for shno 45, then cuzsh = 45 -
                                                                        // (3 - 1) * 20 = 5.
                                                                        ezber.cuzsh = shno - (ezber.cuzno - 1) * 20;
                                                                        // Synced records are stamped with the start of
                                                                        // today, not with the time of the sync.
                                                                        ezber.timestamp = DateUtils.getStartOfToday();
                                                                        ezber.save();
                                                                    }
                                                                }
                                                                ActiveAndroid.setTransactionSuccessful();
                                                            } finally {
                                                                ActiveAndroid.endTransaction();
                                                            }
                                                        }
                                                    }
                                                    // Both events are posted sticky, so a subscriber
                                                    // that registers later still receives the latest
                                                    // one.
                                                    if (tabsChanged) // tab sayisi degisti
                                                        EventBus.getDefault().postSticky(new ProgressEvent("tablariyenidenolustur"));
                                                    else  // ancak tab bilesenleri degisti
                                                        EventBus.getDefault().postSticky(new ProgressEvent("fragmentiyenile"));
                                                }
                                            }
                                        }
                                    } else if (ogrencilerJSon.durum == 2) {
                                        {
                                            // Durum 2 sets the no-class view without calling
                                            // setItems, so the adapter's current items are left as
                                            // they were.
                                            studentAdapter.setEmptyView(createNoClassView());
                                        }
                                    } else {
                                        {
                                            String mesaj = ogrencilerJSon.mesaj;
                                            Toast.makeText(
                                                    MyApplication.instance,
                                                    mesaj,
                                                    Toast.LENGTH_LONG)
                                                    .show();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    studentAdapter.setEmptyView(emptyStateView);
                                }
                            });

        }
    }

    /**
     * Both views are built once in onActivityCreated and reused by both adapters. Every load must
     * run after onActivityCreated, or setEmptyView receives null.
     */
    public View progressView;
    public View emptyStateView;

    /**
     * The first call keeps the classList already loaded by updateProfileView, attaches this
     * fragment as the selection listener and sets the dropdown layout. Later calls reload
     * classList from the database and build a new adapter without setting a dropdown resource.
     * Once a non-empty adapter is set, the spinner selects position 0 and reports it to
     * onItemSelected, which loads that class's students.
     */
    public final void setupClassSpinner() {
        if (classSpinnerAdapter == null) {
            spinnerSiniflar.setOnItemSelectedListener(this);
            List<String> classNames = new ArrayList<>();
            for (SinifRecord sinif : classList) {
                classNames.add(sinif.adi);
            }
            classSpinnerAdapter =
                    new ArrayAdapter<>(
                            getContext(),
                            R.layout.spinner_item_sinif,
                            classNames);
            classSpinnerAdapter.setDropDownViewResource(
                    android.R.layout.simple_spinner_dropdown_item);
        } else {
            classList = SinifRecord.tumSiniflariVer();
            List<String> classNames = new ArrayList<>();
            for (SinifRecord sinif : classList) {
                classNames.add(sinif.adi);
            }
            classSpinnerAdapter =
                    new ArrayAdapter<>(
                            getContext(),
                            R.layout.spinner_item_sinif,
                            classNames);
        }

        spinnerSiniflar.setAdapter(classSpinnerAdapter);
    }

    /**
     * Switches between the logged-in and logged-out layouts and starts whichever load fits the
     * user type. It is called from onActivityCreated, from the "yenisinifacildi" event and from
     * every LogoutEvent.
     */
    public final void updateProfileView() {
        if (userSession.isLoggedIn()) {
            ivEdit.setVisibility(View.VISIBLE);
            lluyegirisli.setVisibility(View.VISIBLE);
            lluyegirissiz.setVisibility(View.GONE);
            // The name comes from preferences, with surrounding spaces trimmed; if it is missing,
            // an empty string is used.
            tvuyeadi.setText(userSession.prefs.preferences.getString(AppData.MEMBER_NAME_KEY, "").trim());
            Glide.with(this)
                    .load(userSession.getAvatarUrl())
                    .dontAnimate()
                    .into(profile_image);
            // Each role index picks a status string that formats the member uid into it; an index
            // outside 0 to 3 leaves tvStatu unchanged.
            switch (RoleMapper.toRoleIndex(userSession.getUserType())) {
                case 0:
                    tvStatu.setText(getString(R.string.kimliknoogrenci, MembershipManager.getInstance().getMemberUid()));
                    break;
                case 1:
                    tvStatu.setText(getString(R.string.kimliknohoca, MembershipManager.getInstance().getMemberUid()));
                    break;
                case 2:
                    tvStatu.setText(getString(R.string.kimliknoyonetici, MembershipManager.getInstance().getMemberUid()));
                    break;
                case 3:
                    tvStatu.setText(getString(R.string.kimliknoveli, MembershipManager.getInstance().getMemberUid()));
                    break;
            }
            // User type 1 skips the class list and loads with class id -1, so selectedClass is
            // looked up with -1 too.
            if (userSession.getUserType() == 1) {
                loadStudents(-1);
            } else {
                // Every other type reloads its classes from the local database. Staff with at
                // least one class get the visible spinner. Without classes, the no-class view goes
                // to the adapter that onActivityCreated creates for that type.
                classList = SinifRecord.tumSiniflariVer();
                if (classList.size() > 0) {
                    if (userSession.getUserType() == 1) {
                        loadStudents(classList.get(0).id);
                    } else if (userSession.isStaff()) {
                        llSinifListesi.setVisibility(View.VISIBLE);
                        setupClassSpinner();
                    }
                } else {
                    if (userSession.getUserType() == 4) {
                        historyAdapter.setEmptyView(createNoClassView());
                    } else {
                        studentAdapter.setEmptyView(createNoClassView());
                    }
                }
                // Types 2 and 4 also ask the server for extra state through their callbacks. For
                // type 4, a known parent uid loads the history directly and skips the check
                // request.
                if (MembershipManager.getInstance().getUserType() == 2)
                    ApiRequester.instance.sendSimpleRequest(new HocaCheckCallback(this), "hocayimsinifimvarmi");
                else if (MembershipManager.getInstance().getUserType() == 4) {
                    if (MembershipManager.getInstance().getParentUid() == 0)
                        ApiRequester.instance.sendSimpleRequest(new VeliCheckCallback(this), "velideogrencivarmi");
                    else
                        loadHistory();
                }
            }
        } else {
            ivEdit.setVisibility(View.GONE);
            lluyegirisli.setVisibility(View.GONE);
            lluyegirissiz.setVisibility(View.VISIBLE);
            profile_image.setImageResource(R.drawable.ic_uyeprofil_48);
            // The logged-out view writes to the list's adapter, the one onActivityCreated chose for
            // the user type it saw.
            ((BaseItemAdapter) recyclerView.getAdapter()).setEmptyView(createNoClassView());
        }
    }


    /**
     * The order here matters. Bound views exist only after onCreateView; the adapter has to be set
     * before the shared empty views are built; and updateProfileView has to come last, because its
     * loads use progressView and emptyStateView.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Glide.with(this)
                .load(AppData.BACKGROUND_URL)
                .into(ivArkaplan);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is fixed here for the fragment's life. A later change of user type does not
        // swap adapters; updateProfileView only chooses which existing adapter to write to.
        if (MembershipManager.getInstance().getUserType() == 4) {
            historyAdapter = new RecordListAdapter(new ArrayList<>(), 2);
            recyclerView.setAdapter(historyAdapter);
            lllistebaslik.setVisibility(View.GONE);
        } else {
            studentAdapter = new StudentListAdapter(new ArrayList<>());
            recyclerView.setAdapter(studentAdapter);
            // Row touches go to RecyclerTouchListener only for the student list; the history list
            // gets no touch listener.
            recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this));
        }
        // The parent is used only so inflation can produce layout params; neither empty view is
        // attached to it here.
        ViewGroup containerView = (ViewGroup) recyclerView.getParent();
        progressView = getLayoutInflater().inflate(R.layout.empty_progressbar, containerView, false);
        // One params object, full width and wrapped height and centered horizontally, is shared by
        // both empty views.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        progressView.setLayoutParams(params);

        emptyStateView = getLayoutInflater().inflate(R.layout.empty_hazirlaniyor_netyok, containerView, false);
        emptyStateView.setLayoutParams(params);
        View view = emptyStateView.findViewById(R.id.btnTamam);
        // The no-network view's "btnTamam" button is wired to TamamClickListener with this
        // fragment.
        view.setOnClickListener(new TamamClickListener(this));

        // The class spinner starts hidden; updateProfileView shows it only for staff who have
        // classes.
        llSinifListesi.setVisibility(View.GONE);
        updateProfileView();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_profil, container, false);
        // Binding has to happen here, because onActivityCreated runs after onCreateView and reads
        // the bound views.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        Utils.logDebug("sinifdose", "" + i);
        // Uses the spinner's current selection instead of the position argument; for a selection
        // event the two match.
        loadStudents(classList.get(spinnerSiniflar.getSelectedItemPosition()).id);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    public static final int POSITION_NONE = 0;

    /**
     * Sticky events posted while the fragment was stopped are delivered when onStart registers it,
     * and each is removed at once so it is not delivered again. "puanverildi" reloads with -1,
     * "yenisinifacildi" rebuilds the whole profile, and "ogrencilistesiniyenile" reloads the class
     * selected in the spinner.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMenuEvent(ProgressEvent event) {
        EventBus.getDefault().removeStickyEvent(event);
        switch (event.type) {
            case "puanverildi":
                loadStudents(-1);
                break;
            case "yenisinifacildi":
                updateProfileView();
                break;
            case "ogrencilistesiniyenile":
                loadStudents(classList.get(spinnerSiniflar.getSelectedItemPosition()).id);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration lasts from onStart to onStop, so events posted in between run on the main
        // thread right away.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // After unregistering, new sticky events wait and are delivered at the next onStart.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUyelikEvent(LogoutEvent event) {
        if (event.type.equals("profilguncellendi"))
            EventBus.getDefault().removeStickyEvent(event);
        updateProfileView();
    }

    @OnClick(R.id.ivEdit)
    public void profilDuzenle() {
        // ivEdit is visible only when logged in, and the login check is repeated here before
        // opening the edit screen.
        if (MembershipManager.getInstance().isLoggedIn()) {
            AppUtils.instance.openActivity(getActivity(), UyekayitDuzenleAktivite.class);
        }
    }

}
