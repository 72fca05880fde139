/*
 * Reads and writes app settings and secrets in two private SharedPreferences files, prefs and
 * secretPrefs, through one shared instance. Keys come from StringTransform.insert and
 * StringDecryptor.lastIndexOf calls instead of literals, except in the four setters at the end.
 * Secret values pass through CryptoUtil, or through the secure key store from MCSApplication,
 * before they are stored and after they are read. Two static fields cache URL-encoded decryptions,
 * and saveEncryptedCredentials is the only method that resets them. clearSession wipes prefs, then
 * writes back a few values it read just before the wipe.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.beltera.mcs.MCSApplication;

import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;

public class PreferencesStore {
	private static PreferencesStore instance;
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences secretPrefs;

	private static String cachedEncoded = null;
	private static String cachedDecoded = null;

	/**
	 * Creates the instance lazily on the first call; later calls return that instance and ignore
	 * their context argument, so the first caller's Context is the one kept.
	 */
	public static PreferencesStore getInstance(Context context) {
		if (instance == null) {
			instance = new PreferencesStore(context);
		}
		return instance;
	}

	

	/**
	 * Both files are opened through the application context in MODE_PRIVATE, while the field keeps
	 * the Context that was passed in; CryptoUtil and getAppToken use it later.
	 */
	private PreferencesStore(Context context) {
		this.context = context;
		this.prefs = context.getApplicationContext().getSharedPreferences(StringDecryptor.lastIndexOf(-3, ""), Context.MODE_PRIVATE);
		this.secretPrefs = context.getApplicationContext().getSharedPreferences(StringDecryptor.lastIndexOf(637, ""), Context.MODE_PRIVATE);
	}

	/**
	 * Nulls both caches first, so the next getEncodedCachedValue or getDecodedCachedValue call
	 * reads storage again; then stores an encryption of the password in prefs and another in
	 * secretPrefs, each from its own CryptoUtil.encrypt call.
	 */
	public void saveEncryptedCredentials(String password) {
		try {
			cachedEncoded = null;
			cachedDecoded = null;
			prefs.edit().putString(StringTransform.insert("",3), CryptoUtil.encrypt(password, context)).commit();
			secretPrefs.edit().putString(StringDecryptor.lastIndexOf(3, ""), CryptoUtil.encrypt(password, context)).commit();
		} finally {

		}
	}

	public void setFlagA(boolean shouldClear) {
		try {
			prefs.edit().putBoolean(StringDecryptor.lastIndexOf(31, ""), shouldClear)
					.commit();
		} finally {

		}
	}

	public void saveStringC(String value) {
		try {
			prefs.edit().putString(StringTransform.insert("",2961), value).commit();
		} finally {

		}
	}

	public void setFlagC(boolean shouldClear) {
		try {
			prefs.edit().putBoolean(StringTransform.insert("",85), shouldClear)
					.commit();
		} finally {

		}
	}

	public boolean getFlagC() {
		try {
			return prefs.getBoolean(StringDecryptor.lastIndexOf(817, ""), false);
		} finally {
		}
	}

	public boolean getFlagD() {
		try {
			return prefs.getBoolean(StringDecryptor.lastIndexOf(-39, ""), false);
		} finally {
		}
	}

	public void saveStringF(String value) {
		try {
			prefs.edit().putString(StringDecryptor.lastIndexOf(3, ""), value).commit();
		} finally {

		}
	}

	/**
	 * Uses the secure key store when it exists and value is non-null; if that yields null or an
	 * empty string, it falls back to CryptoUtil on the trimmed value and trims the result too.
	 */
	public void saveSecureValue(String value) {
		String secureValue = null;
		if (MCSApplication.getInstance().getSecureKeyStore() != null && value!=null)
		{
			secureValue = MCSApplication.getInstance().getSecureKeyStore().encrypt(value);
		}
		if (TextUtils.isEmpty(secureValue) && value!=null) {
			secureValue = CryptoUtil.encrypt(value.trim(), context).trim();
		}
		// When value is null nothing is encrypted, so putString receives null, which
		// SharedPreferences treats as removing the key.
		prefs.edit().putString(StringDecryptor.lastIndexOf(5, ""), secureValue).commit();
	}

	public String getStringJ() {
		try {
			return prefs.getString(StringDecryptor.lastIndexOf(3, ""), "");
		} finally {
		}
	}

	public void saveStringK(String firstName) {
		try {
			prefs.edit().putString(StringTransform.insert("",23), firstName).commit();
		} finally {

		}
	}

	/**
	 * Computed once, then reused until saveEncryptedCredentials resets it: decrypts the
	 * secretPrefs entry and URL-encodes it, e.g. a space becomes + and + becomes %2B. If decrypt
	 * returns null, the cache stays null and the next call tries again.
	 */
	public String getDecodedCachedValue() {
		if (cachedDecoded == null) {
			cachedDecoded = CryptoUtil.decrypt(secretPrefs.getString(StringDecryptor.lastIndexOf(143, ""), null), context);
			try {
				if(!StringUtils.isEmpty(cachedDecoded)) {
					cachedDecoded = URLEncoder.encode(cachedDecoded, StringTransform.insert("",-76));
				}
			} catch (Exception e) {
				// If encode throws, the cache keeps the plain decrypted value, because the
				// assignment only happens after encode returns.
				new DebugLogger().logDebug(StringDecryptor.lastIndexOf(65, ""), e.getMessage());
			}
		}
		return cachedDecoded;
	}

	public String getStringP() {
		try {
			return prefs.getString(StringDecryptor.lastIndexOf(156, ""), null);
		} finally {
		}
	}

	/**
	 * When nothing is stored under the key, returns the app_fiToken_value string resource as the
	 * default.
	 */
	public String getAppToken() {
		try {
			return prefs.getString(StringDecryptor.lastIndexOf(6, ""), context.getString(com.beltera.mcs.R.string.app_fiToken_value));
		} finally {
		}
	}

	public void saveStringQ(String value) {
		try {
			prefs.edit().putString(StringDecryptor.lastIndexOf(42, ""), value).commit();
		} finally {

		}
	}

	public void setFlagR(boolean shouldClear) {
		try {
			prefs.edit().putBoolean(StringTransform.insert("",559), shouldClear)
					.commit();
		} finally {

		}
	}

	public void saveEncryptedS(String value) {
		try {
			prefs.edit().putString(StringDecryptor.lastIndexOf(20, ""), CryptoUtil.encrypt(value, context)).commit();
		} finally {
		}
	}

	/**
	 * Tries the key store first; when the store is absent or its result is null or empty, falls
	 * back to CryptoUtil on a second stored entry.
	 */
	public String getSecureValue() {
		String secureValue = null;
		if (MCSApplication.getInstance().getSecureKeyStore() != null)
		{
			secureValue = MCSApplication.getInstance().getSecureKeyStore().decrypt(prefs.getString(StringTransform.insert("",79), null));
		}
		if (TextUtils.isEmpty(secureValue)) {
			secureValue = CryptoUtil.decrypt(prefs.getString(StringDecryptor.lastIndexOf(473, ""), null), context);
		}
		return secureValue;
	}

	public void saveEncryptedU(String value) {
		try {
			prefs.edit().putString(StringTransform.insert("",4), CryptoUtil.encrypt(value, context)).commit();
		} finally {
		}
	}

	public String getDecryptedX() {
		try {
			return CryptoUtil.decrypt(prefs.getString(StringTransform.insert("",4), null), context);
		} finally {
		}
	}

	public String getDecryptedY() {
		try {
			return CryptoUtil.decrypt(prefs.getString(StringTransform.insert("",245), null), context);
		} finally {
		}
	}

	/**
	 * Same caching as getDecodedCachedValue, but the value is read from prefs and kept in
	 * cachedEncoded.
	 */
	public String getEncodedCachedValue() {
		if (cachedEncoded == null) {
			cachedEncoded = CryptoUtil.decrypt(prefs.getString(StringTransform.insert("",194), null), context);
			try {
				if(!StringUtils.isEmpty(cachedEncoded)) {
					cachedEncoded = URLEncoder.encode(cachedEncoded, StringDecryptor.lastIndexOf(166, ""));
				}
			} catch (Exception e) {
				new DebugLogger().logDebug(StringDecryptor.lastIndexOf(6, ""), e.getMessage());
			}
		}
		return cachedEncoded;
	}

	public void saveStringV(String value) {
		try {
			prefs.edit().putString(StringDecryptor.lastIndexOf(33, ""), value).commit();
		} finally {

		}
	}

	/**
	 * Every value that must survive has to be read before the clear below; anything not read here
	 * is lost.
	 */
	public void clearSession() {
		String mcsIdentifier = prefs.getString(StringTransform.insert("",-50), StringDecryptor.lastIndexOf(51, ""));
		String phoneNumber = prefs.getString(StringTransform.insert("",184), null);
		String secureValue = prefs.getString(StringDecryptor.lastIndexOf(5, ""), null);
		String encryptedValue = prefs.getString(StringTransform.insert("",206), null);

		boolean chatHelpMenuCachedInstruct = prefs.getBoolean(StringTransform.insert("",-59), false);

		prefs.edit().clear().commit();

		// Restore the values that survive clearing the session
		prefs.edit().putString(StringTransform.insert("",31), phoneNumber).commit();
		prefs.edit().putString(StringDecryptor.lastIndexOf(5, ""), secureValue).commit();
		prefs.edit().putString(StringDecryptor.lastIndexOf(3, ""), encryptedValue).commit();
		// Written through setFlagA, so this boolean is saved by that method's own commit.
		setFlagA(chatHelpMenuCachedInstruct);

		// mcsIdentifier is written back only when it differs from the compared value; if nothing
		// was stored, it holds the default passed to getString above.
		if (!mcsIdentifier.equals(StringDecryptor.lastIndexOf(203, ""))) {
			prefs.edit().putString(StringTransform.insert("",-57), mcsIdentifier).commit();
		}
	}

	public void saveAppToken(String value) {
		prefs.edit().putString(StringDecryptor.lastIndexOf(6, ""), value).commit();
	}

	/**
	 * Because the parameter is a Boolean, a null argument is unboxed for putBoolean and throws
	 * NullPointerException.
	 */
	public void setRefreshFlag(Boolean value) {
		prefs.edit().putBoolean("refresh_flag", value).commit();
	}

	public void setTokenConfirmed(boolean value) {
		prefs.edit().putBoolean("token_confirmed", value).commit();
	}

	public void saveCachedValueCopy(String value) {
		prefs.edit().putString("cached_value_copy", value).commit();
	}

	public void setSecureValueStored(boolean value) {
		prefs.edit().putBoolean("secure_value_stored", value).commit();
	}
}
