/*
 * Pairs each order status with a fixed integer code; the codes are not consecutive.
 */
package brarilia.protocol;

public enum ENUM_ORDER_STATUS {
	CREATED(0), DELIVERIED(3), ALL(10);

	private final int value;

	ENUM_ORDER_STATUS(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
