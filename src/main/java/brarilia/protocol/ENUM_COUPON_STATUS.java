/*
 * Pairs its single coupon status constant with the integer code 0.
 */
package brarilia.protocol;

public enum ENUM_COUPON_STATUS {
	AVAILABLE(0);

	private final int value;

	ENUM_COUPON_STATUS(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
