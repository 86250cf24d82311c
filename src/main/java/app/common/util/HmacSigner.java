/*
 * Produces a hex signature of a string: an HMAC-SHA256 keyed by DesUtils.get_HASH_KEY, of which
 * only the bytes at even indexes are kept and hex-encoded.
 */
package app.common.util;

import com.selroza.frame.utils.DesUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacSigner
{

	public static String bytesToHex(byte[] bytes)
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bytes.length; i++)
		{
			// Masking with 0xFF avoids sign extension of negative bytes. Single digits get a
			// leading zero, so 0x0A becomes 0a and every byte yields two lowercase characters.
			String tmpStrint = Integer.toHexString(bytes[i] & 0xFF);
			if (tmpStrint.length() == 1)
			{
				sb.append("0");
				sb.append(tmpStrint);
			}
			else
			{
				sb.append(tmpStrint);
			}
		}
		return sb.toString();
	}

	public static String hmacSha256(String src, String key)
	{
		byte[] keyBytes = key.getBytes();
		SecretKeySpec sks = new SecretKeySpec(keyBytes, "HmacSHA256");
		byte bMac[] = null;
		try
		{
			System.out.println(Charset.defaultCharset().toString());
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(sks);

			// Any of the caught failures leaves bMac null, and the method then returns an empty
			// string.
			bMac = mac.doFinal(src.getBytes("utf-8"));
		}
		catch (NoSuchAlgorithmException ignored)
		{
		}
		catch (InvalidKeyException ignored)
		{
		}
		catch (IllegalStateException ignored)
		{
		}
		catch (UnsupportedEncodingException ignored)
		{
		}

		// 只取偶数位的字节
		byte[] HmacSHA256 = new byte[0];
		if (bMac != null && bMac.length > 0)
		{
			// The 32-byte MAC keeps indexes 0, 2 and so on up to 30, giving 16 bytes and a
			// 32-character hex result.
			HmacSHA256 = new byte[bMac.length / 2];
			for (int i = 0; i < HmacSHA256.length; i++)
			{
				HmacSHA256[i] = bMac[2 * i];
			}
		}
		return bytesToHex(HmacSHA256);
	}

	/*
	 * 对待签字符串进行签名： 用HMacSHA256加密，然后取偶数位字节拼接成16进制字符串
	 */
	public static String signData(String data)
	{
		return hmacSha256(data, DesUtils.get_HASH_KEY());
	}


}
