/*
 * Each test starts the app from a resolved launch intent rather than by naming GuideActivity. The
 * tests cover the first run with its six pages, the start button that stores FIRSTTIME and hands
 * over to HomeActivity, and a later run that skips the guide. The image loader is destroyed after
 * each test so the next Application onCreate initialises it again.
 */
package com.melvilix.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sc.emoji.messenger.utils.Constants;
import com.sc.emoji.messenger.utils.PrefrencesClass;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher as Android starts it: the manifest's MAIN/LAUNCHER activity, through the real
 * Application. launcherGoesOnToHome is the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@After
	public void tearDown() {
		ImageLoader.getInstance().destroy();
	}

	@SuppressWarnings("unchecked")
	static ActivityController<Activity> launch() throws Exception {
		// getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
		// and the next line would then throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.melvilix.chat");
		// Loaded by class name, so the test follows whatever activity the manifest names.
		Class<Activity> launcher = (Class<Activity>) Class.forName(launch.getComponent().getClassName());
		// Passing the launch intent gives the activity the same intent the platform would send it.
		return Robolectric.buildActivity(launcher, launch).setup();
	}

	@Test
	public void firstLaunchShowsSixPagesWithStartOnLastOnly() throws Exception {
		Activity guide = launch().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		assertEquals(6, pager.getAdapter().getCount());
		for (int page = 0; page < 6; page++) {
			// instantiateItem builds each page in a spare frame, so pages the pager has not laid
			// out can be checked too.
			View item = (View) pager.getAdapter().instantiateItem(new FrameLayout(guide), page);
			assertEquals("page " + page, page == 5 ? View.VISIBLE : View.GONE,
					item.findViewById(R.id.img_start).getVisibility());
		}
	}

	@Test
	public void launcherGoesOnToHome() throws Exception {
		Activity guide = launch().get();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.pager);
		// false skips the scroll animation; idling the main looper then lets the pager lay out the
		// last page.
		pager.setCurrentItem(5, false);
		shadowOf(guide.getMainLooper()).idle();
		// Only the last page's button is visible, so this loop clicks at most one button.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View start = pager.getChildAt(i).findViewById(R.id.img_start);
			if (start.getVisibility() == View.VISIBLE) start.performClick();
		}
		// The click stores FIRSTTIME and finishes the guide; the next launch reads that value
		// through isFirstTime.
		assertTrue(PrefrencesClass.getBoolPreference(guide, Constants.APPSPREF, Constants.FIRSTTIME));
		assertTrue(guide.isFinishing());
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
		// Building HomeActivity from the recorded intent checks that the intent can really start
		// it.
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		assertEquals(View.VISIBLE, home.findViewById(R.id.rl_love).getVisibility());
	}

	@Test
	public void laterLaunchGoesStraightToHome() throws Exception {
		// Stored before launch, because BaseActivity reads FIRSTTIME in onCreate.
		PrefrencesClass.setBoolPreference(RuntimeEnvironment.getApplication(), Constants.APPSPREF, Constants.FIRSTTIME, true);
		Activity guide = launch().get();
		assertTrue(guide.isFinishing());
		assertEquals(HomeActivity.class.getName(),
				shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}
}
