/*
 * Robolectric tests for the home screen, each building a fresh HomeActivity through setup(). They
 * check that each tile stores its category in ClassGetSet and opens NewGalleryActivity. They check
 * that the lock icons follow the unlock flags when the screen comes back, and that the outward
 * links and the about screen open. They also cover the glass layer's lifecycle, the chat head
 * service that waits for FIRSTTIME, and the screen hit sent to the tracker.
 */
package com.melvilix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sc.emoji.messenger.services.ChatHeadService;
import com.sc.emoji.messenger.utils.ClassGetSet;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	private static ActivityController<HomeActivity> home() {
		return Robolectric.buildActivity(HomeActivity.class).setup();
	}

	private static Intent clickAndGetStarted(HomeActivity home, int id) {
		home.findViewById(id).performClick();
		// Returns the next activity this screen started, or null if the click started none.
		return shadowOf(home).getNextStartedActivity();
	}

	@Test
	public void eachTileOpensGalleryWithItsCategory() {
		HomeActivity home = home().get();
		int[] tiles = { R.id.rl_starter, R.id.rl_love, R.id.rl_seductive, R.id.rl_pothead, R.id.rl_badass };
		String[] categories = { "starter", "love", "seductive", "pothead", "badass" };
		// One activity serves every tile; each click's intent is taken off the queue before the
		// next click.
		for (int i = 0; i < tiles.length; i++) {
			Intent started = clickAndGetStarted(home, tiles[i]);
			assertEquals(NewGalleryActivity.class.getName(), started.getComponent().getClassName());
			// Checked right after each click, because the next click overwrites the shared
			// category.
			assertEquals(categories[i], ClassGetSet.getmCategory());
		}
	}

	@Test
	public void locksFollowFlagsWhenHomeComesBack() {
		ActivityController<HomeActivity> controller = home();
		HomeActivity home = controller.get();
		// A fresh test has no flag stored, so all three locks show.
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_seductive_lock).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_pothead_lock).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_badass_lock).getVisibility());

		// Stopping first makes the later restart() run onRestart, where BaseActivity reads the
		// flags again.
		controller.pause().stop();
		PrefrencesClass.setBoolPreference(home, Constants.APPSPREF, Constants.POTHEAD, true);
		controller.restart().resume();
		// Only the pothead lock goes away, because only POTHEAD was stored.
		assertEquals(View.GONE, home.findViewById(R.id.img_pothead_lock).getVisibility());
		assertEquals(View.VISIBLE, home.findViewById(R.id.img_seductive_lock).getVisibility());
	}

	@Test
	public void guessEmojiOpensItsStorePage() {
		Intent started = clickAndGetStarted(home().get(), R.id.rl_guessemoji);
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		// The data string must match in full, query included.
		assertEquals("https://play.google.com/store/apps/details?id=com.guessemojicode.mastermind",
				started.getDataString());
	}

	@Test
	public void tellFriendSharesTheInvitation() {
		Intent chooser = clickAndGetStarted(home().get(), R.id.ll_tell_friend);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the app's own package id must appear in the text; the wording is free.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.melvilix.chat"));
	}

	@Test
	public void aboutOpensAboutScreen() {
		Intent started = clickAndGetStarted(home().get(), R.id.img_about);
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
	}

	@Test
	public void leavingStopsGlassAndReturningStartsNewOne() {
		ActivityController<HomeActivity> controller = home();
		// The frame holds the single image that Glass adds, and its running animation is the
		// shimmer.
		FrameLayout glass = (FrameLayout) controller.get().findViewById(R.id.glass);
		View image = glass.getChildAt(0);
		assertNotNull(image.getAnimation());

		// Sharing is no next screen: the glass keeps running behind the share sheet.
		controller.get().findViewById(R.id.ll_tell_friend).performClick();
		// A pause and resume without a stop leaves the same image and its animation in place.
		controller.pause().resume();
		assertNotNull(image.getAnimation());

		// Opening a gallery starts another screen, so this time stopping home is expected to stop
		// the glass.
		controller.get().findViewById(R.id.rl_love).performClick();
		controller.pause().stop();
		// Right after the stop, the animation is cleared but the image is still in the frame.
		assertNull(image.getAnimation());
		assertEquals(1, glass.getChildCount());
		// Half a second of main-looper time lets the delayed removal run, which leaves the frame
		// empty.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(0, glass.getChildCount());

		controller.restart().resume();
		assertEquals(1, glass.getChildCount());
		// The restart adds a new image rather than putting the old one back, and that new image is
		// already animating.
		assertNotSame(image, glass.getChildAt(0));
		assertNotNull(glass.getChildAt(0).getAnimation());
	}

	@Test
	public void chatHeadServiceStartsOnlyOnceGuideIsDone() {
		// The first HomeActivity runs with FIRSTTIME unset, so no service starts.
		home();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

		// With FIRSTTIME stored, a second HomeActivity starts ChatHeadService.
		PrefrencesClass.setBoolPreference(RuntimeEnvironment.getApplication(), Constants.APPSPREF, Constants.FIRSTTIME, true);
		home();
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ChatHeadService.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void openingHomeReachesTheTracker() {
		home();
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("category", "SCREENS");
		hit.put("action", "OPEN");
		hit.put("label", "HOME");
		// The hit is compared as a whole map, so it must hold exactly these three keys and values.
		assertTrue(AdultEmojiApp.tracker().getHits().contains(hit));
	}
}
