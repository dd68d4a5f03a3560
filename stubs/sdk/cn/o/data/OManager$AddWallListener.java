package cn.o.data;

/**
 * Stand-in for the Domob offer SDK: told how the wall went.
 */
public interface OManager$AddWallListener {
	public void onAddWallClose();

	public void onAddWallFailed(OErrorInfo error);

	public void onAddWallSucess();
}
