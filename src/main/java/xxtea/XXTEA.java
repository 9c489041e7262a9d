package xxtea;

import android.content.Context;

/**
 * XXTEA with Base64 text, handed on to the xxtea-java library.
 */
public class XXTEA {

	public static String encryptToBase64String(String data, String key) {
		return org.xxtea.XXTEA.encryptToBase64String(data, key);
	}

	/**
	 * The context may be null. Returns null when the data can't be decrypted.
	 */
	public static String decryptBase64StringToString(Context context, String data, String key) {
		// Any RuntimeException the library throws becomes null, so callers must check for it.
		try {
			return org.xxtea.XXTEA.decryptBase64StringToString(data, key);
		} catch (RuntimeException e) {
			return null;
		}
	}
}
