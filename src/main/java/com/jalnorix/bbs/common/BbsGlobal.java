/*
 * Holds one mutable hook that UiHelper.openArticle launches as its target screen.
 */
package com.jalnorix.bbs.common;

public class BbsGlobal {
	/** The screen that shows one article; set by the game's AppConfig. */
	public static Class<?> articleActivityClass;
}
