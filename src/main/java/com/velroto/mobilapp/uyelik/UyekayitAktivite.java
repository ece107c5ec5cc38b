/*
 * Registration screen that collects name, email, passwords, a user type, an institution name and
 * an optional profile photo, then uploads them in one multipart request. Tapping the avatar opens
 * a three-option dialog handled by RegistrationDialogListener. requestImageSource obtains storage
 * and camera permissions through Dexter, then launches either the camera, writing into a file from
 * createImageFile, or the gallery picker. onActivityResult compresses the result with the
 * Compressor made in onCreate, keeps it in photoFile and shows it as a round avatar. btnkayitol
 * validates and sends; a flagged "kayitbasarili" LogoutEvent then opens AnaActivity in a fresh
 * task.
 */
package com.velroto.mobilapp.uyelik;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.AnaActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.membership.CancelDialogListener;
import app.membership.PermissionErrorListener;
import app.membership.RegistrationDialogListener;
import app.progress.LogoutEvent;
import app.util.Utils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import id.zelory.compressor.Compressor;

import network.ApiRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UyekayitAktivite extends BaseActivity {

    public static final int defaultValue = 0;
    /**
     * Request codes that onActivityResult uses to tell a camera capture from a gallery pick.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_SELECT_PHOTO = 2;
    @BindView(R.id.profile_image)
    public ImageView profile_image;
    @BindView(R.id.rgtur)
    public RadioGroup radioGroup;

    @BindView(R.id.etadsoyad)
    public EditText uyeadi;

    @BindView(R.id.etmail)
    public EditText uyemail;

    @BindView(R.id.etkurumadi)
    public EditText etkurumadi;

    @BindView(R.id.tiyonetici)
    public TextInputLayout textinputKursadi;

    @BindView(R.id.etsifre)
    public EditText sifre1;

    @BindView(R.id.etsifretekrari)
    public EditText sifre2;

    /**
     * Current avatar file: it is set to the camera target before capture and then replaced by the
     * compressed file. It is null when no photo was chosen, and the image part is then added with
     * null.
     */
    public File photoFile;

    /**
     * Created in onCreate; onActivityResult relies on it being set before any result arrives.
     */
    public Compressor fileHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uyekayit_aktivite);
        ButterKnife.bind(this);
        this.fileHelper = new Compressor(this);
        AppUtils.instance.setupToolbar(this, "");

        // the institution name is only asked from managers
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only rbyoneticiyim shows the institution field; any other choice hides it with
                // GONE so it takes no layout space, though its text is still read and sent.
                if (checkedId == R.id.rbyoneticiyim) {
                    textinputKursadi.setVisibility(View.VISIBLE);
                } else {
                    textinputKursadi.setVisibility(View.GONE);
                }
            }
        });

    }

    @OnClick({R.id.profile_image})
    public void avatarsec() {
        // The three options come in a fixed order, and the dialog passes the index of the tapped
        // item to RegistrationDialogListener.
        final CharSequence[] options = {getString(R.string.resimcek), getString(R.string.galeriyegit), getString(R.string.vazgec)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(options, new RegistrationDialogListener(this, 0));
        builder.show();
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // The pattern yyyyMMddHHmmss stamps to the second; createTempFile appends its own unique
        // digits, so two captures within one second still get different files.
        String imageFileName = "JPEG_" + timeStamp + "_";
        // This is app-specific storage; if getExternalFilesDir returns null, createTempFile falls
        // back to the system temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    public final void requestImageSource(boolean fromCameraCaptureNotGallery) {
        // All three permissions are requested together. The launch below happens only when every
        // one is granted, and a permanent denial of any opens the settings dialog instead.
        Dexter.withActivity(this)
                .withPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA
                ).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    if (fromCameraCaptureNotGallery) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Ensure that there's a camera activity to handle the intent
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            // Create the File where the photo should go
                            File photoFile = null;
                            // A capture app is started only if one resolves the intent and the
                            // target file could be created; otherwise the call does nothing
                            // visible.
                            try {
                                photoFile = createImageFile();
                            } catch (IOException ex) {
                                // Error occurred while creating the File
                                ex.printStackTrace();
                            }
                            // Continue only if the File was successfully created
                            if (photoFile != null) {
                                // FileProvider throws unless the authority matches a configured
                                // provider whose paths cover this file; the camera app writes the
                                // photo through this URI.
                                Uri photoURI = FileProvider.getUriForFile(UyekayitAktivite.this,
                                        "com.velroto.mobilapp.provider", photoFile);
                                // Kept in the field because a capture with EXTRA_OUTPUT returns no
                                // file reference; onActivityResult reads the photo from here.
                                UyekayitAktivite.this.photoFile = photoFile;

                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
                            }
                        }
                    } else {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // The picker returns a content URI, which onActivityResult resolves
                        // through the content resolver.
                        pickPhoto.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivityForResult(pickPhoto, REQUEST_SELECT_PHOTO);
                    }
                }
                if (report.isAnyPermissionPermanentlyDenied()) {
                    // show alert dialog navigating to Settings
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UyekayitAktivite.this);
                    alertDialogBuilder.setTitle("Need Permissions");
                    alertDialogBuilder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
                    alertDialogBuilder.setPositiveButton("GOTO SETTINGS", new RegistrationDialogListener(UyekayitAktivite.this, 1));
                    alertDialogBuilder.setNegativeButton("Cancel", CancelDialogListener.CANCEL_REGISTRATION);
                    alertDialogBuilder.show();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                // Continues straight to the system prompt without showing any explanation first.
                token.continuePermissionRequest();
            }
        }).withErrorListener(new PermissionErrorListener(UyekayitAktivite.this, 0)).onSameThread().check();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving photoFile as it was when the picker or
        // camera was launched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_TAKE_PHOTO:
                    // result of image capture from camera
                    try {
                        // If compression throws, photoFile stays the uncompressed capture and
                        // Glide still displays it.
                        photoFile = fileHelper.compressToFile(this.photoFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // centerCrop then circleCrop fills the view and clips it to a circle;
                    // dontAnimate skips the fade so the avatar appears at once.
                    Glide.with(this).load(photoFile).apply(new RequestOptions().centerCrop().circleCrop().dontAnimate()).into(profile_image); // put the image file in the imageView of the layout
                    break;

                case REQUEST_SELECT_PHOTO:
                    // For REQUEST_SELECT_PHOTO the result intent carries the picked item's URI.
                    Uri imageuri = data.getData();

                    try {
                        // resolve the file path of the picked image
                        Cursor cursor = null;
                        String imagePath = null;
                        try {
                            // Resolves the picked item's file system path from its DATA column,
                            // using the first row. A picker with no row or no such column gives
                            // none.
                            String[] proj = {MediaStore.Images.Media.DATA};
                            cursor = getContentResolver().query(imageuri, proj, null, null, null);
                            // -1 doubles as the marker for a null cursor, so the single test below
                            // covers both cases before moveToFirst is called.
                            int column_index = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (column_index >= 0 && cursor.moveToFirst())
                                imagePath = cursor.getString(column_index);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // If processing throws, photoFile keeps its previous value. Without a path
                        // the picture is read from its address.
                        photoFile = fileHelper.compressToFile(imagePath == null || imagePath.isEmpty()
                                ? AppUtils.instance.copyToCache(this, imageuri) : new File(imagePath));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    // Runs whether or not processing succeeded, so after a failure the view shows
                    // the previous photoFile.
                    Glide.with(this).load(photoFile).apply(new RequestOptions().centerCrop().circleCrop().dontAnimate()).into(profile_image);

                    break;

            }
        }
    }

    @OnClick({R.id.btnkayitol})
    public void btnkayitol() {
        String userName = uyeadi.getText().toString().trim();
        String userMail = uyemail.getText().toString().trim().toLowerCase();
        String password1 = sifre1.getText().toString().trim();
        String password2 = sifre2.getText().toString().trim();
        String kurumAdi = etkurumadi.getText().toString().trim();
        String userType;
        // Radio buttons map to "hoca", "yonetici" and "veli"; any other selection, including none,
        // becomes "ogrenci".
        if (radioGroup.getCheckedRadioButtonId() == R.id.rbhocayim)
            userType = "hoca";
        else if (radioGroup.getCheckedRadioButtonId() == R.id.rbyoneticiyim)
            userType = "yonetici";
        else if (radioGroup.getCheckedRadioButtonId() == R.id.rbveliyim)
            userType = "veli";
        else
            userType = "ogrenci";
        Utils.logError("uyeturuuyeturu-", userType);

        // This check comes first and returns early. A manager's institution name needs at least
        // five characters after trimming, so "Abcd" is rejected while "Abcde" passes; other user
        // types skip this rule.
        if ((userType.equals("yonetici")) && (kurumAdi.length() < 5)) {
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.kursadibeskarakterustu), Toast.LENGTH_LONG).show();
            return;
        }

        String emailPattern = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
        // Next come email, passwords, name and connectivity, with one toast per click. Passwords
        // "ab"/"ab" fail the three-character minimum, "abc"/"abd" fail equality, and the name also
        // needs three characters after trimming.
        if (!userMail.matches(emailPattern))
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.uyemailolmali), Toast.LENGTH_LONG).show();
        else if (password1.length() < 3 || !password1.equals(password2))
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.sifreesitdegil), Toast.LENGTH_LONG).show();
        else if (userName.length() < 3)
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.aduckarakter), Toast.LENGTH_LONG).show();
        else if (AppUtils.instance.checkInternetWithToast()) {

            // The Attachment carries the form to RegisterResponseHandler: title holds the name,
            // body the mail, url the password, fileName the user type, mimeType the institution
            // name and file the photo.
            MembershipManager.Attachment att = new MembershipManager.Attachment();
            att.title = userName;
            att.body = userMail;
            att.url = password1;
            att.fileName = userType;
            att.mimeType = kurumAdi;
            att.file = photoFile;

            MembershipManager membershipManager = MembershipManager.getInstance();
            membershipManager.showProgressDialog(UyekayitAktivite.this, (String) getText(R.string.baglantikuruluyor));
            ApiRequest.MultipartRequestBuilder<String> builder = new ApiRequest.MultipartRequestBuilder<>(AppData.REGISTER_URL);
            // The image part is added even when no photo was chosen, with null as its file;
            // kurumadi is sent for every user type, possibly empty.
            builder.addFile("image", (att.file == null ? null : att.file))
                    .addField("adsoyad", att.title)
                    .addField("mail", att.body)
                    .addField("sifre", att.url)
                    .addField("fbtoken", membershipManager.getPushToken())
                    .addField("cihazid", membershipManager.getDeviceId())
                    .addField("uyeturu", att.fileName)
                    .addField("kurumadi", att.mimeType);
            builder.priority = 3;
            ApiRequest<String> request = new ApiRequest<>(builder);
            // The progress listener is set before execute, so it is present from the start of the
            // request.
            request.progressListener = new RegisterProgressListener();
            request.execute(new RegisterResponseHandler(membershipManager, att));
        }
    }

    @OnClick({R.id.btngirisyap})
    public void btngirisyap() {
        // Opens the login screen; its btnkayitol only finishes itself, which returns here if this
        // screen is still beneath it.
        AppUtils.instance.openActivity(UyekayitAktivite.this, UyegirisAktivite.class);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow behaves like Back; returning true marks the item as
                // handled.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop, so a success posted while the
        // screen is stopped does not open AnaActivity from here.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Called on the main thread when a membership event is posted
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUyelikEvent(LogoutEvent logoutEvent) {

        switch (logoutEvent.type) {

            case "kayitbasarili":
                if (logoutEvent.flag) {
                    // Clearing the task removes this screen and any beneath it, so Back from
                    // AnaActivity does not return to registration.
                    startActivity(new Intent(this, AnaActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                break;
            case "girisbasarili":
                if (logoutEvent.flag) {
                }
                break;
            case "sifreunuttumgoredildi":
                if (logoutEvent.flag) {
                }
                break;
            case "profilguncellendi":
                break;
            case "cikisyapildi":
                break;
            default:
                break;
        }

    }

}
