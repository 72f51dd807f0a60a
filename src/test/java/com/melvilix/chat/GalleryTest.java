/*
 * Robolectric tests for the two category grids and the fonts list. The grid helper stores the
 * category in ClassGetSet before it builds the activity, because both galleries read it in
 * onCreate. The image loader singleton is destroyed after each test, so the next Application
 * onCreate initialises it again. The counts depend on the app's arrays: three love emojis and five
 * starter emojis.
 */
package com.melvilix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sc.emoji.messenger.adapter.FontsAdapter;
import com.sc.emoji.messenger.utils.ClassGetSet;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	private static GridView grid(Class<? extends BaseActivity> screen, String category) {
		// Must come before buildActivity, because setup() runs onCreate, which reads the category.
		ClassGetSet.setmCategory(category);
		return (GridView) Robolectric.buildActivity(screen).setup().get().findViewById(R.id.gv_gridItem);
	}

	@Test
	public void tappingAnEmojiSendsIt() {
		GridView grid = grid(NewGalleryActivity.class, "love");
		// Three matches the length of the love array.
		assertEquals(3, grid.getAdapter().getCount());
		// Cell 1 holds the second love name, love_2, which the URI check below expects.
		grid.getChildAt(1).performClick();

		// The chooser started by the activity is recorded on the application's shadow and read
		// from there.
		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("android.resource://com.melvilix.chat/drawable/love_2", stream.toString());
	}

	@Test
	public void lockedCategorySendsNothingUntilUnlocked() {
		// No unlock flag has been stored yet, so BaseActivity reads isBadAss as false and the tap
		// only shows a toast.
		grid(NewGalleryActivity.class, "badass").getChildAt(0).performClick();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertEquals("This category is locked", ShadowToast.getTextOfLatestToast());

		// Stored before the second activity is built, because BaseActivity reads the flags in
		// onCreate; the first activity's flags are not refreshed.
		PrefrencesClass.setBoolPreference(RuntimeEnvironment.getApplication(), Constants.APPSPREF, Constants.BADASS, true);
		grid(NewGalleryActivity.class, "badass").getChildAt(0).performClick();
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void galleryGivesCornerBordersToFirstAndLastTwoCells() {
		// The starter array has five names, so all five cells are laid out.
		GridView grid = grid(GelleryActivity.class, "starter");
		// The expected backgrounds in cell order; with five cells, the middle one is the only cell
		// with the plain border.
		int[] borders = { R.drawable.border_topleft, R.drawable.border_topright, R.drawable.border_white,
				R.drawable.border_bottomleft, R.drawable.border_bottomright };
		assertEquals(borders.length, grid.getChildCount());
		for (int i = 0; i < borders.length; i++) {
			// getCreatedFromResId gives the drawable resource that the background was inflated
			// from.
			assertEquals("cell " + i, borders[i],
					shadowOf(grid.getChildAt(i).findViewById(R.id.ll_layout).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void fontsShowInTheirTypefaceAndSelectedRowIsWhite() {
		// Both rows use the same font file, so the typeface check holds for either row.
		String font = "fonts/DejaVuSansMono-Oblique.ttf";
		FontsAdapter adapter = new FontsAdapter(RuntimeEnvironment.getApplication(),
				new String[] { "Mono", "Oblique" }, new String[] { font, font });
		FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		TextView first = (TextView) adapter.getView(0, null, parent);
		assertEquals("Mono", first.getText().toString());
		assertEquals(font, shadowOf(first.getTypeface()).getFontDescription().getFamilyName());
		// With no selection made yet, row 0 is expected in white and the other rows in black.
		assertEquals(0xFFFFFFFF, first.getCurrentTextColor());
		assertEquals(0xFF000000, ((TextView) adapter.getView(1, null, parent)).getCurrentTextColor());

		// Passing first back as convertView checks that a recycled row also has its colour reset
		// when the selection moves.
		adapter.setSelected(1);
		assertEquals(0xFF000000, ((TextView) adapter.getView(0, first, parent)).getCurrentTextColor());
		assertEquals(0xFFFFFFFF, ((TextView) adapter.getView(1, null, parent)).getCurrentTextColor());
	}
}
