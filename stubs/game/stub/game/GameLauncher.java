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
		// Robolectric's main thread never ends by itself.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() {
		ActivityController<DYSupportActivity> controller = Robolectric.buildActivity(DYSupportActivity.class);
		controller.create();
		System.out.println("created: " + controller.get().getPackageName() + ", screen "
				+ DYSupportActivity.screenWidth() + "x" + DYSupportActivity.screenHeight());
		controller.start().resume();
		System.out.println("resumed");
		controller.pause();
		System.out.println("paused");
		controller.destroy();
		System.out.println("destroyed");
	}
}
