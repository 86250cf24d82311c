/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding. Each result is framed
 * as one length byte, then a fresh random 16-byte IV, then the cipher output. The single-argument
 * overloads fetch a key string from JDDCSConstant.getSecurityKey, turn it into UTF-8 bytes and
 * delegate to the byte-key overloads. The String-password overloads instead use the platform
 * default charset. Every failure is printed and turned into a null return rather than thrown.
 */
package com.jd.jrapp.library.longconnection.utils;

import android.text.TextUtils;

import com.jd.jrapp.library.longconnection.constants.JDDCSConstant;

import java.nio.ByteBuffer;
import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCBCUtils {

    public static final String KEY_ALGORITHM = "AES";

    /**
     * Only the byte-key encrypt checks this lower bound. AES itself accepts 16, 24 or 32 bytes, so
     * a 20-byte key passes this check but is rejected when the cipher is initialised, and encrypt
     * then returns null.
     */
    public static final int MIN_KEY_LENGTH = 16;

    public static final String CIPHER_ALOGORITHM = "AES/CBC/PKCS5Padding";

    /**
     * This is the AES block size. It is also written as the leading length byte of every output,
     * so decrypt reads 16 back from the frame.
     */
    public static final int IV_LENGTH_BYTE = 16;

    /**
     * Returns null for null data or for an empty configured key, before any cipher work is done.
     */
    public static byte[] encrypt(byte[] data){
        if (data == null){
            return null;
        }
        try {
            //获取key
            String originalKey = JDDCSConstant.getSecurityKey();
            if (TextUtils.isEmpty(originalKey)){
                return null;
            }
            //转换字符编码
            byte[] bytes = originalKey.getBytes("UTF-8");
            return encrypt(data,bytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encrypt(byte[] data,String password) {
        if (data == null || password == null){
            return null;
        }
        // getBytes() with no argument uses the platform default charset, not the explicit UTF-8
        // used by the single-argument overloads.
        return encrypt(data,password.getBytes());
    }

    /**
     * AES加密
     * @param originalByte 原始字符数组
     * @param passwordBytes 密钥
     * @return 密文byte[]
     */
    public static byte[] encrypt(byte[] originalByte, byte[] passwordBytes){
        if (originalByte == null){
            return null;
        }
        try {
            // A null key or one shorter than 16 bytes skips straight to the final null return
            // without raising an exception.
            if (passwordBytes != null && passwordBytes.length >= MIN_KEY_LENGTH) {
                //随机生成IV
                byte[] ivBytes = new byte[IV_LENGTH_BYTE];
                // A new IV is drawn on every call, so the same plaintext under the same key gives
                // different outputs. decrypt recovers the IV from the frame.
                SecureRandom secureRandom = SecureRandom.getInstance("SHA1PRNG");//加密随机数
                secureRandom.nextBytes(ivBytes);

                //加密
                Cipher cipher = Cipher.getInstance(CIPHER_ALOGORITHM);
                IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
                cipher.init(Cipher.ENCRYPT_MODE, getSecretKey(passwordBytes), ivParameterSpec);
                // PKCS5 padding rounds up to the next full 16-byte block. A 20-byte input gives 32
                // bytes of ciphertext, so the returned array is 1 + 16 + 32 = 49 bytes.
                byte[] resultBytes = cipher.doFinal(originalByte);

                //添加 length(iv)+iv+payload
                ByteBuffer byteBuffer = ByteBuffer.allocate(1 + ivBytes.length + resultBytes.length);
                // The length byte lets decrypt size its IV buffer from the data instead of
                // assuming 16.
                byteBuffer.put((byte) IV_LENGTH_BYTE);
                byteBuffer.put(ivBytes);
                byteBuffer.put(resultBytes);
                // The allocation equals the sum of the three puts, so the backing array is
                // completely filled.
                return byteBuffer.array();
            }
        }catch (Throwable e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the same key lookup as the single-argument encrypt. A null array is not checked here;
     * it fails inside the byte-key overload and ends as null.
     */
    public static byte[] decrypt(byte[] encryptedBytes) {
        try {
            //获取key
            String originalKey = JDDCSConstant.getSecurityKey();
            if (TextUtils.isEmpty(originalKey)){
                return null;
            }
            //转换字符编码
            byte[] bytes = originalKey.getBytes("UTF-8");
            return decrypt(encryptedBytes,bytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decrypt(byte[] encryptedBytes,String password) {
        if (encryptedBytes == null || password == null){
            return null;
        }
        return decrypt(encryptedBytes,password.getBytes());
    }

    /**
     * 解密
     * @param encryptedBytes 密文字符数组
     * @param passwordBytes 密钥
     * @return 原始字符byte[]
     */
    public static byte[] decrypt(byte[] encryptedBytes,byte[] passwordBytes) {
        try {
            //分离
            //获取iv数组的长度
            ByteBuffer byteBuffer = ByteBuffer.wrap(encryptedBytes);
            // get() returns a signed byte, so a first byte above 127 becomes negative and the
            // array allocation throws. A length larger than the remaining data throws
            // BufferUnderflowException. Both cases are caught and give null.
            int ivLen = byteBuffer.get();
            //读取一部分为ivBytes
            byte[] ivBytes = new byte[ivLen];
            byteBuffer.get(ivBytes);
            //剩余部分为密文
            byte[] cipherTextBytes = new byte[byteBuffer.remaining()];
            byteBuffer.get(cipherTextBytes);

            //解密
            Cipher cipher = Cipher.getInstance(CIPHER_ALOGORITHM);
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ivBytes);
            // An IV length other than 16 makes init fail. A wrong key usually surfaces as a
            // padding error in doFinal. Both end as null.
            cipher.init(Cipher.DECRYPT_MODE, getSecretKey(passwordBytes), ivParameterSpec);
            return cipher.doFinal(cipherTextBytes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取秘密密钥
     * @param keyBytes 密钥字符数组
     * @return 秘密密钥
     */
    public static Key getSecretKey(byte[] keyBytes) {
        // No length check is made here; the key bytes are used exactly as given.
        return new SecretKeySpec(keyBytes, KEY_ALGORITHM);
    }
}
