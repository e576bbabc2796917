package app.adapter;

import feature.police.OfficerDetailsFragment;
import feature.police.OfficersTabFragment;

import b.l.a.B;
import b.l.a.h;
import b.l.a.o;

public class TwoPagerAdapter extends B {
    public int count;
    public TwoPagerAdapter(o fm, int count) {
        super(fm);
        this.count=count;
    }

    @Override
    public int a() {
        return count;
    }

    @Override
    public h c(int position) {
        // Only positions 0 and 1 give a fragment, so a count above 2 yields null pages.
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
