/*
 * Pairs each review grade with an integer code from 0 to 3.
 */
package brarilia.protocol;

public enum ENUM_REVIEW_GRADE {
	ALL(0), BAD(1), MEDIUM(2), GOOD(3);

	private final int value;

	ENUM_REVIEW_GRADE(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
