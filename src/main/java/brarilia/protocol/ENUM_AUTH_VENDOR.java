/*
 * Pairs each vendor constant with a fixed integer code, returned by value().
 */
package brarilia.protocol;

public enum ENUM_AUTH_VENDOR {
	WEIXIN(1), WEIBO(2), QQ(3);

	private final int value;

	ENUM_AUTH_VENDOR(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
