package cn.o.data;

/**
 * Stand-in for the Domob offer SDK: what went wrong.
 */
public class OErrorInfo {

	private String message;

	public OErrorInfo(String message) {
		this.message = message;
	}

	@Override
	public String toString() {
		return message;
	}
}
