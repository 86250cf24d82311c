/*
 * Encrypts and decrypts with AES-GCM using a random 12-byte nonce placed in front of the
 * ciphertext and a 128-bit authentication tag. The String overloads add Base64: encrypt encodes
 * without line breaks, and decrypt decodes with the DEFAULT flag. The password's UTF-8 bytes are
 * used directly as the AES key, so the password must encode to 16, 24 or 32 bytes or the cipher
 * init fails. Failures in the byte overloads are printed and returned as null.
 */
package com.jd.jrapp.library.longconnection.utils;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESGCMUtils {

	public static final String KEY_ALGORITHM = "AES";
	public static final String DEFAULT_CIPHER_ALGORITHM = "AES/GCM/NoPadding";//默认的加密算法

	/**
	 * 解密
	 */
    public static String decrypt(String content_base64, String password) {
		// There is no try block here, so exceptions from Base64 decoding reach the caller. A null
		// from the byte overload passes through as null.
		byte[] decrypt = decrypt(Base64.decode(content_base64, Base64.DEFAULT), password);
		if (decrypt == null) {
			return null;
		}
		return new String(decrypt);
	}

	/**
	 * 加密
	 */
    public static String encrypt(String content, String password) {
		try {
			byte[] encrypt = encrypt(content.getBytes("UTF-8"), password);
			if (encrypt == null) {
				return null;
			}
			return Base64.encodeToString(encrypt, Base64.NO_WRAP);
		} catch (Throwable e) {
			return null;
		}
	}

    public static byte[] decrypt(byte[] data,String password) {
		if (data == null || password == null){
			return null;
		}
		try {
			byte[] bytes = password.getBytes("UTF-8");
			SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, KEY_ALGORITHM);
			Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);

            ByteBuffer wrap_ins = ByteBuffer.wrap(data);
            // The first 12 bytes are the nonce written by encrypt. Input shorter than 12 bytes
            // throws BufferUnderflowException, which is caught and gives null.
            byte[] iv = new byte[12];
            //Get the IV from the message
            wrap_ins.get(iv);
			byte[] cipherText = new byte[wrap_ins.remaining()];
            wrap_ins.get(cipherText);

			// doFinal checks the trailing 16-byte tag. Any change to the nonce, the ciphertext or
			// the key raises an exception, which is caught and returned as null.
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv));

			return cipher.doFinal(cipherText);
        } catch (Throwable e) {
            e.printStackTrace();
        }
		return null;
	}


	public static byte[] encrypt(byte[] data, String password){
		if (data != null && password != null){
			try {
                byte[] bytes = password.getBytes("UTF-8");
                SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, KEY_ALGORITHM);
				Cipher cipher = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
				byte[] iv = new byte[12];//NEVER REUSE THIS IV WITH SAME KEY
				SecureRandom randomSecureRandom = SecureRandom.getInstance("SHA1PRNG");
                randomSecureRandom.nextBytes(iv);
                cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new GCMParameterSpec(128, iv));
                byte[] doFinal = cipher.doFinal(data);

                // GCM output is the plaintext length plus the 16-byte tag. A 10-byte input gives
                // 26 bytes, so the frame is 12 + 26 = 38 bytes.
                ByteBuffer wrap_ins = ByteBuffer.allocate(12 + doFinal.length);
                wrap_ins.put(iv);//iv
                wrap_ins.put(doFinal);

                return wrap_ins.array();
			}catch (Throwable e){
				e.printStackTrace();
			}
		}
		return null;
	}
}
