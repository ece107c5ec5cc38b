/*
 * Shows one of two lists through a shared base adapter: with viewType 1, lesson videos that unlock
 * up to the current video position; otherwise, one memorized-page progress bar per juz. The
 * constructor and setItems load the matching payload, either the video progress from
 * ProgressManager or a list of thirty page counts. bindItem reads that payload for each row by
 * adapter position, so setItems refreshes it whenever the items change.
 */
package app.adapter;

import android.graphics.Color;
import android.widget.ProgressBar;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.uyelik.MembershipManager;
import com.velroto.mobilapp.veritabani.jsonModel.KonumVideoJson;
import com.velroto.mobilapp.veritabani.modeller.EzberRecord;

import app.progress.ProgressManager;
import app.progress.TitledText;
import app.recycler.BaseItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class LessonProgressAdapter extends BaseItemAdapter {

    /**
     * Fixed at construction. 1 picks the video layout and payload, and any other value picks the
     * memorized-page layout and counts. In bindItem, viewType 0 rows take the progress-bar branch
     * and viewType 1 rows take the default branch.
     */
    public final int viewType;

    /**
     * Holds the video progress, read as a KonumVideoJson, or the list of per-juz page counts,
     * depending on viewType.
     */
    public Object payload;

    public LessonProgressAdapter(List list, int viewType) {
        super(viewType == 1 ? R.layout.item_videolistesi : R.layout.item_ezberlenenler, list);
        // Video progress is fetched for every kind, then replaced just below when viewType is not
        // 1.
        payload = ProgressManager.shared.getVideoProgress();
        this.viewType = viewType;
        if (viewType != 1) {
            payload = memorizedPageCounts();
        }
    }

    /**
     * Memorized page count for each of the 30 juz. Index i holds the count for juz i + 1, and row p
     * reads index p. So this list supports at most 30 rows.
     */
    private static List memorizedPageCounts() {
        List counts = new ArrayList();
        for (int i = 0; i < 30; i++) {
            counts.add(EzberRecord.cuzlereGoreEzberlenenSayfaSayilari(i + 1));
        }
        return counts;
    }

    @Override
    public final void bindItem(final ItemViewHolder helper, final Object item) {
        switch (viewType) {

            default: {
                TitledText titledText = (TitledText) item;

                helper.setText(R.id.tvBaslik, titledText.key);

                // Without classes every row is open; with classes, rows past the current video
                // stay locked.
                boolean hasClasses = MembershipManager.getInstance().hasClasses();


                if (hasClasses) {


                    // With videoPozisyon 3, rows 0 to 2 turn grey with a check icon, row 3 turns
                    // green with a white arrow, and rows 4 and later turn white with a lock icon
                    // and get no click listener.
                    if (((KonumVideoJson)payload).videoPozisyon < helper.getAdapterPosition()) {

                        helper.setBackgroundRes(R.color.white);

                        helper.setTextColor(R.id.tvBaslik, Color.BLACK);

                        helper.setImageResource(R.id.ikon, R.drawable.ic_kapali_kilit);

                    }
                    else {

                        // The item click is registered only for rows at or before the current
                        // video.
                        helper.addOnClickListener(R.id.csitem);

                        if (((KonumVideoJson)payload).videoPozisyon == helper.getAdapterPosition()) {
                            helper.setBackgroundRes(R.color.green_400);


                            helper.setTextColor(R.id.tvBaslik, Color.WHITE);


                            helper.setImageResource(R.id.ikon, R.drawable.ic_sag_beyaz);

                        }
                        else {
                            helper.setBackgroundRes(R.color.grey_200);


                            helper.setTextColor(R.id.tvBaslik, Color.GRAY);

                            helper.setImageResource(R.id.ikon, R.drawable.ic_check_pasifrenk);

                        }
                    }
                }
                else {
                    helper.addOnClickListener(R.id.csitem);


                    helper.setTextColor(R.id.tvBaslik, Color.BLACK);

                    helper.setImageResource(R.id.ikon, R.drawable.ic_sag_siyah);


                }


            }
                break;

            case 0: {
                helper.setText(R.id.tvAdi, (String) item);

                ((ProgressBar) helper.getView(R.id.progressBar)).setMax(20);
                // Row p reads the count for juz p + 1. Against the bar's maximum of 20, a juz with
                // 12 memorized pages fills 12 of 20 steps.
                int i = (Integer) ((List) payload).get(helper.getAdapterPosition());
                ((ProgressBar) helper.getView(R.id.progressBar)).setProgress(i);

            }
                break;
        }


    }

    /**
     * viewType 1 refreshes the video position with new items, the others the page counts.
     */
    @Override
    public final void setItems(List list) {
        switch (viewType) {

            case 1: {
                super.setItems(list);
                payload = ProgressManager.shared.getVideoProgress();

            }
                break;

            default: {
                // The counts are rebuilt before super.setItems, so any bind it triggers reads the
                // new values.
                payload = memorizedPageCounts();
                super.setItems(list);

            }
                break;
        }



    }
}
