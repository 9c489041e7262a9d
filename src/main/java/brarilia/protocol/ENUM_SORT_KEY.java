/*
 * Pairs its single sort key constant with the integer code 4.
 */
package brarilia.protocol;

public enum ENUM_SORT_KEY {
	SALE(4);

	private final int value;

	ENUM_SORT_KEY(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
