package me.dalmero.ydmx.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES in ECB mode without padding: callers pad the data to a multiple of 8 bytes themselves.
 */
public class DesTools {

	/**
	 * Encrypts data with the first 8 bytes of key.
	 */
	public static byte[] encrypt(byte[] data, byte[] key) throws GeneralSecurityException {
		Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 8, "DES"));
		return cipher.doFinal(data);
	}
}
