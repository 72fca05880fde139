/*
 * Holds one key and value pair that is set in the constructor and can then only be read, because
 * no setters exist.
 */
package com.almeren.cardcommand;

import java.io.Serializable;

public class KeyValuePair implements Serializable {
	private String value;
	private String key;

	public String getValue() {
		return this.value;
	}

	public String getKey() {
		return this.key;
	}

	public KeyValuePair(String key, String value) {
		this.key = key;
		this.value = value;
	}
}
