/*
 * Describes one menu entry: a drawable resource id shown as its icon, a name, a type and a tabs
 * string. It is Parcelable so it can be passed between screens.
 */
package com.dk.mp.apps.oa.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OAMoudel implements Parcelable {
	private int icon;
	private String name, type, tabs;

	public OAMoudel(int icon, String name, String type, String tabs) {
		this.icon = icon;
		this.name = name;
		this.type = type;
		this.tabs = tabs;
	}

	public int getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getTabs() {
		return tabs;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The icon int goes first and the three strings follow in field order. createFromParcel
		// reads them in this same sequence, so both sides must change together.
		dest.writeInt(icon);
		dest.writeString(name);
		dest.writeString(type);
		dest.writeString(tabs);
	}

	public static final Creator<OAMoudel> CREATOR = new Creator<OAMoudel>() {
		public OAMoudel createFromParcel(Parcel in) {
			return new OAMoudel(in.readInt(), in.readString(), in.readString(), in.readString());
		}

		public OAMoudel[] newArray(int size) {
			return new OAMoudel[size];
		}
	};
}
