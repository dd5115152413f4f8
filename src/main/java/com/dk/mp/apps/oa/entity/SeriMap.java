/*
 * A Serializable holder that lets a string map travel in an Intent as one extra.
 */
package com.dk.mp.apps.oa.entity;

import java.io.Serializable;
import java.util.Map;

public class SeriMap implements Serializable {
	private Map<String, String> map;

	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}
}
