/*
 * Lets a signed-in member change the display name and avatar, or sign out. The avatar comes from
 * the camera or the gallery after a runtime permission check; it is compressed into imageFile and
 * previewed. btnkayitol then sends the name, the image and the credentials stored in preferences
 * as a multipart request, and ProfileUpdateResponseHandler handles the reply. That handler posts a
 * sticky LogoutEvent, which onUyelikEvent receives on the main thread while the activity is
 * between onStart and onStop. Signing out from the menu resets local records, progress and the
 * member preferences before finishing.
 */
package com.velroto.mobilapp.uyelik;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;
import com.velroto.mobilapp.veritabani.modeller.SinifRecord;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.progress.LogoutEvent;
import app.progress.ProgressManager;

import app.membership.CancelDialogListener;
import app.membership.EditDialogListener;
import app.membership.PermissionErrorListener;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.helpers.ConfirmDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import id.zelory.compressor.Compressor;

import network.ApiRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ButterKnife.bind in onCreate creates UyekayitDuzenleAktivite_ViewBinding, which fills uyeadi and
 * profile_image and wires the clicks. These fields are null until then.
 */
public class UyekayitDuzenleAktivite extends BaseActivity {

    @BindView(R.id.etadsoyad)
    public EditText uyeadi;
    @BindView(R.id.profile_image)
    public ImageView profile_image;

    public final static int NO_VALUE = 0;

    /**
     * Created in onCreate and used for both camera and gallery images.
     */
    public Compressor imageHelper;
    /**
     * Before a capture this is the empty file the camera writes into; after a result it is the
     * compressed copy. It stays null if no picture was chosen, and btnkayitol sends it as the
     * image part in either case.
     */
    public File imageFile;

    /**
     * Shows a list of three string resources. Item clicks go to EditDialogListener, constructed
     * with this activity and 0.
     */
    @OnClick(R.id.llAvatar)
    public void avatarsec() {
        CharSequence[] items = {getString(R.string.resimcek), getString(R.string.galeriyegit), getString(R.string.vazgec)};

        new AlertDialog.Builder(this)
                .setItems(items, new EditDialogListener(this, 0))
                .show();
    }

