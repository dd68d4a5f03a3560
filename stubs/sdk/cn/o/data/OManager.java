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

	/**
	 * Told how the wall went.
	 */
	public interface AddWallListener {
		public void onAddWallClose();

		public void onAddWallFailed(OErrorInfo error);

		public void onAddWallSucess();
	}

	/**
	 * Answers a balance check.
	 */
	public interface CheckPointsListener {
		public void onCheckPointsSucess(int curPoints, int ioPoints);

		public void onCheckPointsFailed(OErrorInfo error);
	}

	/**
	 * Answers a consume with the balance left.
	 */
	public interface ConsumeListener {
		public void onConsumeSucess(int curPoints, int ioPoints, ConsumeStatus status);

		public void onConsumeFailed(OErrorInfo error);
	}

	/**
	 * How a consume went.
	 */
	public enum ConsumeStatus {
		SUCCEED
	}

	public static int points;

	public static final List<String> shown = new ArrayList<String>();

	private CheckPointsListener checkPointsListener;
	private ConsumeListener consumeListener;
	private AddWallListener addWallListener;

	public OManager(Context context, String publisherId) {
	}

	public void setCheckPointsListener(CheckPointsListener listener) {
		checkPointsListener = listener;
	}

	public void setConsumeListener(ConsumeListener listener) {
		consumeListener = listener;
	}

	public void setAddWallListener(AddWallListener listener) {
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
		consumeListener.onConsumeSucess(points, amount, ConsumeStatus.SUCCEED);
	}

	public void loadOfferWall() {
		shown.add("offerWall");
		addWallListener.onAddWallSucess();
	}
}
