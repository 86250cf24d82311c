/*
 * Hashes UTF-8 text with MD5 and writes each byte as two hex digits, so a successful digest gives
 * 32 characters.
 */
package app.core;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** Lower-case hex MD5 of a string; null or a digest failure gives "". */
public class DigestUtil {

	public static String digest(String text) {
		if (text == null) {
			return "";
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder(md5.length * 2);
			for (byte b : md5) {
				// The & 0xf masks undo sign extension of negative bytes: 0xAB gives "a" then "b".
				hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
			}
			return hex.toString();
		} catch (Exception e) {
			FileLog.logException("DigestUtil", e);
			return "";
		}
	}
}
