/*
 * Keeps string entries in a private SharedPreferences file, optionally sealed with AES-GCM under a
 * key derived from the given key string. When encryption is on, entry names are hashed with that
 * key too, so a different key string finds no entries. Each write stores a fresh random 12-byte
 * nonce followed by the ciphertext and tag, as Base64 without line wraps, and reading reverses
 * those steps. Reads never throw: a missing entry or any decode or decrypt failure reads as "".
 * getBoolean is built on getString.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A SharedPreferences file whose entries are kept encrypted with the given key: coins, unlocked
 * lessons and the pro state. A missing or unreadable entry reads as "".
 */
public class PrefsStore {
	private final SharedPreferences preferences;
	private final SecretKeySpec secret;
	private final boolean encrypted;

	public PrefsStore(Context context, String name, String key, boolean encrypted) {
		this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// The AES-128 key is the first 16 of the 32 SHA-256 bytes of the key string.
		this.secret = new SecretKeySpec(digest(key), 0, 16, "AES");
		this.encrypted = encrypted;
	}

	public String getString(String key) {
		String stored = preferences.getString(entryName(key), null);
		if (stored == null) {
			return "";
		}
		if (!encrypted) {
			return stored;
		}
		try {
			byte[] data = Base64.decode(stored, Base64.NO_WRAP);
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			// The stored blob begins with the 12-byte nonce, and the tag is 128 bits long.
			cipher.init(Cipher.DECRYPT_MODE, secret, new GCMParameterSpec(128, data, 0, 12));
			// Everything after the nonce is ciphertext plus the 16-byte tag, so "true" (4 bytes)
			// is stored as 12 + 4 + 16 = 32 bytes, which is 44 Base64 characters.
			return new String(cipher.doFinal(data, 12, data.length - 12), StandardCharsets.UTF_8);
		} catch (Exception e) {
			return "";
		}
	}

	public void putString(String key, String value) {
		String stored = value;
		if (encrypted) {
			try {
				byte[] iv = new byte[12];
				// A new nonce is drawn on every write, so writing the same value twice stores
				// different text.
				new SecureRandom().nextBytes(iv);
				Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
				cipher.init(Cipher.ENCRYPT_MODE, secret, new GCMParameterSpec(128, iv));
				byte[] sealed = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
				byte[] data = new byte[iv.length + sealed.length];
				System.arraycopy(iv, 0, data, 0, iv.length);
				System.arraycopy(sealed, 0, data, iv.length, sealed.length);
				stored = Base64.encodeToString(data, Base64.NO_WRAP);
			} catch (Exception e) {
				// If encryption fails, nothing is written.
				throw new IllegalStateException(e);
			}
		}
		// commit writes before returning.
		preferences.edit().putString(entryName(key), stored).commit();
	}

	/** True only for an entry stored as "true". */
	public boolean getBoolean(String key) {
		return getString(key).equals("true");
	}

	private String entryName(String key) {
		if (!encrypted) {
			return key;
		}
		// The name is SHA-256 of the Base64 key bytes followed by the key, so each name maps to
		// one entry under one key only.
		byte[] hash = digest(Base64.encodeToString(secret.getEncoded(), Base64.NO_WRAP) + key);
		return Base64.encodeToString(hash, Base64.NO_WRAP | Base64.URL_SAFE);
	}

	private static byte[] digest(String text) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
