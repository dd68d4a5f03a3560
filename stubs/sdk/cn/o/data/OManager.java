package cn.o.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Domob offer SDK: keeps the player's balance on Domob (0 until set), answers
 * checks and consumes through the listeners set, and records the walls it shows. Closing the wall
 * is the player's doing: a run or test calls the wall listener's onAddWallClose.
 */
public class OManager {

	public static int points;

	public static final List<String> shown = new ArrayList<String>();

	private OManager$CheckPointsListener checkPointsListener;
	private OManager$ConsumeListener consumeListener;
	private OManager$AddWallListener addWallListener;

	public OManager(Context context, String publisherId) {
	}

	public void setCheckPointsListener(OManager$CheckPointsListener listener) {
		checkPointsListener = listener;
	}

	public void setConsumeListener(OManager$ConsumeListener listener) {
		consumeListener = listener;
	}

	public void setAddWallListener(OManager$AddWallListener listener) {
		addWallListener = listener;
	}

	public void checkPoints() {
		checkPointsListener.onCheckPointsSucess(points, 0);
	}

	public void consumePoints(int amount) {
		if (amount < 0 || amount > points) {
			consumeListener.onConsumeFailed(new OErrorInfo("balance " + points + " is short of " + amount));
			return;
		}
		points -= amount;
		consumeListener.onConsumeSucess(points, amount, OManager$ConsumeStatus.SUCCEED);
	}

	public void loadOfferWall() {
		shown.add("offerWall");
		addWallListener.onAddWallSucess();
	}
}
