/*
 * Adds nothing to ViewPager; its only constructor takes attributes, which is how a layout builds
 * it.
 */
package com.evrarex.gold.metaldectector.simulation.NewGoldMain.viewhy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The compass screen's pager, inflated from activity_main_un.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
