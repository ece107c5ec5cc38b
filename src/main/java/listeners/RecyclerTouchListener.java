/*
 * Opens a student's profile when a row of the class list is clicked. Non-staff members are
 * ignored. Staff get OgrenciProfiliActivity with the student turned into JSON by Gson and the
 * fragment's selected class id as "sid".
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.velroto.mobilapp.aktiviteler.OgrenciProfiliActivity;
import com.velroto.mobilapp.fragments.ProfilFragment;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.jsonModel.OgrenciJson;

import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

/**
 * A teacher or manager taps a student of the class to open the student's profile.
 */
public final class RecyclerTouchListener extends RecyclerSelectionListener {
    private final ProfilFragment fragment;

    public RecyclerTouchListener(ProfilFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClicked(BaseItemAdapter adapter, int position) {
        // Checked before the item is read, so a click from a non-staff member has no effect at
        // all.
        if (!MembershipManager.getInstance().isStaff()) {
            return;
        }
        OgrenciJson ogrenci = (OgrenciJson) adapter.getItem(position);
        // selectedClass is dereferenced here, so it has to be set on the fragment whenever a staff
        // member can click.
        fragment.startActivity(new Intent(fragment.getActivity(), OgrenciProfiliActivity.class)
                .putExtra("json", new Gson().toJson(ogrenci)).putExtra("sid", fragment.selectedClass.id));
    }

    @Override
    public void onItemPressed(BaseItemAdapter adapter, View view, int position) {
    }

    @Override
    public void onLongPressStart() {
    }

    @Override
    public void onNoItemLongPress() {
    }
}
