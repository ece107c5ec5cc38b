package listeners;

import android.view.View;

import com.velroto.mobilapp.fragments.ProfilFragment;

import app.helpers.AppUtils;

/**
 * The profile's offline view: once online again, the profile loads anew.
 */
public final class TamamClickListener implements View.OnClickListener {
    private final ProfilFragment fragment;

    public TamamClickListener(ProfilFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (AppUtils.instance.checkInternetWithToast()) {
            fragment.updateProfileView();
        }
    }
}
