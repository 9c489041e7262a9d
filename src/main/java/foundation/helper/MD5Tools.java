package foundation.helper;

import java.math.BigInteger;
import java.security.MessageDigest;

public class MD5Tools {

	/**
	 * The 32-digit lower-case MD5 hex of the key's UTF-8 bytes, safe as a file name.
	 */
	public static String hashKeyForDisk(String key) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
			// %032x puts back leading zeros that BigInteger drops, keeping the length at 32.
			return String.format("%032x", new BigInteger(1, digest));
		} catch (Exception e) {
			return String.valueOf(key.hashCode());
		}
	}
}
