/*
 * Hex-encodes the SHA-256 digest of a string's UTF-8 bytes; hash returns exactly what sha256
 * returns.
 */
package app.dns.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes that keep the user's pin out of DNS requests and reports (lower-case hex SHA-256).
 */
public class HashUtil {

    public static String hash(String text) {
        return sha256(text);
    }

    public static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte gives two lowercase digits, high nibble first, so the result is always
                // 64 characters; the & 0xf drops the sign bits of negative bytes.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
