/*
 * Shows one row per juz with twenty page checkboxes, marking which pages are already memorized and
 * which are currently selected in the owning EzberlenecekSayfaSecActivity. For each of pages 1 to
 * 20, bindItem asks isPageMemorized, which matches the absolute number position * 20 + page
 * against the activity's pageNumbers. Otherwise bindPage asks hasRecord, which matches a juz and
 * page pair against the activity's selectedPages. The adapter only reads those two collections, so
 * the activity must update them and rebind rows for changes to show.
 */
package app.adapter;

import com.velroto.mobilapp.R;
import com.velroto.mobilapp.aktiviteler.EzberlenecekSayfaSecActivity;
import com.velroto.mobilapp.veritabani.jsonModel.EzberShJson;

import app.recycler.BaseItemAdapter;
import app.recycler.ItemViewHolder;

import java.util.Iterator;
import java.util.List;

public final class MemorizePageSelectAdapter extends BaseItemAdapter {

    /**
     * Source of pageNumbers and selectedPages, read on every bind.
     */
    public EzberlenecekSayfaSecActivity activity;
    /**
     * Single-entry memo for isPageMemorized, paired with lastResult. -1 means no lookup has been
     * stored yet.
     */
    public int lastKey = -1;
    public boolean lastResult = false;

    public MemorizePageSelectAdapter(List<String> list, EzberlenecekSayfaSecActivity activity) {
        super(R.layout.item_ezberlenecekshsec, list);
        this.activity = activity;
    }

