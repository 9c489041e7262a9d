package brarilia;

/**
 * The device facts sent in the X-ECAPI-* headers; ElephantApp fills them at start.
 */
public class UserAgent {
	private static UserAgent instance;

	public String lang;
	public int width;
	public int height;
	public String UDID;
	public String ver;

	/**
	 * Created on first call. Its fields stay 0 or null until they are filled.
	 */
	public static UserAgent getInstance() {
		if (instance == null) {
			instance = new UserAgent();
		}
		return instance;
	}
}
