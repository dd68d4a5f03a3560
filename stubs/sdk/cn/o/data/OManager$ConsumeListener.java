package cn.o.data;

/**
 * Stand-in for the Domob offer SDK: answers a consume with the balance left.
 */
public interface OManager$ConsumeListener {
	public void onConsumeSucess(int curPoints, int ioPoints, OManager$ConsumeStatus status);

	public void onConsumeFailed(OErrorInfo error);
}
