package com.nd.android.pad.player.util;

import android.util.Base64;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with Base64 text. The key is the first 8 bytes of the key text.
 */
public class DESAlgorithm {

	private static final String CHARSET = "UTF-8";
	private static DESAlgorithm instance;

	private DESAlgorithm() {
	}

	public static synchronized DESAlgorithm getInstance() {
		if (instance == null)
			instance = new DESAlgorithm();
		return instance;
	}

	public String encode(String key, String plain) throws IOException {
		byte[] out = crypt(Cipher.ENCRYPT_MODE, key, plain.getBytes(CHARSET));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * @throws IOException when the text is not something encode made with this key
	 */
	public String decode(String key, String cipherText) throws IOException {
		byte[] in;
		try {
			in = Base64.decode(cipherText, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			throw new IOException(e);
		}
		return new String(crypt(Cipher.DECRYPT_MODE, key, in), CHARSET);
	}

	private byte[] crypt(int mode, String key, byte[] data) throws IOException {
		try {
			DESKeySpec spec = new DESKeySpec(key.getBytes(CHARSET));
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
			return cipher.doFinal(data);
		} catch (java.security.GeneralSecurityException e) {
			throw new IOException(e);
		}
	}
}
