/*
 * A list entry made of a title, a type, a time and a string map of request parameters. It is
 * Parcelable so it can travel in an Intent.
 */
package com.dk.mp.apps.oa.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class Doc implements Parcelable {
	private String title, type, time;
	private Map<String, String> param;

	public Doc(String title, String type, String time, Map<String, String> param) {
		this.title = title;
		this.type = type;
		this.time = time;
		this.param = param;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getTime() {
		return time;
	}

	public Map<String, String> getParam() {
		return param;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order here must match the read order in createFromParcel exactly. Reordering
		// either side would swap the title, type and time.
		dest.writeString(title);
		dest.writeString(type);
		dest.writeString(time);
		dest.writeMap(param);
	}

	public static final Creator<Doc> CREATOR = new Creator<Doc>() {
		public Doc createFromParcel(Parcel in) {
			// The map comes back as a HashMap holding the strings that writeMap wrote.
			return new Doc(in.readString(), in.readString(), in.readString(), in.readHashMap(null));
		}

		public Doc[] newArray(int size) {
			return new Doc[size];
		}
	};
}
