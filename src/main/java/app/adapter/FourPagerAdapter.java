package app.adapter;

import feature.police.StationsTabFragment;
import feature.police.TrafficTabFragment;
import feature.police.UnitsTabFragment;
import feature.police.WomenStationsTabFragment;

import b.l.a.B;
import b.l.a.h;
import b.l.a.o;

public class FourPagerAdapter extends B {
    public int count;
    public FourPagerAdapter(o fm, int count) {
        super(fm);
        this.count=count;
    }

    @Override
    public int a() {
        return count;
    }

    @Override
    public h c(int position) {
        // Positions 0 to 3 map to fragments and anything else gives null, so count must stay at
        // most 4.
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
