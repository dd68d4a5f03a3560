package cn.o.data;

/**
 * Stand-in for the Domob offer SDK: answers a balance check.
 */
public interface OManager$CheckPointsListener {
	public void onCheckPointsSucess(int curPoints, int ioPoints);

	public void onCheckPointsFailed(OErrorInfo error);
}
