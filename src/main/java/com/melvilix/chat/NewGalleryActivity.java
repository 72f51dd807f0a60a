/*
 * The category that the home screen stores in ClassGetSet picks a string array of drawable names.
 * NewGalleryAdapter shows those names and calls keyClickedIndex back with the tapped name. That
 * method checks the unlock flags read by BaseActivity and, for an unlocked category, builds an
 * android.resource URI from the name and opens the chooser. GelleryActivity uses categoryArray as
 * well.
 */
package com.melvilix.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;

import com.sc.emoji.messenger.adapter.NewGalleryAdapter;
import com.sc.emoji.messenger.utils.ClassDataManager;
import com.sc.emoji.messenger.utils.ClassGetSet;

/**
 * Grid of the emojis of the category chosen on the home screen; tapping one sends it as an
 * image through the share chooser, unless its category is still locked.
 */
public class NewGalleryActivity extends BaseActivity implements NewGalleryAdapter.KeyClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The same plain grid as ShareDirectlyActivity's.
		setContentView(R.layout.activity_share_directly);
		GridView gv_gridItem = (GridView) findViewById(R.id.gv_gridItem);
		String[] names = getResources().getStringArray(categoryArray(ClassGetSet.getmCategory()));
		gv_gridItem.setAdapter(new NewGalleryAdapter(mContext, names, imageLoader, options, listener, this));
	}

	/** The array of drawable names for a category set through ClassGetSet. */
	static int categoryArray(String category) {
		if ("love".equals(category)) return R.array.myLove;
		if ("seductive".equals(category)) return R.array.mySeductive;
		if ("pothead".equals(category)) return R.array.myPothead;
		if ("badass".equals(category)) return R.array.myBadAss;
		// Any other value, null or "starter" included, falls back to the starter array.
		return R.array.myStarter;
	}

	/** The same rule by which ShareDirectlyActivity leaves locked categories out. */
	private boolean isLocked(String category) {
		// Love and starter are never locked. For example, "badass" with isBadAss false returns
		// true, so the tap shows only a toast.
		return ("seductive".equals(category) && !isSeductive)
				|| ("pothead".equals(category) && !isPotHead)
				|| ("badass".equals(category) && !isBadAss);
	}

	@Override
	public void keyClickedIndex(String emoji) {
		// The category is read from ClassGetSet at tap time rather than kept from onCreate.
		if (isLocked(ClassGetSet.getmCategory())) {
			ClassDataManager.ShowToast(mContext, "This category is locked");
			return;
		}
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, Uri.parse("android.resource://" + getPackageName() + "/drawable/" + emoji));
		startActivity(Intent.createChooser(share, "Adult Emoji"));
	}
}
