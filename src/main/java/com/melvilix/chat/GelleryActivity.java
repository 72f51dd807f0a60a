/*
 * Reads the drawable names for the category held in ClassGetSet, turns each name into a resource
 * id, and gives the ids to MyBaseAdapter for the grid. The rule that maps a category to its array
 * is shared with NewGalleryActivity through categoryArray.
 */
package com.melvilix.chat;

import android.os.Bundle;
import android.widget.GridView;

import com.sc.emoji.messenger.adapter.MyBaseAdapter;
import com.sc.emoji.messenger.utils.ClassGetSet;

/**
 * Bordered grid of the current category's emojis, shown by drawable id.
 */
public class GelleryActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_directly);
		String[] names = getResources().getStringArray(NewGalleryActivity.categoryArray(ClassGetSet.getmCategory()));
		int[] ids = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			// getIdentifier returns 0 for a name with no matching drawable, and that 0 is passed
			// on unchanged.
			ids[i] = getResources().getIdentifier(names[i], "drawable", getPackageName());
		}
		GridView gv_gridItem = (GridView) findViewById(R.id.gv_gridItem);
		gv_gridItem.setAdapter(new MyBaseAdapter(mContext, ids, imageLoader, options, listener));
	}
}
