/*
 * Hosts a FavoritesFragment in the collect_content container, with a confirm button wired to
 * CollectBackClickListener. The fragment is added only when the lookup finds none. onResume marks
 * it visible to the user each time the screen returns.
 */
package com.jalnorix.demo.app.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Button;

import com.valrerel.app.BaseActivity;
import com.jalnorix.demo.app.fragment.FavoritesFragment;
import com.yingpeng.heartstoneyp.R;

public class DemoArticleCollectActivity extends BaseActivity {
	private Button confirmButton;
	FavoritesFragment collectFragment;
	FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_collect);

		confirmButton = findViewById(R.id.btn_fav_confirm); 
        confirmButton.setOnClickListener(new CollectBackClickListener(this));
		fragmentManager = getSupportFragmentManager();
		// After recreation the system has already restored the fragment.
		collectFragment = (FavoritesFragment) fragmentManager.findFragmentById(R.id.collect_content);
		if (collectFragment == null) {
			collectFragment = new FavoritesFragment();
			FragmentTransaction ft = fragmentManager.beginTransaction();
			ft.add(R.id.collect_content, collectFragment);

			// commit is asynchronous, so the fragment attaches after onCreate returns rather than
			// right here.
			ft.commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// collectFragment is non-null here because onCreate always sets it.
		collectFragment.setUserVisibleHint(true);
	}
}
