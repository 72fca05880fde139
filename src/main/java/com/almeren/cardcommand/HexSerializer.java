package com.almeren.cardcommand;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Helper class that serializes an object into a string and back. Each byte is
 * written as two characters in the range 'a' to 'p'.
 */
public class HexSerializer {
	/**
	 * Serializes the object and encodes the bytes with {@link #toHex(byte[])}.
	 * If the input is null, an empty string is returned.
	 */
	public static String serialize(Serializable data) throws IOException {
		if (data == null)
			return "";

		try {
			// serialize the object
			ByteArrayOutputStream bytesOut = new ByteArrayOutputStream();
			ObjectOutputStream objectOut = new ObjectOutputStream(bytesOut);

			// cache the object
			objectOut.writeObject(data);
			objectOut.close();

			// convert to a hex string
			return toHex(bytesOut.toByteArray());
		} catch (Exception ex) {
			throw IoExceptions.createIOException(
					LookupHelper.lastIndexOf(5, "")
							+ ex.getMessage(), ex);
		}
	}

	/**
	 * Decodes a string produced by {@link #serialize(Serializable)} back into
	 * an object. If the string is null or empty, null is returned.
	 */
	public static Object deserialize(String hexData) throws IOException {
		// check if this is null
		if (hexData == null || hexData.length() == 0)
			return null;

		try {
			// convert to a byte array
			byte[] data = fromHex(hexData);
			ByteArrayInputStream bytesIn = new ByteArrayInputStream(data);

			// read the object from the reconstructed byte array
			ObjectInputStream objectIn = new ObjectInputStream(bytesIn);
			return objectIn.readObject();
		} catch (Exception ex) {
			throw IoExceptions.createIOException(
					LookupHelper.lastIndexOf(24, "")
							+ ex.getMessage(), ex);
		}
	}

	/**
	 * Converts the given byte array to a string, writing the high and then the
	 * low four bits of each byte as a character offset from 'a'.
	 * 
	 * @param data
	 *            Data to convert to String
	 * @return the encoded string
	 */
	public static String toHex(byte[] data) {
		StringBuffer rtnData = new StringBuffer();
		for (int i = 0; i < data.length; i++) {
			rtnData.append((char) (((data[i] >> 4) & (byte) 0x0f) + 97));
			rtnData.append((char) ((data[i] & (byte) 0x0f) + 97));
		}
		return rtnData.toString();
	}

	/**
	 * Converts a string produced by {@link #toHex(byte[])} back to a byte
	 * array.
	 * 
	 * @param data
	 *            String to convert
	 * @return the decoded bytes
	 */
	public static byte[] fromHex(String data) {
		try {
			byte[] rtnData = new byte[data.length() / 2];
			for (int i = 0; i < data.length(); i = i + 2) {
				rtnData[(i) / 2] = (byte) ((data.charAt(i) - 97) << 4);
				rtnData[(i) / 2] += (byte) ((data.charAt(i + 1)) - 97);
			}
			return rtnData;
		} catch (CardCommandException4 cce) {
			return null;
		}
	}
}
