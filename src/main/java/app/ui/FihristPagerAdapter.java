/*
 * Supplies the fragments and tab titles of a tabbed pager. The tab count is the length of the
 * titles array given to the constructor, and each position maps to a fixed fragment type.
 * destroyItem is overridden with an empty body, so the base class's removal step does not run when
 * a page leaves the pager.
 */
package app.ui;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.velroto.mobilapp.kuran.FragmentFihristCuz;
import com.velroto.mobilapp.kuran.FragmentFihristSayfa;
import com.velroto.mobilapp.kuran.FragmentFihristSure;

// Pager adapter for the fihrist tabs: sure, sayfa and cüz lists.
public final class FihristPagerAdapter extends FragmentStatePagerAdapter {
    public final String[] titles;

    public FihristPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public final int getCount() {
        return this.titles.length;
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // There is no bounds check: a position outside the titles array throws
        // ArrayIndexOutOfBoundsException.
        return this.titles[position];
    }

    @Override
    public final Fragment getItem(int position) {
        // Position 0 gives a sure list, 1 a sayfa list and 2 a cüz list. Any other position, such
        // as 3 when four titles are given, falls back to a sure list. Each call builds a new
        // fragment.
        if (position == 0) {
            return new FragmentFihristSure();
        }
        if (position == 1) {
            return new FragmentFihristSayfa();
        }
        if (position != 2) {
            return new FragmentFihristSure();
        }
        return new FragmentFihristCuz();
    }
}
