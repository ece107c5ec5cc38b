/*
 * Binds one of three row kinds, chosen once by viewType. 1 shows a titled, clickable row from a
 * TextPair; 2 shows a juz and page from an EzberRecord with an open button; 0 shows an incoming
 * message with its date and an optional link.
 */
package app.adapter;

import android.graphics.Color;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.veritabani.jsonModel.GelenMesajJson;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;

import app.progress.TextPair;
import app.recycler.BaseItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.List;

public final class MixedListAdapter extends BaseItemAdapter{

    public final int viewType;

    public MixedListAdapter(List list, int viewType) {
        // The layout chosen here must hold the views that the matching bind branch sets, for
        // example tvmesaj, tvlink and tvtarih for viewType 0.
        super(viewType==1 ? R.layout.item_videolistesi : viewType==2 ? R.layout.item_tekrarlanacaklar : R.layout.item_gelenmesaj, list);
        this.viewType = viewType;

    }

    @Override
    public final void bindItem(final ItemViewHolder helper, final Object item) {
        switch (viewType) {

            case 1: {
                TextPair textPair = (TextPair) item;

                helper.setText(R.id.tvBaslik, textPair.key);
                helper.addOnClickListener(R.id.csitem);


                helper.setTextColor(R.id.tvBaslik, Color.BLACK);

                helper.setImageResource(R.id.ikon, R.drawable.ic_sag_siyah);

            }
                break;

            default: {
                EzberRecord progressRecord = (EzberRecord) item;

                // The string resource takes the juz number and the page number as its two format
                // arguments.
                helper.setText(R.id.tvbaslik,context.getString(R.string.cuzsharg , progressRecord.cuzno , progressRecord.cuzsh));

                helper.addOnClickListener(R.id.btnac);


            }
                break;

            case 0: {
                GelenMesajJson mesajJson = (GelenMesajJson) item;


                helper.setText(R.id.tvmesaj, mesajJson.mesaj);

                // An empty link hides tvlink, which also clears a link left visible by a reused
                // view.
                if (mesajJson.link.length() > 0) {
                    helper.setVisible(R.id.tvlink, true);
                    helper.setText(R.id.tvlink, mesajJson.link);
                } else {
                    helper.setVisible(R.id.tvlink, false);
                }

                helper.setText(R.id.tvtarih, mesajJson.tarih);


            }
                break;
        }



    }

}
