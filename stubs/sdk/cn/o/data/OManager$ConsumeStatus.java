package cn.o.data;

/**
 * Stand-in for the Domob offer SDK: how a consume went.
 */
public enum OManager$ConsumeStatus {
	SUCCEED
}
