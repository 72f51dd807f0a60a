/*
 * Robolectric tests for ChatHeadService, which polls the foreground app and floats an icon in the
 * window manager while a listed app is in front. foreground fakes the running-process list, and
 * icons reads the views added to the window manager. wait advances the main-looper clock so that
 * the service's polling runs.
 */
package com.sc.emoji.messenger.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melvilix.chat.ShareDirectlyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatHeadServiceTest {

	private final Context app = RuntimeEnvironment.getApplication();

	private void foreground(String packageName) {
		// One process whose only package is the given name; the FOREGROUND importance marks it as
		// the app in front.
		RunningAppProcessInfo info = new RunningAppProcessInfo(packageName, 1, new String[] { packageName });
		info.importance = RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
		// setProcesses replaces the list, so each call leaves exactly one app in front.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setProcesses(Collections.singletonList(info));
	}

	private List<View> icons() {
		// Views added with addView stay in this list until removeView, so its size is the number
		// of icons shown.
		return ((ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	private static void wait(int millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	private ServiceController<ChatHeadService> startService() {
		// Runs create, then onStartCommand with flags 0 and start id 1, as the platform would when
		// starting it.
		return Robolectric.buildService(ChatHeadService.class).create().startCommand(0, 1);
	}

	@Test
	public void iconFloatsOverListedAppOnly() {
		foreground("com.whatsapp");
		startService();
		// One second of main-looper time lets at least one poll see the listed app.
		wait(1000);
		assertEquals(1, icons().size());

		foreground("com.example.notes");
		// After the app in front changes, half a second lets the next poll take the icon away.
		wait(500);
		assertTrue(icons().isEmpty());
	}

	@Test
	public void stoppingServiceTakesIconOffScreen() {
		foreground("com.whatsapp");
		ServiceController<ChatHeadService> service = startService();
		wait(1000);
		// Destroying the service must remove the icon at once, without waiting for another poll.
		service.destroy();
		assertTrue(icons().isEmpty());
	}

	@Test
	public void screenOffStopsPollingAndScreenOnResumesIt() {
		foreground("com.example.notes");
		startService();
		// While the screen is off, a listed app coming to the front must not bring the icon back,
		// even after three seconds.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		foreground("com.viber.voip");
		wait(3000);
		assertTrue(icons().isEmpty());

		// Turning the screen on resumes polling, and within a second the listed app gets its icon.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		wait(1000);
		assertEquals(1, icons().size());
	}

	@Test
	public void touchingIconOpensShareDirectlyForThatApp() {
		foreground("com.textra");
		startService();
		wait(1000);
		// All three events are at (0,0), so the touch never moves.
		int[] tap = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int action : tap) {
			icons().get(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
		}

		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShareDirectlyActivity.class.getName(), started.getComponent().getClassName());
		// The package of the app in front is passed as im_name.
		assertEquals("com.textra", started.getStringExtra("im_name"));
		// The tap starts exactly one activity.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
