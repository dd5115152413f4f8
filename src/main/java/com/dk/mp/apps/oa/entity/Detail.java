/*
 * Holds one parsed detail reply: the HTML body, the Jbxx key-value pairs, the request parameters
 * and the OASubmit settings. HttpUtil.getOaDetail builds it, and the fields are read only through
 * getters.
 */
package com.dk.mp.apps.oa.entity;

import java.util.List;
import java.util.Map;

public class Detail {
	private String html;
	private List<Jbxx> jbxxs;
	private Map<String, String> params;
	private OASubmit submit;

	public Detail(String html, List<Jbxx> jbxxs, Map<String, String> params, OASubmit submit) {
		this.html = html;
		this.jbxxs = jbxxs;
		this.params = params;
		this.submit = submit;
	}

	public String getHtml() {
		return html;
	}

	public List<Jbxx> getJbxxs() {
		return jbxxs;
	}

	public Map<String, String> getParams() {
		return params;
	}

	public OASubmit getSubmit() {
		return submit;
	}
}
