/*
 * Handles the two buttons of a hatim cüz row. btnAc opens the reader at the cüz's first page.
 * btnOkudum advances the ProgressManager task directly for a member without classes; otherwise it
 * sends a "dersbitti" request and, on a success status, marks the cüz completed and refills the
 * adapter from the fragment's list.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.velroto.mobilapp.MyApplication;
import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.KuranActivity;
import com.velroto.mobilapp.fragments.HatimFragment;
import com.velroto.mobilapp.uyelik.MembershipManager;

import app.helpers.ApiRequester;
import app.progress.ProgressManager;
import app.progress.ProgressRecord;
import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

import org.json.JSONException;

/**
 * The current cüz of the hatim: its open button shows the cüz's first page in the reader; once the
 * reading is done, "I read it" moves on (alone) or reports it to the teacher (in a class).
 */
public final class HatimItemTouchListener extends RecyclerSelectionListener {
    private final HatimFragment fragment;

    public HatimItemTouchListener(HatimFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        ProgressRecord cuz = (ProgressRecord) adapter.getItem(position);
        if (view.getId() == R.id.btnAc) {
            // Pages come in blocks of 20 per rank: rank 2 gives (2-1)*20+1 = 21 and rank 3 gives
            // 41, while rank 1 is sent as 0.
            fragment.startActivity(new Intent(fragment.getActivity(), KuranActivity.class)
                    .putExtra("shno", cuz.rank == 1 ? 0 : (cuz.rank - 1) * 20 + 1));
        } else if (view.getId() == R.id.btnOkudum) {
            if (!MembershipManager.getInstance().hasClasses()) {
                ProgressManager.shared.advanceToNextTask();
                return;
            }
            // The answer arrives in this callback. Its "mesaj" is toasted whatever the status, and
            // only "durum" 1 changes progress. A missing key raises JSONException, which is only
            // printed.
            ApiRequester.instance.sendSimpleRequest(result -> {
                try {
                    Toast.makeText(MyApplication.instance, result.getString("mesaj"), Toast.LENGTH_LONG).show();
                    if (result.getInt("durum") == 1) {
                        ProgressManager.shared.setCuzCompleted(true);
                        adapter.setNewData(fragment.buildCuzList());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }, "dersbitti");
        }
    }

    @Override
    public void onItemClicked(BaseItemAdapter adapter, int position) {
    }

    @Override
    public void onLongPressStart() {
    }

    @Override
    public void onNoItemLongPress() {
    }
}
