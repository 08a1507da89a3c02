package com.jalnorix.bbs.widget.viewpagerindicator;

import android.support.v4.view.ViewPager;

/**
 * Adds no members of its own beyond those of ViewPager.OnPageChangeListener.
 */
public interface IndicatorPageListener extends ViewPager.OnPageChangeListener {
	
}
