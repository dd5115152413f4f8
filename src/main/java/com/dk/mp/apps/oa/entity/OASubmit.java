/*
 * Wraps the suggestion setting of a detail reply; SubmitActivity hides its opinion box when the
 * value is hide. It is Parcelable, writing and reading back its single string.
 */
package com.dk.mp.apps.oa.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OASubmit implements Parcelable {
	private String suggestion;

	public OASubmit(String suggestion) {
		this.suggestion = suggestion;
	}

	public String getSuggestion() {
		return suggestion;
	}

	public void setSuggestion(String suggestion) {
		this.suggestion = suggestion;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(suggestion);
	}

	public static final Creator<OASubmit> CREATOR = new Creator<OASubmit>() {
		public OASubmit createFromParcel(Parcel in) {
			return new OASubmit(in.readString());
		}

		public OASubmit[] newArray(int size) {
			return new OASubmit[size];
		}
	};
}
