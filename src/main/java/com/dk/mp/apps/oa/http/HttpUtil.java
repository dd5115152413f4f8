/*
 * Turns the JSON bodies returned by HttpClientUtil into this module's objects: a page of Doc rows,
 * a Detail, or a data and msg map for a submission. Every parser goes through parse, which treats
 * an unparsable body as an empty object. The opt getters then give empty strings, empty lists,
 * empty maps, 0 or false, so a garbled body yields empty results instead of an exception.
 */
package com.dk.mp.apps.oa.http;

import com.dk.mp.apps.oa.entity.Detail;
import com.dk.mp.apps.oa.entity.Doc;
import com.dk.mp.apps.oa.entity.Jbxx;
import com.dk.mp.apps.oa.entity.OASubmit;
import com.dk.mp.core.entity.PageMsg;
import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HttpUtil {

	public static PageMsg<Doc> getTodos(ResponseInfo<String> responseInfo) {
		JSONObject json = parse(responseInfo);
		JSONArray array = json.optJSONArray("list");
		List<Doc> list = new ArrayList<>();
		// The null check sits in the loop condition, so a missing list array yields an empty list.
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			list.add(new Doc(o.optString("title"), o.optString("type"), o.optString("time"), toMap(o.optJSONObject("param"))));
		}
		// optLong gives 0 when totalPages is absent.
		return new PageMsg<>(list, json.optLong("totalPages"));
	}

	public static Detail getOaDetail(ResponseInfo<String> responseInfo) {
		JSONObject json = parse(responseInfo);
		JSONArray array = json.optJSONArray("jbxxs");
		List<Jbxx> jbxxs = new ArrayList<>();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			jbxxs.add(new Jbxx(o.optString("key"), o.optString("value")));
		}
		JSONObject submit = json.optJSONObject("submit");
		// A missing submit object gives an OASubmit with a null suggestion, which keeps the
		// opinion box visible.
		return new Detail(json.optString("html"), jbxxs, toMap(json.optJSONObject("params")), new OASubmit(submit == null ? null : submit.optString("suggestion")));
	}

	public static Map<String, Object> submit(ResponseInfo<String> responseInfo) {
		JSONObject json = parse(responseInfo);
		Map<String, Object> map = new HashMap<>();
		// optBoolean gives false when data is missing, so SubmitActivity's cast and unboxing
		// always see a Boolean.
		map.put("data", json.optBoolean("data"));
		map.put("msg", json.optString("msg"));
		return map;
	}

	private static JSONObject parse(ResponseInfo<String> responseInfo) {
		try {
			return new JSONObject(responseInfo.result);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private static Map<String, String> toMap(JSONObject o) {
		Map<String, String> map = new HashMap<>();
		// Each value passes through optString, so non-string values become text; for example, an
		// id of 7 is stored as "7".
		for (Iterator<String> keys = o == null ? null : o.keys(); keys != null && keys.hasNext(); ) {
			String key = keys.next();
			map.put(key, o.optString(key));
		}
		return map;
	}
}
