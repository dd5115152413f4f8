/*
 * An immutable pair of a tab's display name and its type code.
 */
package com.dk.mp.apps.oa.entity;

public class OATab {
	private String name, type;

	public OATab(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
