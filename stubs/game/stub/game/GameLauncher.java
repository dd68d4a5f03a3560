package stub.game;

import com.game.dy.support.DYSupportActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app the way Android does, inside Robolectric (the host here): the application, then
 * DYSupportActivity through create, start and resume, then pause and destroy. Not a test: run it
 * with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(GameLauncher.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		if (!result.wasSuccessful()) {
			throw new IllegalStateException("the app did not start");
		}
	}

	@Test
	public void start() {
		ActivityController<DYSupportActivity> controller = Robolectric.buildActivity(DYSupportActivity.class);
		controller.create().start().resume();
		System.out.println("resumed: " + controller.get().getPackageName() + ", screen "
				+ DYSupportActivity.screenWidth() + "x" + DYSupportActivity.screenHeight());
		controller.pause();
		System.out.println("paused");
		controller.destroy();
		System.out.println("destroyed");
	}
}
