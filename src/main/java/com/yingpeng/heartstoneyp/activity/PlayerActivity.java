/*
 * Builds a VideoView in code as the whole content, attaches a MediaController for playback
 * controls and starts playing the address from the "url" extra during onCreate.
 */
package com.yingpeng.heartstoneyp.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.valrerel.app.BaseActivity;

/**
 * Plays the "url" video.
 */
public class PlayerActivity extends BaseActivity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		// The "url" extra must be present; nothing else supplies a source.
		videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
		videoView.start();
	}
}