    /**
     * Requests both storage permissions and camera permission together. Only when all three are
     * granted does it open the camera (isCapture true, request code 1) or the gallery picker
     * (false, request code 2); onActivityResult tells the two apart by those codes. A permanent
     * denial of any permission shows a dialog whose positive button goes to EditDialogListener
     * with 1.
     */
    public final void requestImageSource(final boolean isCapture) {
        Dexter.withActivity(this).withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {

                        if (report.areAllPermissionsGranted()) {

                            if (isCapture){    //kameradan resim çekilecek

                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                                // If no app can handle the capture intent, nothing happens.
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    // Create the File where the photo should go
                                    File photoFile = null;
                                    try {
                                        photoFile = createImageFile();
                                    } catch (IOException ex) {
                                        ex.printStackTrace();
                                    }

                                    // photoFile is null only when createImageFile threw, and in
                                    // that case no camera is launched.
                                    if (photoFile != null) {
                                        // FileProvider throws IllegalArgumentException unless this
                                        // authority matches a provider declared for the app and
                                        // the file lies under one of that provider's configured
                                        // paths.
                                        Uri photoURI = FileProvider.getUriForFile(UyekayitDuzenleAktivite.this, "com.velroto.mobilapp.provider", photoFile);
                                        // Set before launching because, with EXTRA_OUTPUT, the
                                        // camera returns no image in its result. onActivityResult
                                        // finds the picture through this field.
                                        imageFile = photoFile;
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                        startActivityForResult(intent, 1);
                                    }
                                }

                            } else {        //galeriden resim seçilecek

                                Intent mediaChooser = new Intent(Intent.ACTION_PICK,
                                        android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                mediaChooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                startActivityForResult(mediaChooser, 2);

                            }

                        }

                        // check for permanent denial of any permissions of file read write
                        if (report.isAnyPermissionPermanentlyDenied()) {
                            // show alert dialog navigating to Settings

                            new AlertDialog.Builder(UyekayitDuzenleAktivite.this)
                                    .setTitle("Need Permissions")
                                    .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                                    .setPositiveButton("GOTO SETTINGS", new EditDialogListener(UyekayitDuzenleAktivite.this, 1))
                                    .setNegativeButton("Cancel",CancelDialogListener.CANCEL_EDIT)
                                    .show();

                        }

                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        // Continues the request without showing any rationale, so the system
                        // permission prompt appears again.
                        permissionToken.continuePermissionRequest();
                    }
                }).withErrorListener(new PermissionErrorListener(this, 1))
                .onSameThread()
                .check();
    }

    /**
     * The prefix is JPEG_ plus a yyyyMMddHHmmss timestamp and an underscore. createTempFile then
     * adds random characters before .jpg, so two captures in the same second still get distinct
     * files. If getExternalFilesDir returns null, createTempFile uses the default temporary
     * directory.
     */
    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
                                     );
        return image;
    }

    /**
     * Results other than RESULT_OK are ignored. Request code 1 reads the file the camera wrote;
     * code 2 reads the Uri the picker returned.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                try {
                    // On IOException, imageFile keeps the uncompressed capture, which is still
                    // previewed and later uploaded.
                    imageFile = imageHelper.compressToFile(imageFile);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Glide.with(this).load(imageFile)
                        .apply(new RequestOptions().centerCrop().circleCrop().dontAnimate()).into(profile_image);
            }

            if (requestCode == 2) {
                final Uri selectedImage = data.getData();
                try {
                    // Without a path the picture is read from its address.
                    String path = getRealPathFromURI(selectedImage);
                    // If copying or compressing throws, imageFile keeps whatever value it had
                    // before, and that earlier image is what gets previewed.
                    imageFile = imageHelper.compressToFile(path == null || path.isEmpty()
                            ? AppUtils.instance.copyToCache(this, selectedImage) : new File(path));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Glide.with(this).load(imageFile)
                        .apply(new RequestOptions().centerCrop().circleCrop().dontAnimate()).into(profile_image);
            }
        }
    }

    /**
     * Queries the content resolver for the DATA column of the Uri and returns the value from the
     * first row. Because of the &&, moveToFirst runs only when the column was found, so a null
     * cursor is never dereferenced. The finally block closes the cursor on every path, including
     * exceptions.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = getContentResolver().query(contentUri,  proj, null, null, null);
            // A picker with no row or no such column gives no path.
            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            return column_index >= 0 && cursor.moveToFirst() ? cursor.getString(column_index) : null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Requires at least three characters after trimming. For example, "  Al " trims to "Al", which
     * has length 2, so only a toast appears. No request is built when the connection check fails.
     */
    @OnClick(R.id.btnkayitol)
    public void btnkayitol()
    {
        final MembershipManager session = MembershipManager.getInstance();

        final String username = uyeadi.getText().toString().trim();

        if (username.length() < 3){
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.aduckarakter), Toast.LENGTH_LONG).show();
        } else {

            if (AppUtils.instance.checkInternetWithToast()) {

                MembershipManager.Attachment uyeKaydiTalebi = new MembershipManager.Attachment();
                uyeKaydiTalebi.title = username;
                // May be null when no new avatar was picked during this visit.
                uyeKaydiTalebi.file = imageFile;

                // Shown before the request starts; ProfileUpdateResponseHandler dismisses it on
                // both success and error.
                session.showProgressDialog(this, (String)getText(R.string.baglantikuruluyor));

                ApiRequest.MultipartRequestBuilder<String> request = new ApiRequest.MultipartRequestBuilder<>(AppData.PROFILE_UPDATE_URL);
                request.addFile("image", uyeKaydiTalebi.file);
                request.addField("adsoyad", uyeKaydiTalebi.title);
                request.addField("token", MembershipManager.getInstance().getUidToken());
                request.addField("uid", "" + MembershipManager.getInstance().getMemberUid());
                // The mail and password fields read the uyemail and MEMBER_PASSWORD_KEY
                // preferences. RegisterResponseHandler writes these on a successful registration,
                // and sign-out resets them to empty strings.
                request.addField("mail", MembershipManager.getInstance().prefs.preferences.getString("uyemail", ""));
                request.addField("sifre", MembershipManager.getInstance().prefs.preferences.getString(AppData.MEMBER_PASSWORD_KEY, ""));
                request.addField("cihazid", session.getDeviceId());
                request.priority = 3;

                ApiRequest<String> profileRequest = new ApiRequest<>(request);
                profileRequest.progressListener = new ProfileProgressListener();
                // The handler receives the Attachment so that a durum 1 reply can save its title
                // as the member name. The handler's sticky profilguncellendi event then closes
                // this screen through onUyelikEvent.
                profileRequest.execute(new ProfileUpdateResponseHandler(session, uyeKaydiTalebi));

            }

        }
    }

    /**
     * ButterKnife.bind must follow setContentView so the ids exist. imageHelper must be created
     * before any image result can arrive.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uyekayit_duzenle_activity);
        ButterKnife.bind(this);

        imageHelper = new Compressor(this);

        AppUtils.instance.setupToolbar(this, "");

        Glide.with(this)
                .load(MembershipManager.getInstance().getAvatarUrl())
                .dontAnimate().into(profile_image);

        // Pre-fills the field with the saved member name, trimmed, or leaves it empty when none is
        // stored.
        uyeadi.setText(MembershipManager.getInstance().prefs.preferences.getString(AppData.MEMBER_NAME_KEY,"").trim());

    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.uyeduzenle_menu, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.menu_cikisyap:
                // showConfirm returns at once, so this case returns right after opening the
                // dialog. The sign-out runs later in the callback, and only for the positive
                // button.
                ConfirmDialog.instance.showConfirm(this, new ConfirmDialog.ConfirmCallback() {
                    @Override
                    public void onConfirmed(DialogAction action) {
                        if (action == DialogAction.POSITIVE) {
                            MembershipManager session = MembershipManager.getInstance();

                            // The two record types and the progress state are reset to their
                            // starting values before the member keys are cleared.
                            SinifRecord.tumunuSil();
                            ProgressManager progressManager = ProgressManager.shared;
                            progressManager.prefs.editor.putInt("sinifim", 0).apply();
                            EzberRecord.tumunuSil();
                            ProgressManager.shared.setCurrentUnit("temel");
                            ProgressManager.shared.saveProgressJson("{\"sahis\":\"ornekhafiz\",\"konum\":0}");
                            ProgressManager.shared.setCuzCompleted(false);

                            // Resets each member key that RegisterResponseHandler writes to 0 or
                            // an empty string, and also resets veliouid.
                            session.prefs.editor.putInt("uyeuid", 0);
                            session.prefs.editor.putString("uyemail", "");
                            session.prefs.editor.putString(AppData.MEMBER_NAME_KEY, "");
                            session.prefs.editor.putString(AppData.MEMBER_PASSWORD_KEY, "");
                            session.prefs.editor.putString("UYE_UID_TOKEN", "");
                            session.prefs.editor.putString("uyeturu", "");
                            session.prefs.editor.putInt("kurumid", 0);
                            session.prefs.editor.putString("kurumadi", "");
                            session.prefs.editor.putString("uyeresim", "");
                            session.prefs.editor.putInt("veliouid", 0);
                            session.prefs.editor.apply();

                            // Posted sticky so that a sticky subscriber registering later can
                            // still receive it.
                            EventBus.getDefault().postSticky(new LogoutEvent());

                            String str = session.appContext.getString(R.string.cikisyapildi);
                            Toast.makeText(MyApplication.instance, str, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    }
                }, R.string.cikisyap, R.string.cikisyapverisilinir);
                return super.onOptionsItemSelected(item);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Registering in onStart and unregistering in onStop limits delivery to the visible period.
     * onUyelikEvent is not marked sticky, so events posted while the activity is stopped are not
     * replayed when it returns.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }


    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, so finish and startActivity are called there. Of the handlers
     * shown, profilguncellendi always closes the screen whatever its flag. The error path's
     * kayitbasarili with false matches a case below but changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUyelikEvent(LogoutEvent event) {

        switch (event.type) {
            case "girisbasarili":
                if(event.flag){}
                break;
            case "cikisyapildi":
                    finish();
                break;
            case "kayitbasarili":
                if(event.flag){
                    // A successful registration event starts AnaActivity in a new task and clears
                    // every earlier activity.
                    Intent cc = new Intent(UyekayitDuzenleAktivite.this, AnaActivity.class);
                    cc.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(cc);
                }
                break;
            case "profilguncellendi":
                finish();
                break;
            case "sifreunuttumgoredildi":
                if(event.flag){}
                finish();
                break;
            default:
                break;
        }
    }

}
