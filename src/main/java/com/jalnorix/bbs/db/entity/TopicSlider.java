/*
 * Used by BannerDataResponse for its splash entry and its slider list.
 */
package com.jalnorix.bbs.db.entity;

/**
 * A banner entry: Slider is the image, Url the page it opens.
 */
public class TopicSlider {
	public String Url;
	public String Slider;
	public String Title;
}
