/*
 * ViewPager page-change listener whose callbacks are all empty, so selecting or scrolling pages
 * has no effect here; the activity argument is not kept.
 */
package app.feature.listener;

import androidx.viewpager.widget.ViewPager;

import com.selvibex.maduraikavalan.feature.ScreenMirrorActivity;

public class ScreenMirrorPageListener implements ViewPager.OnPageChangeListener {

    public ScreenMirrorPageListener( ScreenMirrorActivity activity )
    {
    }

    @Override
    public void onPageSelected( int position ) {

    }

    @Override
    public void onPageScrolled( int position, float positionOffset,
                                int positionOffsetPixels ) {

    }

    @Override
    public void onPageScrollStateChanged( int state ) {

    }
}