    @Override
    public final void bindItem(ItemViewHolder helper, Object obj) {

        helper.setText(R.id.tvbaslik, (String) obj);



        // Index k holds the box for page k + 1. The blocks below pass the same ids again one by
        // one.
        int [] idler = new int[]{R.id.cb1,R.id.cb2,R.id.cb3,R.id.cb4,R.id.cb5,R.id.cb6,R.id.cb7,R.id.cb8,R.id.cb9,R.id.cb10,R.id.cb11,R.id.cb12,R.id.cb13,R.id.cb14,R.id.cb15,R.id.cb16,R.id.cb17,R.id.cb18,R.id.cb19,R.id.cb20};
        // Clicks on any of the twenty boxes reach the base adapter's child-click handling.
        helper.addOnClickListener(idler);


        // A page already in pageNumbers shows checked and disabled, so it cannot be toggled again.
        // Other boxes go to bindPage with their page number and id. Adding a box needs both a new id
        // above and a matching block.
        if (isPageMemorized(helper.getAdapterPosition(), 1)) {
            // Each branch sets both enabled and checked because row views are reused, and state
            // left over from another juz must be overwritten.
            helper.setEnabled(R.id.cb1, false);
            helper.setChecked(R.id.cb1, true);
        }
        else {
            bindPage(helper, 1, R.id.cb1);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 2)) {
            helper.setEnabled(R.id.cb2, false);
            helper.setChecked(R.id.cb2, true);
        }
        else {
            bindPage(helper, 2, R.id.cb2);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 3)) {
            helper.setEnabled(R.id.cb3, false);
            helper.setChecked(R.id.cb3, true);
        }
        else {
            bindPage(helper, 3, R.id.cb3);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 4)) {
            helper.setEnabled(R.id.cb4, false);
            helper.setChecked(R.id.cb4, true);
        }
        else {
            bindPage(helper, 4, R.id.cb4);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 5)) {
            helper.setEnabled(R.id.cb5, false);
            helper.setChecked(R.id.cb5, true);
        }
        else {
            bindPage(helper, 5, R.id.cb5);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 6)) {
            helper.setEnabled(R.id.cb6, false);
            helper.setChecked(R.id.cb6, true);
        }
        else {
            bindPage(helper, 6, R.id.cb6);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 7)) {
            helper.setEnabled(R.id.cb7, false);
            helper.setChecked(R.id.cb7, true);
        }
        else {
            bindPage(helper, 7, R.id.cb7);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 8)) {
            helper.setEnabled(R.id.cb8, false);
            helper.setChecked(R.id.cb8, true);
        }
        else {
            bindPage(helper, 8, R.id.cb8);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 9)) {
            helper.setEnabled(R.id.cb9, false);
            helper.setChecked(R.id.cb9, true);
        }
        else {
            bindPage(helper, 9, R.id.cb9);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 10)) {
            helper.setEnabled(R.id.cb10, false);
            helper.setChecked(R.id.cb10, true);
        }
        else {
            bindPage(helper, 10, R.id.cb10);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 11)) {
            helper.setEnabled(R.id.cb11, false);
            helper.setChecked(R.id.cb11, true);
        }
        else {
            bindPage(helper, 11, R.id.cb11);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 12)) {
            helper.setEnabled(R.id.cb12, false);
            helper.setChecked(R.id.cb12, true);
        }
        else {
            bindPage(helper, 12, R.id.cb12);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 13)) {
            helper.setEnabled(R.id.cb13, false);
            helper.setChecked(R.id.cb13, true);
        }
        else {
            bindPage(helper, 13, R.id.cb13);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 14)) {
            helper.setEnabled(R.id.cb14, false);
            helper.setChecked(R.id.cb14, true);
        }
        else {
            bindPage(helper, 14, R.id.cb14);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 15)) {
            helper.setEnabled(R.id.cb15, false);
            helper.setChecked(R.id.cb15, true);
        }
        else {
            bindPage(helper, 15, R.id.cb15);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 16)) {
            helper.setEnabled(R.id.cb16, false);
            helper.setChecked(R.id.cb16, true);
        }
        else {
            bindPage(helper, 16, R.id.cb16);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 17)) {
            helper.setEnabled(R.id.cb17, false);
            helper.setChecked(R.id.cb17, true);
        }
        else {
            bindPage(helper, 17, R.id.cb17);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 18)) {
            helper.setEnabled(R.id.cb18, false);
            helper.setChecked(R.id.cb18, true);
        }
        else {
            bindPage(helper, 18, R.id.cb18);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 19)) {
            helper.setEnabled(R.id.cb19, false);
            helper.setChecked(R.id.cb19, true);
        }
        else {
            bindPage(helper, 19, R.id.cb19);
        }

        if (isPageMemorized(helper.getAdapterPosition(), 20)) {
            helper.setEnabled(R.id.cb20, false);
            helper.setChecked(R.id.cb20, true);
        }
        else {
            bindPage(helper, 20, R.id.cb20);
        }
    }

    /**
     * A page not memorised yet can be ticked; it shows ticked while it is among the selected pages.
     */
    private void bindPage(ItemViewHolder helper, int page, int viewId) {
        // Re-enabling undoes a disabled state that a reused view may carry from a row where this
        // page was memorized.
        helper.setEnabled(viewId, true);
        // The box shows ticked exactly while selectedPages holds the matching entry, so the ticked
        // state lives in the activity, not the view.
        helper.setChecked(viewId, hasRecord(helper.getAdapterPosition(), page));
    }

    /**
     * Callers here pass the zero-based adapter position, which is turned into a juz number. It
     * scans selectedPages linearly and returns on the first match.
     */
    public final boolean hasRecord(int juzNumber, int sayfaNumber) {
        // Position 0 becomes juz 1, so row 2, page 5 matches an entry with cuz 3 and shno 5.
        int cuzNo = juzNumber + 1;
        Iterator it = activity.selectedPages.iterator();
        while (it.hasNext()) {
            EzberShJson ezberSh = (EzberShJson) it.next();
            if (ezberSh.cuz == cuzNo && ezberSh.shno == sayfaNumber) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns whether the page's absolute number is in pageNumbers, scanning the whole collection
     * unless the key equals the one just looked up.
     */
    public final boolean isPageMemorized(int position, int page) {
        boolean result = false;
        // Each row holds 20 pages; the last lookup is cached
        int currentKey = (position * 20) + page;
        // A repeated key returns the stored answer without reading pageNumbers again.
        if (currentKey == lastKey) {
            return lastResult;
        }
        Iterator it =activity.pageNumbers.iterator();
        while (it.hasNext()) {
            // Each element is unboxed to int for the comparison, so a null element in pageNumbers
            // would throw.
            if (((Integer) it.next()) == currentKey) {
                result = true;
                break;
            }
        }
        // Both a hit and a miss are remembered.
        this.lastKey = currentKey;
        this.lastResult = result;
        return result;
    }
}
