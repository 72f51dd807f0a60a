/*
 * Robolectric tests for the screen the chat head opens, which is given an app package in the
 * im_name extra. It saves a tapped emoji as a JPEG in the Bmoji folder of external storage and
 * sends it to that app. The tests also cover an app that is not on the screen's list, a save that
 * fails, and the clearing of leftover files when the grid opens.
 */
package com.melvilix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareDirectlyActivityTest {

	/**
	 * The folder the screen writes to; the tests read it after a tap, or block it with a plain
	 * file.
	 */
	private final File bmoji = new File(Environment.getExternalStorageDirectory(), "Bmoji");

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	private static ShareDirectlyActivity open(String im) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareDirectlyActivity.class).putExtra("im_name", im);
		return Robolectric.buildActivity(ShareDirectlyActivity.class, intent).setup().get();
	}

	/** Taps an emoji and lets the image loader's threads and callbacks run, for 5 s at most. */
	private static void tap(ShareDirectlyActivity share, int position) throws Exception {
		GridView grid = (GridView) share.findViewById(R.id.gv_gridItem);
		// performItemClick with a null view calls the grid's item listener directly, without
		// touching any cell.
		grid.performItemClick(null, position, position);
		// Stops at the first outcome: a finishing activity means the image was shared, and a toast
		// means it was refused or failed. Example: 500 rounds of 10 ms give the 5 s limit.
		for (int i = 0; i < 500 && !share.isFinishing() && ShadowToast.shownToastCount() == 0; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	@Test
	public void tappedEmojiIsSavedAsJpegAndSentToTheApp() throws Exception {
		// Unlocking seductive adds its emojis to the grid.
		PrefrencesClass.setBoolPreference(RuntimeEnvironment.getApplication(), Constants.APPSPREF, Constants.SEDUCTIVE, true);
		ShareDirectlyActivity share = open("com.whatsapp");
		GridView grid = (GridView) share.findViewById(R.id.gv_gridItem);
		// Love (3) and starter (5) come first, then the unlocked seductive emojis.
		assertEquals(11, grid.getAdapter().getCount());
		// 3 + 5 = 8, so index 8 is the first seductive entry, and 11 - 8 leaves three seductive
		// emojis.
		assertEquals("seductive_1", grid.getAdapter().getItem(8));

		tap(share, 8);
		assertTrue(share.isFinishing());
		File[] saved = bmoji.listFiles();
		assertEquals(1, saved.length);
		FileInputStream in = new FileInputStream(saved[0]);
		// Every JPEG file begins with the bytes 0xFF 0xD8, so this shows the image was saved as
		// JPEG whatever the file is named.
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();

		Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		// setPackage sends the image only to the app named in im_name.
		assertEquals("com.whatsapp", send.getPackage());
		// The stream is a file URI for the saved file itself.
		assertEquals(Uri.fromFile(saved[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void unlistedAppGetsAToast() throws Exception {
		// A package that is not on the screen's list gets a toast instead of a save.
		tap(open("com.example.notes"), 0);
		assertEquals("Does not Accept Data to Share", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imageThatCannotBeSavedIsNotShared() throws Exception {
		ShareDirectlyActivity share = open("com.whatsapp");
		// A plain file where the image folder belongs: the image cannot be written.
		assertTrue(bmoji.createNewFile());
		tap(share, 0);
		// The failed save shows this toast, the activity stays open and nothing is started.
		assertEquals("Error in Saving Image", ShadowToast.getTextOfLatestToast());
		assertFalse(share.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void openingTheGridClearsLeftFiles() throws Exception {
		bmoji.mkdirs();
		File left = new File(bmoji, "image_1.jpg");
		assertTrue(left.createNewFile());
		// Opening the screen is all it takes; the leftover file is deleted during setup.
		open("com.whatsapp");
		assertFalse(left.exists());
	}
}
