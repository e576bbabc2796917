/*
 * A ViewPager that grows to its tallest page when its parent leaves the height open, and that
 * animates every page change at a fixed 350 ms. Construction swaps in the fixed-duration scroller
 * by reflection. Each measure pass then decides the height before the final measure.
 */
package com.selvibex.maduraikavalan.feature;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class HeightWrappingViewPager extends ViewPager {
    public HeightWrappingViewPager(Context context) {
        super(context);
        initScroller();
    }

    public HeightWrappingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScroller();
    }

    /**
     * Writes a FixedDurationScroller into ViewPager's private scroller field. If the field can't
     * be found or set, the error is printed and the pager keeps its stock scroller.
     */
    public final void initScroller() {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(this, new FixedDurationScroller(getContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class FixedDurationScroller extends Scroller {
        public FixedDurationScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // The requested duration is ignored, so swipes and programmatic page changes all take
            // 350 ms.
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // With an EXACTLY height the parent's size is used unchanged; only UNSPECIFIED or AT_MOST
        // heights are derived from the pages.
        if (heightMode == MeasureSpec.UNSPECIFIED || heightMode == MeasureSpec.AT_MOST) {
            // The pager measures itself first, so its pages have been measured once before they
            // are re-measured below.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int maxChildHeight = 0;
            int height = 0;

            for (int i = 0; i < getChildCount(); ++i) {
                View view = getChildAt(i);
                // Each page is measured with the pager's width and no height limit, so its natural
                // height is read.
                view.measure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();

                if (height > maxChildHeight)
                    maxChildHeight = height;
            }

            // The tallest page wins: pages of 200 and 350 px give an exact 350 px. With no pages
            // the height becomes 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxChildHeight, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
