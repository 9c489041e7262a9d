/*
 * Pairs its single gender constant with the integer code 1, returned by value().
 */
package brarilia.protocol;

public enum ENUM_PROFILE_GENDER {
	MALE(1);

	private final int value;

	ENUM_PROFILE_GENDER(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
