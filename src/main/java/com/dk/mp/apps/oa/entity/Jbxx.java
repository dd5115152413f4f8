/*
 * An immutable key and value pair taken from the jbxxs array of a detail reply.
 */
package com.dk.mp.apps.oa.entity;

public class Jbxx {
	private String key, value;

	public Jbxx(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
