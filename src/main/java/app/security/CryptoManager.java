/*
 * Wraps a crypto helper for data exchanged with the server. encrypt and decrypt first make sure a
 * handshake was started, then call the helper and split its output into a five-byte error code and
 * a payload. A shared static flag records whether the last operation succeeded. On failure the
 * flag is cleared, a new handshake is started and the input comes back unchanged, which callers
 * use to detect failure. cryptoUtils must exist, through init or ensureHandshake, before
 * encryptForServer or decryptFromServer is called directly.
 */
package app.security;

import android.content.Context;

import com.jd.jr.stock.frame.utils.LogUtils;
import com.wangyin.platform.CryptoUtils;

import app.common.util.AppStatus;
import app.common.util.TextFormat;

import java.util.Arrays;

public class CryptoManager {

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built instance.
     */
    public volatile static CryptoManager instance = null;

    public CryptoUtils cryptoUtils;

    /**
     * Shared by all callers. Only a successful encrypt or decrypt sets it true, so until then
     * every call starts a handshake again.
     */
    public static boolean handshakeDone = false;

    public static CryptoManager getInstance() {
        if (instance == null) {
            synchronized (CryptoManager.class) {
                if (instance == null) {
                    instance = new CryptoManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.cryptoUtils = CryptoUtils.newInstance(context);
    }

    /**
     * Returns {code, message}. Helper output "00000abc" gives {"0", "abc"}; a non-zero code gives
     * its raw five-character text and an empty message.
     */
    public String[] decryptFromServer(String originStr) {
        byte[] resultBytes = this.cryptoUtils.decodeDataFromServer(originStr);

        if (LogUtils.DEBUG) {
            LogUtils.i("SecUtils", new String(resultBytes));
        }

        // 前 5 个字节为错误码，其余为消息内容
        byte[] errorCodeBytes = this.copyRange(resultBytes, 0, 5);
        byte[] msg = this.copyRange(resultBytes, 5, resultBytes.length);

        String errorCodeStr = new String(errorCodeBytes);
        int errorCode = TextFormat.parseIntSafe(errorCodeStr);
        if (errorCode != 0) {
            if (LogUtils.DEBUG) {
                LogUtils.i("SecUtils", "decrypt message error!!! errorCode = " + errorCodeStr + ", rawMessage = " + originStr);
            }
            return new String[]{errorCodeStr, ""};
        } else {
            String decryptedMsg = new String(msg);
            if (LogUtils.DEBUG) {
                LogUtils.i("SecUtils", "decrypt message success ---> errorCode =" + errorCodeStr + ", rawMessage =" + originStr + ", messageDecrypted = " + decryptedMsg);
            }
            return new String[]{String.valueOf(errorCode), decryptedMsg};
        }
    }

    public String decrypt(String originDataStr) {
        // 在进行解密前，确保握手成功
        ensureHandshake();
        return decryptWithHandshake(originDataStr);
    }

    public final String decryptWithHandshake(String originDataStr) {
        String[] dctrMessageArray = this.decryptFromServer(originDataStr);
        String result = dctrMessageArray[0];
        String decryptedMsg = dctrMessageArray[1];
        if ("0".equals(result)) {
            handshakeDone = true; // 解密成功，则标识握手完成
            return decryptedMsg;
        }
        handshakeDone = false;
        ensureHandshake(); // 解密失败，立即重新握手

        if (LogUtils.DEBUG) {
            LogUtils.d(result);
        }

        // Returning the input unchanged is how callers tell that decryption failed.
        return originDataStr;
    }

    public String encrypt(String originDataStr) {
        // 在进行加密前，确保握手成功
        ensureHandshake();
        String encryptedStr = this.encryptWithHandshake(originDataStr);
        return encryptedStr;
    }

    public final String encryptWithHandshake(String originDataStr) {
        String[] encrptMessageArray = this.encryptForServer(originDataStr);
        String result = encrptMessageArray[0];
        String encryptedMsg = encrptMessageArray[1];
        if ("0".equals(result)) {
            handshakeDone = true; // 加密数据成功，则标识握手完成
            return encryptedMsg;
        }
        handshakeDone = false;
        ensureHandshake(); // 加密失败，立即重新握手
        return originDataStr;
    }

    public final String[] encryptForServer(String originalStr) {
        // Current milliseconds cut down to the low 32 bits, so the value wraps and can be
        // negative.
        int customTimestamp = (int) System.currentTimeMillis();
        byte[] errorCodeBytesAndData = this.cryptoUtils.encodeDataToServer(originalStr, customTimestamp);
        byte[] errorCodeBytes = this.copyRange(errorCodeBytesAndData, 0, 5);
        String errorCodeStr = new String(errorCodeBytes);
        int errorCode = TextFormat.parseIntSafe(errorCodeStr);
        if (errorCode != 0) {
            if (LogUtils.DEBUG) {
                LogUtils.i("SecUtils", "encrypt message error ---> errorCode = " + errorCodeStr + ", rawMessage= " + originalStr);
            }
            // Unlike decryptFromServer, a failure returns String.valueOf of the parsed code rather
            // than the raw five characters.
            return new String[]{String.valueOf(errorCode), ""};
        } else {
            byte[] encrptMessage = this.copyRange(errorCodeBytesAndData, 5, errorCodeBytesAndData.length);
            if (LogUtils.DEBUG) {
                LogUtils.i("SecUtils", "encrypt message success ---> errorCode =" + errorCodeStr + ", rawMessage =" + originalStr + ", messageEncrypted = " + new String(encrptMessage));
            }
            return new String[]{String.valueOf(errorCode), new String(encrptMessage)};
        }
    }

    /**
     * Does nothing once handshakeDone is set. Otherwise it creates cryptoUtils from the app
     * context if init never ran.
     */
    public final void ensureHandshake() {
        if (handshakeDone == false) {
            if (cryptoUtils == null) {
                cryptoUtils = CryptoUtils.newInstance(AppStatus.getAppContext());
            }

            cryptoUtils.startAutoHandshake();
        }
    }

    /**
     * Per Arrays.copyOfRange, positions past the source end are zero-filled, and a from greater
     * than to throws IllegalArgumentException.
     */
    public final byte[] copyRange(final byte[] original, int from, int to) {
        final byte[] range = Arrays.copyOfRange(original, from, to);
        return range;
    }
}
