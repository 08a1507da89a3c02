/*
 * Each position gets a center-cropped ImageView, reusing a recycled ImageView when one is offered.
 * A tap passes that slider to SliderHelper.open. Binding a position also writes that slider's
 * title into the one title view shared by all pages.
 */
package com.valrerel.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnorix.bbs.db.entity.TopicSlider;
import com.jalnorix.lib.util.ImageUtils;
import com.valrerel.app.R;
import com.valrerel.app.common.SliderHelper;

import java.util.List;

/**
 * The banner's ViewFlow adapter: one image per slider; the title view shows the shown slider's title.
 */
public class BannerAdapter extends BaseAdapter {
	private final Context context;
	private final TextView title;
	private List<TopicSlider> sliders;

	public BannerAdapter(Context context, List<TopicSlider> sliders, TextView title) {
		this.context = context;
		this.sliders = sliders;
		this.title = title;
	}

	/**
	 * Swaps the list without notifying observers, so views change only when the adapter is next
	 * notified or asked for views.
	 */
	public void setSliders(List<TopicSlider> sliders) {
		this.sliders = sliders;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return sliders == null ? 0 : sliders.size();
	}

	@Override
	public Object getItem(int position) {
		return sliders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		final TopicSlider slider = sliders.get(position);
		ImageUtils.displayImage(image, slider.Slider, R.drawable.loading);
		// The listener captures this position's slider, so a reused view opens the slider it now
		// shows.
		image.setOnClickListener(v -> SliderHelper.open(context, slider, false));
		// The title follows whichever position was bound last.
		title.setText(slider.Title);
		return image;
	}
}
