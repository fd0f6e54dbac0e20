/*
 * Holds a mutable key and value string; the no-argument constructor leaves both null until the
 * setters are called.
 */
package com.tallatix.model;

public class StringPair {
	private String key;
	private String value;
	
	public StringPair() {
		
	}
	
	public StringPair(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
	
	
}
