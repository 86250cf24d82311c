/*
 * Encrypts and decrypts text with DES, taking the key from a native library that the static
 * initializer loads before any native method can run. The string helpers fetch the key through
 * get_DES_KEY on every call and carry the ciphertext as Base64 without line breaks. The byte-array
 * methods accept any key of at least eight bytes. Exceptions in the string helpers are printed and
 * reported as null.
 */
package com.selroza.frame.utils;

import android.util.Base64;

import com.jd.jr.stock.frame.utils.LogUtils;

import app.common.util.AppStatus;
import app.loader.NativeLibLoader;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    static {
        LogUtils.d("****StockConfig****", "静态块开始");
        // The loader helper is tried first, and System.loadLibrary only if it throws. If both
        // fail, the class still initializes, and the first native call then throws
        // UnsatisfiedLinkError, an Error that the string helpers' catch blocks do not handle.
        try {
            NativeLibLoader.getInstance().loadLibrary(AppStatus.getAppContext(),"StockConfig");
            LogUtils.d("****StockConfig****", "ReLinker方式StockConfig加载成功");
        } catch (Throwable e) {
            LogUtils.d("****StockConfig****", "ReLinker方式StockConfig加载失败" + e.toString());
            try {
                System.loadLibrary("StockConfig");
                LogUtils.d("****StockConfig****", "System方式StockConfig加载成功");
            } catch (Throwable ex) {
                LogUtils.d("System方式StockConfig加载失败" + ex.toString());
            }
        }
        LogUtils.d("****StockConfig****", "静态块结束");
    }

    public static native String get_DES_KEY();
    public static native String get_BUGLY_APP_ID();
    public static native String get_PUSH_APP_ID();
    public static native String get_PUSH_APP_SECRET();
    public static native String get_HASH_KEY();

    public static byte[] decrypt(byte[] bytes, byte[] key) throws Exception {
        SecureRandom secureRandom = new SecureRandom();
        // DESKeySpec uses the first eight key bytes and throws InvalidKeyException when it is
        // given fewer.
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = factory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES");
        // Mode 2 is Cipher.DECRYPT_MODE.
        cipher.init(2, secretKey, secureRandom);
        return cipher.doFinal(bytes);
    }

    public static byte[] encrypt(byte[] src, byte[] key) throws Exception {
        SecureRandom secureRandom = new SecureRandom();
        DESKeySpec desKeySpec = new DESKeySpec(key);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        SecretKey securekey = factory.generateSecret(desKeySpec);
        Cipher cipher = Cipher.getInstance("DES");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, securekey, secureRandom);
        return cipher.doFinal(src);
    }


    /**
     * 解密
     */
    public static String decryptString(String str) {
        try {
            // The input is read as UTF-8 Base64 without line wrapping, matching encryptString's
            // output. A null input, malformed Base64, a wrong key or a padding error all land in
            // the catch and give null.
            byte[] result = decrypt(Base64.decode(str.getBytes("UTF-8"), Base64.NO_WRAP), get_DES_KEY().getBytes());
            // The plaintext bytes are decoded with the platform default charset, the same one
            // encryptString used to encode them.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 加密
     */
    public static String encryptString(String str) {
        try {
            // The plaintext and the key string are both encoded with the platform default charset,
            // so a round trip through decryptString on the same device restores the text.
            return Base64.encodeToString(encrypt(str.getBytes(), get_DES_KEY().getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
