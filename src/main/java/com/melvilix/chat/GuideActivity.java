/*
 * Chooses, by the isFirstTime flag that BaseActivity reads, between showing the six-image guide
 * pager and forwarding at once to HomeActivity. Storing FIRSTTIME and leaving the guide are done
 * by the start button on the last page, not by this class.
 */
package com.melvilix.chat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.sc.emoji.messenger.adapter.GuideAdapter;

/**
 * The launcher. On the first run it pages through the guide, whose last page leads to the home
 * screen; once the guide is done it goes straight there.
 */
public class GuideActivity extends BaseActivity {

	/**
	 * Page order of the guide; the tests expect exactly six pages, with the start button shown on
	 * the last one only.
	 */
	private static final int[] GUIDE_IDS = { R.drawable.guide_1, R.drawable.guide_2,
			R.drawable.guide_3, R.drawable.guide_4, R.drawable.guide_5, R.drawable.guide_6 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!isFirstTime) {
			startActivity(new Intent(mContext, HomeActivity.class));
			finish();
			// Returning before setContentView keeps an activity that is already finishing from
			// inflating the guide.
			return;
		}
		setContentView(R.layout.activity_guide);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new GuideAdapter(mContext, GUIDE_IDS, imageLoader, options));
	}
}
