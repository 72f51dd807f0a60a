/*
 * Shows the about layout on top of the setup BaseActivity does for every screen, and adds no
 * behaviour of its own.
 */
package com.melvilix.chat;

import android.os.Bundle;

/**
 * Shows the app's name and a line about it.
 */
public class AboutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
