/*
 * Pairs its single sort direction constant with the integer code 2.
 */
package brarilia.protocol;

public enum ENUM_SORT_VALUE {
	DESC(2);

	private final int value;

	ENUM_SORT_VALUE(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
