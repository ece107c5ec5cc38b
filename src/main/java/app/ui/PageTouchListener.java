/*
 * Keeps the activity's selectedPages list in step with the checkboxes of a recycler grid. Only
 * pressed views that are CheckBoxes are handled. The adapter position gives the cüz, the box's tag
 * gives the page number, and together they identify one EzberShJson entry. Clicks, long presses
 * and empty long presses are ignored.
 */
package app.ui;

import android.view.View;
import android.widget.CheckBox;

import com.velroto.mobilapp.aktiviteler.EzberlenecekSayfaSecActivity;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;

import app.recycler.BaseItemAdapter;
import touch.select.RecyclerSelectionListener;

// Click listener of the page grid in EzberlenecekSayfaSecActivity: a checked
// box removes its page from the activity's list, an unchecked one adds it.
public final class PageTouchListener extends RecyclerSelectionListener {
    public final EzberlenecekSayfaSecActivity activity;

    @Override
    public final void onItemClicked(BaseItemAdapter adapter, int position) {
    }

    @Override
    public final void onItemPressed(BaseItemAdapter adapter, View view, int position) {
        if (view instanceof CheckBox) {
            CheckBox checkBox = (CheckBox) view;
            // Positions are 0-based while cüz numbers start at 1, so position 2 is cüz 3.
            int cuz = position + 1;
            // The tag must hold an integer string, otherwise parseInt throws
            // NumberFormatException; a null tag throws NullPointerException.
            int pageNo = Integer.parseInt(checkBox.getTag().toString());
            // A checked box removes only the first entry that matches both cüz and page, and no
            // match leaves the list unchanged. An unchecked box appends a new entry without
            // looking for an existing one, so repeated adds can create duplicates.
            if (checkBox.isChecked()) {
                int index = 0;
                while (true) {
                    if (index >= this.activity.selectedPages.size()) {
                        break;
                    }
                    // The cast assumes every element of selectedPages is an EzberShJson, otherwise
                    // ClassCastException is thrown.
                    EzberShJson ezberShJson = (EzberShJson) this.activity.selectedPages.get(index);
                    if (ezberShJson.cuz == cuz && ezberShJson.shno == pageNo) {
                        this.activity.selectedPages.remove(index);
                        break;
                    }
                    index++;
                }
            } else {
                this.activity.selectedPages.add(new EzberShJson(cuz, pageNo));
            }
        }
    }

    @Override
    public final void onLongPressStart() {
    }

    @Override
    public final void onNoItemLongPress() {
    }

    public PageTouchListener(EzberlenecekSayfaSecActivity ezberlenecekSayfaSecActivity) {
        this.activity = ezberlenecekSayfaSecActivity;
    }
}
