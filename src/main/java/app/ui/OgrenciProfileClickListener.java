package app.ui;

import android.view.View;

import com.velroto.mobilapp.aktiviteler.OgrenciProfiliActivity;

import app.helpers.AppUtils;

// Click listener that refreshes the history of OgrenciProfiliActivity when the
// internet check passes.
public final class OgrenciProfileClickListener implements View.OnClickListener {
    public final OgrenciProfiliActivity activity;

    @Override
    public final void onClick(View view) {
        // The history is refreshed only when checkInternetWithToast returns true; otherwise the
        // click does nothing further.
        if (AppUtils.instance.checkInternetWithToast()) {
            activity.refreshGecmis();
        }
    }

    public OgrenciProfileClickListener(OgrenciProfiliActivity ogrenciProfiliActivity) {
        this.activity = ogrenciProfiliActivity;
    }
}
