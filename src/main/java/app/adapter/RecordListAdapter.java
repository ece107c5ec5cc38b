/*
 * Binds one of three record lists, chosen by viewType. 1 lists juz and page entries with an open
 * button, 2 lists log lines with dates, and 0 lists ProgressRecord rows. The buttons, icons and
 * background of those rows depend on the record's flags and on a stored progress preference.
 */
package app.adapter;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;
import com.velroto.mobilapp.veritabani.jsonModel.GecmisJson;

import androidx.core.content.ContextCompat;
import app.progress.ProgressManager;
import app.progress.ProgressRecord;
import app.recycler.BaseItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.List;

public final class RecordListAdapter extends BaseItemAdapter {


    public final int viewType;

    public RecordListAdapter(List list, int viewType) {
        super((viewType==1) ? R.layout.item_ezberlenecekler : viewType==2 ? R.layout.item_ogrenci_gecmisi : R.layout.item_hatim, list);
        this.viewType = viewType;
    }

    @Override
    public final void bindItem(final ItemViewHolder helper, final Object item) {
        switch (viewType) {

            case 1: {
                EzberShJson ezberSh = (EzberShJson) item;

                helper.setText(R.id.tvbaslik, context.getString(R.string.cuzsharg , ezberSh.cuz , ezberSh.shno));

                helper.addOnClickListener(R.id.btnac);


            }
                break;

            default: {
                GecmisJson gecmisJson = (GecmisJson) item;

                helper.setText(R.id.tvmesaj, gecmisJson.log);
                helper.setText(R.id.tvtarih, gecmisJson.tarih);

            }
                break;

            case 0: {
                final ProgressRecord progressRecord = (ProgressRecord) item;

                helper.setText(R.id.tvbaslik, progressRecord.title);

                helper.setVisible(R.id.btnAc, progressRecord.visible);

                // btnOkudum is hidden and re-enabled first so a reused view starts from a known
                // state. The visible branch below shows it and may disable it again.
                helper.setVisible(R.id.btnOkudum, false);
                helper.setEnabled(R.id.btnOkudum, true);
                helper.setVisible(R.id.ivokundu, progressRecord.locked);



                helper.setVisible(R.id.ivkilit, progressRecord.done);


                // Both buttons register for child clicks even while hidden or disabled.
                helper.addOnClickListener(R.id.btnOkudum);
                helper.addOnClickListener(R.id.btnAc);


                if (progressRecord.visible) {
                    helper.setVisible(R.id.btnOkudum, true);

                    ProgressManager progressManager = ProgressManager.shared;

                    // Read on each bind. When the user has classes and the boolean stored under
                    // the progress key is true, the button gets grey text and the onaybekleniyor
                    // string and is disabled. The preference defaults to false.
                    boolean haveProgress = progressManager.currentUser.hasClasses() &&  progressManager.prefs.preferences.getBoolean(progressManager.getProgressKey(), false);

                    if (haveProgress) {

                        helper.setTextColor(R.id.btnOkudum, ContextCompat.getColor(context , R.color.grey_500));
                        helper.setText(R.id.btnOkudum, R.string.onaybekleniyor);
                        helper.setEnabled(R.id.btnOkudum, false);
                    } else if(progressRecord.active) {
                        helper.setTextColor(R.id.btnOkudum, ContextCompat.getColor(context , R.color.white));
                        helper.setText(R.id.btnOkudum, R.string.okudum);

                    } else {

                        // Neither pending nor active: grey text and a disabled button.
                        helper.setTextColor(R.id.btnOkudum, ContextCompat.getColor(context , R.color.grey_500));

                        helper.setText(R.id.btnOkudum, R.string.okumayapilmali);


                        helper.setEnabled(R.id.btnOkudum, false);
                    }
                }

                // Visible is checked before locked, so a record that is both visible and locked
                // gets green_100.
                if (progressRecord.visible) {
                    helper.setBackgroundRes(R.color.green_100);
                }
                else if (progressRecord.locked) {
                    helper.setBackgroundRes(R.color.grey_100);
                } else {
                    helper.setBackgroundRes(R.color.white);
                }

            }
                break;
        }
    }

}
