/*
 * Supplies the four tab pages of a FragmentStatePagerAdapter: getItem builds a new fragment for
 * positions 0 to 3 (stations, women stations, units, traffic), and getCount reports the count
 * passed to the constructor.
 */
package app.adapter;

import feature.police.StationsTabFragment;
import feature.police.TrafficTabFragment;
import feature.police.UnitsTabFragment;
import feature.police.WomenStationsTabFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FourPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Set by the caller and not checked against getItem; only positions 0 to 3 yield a page, and
     * any other position returns null.
     */
    public int count;
    public FourPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count=count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new StationsTabFragment();
            case 1:
                return new WomenStationsTabFragment();
            case 2:
                return new UnitsTabFragment();
            case 3:
                return new TrafficTabFragment();
            default:
                return null;
        }
    }
}
