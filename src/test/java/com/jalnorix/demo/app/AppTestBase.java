/*
 * Gives every Robolectric test a freshly started BackendStandIn and a reset of the shared static
 * AppState: logged out, no user or access key, no notifier observers and an unread count of zero.
 * AppConfig is initialised again after that. After each test the login fields are cleared again
 * and the server is stopped. waitFor is the one way tests wait for asynchronous work: it keeps
 * draining the main looper until a condition holds.
 */
package com.jalnorix.demo.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnorix.bbs.common.AppState;
import com.jalnorix.standin.BackendStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

/** Runs each test against a fresh backend stand-in, logged out. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected BackendStandIn server;

	@Before
	public void startServer() {
		server = BackendStandIn.start();
		AppState.isLogin = false;
		AppState.userInfo = null;
		AppState.accessKey = null;
		// Observers left by an earlier test's activities would otherwise get this test's badge
		// updates, and countObservers checks would count them.
		AppState.messageNotifier.deleteObservers();
		AppState.messageNotifier.setUnreadCount(0);
		AppConfig.init();
	}

	@After
	public void stopServer() {
		// Answers still on their way may be handled before the next test's @Before: they find the app logged out.
		AppState.isLogin = false;
		AppState.userInfo = null;
		server.stop();
	}

	/** Lets the main looper run until the condition holds (network calls finish on other threads). */
	public static void waitFor(BooleanSupplier condition) {
		// Up to 500 rounds of 10 ms, about five seconds. Each round runs the main looper's pending
		// tasks, so results posted from network threads get delivered.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		// One last drain before the assertion, so a result that arrived during the final sleep is
		// still seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue("condition not reached", condition.getAsBoolean());
	}
}
