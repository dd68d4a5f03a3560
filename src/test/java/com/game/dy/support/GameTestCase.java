/*
 * Each test gets a DYSupportActivity taken through create, start and resume, and an emptied queue
 * of native calls; nextCall and assertCalls read that queue in order. Reads wait with a timeout
 * and keep running the main looper, so calls posted there or made on other threads are picked up.
 */
package com.game.dy.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.game.GameNative;

/**
 * Starts the app as Android does for each test and reads what reached the game's native side.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<DYSupportActivity> controller;
	protected DYSupportActivity activity;

	@Before
	public void startApp() {
		// Cleared first, so calls left over from an earlier test can't be read by this one.
		GameNative.calls.clear();
		controller = Robolectric.buildActivity(DYSupportActivity.class).create().start().resume();
		activity = controller.get();
	}

	@After
	public void stopApp() {
		// Pause and destroy end the activity, so the next test's create starts fresh.
		controller.pause().destroy();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The next call to the game's native side, running the main looper while waiting for it. */
	protected static String nextCall() throws InterruptedException {
		// Up to 100 rounds of 50 ms, about five seconds, before giving up with null.
		for (int i = 0; i < 100; i++) {
			idle();
			String call = GameNative.calls.poll(50, TimeUnit.MILLISECONDS);
			if (call != null) {
				return call;
			}
		}
		return null;
	}

	protected static void assertCalls(String... expected) throws InterruptedException {
		for (String call : expected) {
			assertEquals(call, nextCall());
		}
		// After the expected calls, any call arriving within 200 ms fails the test; with no
		// arguments this checks that nothing reached the game.
		idle();
		assertNull(GameNative.calls.poll(200, TimeUnit.MILLISECONDS));
	}
}
