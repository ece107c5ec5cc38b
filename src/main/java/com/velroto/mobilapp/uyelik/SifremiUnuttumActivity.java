/*
 * Screen that asks the server to reset the password for an entered email address. The binding
 * wires the reset button to btnsifreyenile. That method validates the address, checks
 * connectivity, shows a MembershipManager progress dialog and sends the request, leaving the
 * response to PasswordResetHandler. LogoutEvent posts reach onUyelikEvent on the main thread only
 * between onStart and onStop.
 */
package com.velroto.mobilapp.uyelik;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velroto.mobilapp.R;

import app.helpers.AppUtils;
import app.helpers.AppData;
import app.membership.PasswordResetHandler;
import app.progress.LogoutEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import network.ApiRequest;

public class SifremiUnuttumActivity extends BaseActivity {

    @BindView(R.id.etmail)
    public EditText uyemailad;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sifremi_unuttum);
        // ButterKnife.bind must follow setContentView because it looks up etmail and
        // btnsifreyenile in the inflated layout and throws if either is missing.
        ButterKnife.bind(this);
        AppUtils.instance.setupToolbar(this, "");
    }

    @OnClick({R.id.btnsifreyenile})
    public void btnsifreyenile() {
        String userMail = uyemailad.getText().toString().trim();

        String emailPattern = "^[\\w-_\\.+]*[\\w-_\\.]\\@([\\w]+\\.)+[\\w]+[\\w]$";
        if (!userMail.matches(emailPattern))
            Toast.makeText(getBaseContext(), getBaseContext().getText(R.string.uyemailolmali), Toast.LENGTH_LONG).show();
        else if (AppUtils.instance.checkInternetWithToast()) {
            // This branch is reached only after the address matched and checkInternetWithToast
            // returned true; invalid input just shows a toast and sends nothing.
            MembershipManager membershipManager = MembershipManager.getInstance();
            membershipManager.showProgressDialog(SifremiUnuttumActivity.this, membershipManager.appContext.getString(R.string.bekleyiniz));
            ApiRequest.ApiRequestBuilder<String> builder = new ApiRequest.ApiRequestBuilder<>(AppData.PASSWORD_RESET_URL);
            builder.params.put("mail", userMail);
            builder.tag = membershipManager;
            builder.priority = 2;
            new ApiRequest<>(builder).execute(new PasswordResetHandler(membershipManager));
        }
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
        // Paired with unregister in onStop, so events arrive only while the screen is started and
        // the bus does not keep the stopped activity registered.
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
