/*
 * Encrypts a string with DES under a fixed built-in key and returns the ciphertext as uppercase
 * hex. decrypt reverses this: it turns hex into bytes, decrypts with the same key, and decodes the
 * bytes back into a string. Both directions use the platform default charset and the provider's
 * default transformation for "DES". Output from encrypt is therefore meant to be fed only to
 * decrypt under the same settings.
 */
package cn.com.pelrara.mobileparkbusiness.common.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.security.SecureRandom;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DES {

	private final static String ALGORITHM = "DES";
	/**
	 * DESKeySpec reads the first eight bytes of this array as the key.
	 */
	private final static byte[] KEY = "qrPlate8".getBytes();

	public static String encrypt(@NonNull String plain) throws Exception {
		// The plaintext bytes use the default charset, and the result is uppercase hex, two
		// characters per byte.
		return byte2hex(encrypt(plain.getBytes(), KEY));
	}

	@SuppressWarnings("deprecation")
	private static byte[] encrypt(byte[] src, byte[] key) throws Exception {
		SecureRandom sr = new SecureRandom();

		DESKeySpec dks = new DESKeySpec(key);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey securekey = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance(ALGORITHM);

		cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

		return cipher.doFinal(src);
	}

	@Nullable
	public static String decrypt(@Nullable String message) throws Exception {
		// Null input gives null output without touching the cipher.
		if(message == null)
			return null;
		// The hex text is turned into raw bytes, then the decrypted bytes are decoded with the
		// default charset.
		return new String(decrypt(hex2byte(message.getBytes()), KEY));
	}

	@SuppressWarnings("deprecation")
	private static byte[] decrypt(byte[] src, byte[] key) throws Exception {
		// DES算法要求有一个可信任的随机数源
		SecureRandom sr = new SecureRandom();

		// 从原始密匙数据创建一个DESKeySpec对象
		DESKeySpec dks = new DESKeySpec(key);

		// 创建一个密匙工厂，然后用它把DESKeySpec对象转换成
		// 一个SecretKey对象
		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
		SecretKey securekey = keyFactory.generateSecret(dks);

		// Cipher对象实际完成解密操作
		Cipher cipher = Cipher.getInstance(ALGORITHM);

		// 用密匙初始化Cipher对象
		cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

		// 正式执行解密操作
		return cipher.doFinal(src);
	}

	private static String byte2hex(@NonNull byte[] b) {
		String hs = "";
		String stmp = "";
		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF makes the signed byte 0 to 255; for example, byte -1 becomes "ff".
			// One-digit results get a leading zero, e.g. 10 gives "0a".
			stmp = (Integer.toHexString(b[n] & 0xFF));
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;
		}
		// Locale.ENGLISH keeps uppercasing independent of the device locale.
		return hs.toUpperCase(Locale.ENGLISH);
	}

	@NonNull
	private static byte[] hex2byte(@NonNull byte[] b) {
		// Each byte needs two hex characters, so an odd length is rejected.
		if ((b.length % 2) != 0)
			throw new IllegalArgumentException("长度不是偶数");
		byte[] b2 = new byte[b.length / 2];
		for (int n = 0 ; n < b.length ; n+= 2) {
			String item = new String(b, n, 2);
			// Each pair is parsed in base 16 and narrowed to a byte, e.g. "FF" gives 255, which
			// becomes -1.
			b2[n / 2] = (byte) Integer.parseInt(item, 16);
		}
		return b2;
	}

}
