/*
 * Supplies two pager pages: position 0 builds a new OfficerDetailsFragment, position 1 builds an
 * OfficersTabFragment, and any other position returns null. getCount returns whatever count the
 * caller passed to the constructor.
 */
package app.adapter;

import feature.police.OfficerDetailsFragment;
import feature.police.OfficersTabFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class TwoPagerAdapter extends FragmentStatePagerAdapter {
    public int count;
    public TwoPagerAdapter(FragmentManager fm, int count) {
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
                return new OfficerDetailsFragment();
            case 1:
                return new OfficersTabFragment();
            default:
                return null;
        }
    }
}
