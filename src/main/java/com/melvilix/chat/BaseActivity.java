/*
 * Every screen extends this class and calls super.onCreate first, so these fields are ready before
 * the subclass inflates its layout. The image fields are passed on to the grid and guide adapters.
 * The unlock flags and isFirstTime are read from the APPSPREF preferences through PrefrencesClass.
 * Subclasses read the flags directly; onRestart refreshes them, but isFirstTime is read only once
 * for each instance.
 */
package com.melvilix.chat;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

/**
 * Sets up what every screen shares before its own onCreate code runs: the context, the image
 * loader with its options and listener, the unlock flags and whether the guide is still due.
 */
public class BaseActivity extends Activity implements View.OnClickListener {

	protected Context mContext;
	protected ImageLoader imageLoader;
	protected DisplayImageOptions options;
	protected ImageLoadingListener listener;
	protected boolean isSeductive, isPotHead, isBadAss;
	/** True until the guide's start button has stored FIRSTTIME. */
	protected boolean isFirstTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before readUnlockFlags and the FIRSTTIME read, which both pass mContext to
		// PrefrencesClass.
		mContext = this;
		imageLoader = ImageLoader.getInstance();
		// A single options object with memory caching is shared by every image this screen loads.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).build();
		listener = new SimpleImageLoadingListener();
		readUnlockFlags();
		// Negated because the stored FIRSTTIME is true once the guide is done. A value that was
		// never stored reads as false, as the first-launch test relies on, so isFirstTime is then
		// true.
		isFirstTime = !PrefrencesClass.getBoolPreference(mContext, Constants.APPSPREF, Constants.FIRSTTIME);
	}

	/** The flags are read again on return, so a change made meanwhile shows in onResume. */
	@Override
	protected void onRestart() {
		super.onRestart();
		readUnlockFlags();
	}

	private void readUnlockFlags() {
		isSeductive = PrefrencesClass.getBoolPreference(mContext, Constants.APPSPREF, Constants.SEDUCTIVE);
		isPotHead = PrefrencesClass.getBoolPreference(mContext, Constants.APPSPREF, Constants.POTHEAD);
		isBadAss = PrefrencesClass.getBoolPreference(mContext, Constants.APPSPREF, Constants.BADASS);
	}

	/**
	 * Does nothing here, so a subclass that registers itself as a click listener must override
	 * this for the click to have any effect.
	 */
	@Override
	public void onClick(View v) {
	}
}
