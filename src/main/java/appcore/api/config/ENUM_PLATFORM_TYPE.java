/*
 * One constant, B2B2C, whose value() is the integer 2.
 */
package appcore.api.config;

public enum ENUM_PLATFORM_TYPE {
	B2B2C(2);

	private final int value;

	ENUM_PLATFORM_TYPE(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
