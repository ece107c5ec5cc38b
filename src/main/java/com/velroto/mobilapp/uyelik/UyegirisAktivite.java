/*
 * Login screen whose binding routes three buttons to btngirisyap, btnsifremiunuttum and
 * btnkayitol. btngirisyap validates the email and password, checks connectivity, shows a progress
 * dialog and posts the credentials with the push token and device id, leaving the reply to
 * LoginResponseHandler. If a LogoutEvent of type "girisbasarili" with its flag set arrives while
 * the screen is started, it moves to AnaActivity.
 */
package com.velroto.mobilapp.uyelik;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.AnaActivity;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.membership.LoginResponseHandler;
import app.progress.LogoutEvent;
import app.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.ApiRequest;

public class UyegirisAktivite extends BaseActivity {

    @BindView(R.id.etmail)
    public EditText uyemailad;

    @BindView(R.id.etsifre)
    public EditText sifre1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uyegiris_aktivite);
        ButterKnife.bind(this);
        AppUtils.instance.setupToolbar(this, "");
    }

    @OnClick({R.id.btngirisyap})
    public void btngirisyap() {
        String userMail = uyemailad.getText().toString().trim().toLowerCase();
        String userPass = sifre1.getText().toString().trim();

        String emailPattern = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
        // The checks run in this order: email, empty password, connectivity. The first failure
        // shows its toast and stops, so at most one message appears per click.
        if (!userMail.matches(emailPattern))
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.uyemailolmali), Toast.LENGTH_LONG).show();
        else if (userPass.equals(""))
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.doluolmali), Toast.LENGTH_LONG).show();
        else if (AppUtils.instance.checkInternetWithToast()) {
            MembershipManager membershipManager = MembershipManager.getInstance();
            membershipManager.showProgressDialog(UyegirisAktivite.this, (String) membershipManager.appContext.getText(R.string.girisyapiliyor));
            Utils.logError("getFirebasetoken()", membershipManager.getPushToken());
            ApiRequest.ApiRequestBuilder<String> builder = new ApiRequest.ApiRequestBuilder<>(AppData.LOGIN_URL);
            builder.params.put("os", "android");
            builder.params.put("mail", userMail);
            builder.params.put("sifre", userPass);
            // Concatenating with "" yields a string even if getPushToken returns null, in which
            // case the text "null" is sent.
            builder.params.put("fbtoken", "" + membershipManager.getPushToken());
            builder.params.put("cihazid", membershipManager.getDeviceId());
            builder.tag = membershipManager;
            builder.priority = 2;
            // LoginResponseHandler receives the mail and password exactly as sent here, along with
            // the manager.
            new ApiRequest<>(builder).execute(new LoginResponseHandler(membershipManager, userMail, userPass));
        }
    }

    @OnClick({R.id.btnsifremiunuttum})
    public void btnsifremiunuttum() {
        AppUtils.instance.openActivity(UyegirisAktivite.this, SifremiUnuttumActivity.class);
    }

    @OnClick({R.id.btnkayitol})
    public void btnkayitol() {
        // Only finish is called, which returns to whatever activity lies beneath this one in the
        // back stack.
        finish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so the bus holds this activity only while it is
        // started; registering twice without unregistering would make EventBus throw.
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
                }
                break;
            case "girisbasarili":
                if (logoutEvent.flag) {
                    // NEW_TASK with CLEAR_TASK discards every activity in the current task, so
                    // Back from AnaActivity cannot return to this login screen.
                    startActivity(new Intent(this, AnaActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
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
