/*
 * A splash-screen banner plus the list of slider banners, all TopicSlider.
 */
package com.jalnorix.bbs.http.response;

import com.jalnorix.bbs.db.entity.TopicSlider;

import java.util.List;

public class BannerDataResponse {
	public TopicSlider OpenScreen;
	public List<TopicSlider> Sliders;
}
