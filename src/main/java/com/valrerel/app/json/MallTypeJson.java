/*
 * Shop front data: ShopMainActivity builds tabs from Types and a slider row from Sliders.
 */
package com.valrerel.app.json;

import com.jalnorix.bbs.db.entity.TopicSlider;

import java.util.List;

public class MallTypeJson {
	public List<MallItemTypeInfo> Types;
	public List<TopicSlider> Sliders;
}
