/*
 * Pairs each cash gift status with a fixed integer code, starting at 0.
 */
package brarilia.protocol;

public enum ENUM_CASHGIFT_STATUS {
	AVAILABLE(0), USED(1), EXPIRED(2);

	private final int value;

	ENUM_CASHGIFT_STATUS(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
