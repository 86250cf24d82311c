/*
 * Wraps a string into a self-checking token and unwraps it again. encodeId Base64-encodes the
 * input and splices the 64-character hex SHA-256 of the original text in after the third
 * character. decodeId cuts those 64 characters back out, decodes the rest and returns the text
 * only if its hash matches, else a fixed failure marker. The helpers catch errors rather than
 * throw them.
 */
package app.security.id;

import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;

public class IdEncoder {
    public static String encodeId(String ids) {
        StringBuffer allIds = new StringBuffer();
        try {
            if (!TextUtils.isEmpty(ids)) {
                String sha256Hex = sha256Hex(ids);
                if (!TextUtils.isEmpty(sha256Hex)) {
                    String base64Ids = base64Encode(ids);
                    if (!TextUtils.isEmpty(base64Ids)) {
                        allIds.append(base64Ids);
                        // Both inserts use offset 3, so the second half of the hash lands before
                        // the first: base64[0..3] + hash[32..64] + hash[0..32] + base64[3..]. A
                        // one-byte input encodes to two characters, so the insert throws and only
                        // the Base64 text is returned.
                        allIds.insert(3, sha256Hex, 0, 32);
                        allIds.insert(3, sha256Hex, 32, 64);
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return allIds.toString();
    }

    public static String extractId(StringBuffer all) {
        StringBuffer allIds = new StringBuffer();
        try {
            // Reverses the splice: characters 3 to 35 are the hash's second half; after they are
            // deleted, the next 32 at the same offset are the first half, put in front. The buffer
            // is changed in place, leaving only the Base64 part for the caller.
            allIds.append(all.substring(3, 35));
            all.delete(3, 35);
            allIds.insert(0, all.substring(3, 35));
            all.delete(3, 35);
        } catch (Exception ignored) {
        }
        return allIds.toString();
    }

    public static String decodeId(String allIds) {
        // Stays the result unless the remaining text decodes to a non-empty string whose hash
        // equals the extracted one.
        String result = "DEVICEID_VERIFICATION_FALSE";
        try {
            if (!TextUtils.isEmpty(allIds)) {
                StringBuffer ids = new StringBuffer(allIds);
                String sha256Hex = extractId(ids);
                if (!TextUtils.isEmpty(sha256Hex)) {
                    String base64Ids = base64Decode(ids.toString());
                    if (!TextUtils.isEmpty(base64Ids) && sha256Hex.equals(sha256Hex(base64Ids))) {
                        result = base64Ids;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String base64Encode(String str) {
        String result = "";
        try {
            // Flag 9 is URL_SAFE plus NO_PADDING; base64Decode uses the same flags so tokens
            // round-trip.
            result = new String(Base64.encode(str.getBytes(), 9));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String base64Decode(String str) {
        String result = "";
        try {
            result = new String(Base64.decode(str.getBytes(), 9));
        } catch (Exception ignored) {
        }
        return result;
    }

    public static String sha256Hex(String paramStr) {
        StringBuffer md5Buffer = new StringBuffer();
        try {
            MessageDigest paramMd = MessageDigest.getInstance("SHA256");
            paramMd.update(paramStr.getBytes());
            byte[] paramMd5 = paramMd.digest();
            if (paramMd5 != null && paramMd5.length > 0) {
                for (byte b : paramMd5) {
                    // Masking to 0..255 and zero-padding values below 16 gives two hex digits per
                    // byte, for example 0x0A becomes "0a", so a full digest is 64 characters.
                    int i = b & 255;
                    if (i < 16) {
                        md5Buffer.append("0");
                    }
                    md5Buffer.append(Integer.toHexString(i));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5Buffer.toString();
    }
}
