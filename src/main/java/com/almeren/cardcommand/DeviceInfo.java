/*
 * Static helpers for int bitmasks and for describing the device: the stored device id, the
 * carrier, the country, and a header map built by getDeviceHeaders from app resources,
 * DeviceIdentifier, ArrayUtils and the telephony service. getDeviceHeaders calls
 * getNetworkCountryIso and getCarrierOrDefault. Most helpers catch DataParseException and return 0
 * or null.
 */
package com.almeren.cardcommand;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.beltera.mcs.R;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DeviceInfo {
	
	public static boolean isBitSet(int bitmask, int index) {
		// Example: bitmask 5 (binary 101) with index 2 gives 5 & 4 = 4, so true; index 1 gives 0,
		// so false. Java masks an int shift count to five bits, so index 32 tests bit 0.
		return (bitmask & (1 << index)) != 0;
	}
	
	public static int setBits(int bitmask, int... indices) {
		try {
			// Example: setBits(1, 2, 3) gives 1 | 4 | 8 = 13. With no indices the mask comes back
			// unchanged.
			for (int index : indices)
				bitmask |= (1 << index);

			return bitmask;
		} catch (DataParseException e) {
			return 0;
		}
	}
	
	public static int clearBits(int bitmask, int... indices) {
		try {
			// Example: clearBits(13, 2) gives 13 & ~4 = 9. Clearing a bit that is already zero
			// changes nothing.
			for (int index : indices)
				bitmask &= ~(1 << index);

			return bitmask;
		} catch (DataParseException e) {
			return 0;
		}
	}
	
	public static int bitsToMask(int... indices) {
		try {
			int bitMask = 0;
			
			// This sums powers of two instead of OR-ing them, so a repeated index counts twice.
			// bitsToMask(0, 3) is 1 + 8 = 9, but bitsToMask(1, 1) is 4, whereas setBits(0, 1, 1)
			// is 2.
			for (int index : indices)
				bitMask += Math.pow(2,index);
			
			return bitMask;
		} catch (DataParseException e) {
			return 0;
		}
	}

	/**
	 * The device id kept in the global preferences, or "" when none is stored.
	 */
	public static String getStoredValue(Context context) {
		return context.getSharedPreferences(NotificationKeys.GLOBAL_PREFERENCES, Context.MODE_PRIVATE)
				.getString(NotificationKeys.PREFS_DEVICE_ID, "");
	}

	/**
	 * The name of a deposit image's mode as the request carries it: 0 a photo taken, 1 a file uploaded.
	 */
	public static String describeMode(int mode) {
		// Any mode other than 0 or 1 falls through to its decimal text, so 2 gives "2".
		return mode == 0 ? "capture" : mode == 1 ? "upload" : String.valueOf(mode);
	}

	private static String getCarrierOrDefault(Context context) {
		try {
			String defaultCarrier = StringTransform.insert("", 89);
			if (NetworkUtils.isWifiConnected(context)) {
				defaultCarrier = StringDecryptor.lastIndexOf(159, "");
			}
			else if(getCarrierName(context)!= null && !getCarrierName(context).equalsIgnoreCase("") ) {
				defaultCarrier = getCarrierName(context);
			}
			return defaultCarrier;
		} catch (DataParseException e) {
			return null;
		}
	}

	public static String getNetworkCountryIso(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(StringDecryptor.lastIndexOf(6, ""));
			return manager.getNetworkCountryIso();
		} catch (DataParseException e) {
			return null;
		}
	}

	public static String getCarrierName(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context
					.getSystemService(StringDecryptor.lastIndexOf(3, ""));
			return manager.getNetworkOperatorName();
		} catch (DataParseException e) {
			return null;
		}
	}


	
	public static Map<String, String> getDeviceHeaders(Context context) {
		try {
			Map<String, String> headers = new HashMap<String, String>();
			headers.put(StringDecryptor.lastIndexOf(75, ""), context.getString(R.string.app_cbesAPIVersion_value));
			headers.put(StringDecryptor.lastIndexOf(61, ""), context.getString(R.string.app_version));
			headers.put(StringDecryptor.lastIndexOf(135, ""), new DeviceIdentifier(context).getIdentifier().toString());
			headers.put(StringTransform.insert("", 101), StringDecryptor.lastIndexOf(-9, ""));
			String androidSimOperatorName = ArrayUtils.getSimOperatorName(context);
			// The SIM operator header is added only when ArrayUtils returns a non-empty name. A
			// null return would throw NullPointerException at equalsIgnoreCase.
			if(!androidSimOperatorName.equalsIgnoreCase("") ){
				headers.put(StringDecryptor.lastIndexOf(26, ""), StringTransform.insert("", 585) + ArrayUtils.getSimOperatorName(context));
			}
			headers.put(StringDecryptor.lastIndexOf(15, ""), android.os.Build.VERSION.RELEASE);
			headers.put(StringTransform.insert("", 13), getNetworkCountryIso(context));
			headers.put(StringDecryptor.lastIndexOf(155, ""), getCarrierOrDefault(context));
			headers.put(StringDecryptor.lastIndexOf(46, ""), Locale.getDefault().getLanguage());
			if (context.getResources().getBoolean(R.bool.app_forLowerVersionServer_enabled))
				headers.put(StringDecryptor.lastIndexOf(2223, ""), "");
			else
				headers.put(StringTransform.insert("", 80), context.getString(R.string.app_supportedfeature_capabilitiesBitmap_value));
			return headers;
		} catch (DataParseException e) {
			return null;
		}

	}
	
	public static String getMatchingCookie(Context context){
		
		try{
		
			List<HttpCookie> cookies = CookieHelper.getInstance().getCookies(context);
			// A null cookie list yields null. Otherwise the first cookie whose name equals the
			// StringTransform value is returned through HttpCookie.toString, and no match also
			// gives null.
			if(cookies==null)
				return null;
	       for (HttpCookie c : cookies) {
	            if (StringTransform.insert("", 1281).equals(c.getName())) {
	               return c.toString();
	            }
	        }
		} catch (DataParseException e) {
			return null;
		}
		return null;
	}
}
