/*
 * Runs once per process, before any screen, and prepares two things that other classes share. It
 * initialises the ImageLoader singleton that BaseActivity hands to every screen and adapter. It
 * also creates the analytics tracker that tracker() returns. The loader's init runs only while the
 * loader is not already initialised, so a process that set it up earlier is left as it is.
 */
package com.melvilix.chat;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up the image loader once and holds the analytics tracker.
 */
public class AdultEmojiApp extends Application {

	/** Placeholder id: the analytics stand-in in stubs/ sends nothing. */
	private static final String TRACKING_ID = "UA-00000000-0";
	private static Tracker mTracker;

	@Override
	public void onCreate() {
		super.onCreate();
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		}
		mTracker = GoogleAnalytics.getInstance(this).newTracker(TRACKING_ID);
	}

	/**
	 * Returns null until onCreate has run, because the static field is assigned nowhere else.
	 */
	public static Tracker tracker() {
		return mTracker;
	}
}
