package com.jalnorix.bbs.widget.viewpagerindicator;

import android.support.v4.view.bp;

/**
 * Adds no members of its own beyond those of bp.
 */
public interface IndicatorPageListener extends bp {
	
}
